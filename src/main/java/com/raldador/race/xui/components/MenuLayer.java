/*
 * Builds the menu when the state is entered: a full-screen backdrop, a coin with the gold in atlas
 * digits, and two menu buttons with text labels in one button group. initWithParam must run first,
 * as clicks push layers through the uiView it stores. A click pushes an achievements or buy-gold
 * layer given this menu. An action from any other source, a null event included, only refreshes
 * the gold. Leaving the state removes the layer from the root.
 */
package com.raldador.race.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XSprite;

import android.widget.FrameLayout;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.ResDefine;
import com.raldador.race.data.UserData;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GLView;
import com.raldador.race.view.GameState;
import com.raldador.race.view.UIView;
import com.raldador.tools.ScreenManager;

/**
 * The first state: the player's gold and the buttons that open the achievements and buy-gold
 * screens. As their listener it shows the gold again whenever they report.
 */
public class MenuLayer extends ComponentBase implements GameState, XActionListener {
	XButtonGroup buttons = new XButtonGroup();
	XButton btn_achi = null;
	XButton btn_buy_gold = null;
	XLabelAtlas label_gold = null;
	private UIView uiView = null;

	public void initWithParam(RaceActivity activity, FrameLayout main, UIView uiView, GLView glView) {
		this.uiView = uiView;
		// The layer is built before it is pushed, so the first frame draws and touches a complete
		// layer.
		init();
		uiView.getController().pushLayer(this);
	}

	@Override
	public void init() {
		super.init();
		float center_x = ScreenManager.sharedScreenManager().getCenterX();
		float center_y = ScreenManager.sharedScreenManager().getCenterY();
		// The backdrop covers the whole design screen from the origin, beneath everything added
		// after it.
		addChild(new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(),
				(int) ScreenManager.sharedScreenManager().getHeight(), 0xFF1E3250));

		XSprite coin = new XSprite(ResDefine.DailyView.DAILY_COIN_1);
		coin.setPos(center_x - 60.0f, center_y - 80.0f);
		addChild(coin);
		// The strip's first cell is character 48 and it has 10 cells, so gold 1250 draws cells 1,
		// 2, 5 and 0.
		label_gold = new XLabelAtlas(48, ResDefine.Common.JIDI_JINBI2_TEXT, "" + UserData.instance().getGold(), 10);
		// Anchored at its left edge, the number grows rightward from beside the coin as digits are
		// added.
		label_gold.setAnchorPoint(0.0f, 0.5f);
		label_gold.setPos(center_x - 30.0f, center_y - 80.0f);
		addChild(label_gold);

		// Buttons are placed by their top-left: the achievements button starts 230 left of centre
		// and the buy-gold one 30 right of it, both on the centre line.
		btn_achi = createButton("Achievements", center_x - 230.0f, center_y);
		btn_buy_gold = createButton("Buy gold", center_x + 30.0f, center_y);
	}

	private XButton createButton(String word, float x, float y) {
		XButton btn = XButton.createImgsButton(ResDefine.Common.MENU_BTN);
		btn.setPos(x, y);
		XLabel label = new XLabel(word, 26, 0);
		// The label's position is in the button's top-left space, so half the button's size
		// centres the text on it.
		label.setPos(btn.getWidth() * 0.5f, btn.getHeight() * 0.5f);
		btn.addChild(label);
		btn.setActionListener(this);
		buttons.addButton(btn);
		addChild(btn);
		return btn;
	}

	public void actionPerformed(XActionEvent event) {
		if (event != null && event.getSource() == btn_achi) {
			uiView.getController().pushLayer(new AchiLayer(this));
		} else if (event != null && event.getSource() == btn_buy_gold) {
			uiView.getController().pushLayer(new BuyGoldLayer(this));
		}
		// This runs for every action, so a report from any source refreshes the gold.
		label_gold.setString("" + UserData.instance().getGold());
	}

	@Override
	public void cycle(float deltaTime) {
		// Only the buttons cycle here; a layer pushed above is cycled by the frame loop itself.
		buttons.cycle();
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		// The menu only receives touches while it is the top layer.
		return buttons.handleEvent(event);
	}

	public void cleanUp() {
		// removeFromParent also runs cleanup on the children.
		removeFromParent();
	}
}
