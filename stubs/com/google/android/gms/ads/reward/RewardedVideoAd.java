// Stand-in for Google Mobile Ads, which no served package has: a load reports "loaded" through the
// main looper; show() opens and starts the video, rewards one coin and closes on the main looper.
// While paused it shows nothing.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener listener;
	private boolean loaded, paused;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				loaded = true;
				listener.onRewardedVideoAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded || paused) {
			return;
		}
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		handler.post(new Runnable() {
			public void run() {
				listener.onRewarded(new RewardItem() {
					public String getType() {
						return "coin";
					}

					public int getAmount() {
						return 1;
					}
				});
				listener.onRewardedVideoAdClosed();
			}
		});
	}

	public void pause(Context context) {
		paused = true;
	}

	public void resume(Context context) {
		paused = false;
	}
}
