/*
 * Holds one private SharedPreferences file for the app as a singleton. init must run first; until
 * then preferences is null, so reads return "" and writes and clear silently do nothing. Keys are
 * either raw strings or PreferenceKey constant names, and writes are committed asynchronously with
 * apply.
 */
package com.braroza.movieapp.phototicket.util

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {

    private const val PREFERENCE_NAME = "PhotoTicketPreference"
    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    fun clear() {
        preferences?.edit()?.run {
            clear()
            apply()
        }
    }

    fun getString(key: PreferenceKey): String {
        return getString(key.name, "")
    }

    fun getString(key: String) = getString(key, "")

    /**
     * A missing key yields defaultValue, and an uninitialised helper or a stored null yields ""
     * instead.
     */
    fun getString(key: String, defaultValue: String) = preferences?.getString(key, defaultValue) ?: ""

    fun putData(key: PreferenceKey, value: String) {
        _putData(key.name, value)
    }

    fun putData(key: String, value: String) {
        _putData(key, value)
    }

    private fun _putData(key: String, value: Any) {
        preferences?.edit()?.run {
            // Only String values reach this from the public methods. An unsupported type throws
            // before apply, so nothing is written.
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                is Set<*> -> putStringSet(key, value as? Set<String>)
                else -> throw IllegalArgumentException("not support type")
            }
            apply()
        }
    }

}
