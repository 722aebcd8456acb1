/*
 * Gates Android logging on the static IS_DEBUG_MODE flag, which defaults to true.
 */
package com.veltania.pushlib;

import android.util.Log;

public class SafeOnLog {
    public static boolean IS_DEBUG_MODE = true;

    public static void d(String tag, String msg) {
        if(IS_DEBUG_MODE) Log.d(tag, msg);
    }

    public static void w(String tag, String msg, Exception e) {
        if(IS_DEBUG_MODE) Log.w(tag, msg, e);
    }

    public static void e(String tag, String msg) {
        if(IS_DEBUG_MODE) Log.e(tag, msg);
    }

    /**
     * With debugging off, this overload still logs the exception's text at debug level.
     */
    public static void e(String tag, String msg, Exception e) {
        if(IS_DEBUG_MODE) Log.e(tag, msg, e);
        else Log.d(tag, e.toString());
    }

}
