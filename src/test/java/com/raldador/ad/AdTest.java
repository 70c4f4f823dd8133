/*
 * Robolectric tests of the game's ads, run through a started RaceActivity. The interstitial shows
 * only when the achievements layer opens. The rewarded video reports its load and its reward to
 * its listener.
 */
package com.raldador.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.reward.RewardItem;
import com.raldador.race.TestGame;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.xui.components.AchiLayer;
import com.raldador.race.xui.components.BuyGoldLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	/**
	 * Holds the listener events in the order they were heard.
	 */
	private final List<Object> heard = new ArrayList<Object>();

	@Test
	public void achievementsShowTheLoadedInterstitialAndBuyGoldNone() {
		RaceActivity activity = TestGame.start();
		activity.interstitialAD.setAdMobListener(new InterstitialAD.InterstitialADListener() {
			public void onAdLoaded() {
				heard.add("loaded");
			}

			public void onAdFailedToLoad() {
				heard.add("failed");
			}

			public void onAdClose() {
				heard.add("closed");
			}
		});
		// The interstitial has already loaded after the game's first frames.
		assertTrue(activity.interstitialAD.isAdLoaded());
		// Opening the buy-gold layer neither shows the ad nor reloads it.
		activity.uiView.getController().pushLayer(new BuyGoldLayer(null));
		TestGame.frames(0.1);
		assertTrue(heard.isEmpty());
		// Opening the achievements layer shows the ad, so it is no longer loaded. The frames that
		// follow close it and load the next one.
		activity.uiView.getController().pushLayer(new AchiLayer(event -> {}));
		assertFalse(activity.interstitialAD.isAdLoaded());
		TestGame.frames(0.1);
		assertEquals(Arrays.asList("closed", "loaded"), heard);
		assertTrue(activity.interstitialAD.isAdLoaded());
	}

	@Test
	public void rewardedVideoHandsItsListenerTheLoadAndTheReward() {
		RaceActivity activity = TestGame.start();
		RewardeAD ad = new RewardeAD(activity, new RewardeAD.OnRewardListener() {
			public void onVideoLodead() {
				heard.add("loaded");
			}

			public void onReward(RewardItem reward) {
				heard.add(reward.getAmount());
			}
		});
		TestGame.frames(0.1);
		// While the ad is paused, showing the video grants no reward.
		ad.onPause();
		ad.showRewardedVideo();
		TestGame.frames(0.1);
		assertEquals(Arrays.asList("loaded"), heard);
		// After resuming, showing the video yields a reward of amount 1 and loads another video.
		ad.onResume();
		ad.showRewardedVideo();
		TestGame.frames(0.1);
		assertEquals(Arrays.asList("loaded", 1, "loaded"), heard);
	}
}
