// Stand-in for the Google Play store's billing service, which no registry serves: getBuyIntent hands
// back a BUY_INTENT whose intent is the store's answer, unpaid (RESPONSE_CODE 1); consumed purchase
// tokens are kept in order.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class StoreService extends IInAppBillingService.Stub {
	public final List<String> consumed = new ArrayList<String>();
	private final Context context;

	public StoreService(Context context) {
		this.context = context;
	}

	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Intent answer = new Intent("com.android.vending.billing.PURCHASE").putExtra("RESPONSE_CODE", 1).putExtra("sku", sku);
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, answer, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		consumed.add(purchaseToken);
		return 0;
	}
}
