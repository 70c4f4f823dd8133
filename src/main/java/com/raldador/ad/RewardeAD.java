/*
 * Wraps the Mobile Ads rewarded-video instance, with this object as its listener. The constructor
 * starts a load, and closing a video loads the next one. onPause and onResume pass activity
 * lifecycle calls to the SDK. A finished load and an earned reward are passed to an optional
 * OnRewardListener.
 */
package com.raldador.ad;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardeAD implements RewardedVideoAdListener{
	private Context context;
	private RewardedVideoAd mRewardedVideoAd;
	private OnRewardListener onRewardListener;
	
	public RewardeAD(Context context, OnRewardListener onRewardListener) {
		this.context = context;
		this.onRewardListener = onRewardListener;
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();
	}

	private void loadRewardedVideoAd(){
		// Skips the request when a video is already loaded, so a ready video is not requested
		// again.
		if(!mRewardedVideoAd.isLoaded()){
			mRewardedVideoAd.loadAd(ADConstant.reward_ad_unit_id, new AdRequest.Builder().build());
		}
	}
	
	public void onPause() {
		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.pause(context);
		}
	}

	public void onResume() {
		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.resume(context);
		}
	}
	
	/**
	 * Does nothing until onRewardedVideoAdLoaded has fired; isAdLoaded gives the same check.
	 */
	public void showRewardedVideo(){
		if(mRewardedVideoAd.isLoaded()){
			mRewardedVideoAd.show();
		}
	}
	public boolean isAdLoaded() {
		return mRewardedVideoAd == null ? false : mRewardedVideoAd.isLoaded();
	}
	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	@Override
	public void onRewardedVideoAdClosed() {
		loadRewardedVideoAd();
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		if(onRewardListener!=null)onRewardListener.onVideoLodead();
	}

	@Override
	public void onRewardedVideoAdOpened() {
		// Shows a short toast on each open, using the context given to the constructor.
		Toast.makeText(context, "onRewardedVideoAdOpened", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRewarded(RewardItem reward) {
		if(onRewardListener!=null){
			onRewardListener.onReward(reward);
		}
	}

	@Override
	public void onRewardedVideoStarted() {
	}
	
	public interface OnRewardListener {
		public void onVideoLodead();
		public void onReward(RewardItem reward);
	}
}
