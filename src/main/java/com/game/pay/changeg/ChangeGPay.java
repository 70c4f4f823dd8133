/*
 * Looks up the purchase's billing index in a fixed table and passes the matching cost code to
 * CMAgent.doBilling. An index with no entry gets only a debug log.
 */
package com.game.pay.changeg;

import android.content.Context;
import android.util.Log;

import com.galrora.cm.CMAgent;

import java.util.HashMap;
import java.util.Map;

public class ChangeGPay {
	private static final String TAG = "ChangeGPay Purchase";
	private static Map<String, String> mCodeInfo;
	public static void doBilling(Context ctx, boolean isSms, 
			boolean isRepeat, String billingIndex, String provider) {
		// The table is built on the first call and reused by every later call.
		if( mCodeInfo == null ) {
			// billing index -> SDK cost code
			mCodeInfo = new HashMap<String, String>();
			mCodeInfo.put( "001", "001" );
			mCodeInfo.put( "002", "002" );
			mCodeInfo.put( "003", "003" );
			mCodeInfo.put( "004", "004" );
			mCodeInfo.put( "005", "005" );
			mCodeInfo.put( "006", "006" );
			mCodeInfo.put( "007", "007" );
			mCodeInfo.put( "008", "008" );
			// Indexes 009 and 010 map to each other's code; every other entry maps to itself.
			mCodeInfo.put( "009", "010" );
			mCodeInfo.put( "010", "009" );
			mCodeInfo.put( "011", "011" );
			mCodeInfo.put( "012", "012" );
			mCodeInfo.put( "013", "013" );
			mCodeInfo.put( "014", "014" );
		}
		String costCode = mCodeInfo.get(billingIndex);
		// An unknown or null index makes get return null, so no billing starts.
		if(costCode != null){
			CMAgent.doBilling(ctx, isSms, isRepeat, costCode, provider);
		}else{
			Log.d(TAG,"param error!!!!!! billingIndex:"+billingIndex);
		}
	}
}
