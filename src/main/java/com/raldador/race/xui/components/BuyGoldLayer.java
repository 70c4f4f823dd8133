/*
 * Shows a popup store of five gold packs over a dimmed screen. Each pack button's look depends on
 * its position, a first-charge counter and its price. The panel scales in with an overshoot, and
 * all buttons stay disabled until it settles. A pack tap records its index in fee_index and starts
 * RaldadorPay.pay with this layer as callback. On success, or when the close button is tapped, the
 * panel scales out. The listener then gets an XActionEvent carrying the pack index, or null when
 * nothing was bought.
 */
package com.raldador.race.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Color;
import android.util.Log;

import com.raldador.race.data.ResDefine;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.view.ComponentBase;
import com.raldador.tools.ScreenManager;

public class BuyGoldLayer extends ComponentBase implements XActionListener, RaldaDorPayCallback {
	XSprite bg = null;
	
	XButtonGroup buttons = new XButtonGroup();
	XButton btn_buy[] = new XButton[5];
	/**
	 * Offsets from the panel's top-left corner: one x per button and one y per row.
	 */
	float f_btn_x[] = {125.0f, 345.0f, 22.0f, 232.0f, 442.0f};
	float f_btn_y[] = {70.0f, 192.0f };
	XButton btn_close = null;
	XLabelAtlas label_now_gold = null;
	
	XActionListener listener = null;
	
	@Override
	public void init() {
		Log.i("cctest","init");
		super.init();
		float center_x = ScreenManager.sharedScreenManager().getCenterX();
		float center_y = ScreenManager.sharedScreenManager().getCenterY();
		
		XColorRect bg_rect = new XColorRect(0, 0, (int) ScreenManager
				.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), Color.BLACK);
		this.addChild(bg_rect);
		bg_rect.setAlpha(0.75f);
		
		bg = new XSprite(ResDefine.BuyGoldView.JIFEI_BG);
		bg.setPos(center_x, center_y);
		this.addChild(bg);
		// Rows come from i/2 capped at 1: buttons 0 and 1 go in row 0 (y 70), and buttons 2, 3 and
		// 4 go in row 1 (y 192), since for i=4, i/2=2 is capped to 1.
		for (int i = 0; i < btn_buy.length; i ++) {
			int index ;
			if (i / 2 > 1) {
				index=  1;
			}else {
				index = i / 2;
			}
			int buttonType;
			// Type 1 (the second background plus a badge) is used only when the first-charge
			// counter is zero or less, and never for the first two buttons.
			if (UserData.instance().getCountValue(ResDefine.STORE.FIRST_CHARGE_AWARD) > 0) {
				buttonType = 0;
			}else {
				buttonType = 1;
			}
			if (i < 2) {
				buttonType =0;
			}
			float btn_x, btn_y;
			btn_x = -bg.getWidth() * 0.5f +f_btn_x[i];
			btn_y = -bg.getHeight() * 0.5f + f_btn_y[index];
			String coinImgStr; 
			
			// The coin picture grows with the pack size; for example, 200000 coins uses the second
			// image.
			if (RaldadorPay.BUY_GOLD_COUNT[i] <= 120000 ) {
				coinImgStr = ResDefine.DailyView.DAILY_COIN_1;
			}else if (RaldadorPay.BUY_GOLD_COUNT[i] <= 345000){
				coinImgStr = ResDefine.DailyView.DAILY_COIN_2;
			}else {
				coinImgStr = ResDefine.DailyView.DAILY_COIN_3;
			}
			Log.i("cctest","before createbutton");
			
			// createButton adds the button to bg and to the group itself, so it relies on bg
			// already existing.
			btn_buy[i]  = createButton(buttonType, coinImgStr, RaldadorPay.BUY_GOLD_COUNT[i], RaldadorPay.FEE_MONEY[i]);
			btn_buy[i].setPos(btn_x, btn_y);
		}
		
		btn_close = XButton.createImgsButton(ResDefine.Common.X_CLOSE_BTN);
		btn_close.setPos(bg.getWidth() * 0.5f - 57, -bg.getHeight() * 0.5f + 30);
		btn_close.setTouchRangeScale(2);
		btn_close.setActionListener(this);
		buttons.addButton(btn_close);
		bg.addChild(btn_close);
		
