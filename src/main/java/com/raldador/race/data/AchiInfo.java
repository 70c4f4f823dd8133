package com.raldador.race.data;

/**
 * An achievement: reached once a UserData count value comes to its target, and its award taken once.
 */
public class AchiInfo {
	private static final String TAKEN = "achi_taken_";

	public final String name;
	public final int target;
	private final String count_key;
	private final AwardInfo award;

	public AchiInfo(String name, String countKey, int target, AwardInfo award) {
		this.name = name;
		this.count_key = countKey;
		this.target = target;
		this.award = award;
	}

	public int getProgress() {
		return Math.min(UserData.instance().getCountValue(count_key), target);
	}

	public boolean isAchieved() {
		return getProgress() >= target;
	}

	public boolean isTaken() {
		return UserData.instance().getCountValue(TAKEN + name) > 0;
	}

	public AwardInfo getAward() {
		return award;
	}

	/** Adds the award's gold and saves; false, with nothing added, unless it is achieved and not yet taken. */
	public boolean takeAward() {
		if (!isAchieved() || isTaken()) {
			return false;
		}
		UserData.instance().addGold(award.getGold());
		UserData.instance().setCountValue(TAKEN + name, 1);
		UserData.instance().save();
		return true;
	}
}
