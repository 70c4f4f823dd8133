package com.galrora.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings that the SDK saved.
 */
public class SdkSettings {
	private final SharedPreferences sp;

	public SdkSettings(Context context) {
		sp = context.getSharedPreferences("galrora_sdk", Context.MODE_PRIVATE);
	}

	/** The value saved under key, null when there is none. */
	public String getString(String key) {
		return sp.getString(key, null);
	}
}
