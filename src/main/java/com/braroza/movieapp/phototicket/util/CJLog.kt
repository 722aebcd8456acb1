/*
 * Wraps Android Log with verbose, debug, error, info and warning calls, each doing nothing unless
 * FLAG_DEBUG is true, and isDebug sets it to false when the companion loads. Every call that
 * passes the gate runs buildLogMsg to put the caller's method name, file and line in front of the
 * message. One-argument overloads use the caller's file name as the tag, and two-argument
 * overloads use the given tag.
 */
package com.braroza.movieapp.phototicket.util

import android.util.Log

class CJLog {
    companion object {
        /**
         * Read once at class load and private, so the setting cannot change at runtime.
         */
        private var FLAG_DEBUG = isDebug()

        fun v(message: String?) {
            if (FLAG_DEBUG) {
                val logMsg = buildLogMsg(message)
                Log.v(logMsg[0], logMsg[1])
            }
        }

        fun v(tag: String?, message: String?) {
            if (FLAG_DEBUG) {
                val logMsg = buildLogMsg(message)
                Log.v(tag, logMsg[1])
            }
        }

        fun d(message: String?) {
            if (FLAG_DEBUG) {
                val logMsg = buildLogMsg(message)
                Log.d(logMsg[0], logMsg[1])
            }
        }

        fun d(tag: String?, message: String?) {
            if (FLAG_DEBUG) {
                val logMsg = buildLogMsg(message)
                Log.d(tag, logMsg[1])
            }
        }

        fun e(message: String?) {
            if (FLAG_DEBUG) {
                val logMsg = buildLogMsg(message)
                Log.e(logMsg[0], logMsg[1])
            }
        }

        fun e(tag: String, message: String) {
            if (FLAG_DEBUG) {
                val logMsg = buildLogMsg(message)
                Log.e(tag, logMsg[1])
            }
        }

        fun i(message: String?) {
            if (FLAG_DEBUG) {
                val logMsg = buildLogMsg(message)
                Log.i(logMsg[0], logMsg[1])
            }
        }

        fun i(tag: String?, message: String?) {
            if (FLAG_DEBUG) {
                val logMsg = buildLogMsg(message)
                Log.i(tag, logMsg[1])
            }
        }

        fun w(message: String?) {
            if (FLAG_DEBUG) {
                val logMsg = buildLogMsg(message)
                Log.w(logMsg[0], logMsg[1])
            }
        }

        fun w(tag: String?, message: String?) {
            if (FLAG_DEBUG) {
                val logMsg = buildLogMsg(message)
                Log.w(tag, logMsg[1])
            }
        }

        private fun buildLogMsg(message: String?): Array<String> {
            // Index 4 skips the frames for the stack capture, buildLogMsg and the public log
            // method, which lands on the code that called CJLog. Adding another wrapper layer
            // would shift it to the wrong frame.
            val ste = Thread.currentThread().stackTrace[4]

            val sb = StringBuilder()
            sb.append(ste.methodName)
            sb.append("(" + ste.fileName + ":")
            sb.append(ste.lineNumber)
            sb.append(") ")

            // A null or empty message still logs the location prefix alone, for example
            // "onCreate(MainActivity.kt:42) ".
            if (message != null && message.isNotEmpty()) {
                sb.append(message)
            }

            // Element 0 serves as the default tag and element 1 is the formatted text.
            return arrayOf(ste.fileName, sb.toString())
        }

        private fun isDebug(): Boolean {
            return false
        }
    }
}
