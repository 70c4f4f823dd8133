/*
 * Keeps every saved value as an int in one map. load replaces the map with all entries of the
 * user_data preferences; setters change only the map; save writes the whole map back. Changes are
 * therefore lost unless save follows them. A missing key reads as 0, so gold starts at 0 and music
 * is on until music_off is set.
 */
package com.raldador.race.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The player's saved values: gold, cars, settings and counts, kept by name in the app's
 * SharedPreferences.
 */
public class UserData {
	private static final String GOLD = "gold";
	private static final String CAR = "car_";
	private static final String MUSIC_OFF = "music_off";

	private static UserData instance = null;
	public ArrayList<AchiInfo> achi_lists = new ArrayList<AchiInfo>();
	private final HashMap<String, Integer> counts = new HashMap<String, Integer>();
	private SharedPreferences prefs;

	private UserData() {
		// Two achievements share race_count with different targets, so one count can reach both of
		// them.
		achi_lists.add(new AchiInfo("First race", "race_count", 1, new AwardInfo(2000)));
		achi_lists.add(new AchiInfo("Ten races", "race_count", 10, new AwardInfo(10000)));
		achi_lists.add(new AchiInfo("First win", "win_count", 1, new AwardInfo(5000)));
	}

	public static UserData instance() {
		if (instance == null) {
			instance = new UserData();
		}
		return instance;
	}

	public void load(Context context) {
		prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
		counts.clear();
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			// Each stored preference must be an int; any other type makes this cast throw
			// ClassCastException.
			counts.put(e.getKey(), (Integer) e.getValue());
		}
	}

	public void save() {
		SharedPreferences.Editor editor = prefs.edit();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			editor.putInt(e.getKey(), e.getValue());
		}
		// apply writes in the background, while the map already holds the new values.
		editor.apply();
	}

	public int getCountValue(String key) {
		Integer value = counts.get(key);
		return value == null ? 0 : value;
	}

	public void setCountValue(String key, int value) {
		counts.put(key, value);
	}

	public int getGold() {
		return getCountValue(GOLD);
	}

	public void addGold(int gold) {
		setCountValue(GOLD, getGold() + gold);
	}

	public void unlockCar(int index) {
		// Stores the unlock under car_ plus the index, as car_3 for index 3; it is kept only once
		// save runs.
		setCountValue(CAR + index, 1);
	}

	public boolean isMusicEnable() {
		return getCountValue(MUSIC_OFF) == 0;
	}
}
