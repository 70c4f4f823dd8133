/*
 * Lists the achievements in rows 60 units apart and rebuilds all rows from the achievements' state
 * after each award is taken. A take button exists only for an achieved, untaken achievement and
 * maps back to it through award_buttons. A click runs takeAward; on success the box posts the
 * award and rebuilds, so the button goes away. The owner must call cycle and handleEvent for the
 * buttons to work.
 */
package com.raldador.race.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XLabel;
import a5game.motion.XNode;

import android.os.Message;

import com.raldador.race.data.AchiInfo;
import com.raldador.race.data.ResDefine;
import com.raldador.tools.NotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The achievements, a row each: the name, the progress, and while the award can be taken a button
 * that takes it and posts ACHI_KEY_FRESH with the award.
 */
public class AchiBox extends XNode implements XActionListener {
	private static final float ROW_HEIGHT = 60.0f;
	private final ArrayList<AchiInfo> achi_list;
	XButtonGroup buttons = null;
	HashMap<XButton, AchiInfo> award_buttons = new HashMap<XButton, AchiInfo>();

	public AchiBox(ArrayList<AchiInfo> achi_list) {
		this.achi_list = achi_list;
		setAnchorPoint(0.0f, 0.0f);
		setContentSize(600.0f, 300.0f);
		fresh();
	}

	/** Builds the rows again from the achievements' state. */
	public void fresh() {
		// Clearing the children drops the old rows, and the new group stops the old buttons from
		// taking touches.
		children.clear();
		buttons = new XButtonGroup();
		award_buttons.clear();
		for (int i = 0; i < achi_list.size(); i++) {
			AchiInfo ai = achi_list.get(i);
			float y = ROW_HEIGHT * (i + 1);
			XLabel name = new XLabel(ai.name, 24, XLabel.LEFT);
			name.setPos(20.0f, y);
			addChild(name);
			XLabel progress = new XLabel(ai.getProgress() + "/" + ai.target, 22, XLabel.RIGHT);
			progress.setPos(getWidth() - 130.0f, y);
			addChild(progress);
			if (ai.isAchieved() && !ai.isTaken()) {
				XButton btn = XButton.createImgsButton(ResDefine.AchiView.ARCH_GET_BTN);
				// The button is placed by its top-left, so moving it up by half its height centres
				// it on the row line.
				btn.setPos(getWidth() - 110.0f, y - btn.getHeight() * 0.5f);
				btn.setActionListener(this);
				buttons.addButton(btn);
				award_buttons.put(btn, ai);
				addChild(btn);
			}
		}
	}

	public void actionPerformed(XActionEvent event) {
		AchiInfo ai = award_buttons.get(event.getSource());
		// takeAward refuses an award that is not achieved or is already taken, and then nothing is
		// posted or rebuilt.
		if (ai != null && ai.takeAward()) {
			// Message.obtain takes a message from the shared pool instead of building a new one.
			Message msg = Message.obtain();
			msg.obj = ai.getAward();
			NotificationCenter.sharedNotificationCenter().postNotify(ResDefine.AchiView.ACHI_KEY_FRESH, msg);
			fresh();
		}
	}

	public void cycle(float deltaTime) {
		buttons.cycle();
	}

	public boolean handleEvent(XMotionEvent event) {
		return buttons.handleEvent(event);
	}
}
