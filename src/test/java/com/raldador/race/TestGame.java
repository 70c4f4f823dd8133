package com.raldador.race;

import static org.robolectric.Shadows.shadowOf;

import a5game.common.XMotionEvent;
import a5game.motion.XMotion;
import a5game.motion.XNode;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.StoreService;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.view.ComponentBase;
import com.raldador.tools.NotificationCenter;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game as the launcher does and plays it: frames pass, touches land. */
public class TestGame {
	/** Clears what an earlier test left in the process-wide singletons. */
	public static void reset() {
		ReflectionHelpers.setStaticField(RaldadorPay.class, "instance", null);
		ReflectionHelpers.setStaticField(NotificationCenter.class, "instance", null);
		((List<?>) ReflectionHelpers.getStaticField(XMotion.class, "running")).clear();
	}

	/** Binds the store stand-in for the Play billing intent, as the device's store would be. */
	public static StoreService bindStore() {
		StoreService store = new StoreService(RuntimeEnvironment.getApplication());
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "StoreService"), store);
		return store;
	}

	public static RaceActivity start() {
		reset();
		RaceActivity activity = Robolectric.buildActivity(RaceActivity.class).setup().get();
		frames(0.1);
		return activity;
	}

	public static void frames(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch down and up on the centre of the last node, a button placed by its top-left, of the chain from the layer down. */
	public static void tap(ComponentBase layer, XNode... chain) {
		float x = 0, y = 0;
		for (XNode node : chain) {
			x += node.getPosX();
			y += node.getPosY();
		}
		x += chain[chain.length - 1].getWidth() * 0.5f;
		y += chain[chain.length - 1].getHeight() * 0.5f;
		layer.handleEvent(new XMotionEvent(0, XMotionEvent.ACTION_DOWN, x, y));
		layer.handleEvent(new XMotionEvent(0, XMotionEvent.ACTION_UP, x, y));
		frames(0.05);
	}
}
