package com.syderel.cgv.movieapp.common.util;

import android.util.Log;

/**
 * App-wide logging to logcat. Release mode silences every method; the boolean forms log only when
 * their flag is true.
 */
public class CJLog {

	private static final String TAG = "CGV";

	private static boolean releaseMode = false;

	public static void setReleaseMode(boolean isReleaseMode) {
		releaseMode = isReleaseMode;
	}

	public static boolean isReleaseMode() {
		return releaseMode;
	}

	/** Printed lines are also kept in CommonDatas for the developer log screen (tag "Transaction": its own log too). */
	public static void d(String tag, String msg) {
		if (releaseMode) return;
		Log.d(tag == null ? TAG : tag, String.valueOf(msg));
		com.syderel.cgv.movieapp.common.data.CommonDatas.getInstance().addLog(tag == null ? TAG : tag, String.valueOf(msg));
	}

	public static void debug(String msg) {
		if (!releaseMode) Log.d(TAG, buildMessage(msg));
	}

	public static void debug(Object obj) {
		debug(String.valueOf(obj));
	}

	public static void debug(boolean isPrint, String msg) {
		if (isPrint) debug(msg);
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void verbose(boolean isPrint, String msg) {
		if (isPrint && !releaseMode) Log.v(TAG, buildMessage(msg));
	}

	public static void warning(String msg) {
		if (!releaseMode) Log.w(TAG, buildMessage(msg));
	}

	public static void error(String msg) {
		if (!releaseMode) Log.e(TAG, buildMessage(msg));
	}

	public static void error(String tag, String msg) {
		if (!releaseMode) Log.e(tag == null ? TAG : tag, String.valueOf(msg));
	}

	public static void error(Throwable e) {
		if (!releaseMode) Log.e(TAG, buildMessage(String.valueOf(e)), e);
	}

	/**
	 * Logs the name of the method that called this one, prefixed by the given class's simple name.
	 */
	public static void loggingMethodName(Class<?> clazz) {
		if (releaseMode) return;
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		String method = stack.length > 3 ? stack[3].getMethodName() : "";
		Log.d(TAG, clazz.getSimpleName() + "." + method + "()");
	}

	public static void debugForLogImpl(boolean isPrint, Object... txt) {
		if (isPrint && !releaseMode) Log.d(TAG, join(txt));
	}

	public static void warningForLogImpl(Object... txt) {
		if (!releaseMode) Log.w(TAG, join(txt));
	}

	public static void errorForLogImpl(Object... txt) {
		if (!releaseMode) Log.e(TAG, join(txt));
	}

	private static String join(Object... txt) {
		StringBuilder sb = new StringBuilder();
		if (txt != null) {
			for (Object o : txt) {
				sb.append(o);
			}
		}
		return sb.toString();
	}

	/** Prefixes the message with the caller's method, file and line. */
	private static String buildMessage(String msg) {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		// 0 getStackTrace, 1 buildMessage, 2 the CJLog method, 3 its caller (or CJLog again for
		// the forwarding forms)
		int i = 3;
		while (i < stack.length - 1 && CJLog.class.getName().equals(stack[i].getClassName())) i++;
		if (i >= stack.length) return String.valueOf(msg);
		StackTraceElement ste = stack[i];
		return ste.getMethodName() + "(" + ste.getFileName() + ":" + ste.getLineNumber() + ") " + msg;
	}
}