		label_now_gold = new XLabelAtlas(48, ResDefine.Common.JIDI_JINBI2_TEXT, "" + UserData.instance().getGold(), 10);
		label_now_gold.setColor(Color.WHITE);
		label_now_gold.setAnchorPoint(0.0f, 0.5f);
		label_now_gold.setPos(bg.getWidth() * 0.5f - 164, bg.getHeight() * 0.5f
				- label_now_gold.getHeight() * 1.5f - 6.0f);
		bg.addChild(label_now_gold);
		
		// Starts at zero scale, grows to 1.1 in 0.2s and settles to 1.0 in 0.1s.
		bg.setScale(0.0f);
		XMotion m1 = new XScaleTo(0.2f, 1.1f);
		XMotion m2 = new XScaleTo(0.1f,1.0f);
		XSequence seq = new XSequence(m1, m2);
		
		buttons.setEnableOnAllButtons(false);
		
		seq.setDelegate(new XMotionDelegate() {
			
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				buttons.setEnableOnAllButtons(true);
			}
		});
		bg.runMotion(seq);
		
	}
	
	/**
	 * Builds a pack button showing the coin image, the coin count and a price line, and returns it
	 * already attached to bg and the button group. Type 0 uses the first background with no badge.
	 * Type 1 uses the second background with a price-based badge. Any other type builds nothing
	 * and returns null.
	 */
	public XButton createButton(int type, String coinImgStr, int coinCount, double fee){
		XButton btn_buy = null;
		XSprite gold_sprite = new XSprite(coinImgStr);
		
		XLabelAtlas gold_label = new XLabelAtlas(48,
				ResDefine.BuyGoldView.JIFEI_JINBI, coinCount + "", 10);
		gold_label.setScale(0.95f);
		gold_label.setAnchorPoint(0.0f, 0.5f);
		
		XNode node = new XNode();
		node.init();
		XSprite fuhao_sprite = new XSprite(ResDefine.BuyGoldView.JIFEI_FUHAO);
		fuhao_sprite.setAnchorPoint(0.0f, 0.5f);
		fuhao_sprite.setPos(0.2f, -4.0f);
		node.addChild(fuhao_sprite);
		XLabelAtlas label_fuhao = new XLabelAtlas(46,
				ResDefine.BuyGoldView.JIFEI_SHOUJIA, fee + "", 12);
		label_fuhao.setAnchorPoint(0.0f, 0.5f);
		label_fuhao.setPos(fuhao_sprite.getWidth(), fuhao_sprite.getPosY());
		node.addChild(label_fuhao);
		// The size spans the currency sprite plus the price text, so the node can be centered
		// under the gold label.
		node.setContentSize(fuhao_sprite.getWidth() + label_fuhao.getWidth(), fuhao_sprite.getHeight());
		
		XSprite tubiao_sprite;
		
		// The badge is chosen by exact double equality: 4.99 gives JIFEI_10, 6.99 or 14.99 give
		// JIFEI_15, 24.99 gives JIFEI_30, and any other fee gives an empty sprite.
		if (fee == 4.99) {
			tubiao_sprite = new XSprite(ResDefine.BuyGoldView.JIFEI_10);
		}else if (fee == 6.99 || fee == 14.99) {
			tubiao_sprite = new XSprite(ResDefine.BuyGoldView.JIFEI_15);
		}else if (fee == 24.99) {
			tubiao_sprite = new XSprite(ResDefine.BuyGoldView.JIFEI_30);
		}else {
			tubiao_sprite = new XSprite();
		}
		
		switch (type) {
		case 0:
			btn_buy = XButton.createImgsButton(ResDefine.BuyGoldView.JIFEI_BG1);
			btn_buy.setTouchRangeScale(0.9f);
			btn_buy.setActionListener(this);
			buttons.addButton(btn_buy);
			bg.addChild(btn_buy);
			gold_sprite.setPos(gold_sprite.getWidth() * 0.5f + 12, btn_buy.getHeight() * 0.5f);
			btn_buy.addChild(gold_sprite);
			gold_label.setPos(gold_sprite.getPosX() + gold_sprite.getWidth() * 0.5f - 15.0f,
					gold_sprite.getPosY() - gold_label.getHeight() * 0.5f-3.0f);
			// Counts below 100000 have one digit fewer, so the label drops the 15-pixel pull
			// toward the coin image.
			if(coinCount < 100000){ //金币数小于100000时，调整小label的位置
				gold_label.setPosX(gold_sprite.getPosX() + gold_sprite.getWidth() * 0.5f);
			}
			btn_buy.addChild(gold_label);
			
			// Centers the price line under the count: a 120-wide label and an 80-wide node put the
			// node 20 in from the label's x.
			node.setPos(gold_label.getPosX() + (gold_label.getWidth() - node.getWidth()) * 0.5f , gold_label.getPosY() + (gold_label.getHeight() + node.getHeight())* 0.5f + 17);
			btn_buy.addChild(node);
			
			break;
		case 1:
			btn_buy = XButton.createImgsButton(ResDefine.BuyGoldView.JIFEI_BG2);
			btn_buy.setTouchRangeScale(0.9f);
			btn_buy.setActionListener(this);
			buttons.addButton(btn_buy);
			bg.addChild(btn_buy);
			
			tubiao_sprite.setPos(tubiao_sprite.getWidth() * 0.5f + 63.0f,
					tubiao_sprite.getHeight() * 0.5f + 8.0f);
			btn_buy.addChild(tubiao_sprite);
			gold_sprite.setPos(gold_sprite.getWidth() * 0.5f + 12, gold_sprite.getHeight() * 0.8f+10.0f);
			btn_buy.addChild(gold_sprite);
			gold_label.setPos(gold_sprite.getPosX() + gold_sprite.getWidth() * 0.5f - 10.0f,
					gold_sprite.getPosY() - gold_label.getHeight() * 0.5f+4.0f);
			btn_buy.addChild(gold_label);
			node.setPos(gold_label.getPosX() + (gold_label.getWidth() - node.getWidth()) * 0.5f , gold_label.getPosY() + (gold_label.getHeight() + node.getHeight())* 0.5f + 10);
			btn_buy.addChild(node);
			break;
		default:
			break;
		}
		return btn_buy;
	}
	
	/**
	 * Stays -1 until a pack is tapped; close() turns any value of 0 or more into the event sent to
	 * the listener.
	 */
	private int fee_index = -1;
	public BuyGoldLayer(XActionListener listener) {
		this.listener = listener;
		init();
	}
	
	public void actionPerformed(XActionEvent event) {
		
		if (event.getSource() == btn_buy[0]) {
			fee_index = 0;
			RaldadorPay.getInstance().pay(0,this);
			
		} else if (event.getSource() == btn_buy[1]) {
			fee_index = 1;
			RaldadorPay.getInstance().pay(1,this);
			
		} else if (event.getSource() == btn_buy[2]) {
			fee_index = 2;
			RaldadorPay.getInstance().pay(2,this);
			
		} else if (event.getSource() == btn_buy[3]) {
			fee_index = 3;
			RaldadorPay.getInstance().pay(3,this);
			
		} else if (event.getSource() == btn_buy[4]) {
			fee_index = 4;
			RaldadorPay.getInstance().pay(4,this);

		} else if (event.getSource() == btn_close) {
			// Disabling the whole group blocks further taps during the closing animation;
			// resetting fee_index makes the listener receive null.
			buttons.setEnableOnAllButtons(false);
			fee_index = -1;
			close();
		}
	}
	/**
	 * Scales to 1.1 in 0.1s, then to zero in 0.2s, and only then notifies the listener and
	 * detaches the layer.
	 */
	public void close() {
		XMotion act1 = new XScaleTo(0.1f, 1.1f);
		XMotion act2 = new XScaleTo(0.2f, 0.0f);
		XSequence act = new XSequence(act1, act2);
		act.setDelegate(new XMotionDelegate() {
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				if (listener != null) {
					XActionEvent event = null;
					// After a successful purchase, fee_index still holds the tapped pack from
					// actionPerformed, so the listener learns which pack was bought.
					if (fee_index >= 0) {
						event = new XActionEvent(fee_index);
					}
					listener.actionPerformed(event);
				}
				removeFromParent();
			}
		});
		bg.runMotion(act);
	}
	@Override
	public void cycle(float deltaTime) {
		super.cycle(deltaTime);
		if(buttons != null){
			buttons.cycle();	
		} 
	}
	
	public void freshNowGold(){
		label_now_gold.setString("" + UserData.instance().getGold());
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		if(super.handleEvent(event)){
			return true;
		}

		if(buttons != null && buttons.handleEvent(event)){
			return true;
		}
		
		// The final true swallows every touch, keeping the popup modal.
		return true;
	}

	@Override
	public void onFaild(int goodIndex) {
		
	}
	/**
	 * Reached through the payment callback and closes with the recorded pack index.
	 */
	@Override
	public void onSuccess(int goodIndex) {
		close();
	}
}
