package com.valvora.MFBOSS.util;

/**
 * The app's logging wrapper: hands every message on to android.util.Log.
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	/** The int (0 at the one caller) selects nothing; the message is logged as by i(tag, msg). */
	public static void i(String tag, String msg, int flag) {
		i(tag, msg);
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}
}
