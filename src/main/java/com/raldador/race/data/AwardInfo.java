/*
 * Holds the gold an award gives; AchiInfo adds it when the award is taken.
 */
package com.raldador.race.data;

public class AwardInfo {
	private final int gold;

	public AwardInfo(int gold) {
		this.gold = gold;
	}

	public int getGold() {
		return gold;
	}
}
