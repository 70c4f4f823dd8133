/*
 * Connects the game's fee indices to Google Play in-app billing (API version 3) through a bound
 * IInAppBillingService, and hands lifecycle, more-games and pay-type queries to A5Lib. setActivity
 * builds the product list and starts binding. pay either buys at once when bound, or sets
 * isPayBind so that onServiceConnected runs realPay when the connection arrives. The purchase
 * screen reports back through onActivityResult with request code 1001, which RaldadorPay forwards.
 * That method parses the purchase JSON, reports to the callback and, for consumable items,
 * consumes the purchase on a background thread.
 */
package com.raldador.race.pay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.a5game.lib.A5Lib;
import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePay implements PayInterface {

	private boolean isPayBind;

	@Override
	public void pay(int feeIndex, RaldaDorPayCallback callback) {
		// Stored before any purchase starts, because realPay, onServiceConnected and
		// onActivityResult all read these fields later.
		this.callback = callback;
		this.feeIndex = feeIndex;
		if (!isBind) {
			isPayBind = true;
			bindGoogleService();
		} else {
			realPay();
		}
	}

	private void realPay() {
		try {
			// The current time in milliseconds is sent as the developer payload. onActivityResult
			// overwrites it with the payload echoed back in the purchase data.
			play_load = String.valueOf(System.currentTimeMillis());
			// feeIndex picks the product ID by its position in items. For example, FEE_MAX_CAR (6)
			// selects the seventh entry, whose suffix is 09, not 07.
			Bundle buyIntentBundle = mService.getBuyIntent(3, activity.getPackageName(), items.get(feeIndex), "inapp", play_load);
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			// The request code 1001 must match the check in onActivityResult. Any failure in this
			// block, including a null bundle or an out-of-range index, is only printed, so the
			// callback receives no result.
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private IInAppBillingService	mService;
	private boolean					isBind;
	private Activity				activity;
	private List<String>			items;
	private RaldaDorPayCallback		callback;
	private int						feeIndex	= -1;
	private String					play_load;
	private String					purchaseToken;

	@Override
	public int getPayType() {
		// A5Lib returns a bitmask with one byte per carrier group, and the lowest non-zero byte
		// wins. For example, 0x0100 has a zero low byte and a non-zero second byte, so the result
		// is PAYTYPE_CU; 0x0101 gives PAYTYPE_CM.
		int r = A5Lib.GetPayType();
		if ((r & 0xFF) > 0) {
			r = RaldadorPay.PAYTYPE_CM;
			// 中国移动
		} else if ((r & 0xFF00) > 0) {
			r = RaldadorPay.PAYTYPE_CU;
			// 中国联通
		} else if ((r & 0xFF0000) > 0) {
			r = RaldadorPay.PAYTYPE_CT;
			// 中国电信
		} else {
			r = RaldadorPay.PAYTYPE_OTHER;
		}
		return r;
	}

	@Override
	public void setActivity(Activity mActivity) {
		this.activity = mActivity;
		A5Lib.onCreate(activity);
		// Each position must line up with a RaldadorPay fee constant. The suffixes are
		// deliberately out of order, so reordering this list changes which product each fee buys.
		items = new ArrayList<String>();
		items.add("com.buzzstudiogames.racingshowdown.en.item.01");
		items.add("com.buzzstudiogames.racingshowdown.en.item.02");
		items.add("com.buzzstudiogames.racingshowdown.en.item.03");
		items.add("com.buzzstudiogames.racingshowdown.en.item.04");
		items.add("com.buzzstudiogames.racingshowdown.en.item.05");
		items.add("com.buzzstudiogames.racingshowdown.en.item.07");
		items.add("com.buzzstudiogames.racingshowdown.en.item.09");
		items.add("com.buzzstudiogames.racingshowdown.en.item.06");
		items.add("com.buzzstudiogames.racingshowdown.en.item.08");
		items.add("com.buzzstudiogames.racingshowdown.en.item.010");
		bindGoogleService();
	}

	private void bindGoogleService() {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		activity.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	/**
	 * A disconnect clears isBind, so the next pay call binds again. A connection that arrives with
	 * a purchase pending runs it once and then clears the pending flag.
	 */
	private ServiceConnection	mServiceConn	= new ServiceConnection() {

											@Override
											public void onServiceDisconnected(ComponentName name) {
												mService = null;
												isBind = false;
											}

											@Override
											public void onServiceConnected(ComponentName name, IBinder service) {
												isBind = true;
												mService = IInAppBillingService.Stub.asInterface(service);
												if (isPayBind) {
													realPay();
													isPayBind = false;
												}
											}
										};

	@Override
	public void exit() {
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	@Override
	public String getAbout() {
		return "@sampledev in googelplay / store\n" + "email : contact@mail.example";
	}

	@Override
	public boolean hasMoreGame() {
		// There is a more-games entry only when A5Lib supplies a menu. moreGame checks this before
		// running the menu's command.
		return A5Lib.A5Menu.getMoreGamesMenu() != null;
	}

	@Override
	public boolean hasExit() {
		return true;
	}

	public static boolean hasMusic() {
		return A5Lib.A5Menu.isStartGameNeedsMusic();
	}

	@Override
	public void moreGame() {
		if (hasMoreGame()) {
			A5Lib.A5Menu.getMoreGamesMenu().getCmd().action();
		}
	}

	@Override
	public void onPause() {
		Log.i("cctest", "onPause");
		A5Lib.onPause();
	}

	@Override
	public void onResume() {
		Log.i("cctest", "onresume");
		A5Lib.onResume();
	}

	@Override
	public void onDestroy() {
		A5Lib.onDestroy();
		// The service is unbound only while mService is set, meaning it has connected and has not
		// disconnected.
		if (mService != null) {
			activity.unbindService(mServiceConn);
		}
	}

	public String getString(String title, String label) {
		// Builds one labelled line, for example ("Tel", "123") gives "Tel:123\n". A null or empty
		// label gives "".
		return label != null && label.length() != 0 ? title + ":" + label + "\n" : "";
	}

	public void shareToWeibo(int type, String text, String image) {
	}

	/**
	 * The callback runs before consumption. Consumption uses purchaseToken from the latest
	 * onActivityResult. FEE_MAX_CAR (6) and FEE_GIFT_14 (8) keep their purchase.
	 */
	private void onPaySuccess() {
		if (callback != null) {
			callback.onSuccess(feeIndex);
		}
		// non-consumable items (car unlocks) are not consumed
		if (feeIndex != RaldadorPay.FEE_MAX_CAR && feeIndex != RaldadorPay.FEE_GIFT_14) {
			consumeItem();
		}
	}

	private void consumeItem() {
		// consumePurchase is a blocking remote call, so it runs on its own thread. Errors are only
		// printed.
		new Thread() {

			public void run() {
				super.run();
				try {
					mService.consumePurchase(3, activity.getPackageName(), purchaseToken);
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void onPayFaile() {
		if (callback != null) {
			callback.onFaild(feeIndex);
		}
	}

	/**
	 * RESPONSE_CODE defaults to 0 when the extra is missing. A 0 response with a non-OK result
	 * code reports neither outcome. Codes 1 to 6 report failure. Code 7 (item already owned) is
	 * treated as success, so the goods are granted again and the item is consumed. Codes above 7
	 * report nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("cctest", "onActivityResult");
		if (requestCode == 1001) {
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			if (responseCode == 0) {
				String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				if (resultCode == Activity.RESULT_OK) {
					try {
						JSONObject jo = new JSONObject(purchaseData);
						play_load = jo.optString("developerPayload");
						purchaseToken = jo.optString("purchaseToken");
						onPaySuccess();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (responseCode == 1) {
				onPayFaile();
			} else if (responseCode == 2) {
				onPayFaile();
			} else if (responseCode == 3) {
				onPayFaile();
			} else if (responseCode == 4) {
				onPayFaile();
			} else if (responseCode == 5) {
				onPayFaile();
			} else if (responseCode == 6) {
				onPayFaile();
			} else if (responseCode == 7) {
				Toast.makeText(activity, "You already have the goods, do not need to repeat purchase", Toast.LENGTH_SHORT).show();
				onPaySuccess();
			}
		}
	}

	public void showToast(final String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
