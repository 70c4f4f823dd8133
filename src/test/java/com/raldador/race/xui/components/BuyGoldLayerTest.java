/*
 * Robolectric tests of the buy-gold layer opened over the menu. Tapping a pack starts a Play
 * purchase with request code 1001, and an unpaid answer leaves the layer open with a failure
 * toast. A paid answer adds the pack's gold plus the first-charge gold, reports the pack to the
 * menu's listener, returns to the menu and consumes the token. The close button reports no
 * purchase.
 */
package com.raldador.race.xui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.StoreService;
import com.raldador.race.TestGame;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.ResDefine;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldadorPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyGoldLayerTest {
	/** Taps a pack and hands back the store's answer to the purchase. */
	static Intent buy(RaceActivity activity, BuyGoldLayer layer, int index) {
		TestGame.tap(layer, layer.bg, layer.btn_buy[index]);
		ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
		assertEquals(1001, request.requestCode);
		request.send();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void unpaidStaysOpenAndPaidAddsGoldOnce() throws Exception {
		StoreService store = TestGame.bindStore();
		RaceActivity activity = TestGame.start();
		MenuLayer menu = (MenuLayer) activity.uiView.getController().getTopLayer();
		TestGame.tap(menu, menu.btn_buy_gold);
		TestGame.frames(0.5);
		BuyGoldLayer layer = (BuyGoldLayer) activity.uiView.getController().getTopLayer();
		assertEquals("0", layer.label_now_gold.getString());
		XActionEvent[] heard = { null };
		XActionListener menu_listener = layer.listener;
		// Wraps the menu's listener so the event is also kept, without changing what the menu does
		// with it.
		layer.listener = event -> menu_listener.actionPerformed(heard[0] = event);

		Intent answer = buy(activity, layer, 2);
		// The store's own unpaid answer, sent with RESULT_CANCELED, fails: a toast appears and the
		// layer stays on top.
		shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_CANCELED, answer);
		TestGame.frames(0.5);
		assertEquals("Pay failure", ShadowToast.getTextOfLatestToast());
		assertEquals(layer, activity.uiView.getController().getTopLayer());

		buy(activity, layer, 2);
		// A paid answer: response code 0 with purchase data carrying a payload and a token.
		Intent paid = new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", "{\"developerPayload\":\"p\",\"purchaseToken\":\"token-2\"}");
		shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, paid);
		TestGame.frames(0.5);
		// The first purchase of pack 2 gives its gold plus its first gift, the first-charge count
		// becomes 1024, and the listener hears pack index 2 as the source.
		assertEquals(RaldadorPay.BUY_GOLD_COUNT[2] + RaldadorPay.FIRST_GIFT_GOLD[2], UserData.instance().getGold());
		assertEquals(1024, UserData.instance().getCountValue(ResDefine.STORE.FIRST_CHARGE_AWARD));
		assertEquals(2, heard[0].getSource());
		assertEquals(menu, activity.uiView.getController().getTopLayer());
		assertEquals(String.valueOf(UserData.instance().getGold()), menu.label_gold.getString());
		// Waits up to 2 s for the token to be consumed asynchronously.
		for (int i = 0; i < 100 && store.consumed.isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals("token-2", store.consumed.get(0));

		// The first-charge bonus comes once.
		RaldadorPay.getInstance().onSuccess(2);
		// A second success for pack 2 adds only its gold, so the total is two packs plus one gift.
		assertEquals(2 * RaldadorPay.BUY_GOLD_COUNT[2] + RaldadorPay.FIRST_GIFT_GOLD[2], UserData.instance().getGold());
	}

	@Test
	public void closeButtonReportsNoPurchase() {
		RaceActivity activity = TestGame.start();
		// Starts from a non-null event, so the later assert proves that close passed null.
		XActionEvent[] heard = { new XActionEvent(this) };
		BuyGoldLayer layer = new BuyGoldLayer(event -> heard[0] = event);
		activity.uiView.getController().pushLayer(layer);
		TestGame.frames(0.5);
		TestGame.tap(layer, layer.bg, layer.btn_close);
		TestGame.frames(0.5);
		// Close sends the listener null, and the menu is back on top.
		assertNull(heard[0]);
		assertTrue(activity.uiView.getController().getTopLayer() instanceof MenuLayer);
	}
}
