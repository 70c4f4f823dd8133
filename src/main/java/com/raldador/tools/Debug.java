/*
 * Passes the tag and message straight to Android's debug or error log.
 */
package com.raldador.tools;

import android.util.Log;

public class Debug {
	public static void logd(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void loge(String tag, String msg) {
		Log.e(tag, msg);
	}
}
