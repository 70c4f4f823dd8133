/*
 * Holds the ad unit IDs that the ad wrappers load from, plus a list of screen class names. That
 * list decides where ads may be shown.
 */
package com.raldador.ad;

import java.util.ArrayList;
import java.util.List;

public class ADConstant {
	public static String interstitial_ad_unit_id = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID";
	public static String reward_ad_unit_id = "ca-app-pub-0000000000000000/REWARD_AD_UNIT_ID";
	public static String banner_ad_unit_id = "ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID";

	public static List<String> adShowClass = new ArrayList<String>();

	static {
		adShowClass.add("com.raldador.race.xui.components.AchiLayer");
		adShowClass.add("com.raldador.race.componements.GamePauseLayer");
		adShowClass.add("com.raldador.race.xui.components.RankLayer");
		adShowClass.add("com.raldador.race.componements.ShowGameEndLayer");
		adShowClass.add("com.raldador.race.xui.components.SetupLayer");
	};
	
	/**
	 * Matches exact fully qualified class names by a linear scan of the five entries; any other
	 * name, including null, gives false.
	 */
	public static boolean isNeedShowAd(String className){
		return adShowClass.contains(className);
	}
	
}
