// Stand-in for the carrier-billing SDK, which no registry serves: it bills nothing, declining and
// logging each request.
package com.galrora.cm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class CMAgent {
	private static final String TAG = "CMAgent";

	public static void initializeApp(Activity activity) {
		Log.d(TAG, "initialized");
	}

	public static void doBilling(Context ctx, boolean isSms, boolean isRepeat, String costCode, String provider) {
		Log.d(TAG, "declined cost code " + costCode);
	}
}
