package com.raldador.race.xui.components;

import a5game.motion.XLabel;
import a5game.motion.XScaleTo;
import a5game.motion.XSprite;

import com.raldador.race.data.AwardInfo;
import com.raldador.race.data.ResDefine;

/**
 * The panel that tells the gold an award gave.
 */
public class CongratulationDialog extends XSprite {
	XLabel label = null;

	public CongratulationDialog(AwardInfo award) {
		super(ResDefine.AchiView.ARCH_CONGR_BG);
		label = new XLabel(text(award), 26, 0);
		addChild(label);
	}

	private static String text(AwardInfo award) {
		return "Congratulations! +" + award.getGold() + " gold";
	}

	/** Shows the award, growing the panel to its size over time seconds. */
	public void show(AwardInfo award, float time) {
		label.setString(text(award));
		setScale(0.0f);
		runMotion(new XScaleTo(time, 1.0f));
	}
}
