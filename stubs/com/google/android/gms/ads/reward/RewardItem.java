// Stand-in for Google Mobile Ads, which no served package has.
package com.google.android.gms.ads.reward;

public interface RewardItem {
	String getType();

	int getAmount();
}
