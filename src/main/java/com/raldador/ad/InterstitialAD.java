/*
 * Wraps a Google Mobile Ads interstitial that keeps a next ad loading. The constructor creates the
 * ad and loads it, and closing a shown ad requests a new one. onResume reloads when nothing is
 * loaded. Load, failure and close events from the SDK are passed on to an optional
 * InterstitialADListener.
 */
package com.raldador.ad;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAD {
	private Context context;
	private InterstitialAd interstitialAd;
	private InterstitialADListener adMobListener;

	public InterstitialAD(Context context, InterstitialADListener adMobListener) {
		this.context = context;
		this.adMobListener = adMobListener;
		// adListener is set by a field initializer before this body runs, so init can attach it
		// before the first load.
		init();
		requestNewInterstitial();
	}

	public void setAdMobListener(InterstitialADListener adMobListener) {
		this.adMobListener = adMobListener;
	}

	public void init() {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(ADConstant.interstitial_ad_unit_id);
		interstitialAd.setAdListener(adListener);
	}

	/**
	 * Does nothing until an ad has loaded; callers can check isAdLoaded first.
	 */
	public void show() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	public boolean isAdLoaded() {
		return interstitialAd == null ? false : interstitialAd.isLoaded();
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	private AdListener adListener = new AdListener() {
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			// The next ad is requested as soon as this one closes, before the listener is told.
			requestNewInterstitial();
			if (adMobListener != null) {
				adMobListener.onAdClose();
			}
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			if (adMobListener != null) {
				adMobListener.onAdFailedToLoad();
			}
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			if (adMobListener != null) {
				adMobListener.onAdLoaded();
			}
		}
	};

	public void onResume() {
		if (!interstitialAd.isLoaded()) {
			requestNewInterstitial();
		}
	}

	public interface InterstitialADListener {
		public void onAdLoaded();

		public void onAdFailedToLoad();

		public void onAdClose();
	}
}
