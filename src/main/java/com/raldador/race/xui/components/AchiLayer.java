/*
 * Builds the achievements screen as a modal overlay: a dimmed backdrop and a 698x402 panel that
 * slides down with a small overshoot. The panel holds the progress label, an AchiBox list and a
 * hidden congratulation dialog, all fed from UserData's achievement list. init registers for the
 * ACHI_KEY_FRESH notification and cleanup unregisters it. The notification pops the dialog with
 * the AwardInfo from the message. The close button slides the panel back up, then reports to the
 * listener and removes the layer.
 */
package com.raldador.race.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Color;
import android.os.Message;

import com.raldador.race.data.AchiInfo;
import com.raldador.race.data.AwardInfo;
import com.raldador.race.data.ResDefine;
import com.raldador.race.data.UserData;
import com.raldador.race.view.ComponentBase;
import com.raldador.tools.NotificationCenter;
import com.raldador.tools.NotifyInterface;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

/**
 * 成就UI界面
 */
public class AchiLayer extends ComponentBase implements XActionListener, NotifyInterface {
	XNode bg = null;
	XButton  btn_close = null;
	
	//成就对象数组
	ArrayList<AchiInfo> achi_list  = new ArrayList<AchiInfo>();
	/**
	 * Counted once in init; later notifications do not update it or the progress label.
	 */
	private int i_achi_getted_count = 0;
	
	//成就进度
	XLabel label_schedule = null;
	
	//成就显示盒子
	AchiBox achi_box = null;
	
	//界面关闭时的回调
	XActionListener listener = null;
	
	//恭喜界面
	CongratulationDialog congr_dialog = null;
	
	
	public AchiLayer(XActionListener listener) {
		this.listener = listener;
		init();
	}

	@Override
	public void init() {
		super.init();
		
		// Registered here and removed in cleanup, so every init must be paired with a cleanup or
		// the center keeps a reference to this layer.
		NotificationCenter.sharedNotificationCenter().regNotify(ResDefine.AchiView.ACHI_KEY_FRESH, this);
		
		float center_x = ScreenManager.sharedScreenManager().getCenterX();
		float center_y = ScreenManager.sharedScreenManager().getCenterY();
		
		//初始化成就数据
		this.achi_list = UserData.instance().achi_lists;
		
		// For example, 3 achieved out of 10 gives the label text "Progress:3/10".
		for (AchiInfo ai: achi_list) {
			//统计已完成的成就数
			if (ai.isAchieved()) {
				i_achi_getted_count++;
			}
		}
		
		XColorRect bg_rect = new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(), (int)ScreenManager.sharedScreenManager().getHeight(), Color.BLACK);
		this.addChild(bg_rect);
		bg_rect.setAlpha(0.75f);
		
		bg = new XNode();
		bg.init();
		bg.setPos(center_x, center_y);
		bg.setContentSize(698, 402);
		this.addChild(bg);
		// The panel starts one panel height (-402) on y and is animated to the center at the end
		// of init.
		bg.setPosY(-bg.getHeight());
		
		//左边的背景图
		XSprite bg_sprite = new XSprite(ResDefine.AchiView.ARCH_BG);
		bg_sprite.setPos(-bg_sprite.getWidth() * 0.5f, 0.0f);
		bg.addChild(bg_sprite);
		
		//右边的背景图
		bg_sprite = new XSprite(ResDefine.AchiView.ARCH_BG);
		// The same image mirrored horizontally forms the right half, so the two halves meet at the
		// panel center at plus and minus half the image width.
		bg_sprite.setScaleX(-1.0f);
		bg_sprite.setPos( bg_sprite.getWidth() * 0.5f, 0.0f);
		bg.addChild(bg_sprite);
		
		//成就标题
		bg_sprite = new XSprite(ResDefine.AchiView.ARCH_BIAOTI_TEXT);
		bg_sprite.setAnchorPoint(0.5f, 0);
		bg_sprite.setPos( 0, - bg.getHeight() * 0.5f  + bg_sprite.getHeight() * 0.5f  - 16.0f );
		bg.addChild(bg_sprite);
		
