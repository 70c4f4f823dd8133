package com.raldador.race.data;

import java.util.ArrayList;
import java.util.Arrays;

public class GameConfig {
	private static GameConfig instance = null;

	/** The cars in garage order: the last is the top car, the one before it the gift car. */
	public final ArrayList<String> carTypes = new ArrayList<String>(Arrays.asList("Rookie", "Street", "Sport", "Rally", "Turbo", "Gift", "Max"));

	public static GameConfig instance() {
		if (instance == null) {
			instance = new GameConfig();
		}
		return instance;
	}
}
