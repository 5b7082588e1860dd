package com.jalvevik.dszuqiu.utils;

import android.util.Log;

/** Debug log of the app: a message with String.format arguments, and warnings with their cause. */
public class VLog {
	private static final String TAG = "dszuqiu";

	public static void d(String format, Object... args) {
		Log.d(TAG, format(format, args));
	}

	public static void w(String format, Object... args) {
		Log.w(TAG, format(format, args));
	}

	public static void w(Throwable e, String format, Object... args) {
		Log.w(TAG, format(format, args), e);
	}

	private static String format(String format, Object... args) {
		return args == null || args.length == 0 ? format : String.format(format, args);
	}
}