		//关闭按钮
		btn_close = XButton.createImgsButton(ResDefine.Common.X_CLOSE_BTN);
		btn_close.setActionListener(this);
		btn_close.setPos( bg.getWidth() * 0.5f - btn_close.getWidth() * 1.8f , (-bg.getHeight() * 0.5f + btn_close.getHeight()) - 2.0f );
		btn_close.setTouchRangeScale(2.0f);
		bg.addChild(btn_close);
		
		//成就进度
		label_schedule = new XLabel(String.format("Progress:%d/%d", i_achi_getted_count, achi_list.size()), 22, XLabel.RIGHT);
		label_schedule.setPos(bg.getWidth() * 0.5f - 22.0f, bg.getHeight() * 0.5f - label_schedule.getHeight());
		bg.addChild(label_schedule);
		
		//初始化成就列表盒子
		achi_box = new AchiBox(achi_list);
		achi_box.setPos(- achi_box.getWidth() * 0.5f , (- achi_box.getHeight() * 0.5f + 2.0f));
		bg.addChild(achi_box);
		
		// The dialog is built with the first achievement's award and only refilled through show()
		// when a notification arrives.
		congr_dialog = new CongratulationDialog(achi_list.get(0).getAward());
		bg.addChild(congr_dialog);
		congr_dialog.setVisible(false);
		
		// Slides to 50 past the center in 0.3s, then back to the center in 0.2s, giving a small
		// bounce.
		XMoveTo act1 = new XMoveTo(0.3f, center_x, center_y + 50.0f);
		XMoveTo act2 = new XMoveTo(0.2f, center_x, center_y);
		XSequence act = new XSequence(act1, act2);
		act.setDelegate(new XMotionDelegate() {
			
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				// The doubled touch range set at creation is replaced by the button's own bounds,
				// and the list is filled only once the panel has stopped moving.
				btn_close.setTouchRange(0, 0, btn_close.getWidth(), btn_close.getHeight());
				achi_box.fresh();
			}
		});
		bg.runMotion(act);
		
	
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		if (event.getSource() == btn_close) {
			// Clearing the field makes cycle and handleEvent skip the button, so it cannot be
			// tapped again while the panel slides out.
			btn_close = null;
			XMoveTo act1 = new XMoveTo(0.2f, ScreenManager.sharedScreenManager().getCenterX(), ScreenManager.sharedScreenManager().getCenterY() + 50.0f);
			XMoveTo act2 = new XMoveTo(0.3f, ScreenManager.sharedScreenManager().getCenterX(), -bg.getHeight() * 0.5f);
			XSequence act = new XSequence(act1, act2);
			act.setDelegate(new XMotionDelegate() {
				
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					// The listener gets a null event as its signal that the layer has closed.
					listener.actionPerformed(null);
					removeFromParent();
				}
			});
			bg.runMotion(act);
		}
		
	}

	@Override
	public void cleanup() {
		super.cleanup();
		NotificationCenter.sharedNotificationCenter().unRegNotify(ResDefine.AchiView.ACHI_KEY_FRESH, this);
	}

	@Override
	public void cycle(float deltaTime) {
		super.cycle(deltaTime);
		if(btn_close != null){
			btn_close.cycle();
		}
		if(achi_box != null){
			achi_box.cycle(deltaTime);
		}
		
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		// Only events with ID 0 are routed. Any other ID falls through to the final return and is
		// still swallowed.
		if(event.getID() == 0){
			if(super.handleEvent(event)){
				return true;
			}
			
			if(btn_close != null && btn_close.handleEvent(event)){
				return true;
			}
			
			//抬起时关闭恭喜界面
			if(event.getAction() == XMotionEvent.ACTION_UP && congr_dialog.getVisible()){
				// Hiding the dialog does not consume the touch, so the same release still reaches
				// the list below.
				congr_dialog.setVisible(false);
			}

			if(achi_box != null && achi_box.handleEvent(event)){
				return true;
			}
		}
		// Always returns true, so no touch reaches anything under this modal layer.
		return true;
	}

	@Override
	public boolean onNotify(String key, Message msg) {
		// The message object must be an AwardInfo; the dialog shows it with a 0.8 parameter.
		AwardInfo ai = (AwardInfo)msg.obj;
		congr_dialog.setVisible(true);
		congr_dialog.show(ai, 0.8f);

		// The listener hears a null event here too, the same signal it gets when the layer closes.
		if(listener != null){
			listener.actionPerformed(null);
		}
		return false;
	}

}
