package com.raldador.race.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.android.vending.billing.StoreService;
import com.raldador.race.TestGame;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.ResDefine;
import com.raldador.race.data.UserData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RaldadorPayTest {
	/**
	 * Records callback outcomes as "paid n" or "failed n", in order.
	 */
	private final List<String> heard = new ArrayList<String>();
	private final RaldaDorPayCallback callback = new RaldaDorPayCallback() {
		public void onSuccess(int feeIndex) {
			heard.add("paid " + feeIndex);
		}

		public void onFaild(int feeIndex) {
			heard.add("failed " + feeIndex);
		}
	};

	/**
	 * Starts the purchase, lets it reach the store, then answers as the store would with the given
	 * result code and extras. The frames after each step let the callbacks run.
	 */
	private void payAndAnswer(RaceActivity activity, int feeIndex, int resultCode, Intent answer) {
		assertTrue(RaldadorPay.getInstance().pay(feeIndex, callback));
		TestGame.frames(0.1);
		shadowOf(activity).callOnActivityResult(1001, resultCode, answer);
		TestGame.frames(0.1);
	}

	@Test
	public void responseCodesOneToSixFailAndSevenSucceeds() {
		TestGame.bindStore();
		RaceActivity activity = TestGame.start();
		// Codes 1 to 6 are each reported as failures. Code 7, Play billing's "item already owned",
		// counts as paid even with RESULT_CANCELED and grants the gold of pack 0.
		for (int code = 1; code <= 7; code++) {
			payAndAnswer(activity, 0, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", code));
		}
		assertEquals(Arrays.asList("failed 0", "failed 0", "failed 0", "failed 0", "failed 0", "failed 0", "paid 0"), heard);
		assertEquals("Pay success", ShadowToast.getTextOfLatestToast());
		assertEquals(RaldadorPay.BUY_GOLD_COUNT[0], UserData.instance().getGold());
	}

	@Test
	public void ticketAndCarsAreGrantedAndOnlyTheTicketConsumed() throws Exception {
		StoreService store = TestGame.bindStore();
		RaceActivity activity = TestGame.start();
		// Buys FEE_MAX_CAR, FEE_GIFT_14 and FEE_GOLD_MODE_TICKET in turn, each answered as paid
		// with its own token.
		for (int fee : new int[] { RaldadorPay.FEE_MAX_CAR, RaldadorPay.FEE_GIFT_14, RaldadorPay.FEE_GOLD_MODE_TICKET }) {
			payAndAnswer(activity, fee, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
					.putExtra("INAPP_PURCHASE_DATA", "{\"purchaseToken\":\"token-" + fee + "\"}"));
		}
		// Each of the last two car types is owned once, four tickets are held, and no gold was
		// granted.
		int cars = GameConfig.instance().carTypes.size();
		assertEquals(1, UserData.instance().getCountValue("car_" + (cars - 1)));
		assertEquals(1, UserData.instance().getCountValue("car_" + (cars - 2)));
		assertEquals(4, UserData.instance().getCountValue(ResDefine.STORE.GOLD_MODE_TICKET));
		assertEquals(0, UserData.instance().getGold());
		// Consumption finishes asynchronously, so the test waits up to 100 x 20 ms = 2 s. Only the
		// ticket's token is consumed, so the cars stay owned.
		for (int i = 0; i < 100 && store.consumed.isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals(Arrays.asList("token-5"), store.consumed);
	}

	@Test
	public void payTypeComesFromTheImsiPrefix() {
		// Reading the subscriber id needs READ_PHONE_STATE.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		RaceActivity activity = TestGame.start();
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The IMSI prefixes 46002, 46006 and 46011 map to pay types 0, 1 and 2. setActivity is
		// called after each change so the type is read again.
		String[] imsi = { "460020000000001", "460060000000001", "460110000000001" };
		for (int type = 0; type < imsi.length; type++) {
			shadowOf(phone).setSubscriberId(imsi[type]);
			RaldadorPay.getInstance().setActivity(activity);
			assertEquals(type, RaldadorPay.getInstance().getPayType());
		}
	}

	@Test
	public void publicCallsAnswerFromTheChannelAndTheNamedStrings() {
		TestGame.bindStore();
		RaceActivity activity = TestGame.start();
		RaldadorPay pay = RaldadorPay.getInstance();
		// The download URL carries game id 10001, and the share text appends that URL to a fixed
		// line.
		String url = "http://www.example.com/race/download?id=10001";
		assertEquals(url, pay.getDownloadURL());
		assertEquals("Race with me! Game ID 10001" + url, pay.getSharedText());
		assertEquals("http://www.example.com/race/version.json", pay.getVersionUrl());
		assertEquals(1, pay.getVersionCode());
		assertEquals(new GooglePay().getAbout(), pay.getAbout());
		assertTrue(pay.hasExit());
		assertFalse(pay.hasMoreGame());
		// Music is enabled until the user's music_off count is set.
		assertTrue(pay.isMusicEnable());
		UserData.instance().setCountValue("music_off", 1);
		assertFalse(pay.isMusicEnable());
		// onDestroy unbinds exactly one service connection, the billing one.
		pay.onDestroy(activity);
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
	}
}
