package com.braroza.movieapp.phototicket.restful

import com.braroza.movieapp.phototicket.PhotoValue

import java.util.HashMap

object ApiHeader {

    // Only headers that have a value are sent
    fun main(): Map<String, String> {
        // Each value is cast to String?, so a non-String value under one of these keys throws
        // ClassCastException. Keys other than these seven are never sent.
        return HashMap<String, String>().apply {
            (PhotoValue.apiHeaderParams["UserID"] as String?)?.let { put("UserID", it) }
            (PhotoValue.apiHeaderParams["x-cgv-app-type"] as String?)?.let { put("x-cgv-app-type", it) }
            (PhotoValue.apiHeaderParams["x-cgv-app-ver"] as String?)?.let { put("x-cgv-app-ver", it) }
            (PhotoValue.apiHeaderParams["x-cgv-device-id"] as String?)?.let { put("x-cgv-device-id", it) }
            (PhotoValue.apiHeaderParams["x-cgv-device-os-type"] as String?)?.let { put("x-cgv-device-os-type", it) }
            (PhotoValue.apiHeaderParams["x-cgv-device-os-ver"] as String?)?.let { put("x-cgv-device-os-ver", it) }
            (PhotoValue.apiHeaderParams["x-cgv-device-name"] as String?)?.let { put("x-cgv-device-name", it) }
        }
    }
}
