/*
 * Robolectric test that plays the achievements screen from the menu. A touch on the frame view
 * opens it, and taking the single ready award pays 2000 gold once and shows a congratulation
 * dialog. After the layer closes, a refresh notification leaves that dialog hidden.
 */
package com.raldador.race.xui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a5game.common.XButton;
import a5game.common.XMotionEvent;

import android.os.Message;
import android.view.MotionEvent;

import com.raldador.race.TestGame;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.AwardInfo;
import com.raldador.race.data.ResDefine;
import com.raldador.race.data.UserData;
import com.raldador.tools.NotificationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchiLayerTest {
	@Test
	public void takesAnAwardOnceAndCloses() {
		RaceActivity activity = TestGame.start();
		// A race count of 1 makes exactly one award ready.
		UserData.instance().setCountValue("race_count", 1);
		MenuLayer menu = (MenuLayer) activity.uiView.getController().getTopLayer();
		// The menu's button, touched on the screen through the frame view.
		float scale = activity.glView.getWidth() / 800.0f;
		// The view scales the 800-wide design screen, so design coordinates are multiplied by
		// width/800. The touch lands 50 right of and 20 below the button's top-left corner.
		float x = (menu.btn_achi.getPosX() + 50) * scale, y = (menu.btn_achi.getPosY() + 20) * scale;
		activity.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// 0.6 s lets the layer's opening finish, and its background then rests at the design
		// centre, y = 240.
		TestGame.frames(0.6);
		AchiLayer achi = (AchiLayer) activity.uiView.getController().getTopLayer();
		assertEquals("Progress:1/3", achi.label_schedule.getString());
		assertEquals(240.0f, achi.bg.getPosY(), 0.01f);

		XButton get = achi.achi_box.award_buttons.keySet().iterator().next();
		assertEquals(1, achi.achi_box.award_buttons.size());
		// The chain runs from the layer down to the button, so the tap point adds up their
		// positions.
		TestGame.tap(achi, achi.bg, achi.achi_box, get);
		assertEquals(2000, UserData.instance().getGold());
		assertTrue(achi.congr_dialog.getVisible());
		assertEquals("2000", menu.label_gold.getString());
		assertTrue(achi.achi_box.award_buttons.isEmpty());
		// A second takeAward is refused, and the gold stays at 2000.
		assertFalse(UserData.instance().achi_lists.get(0).takeAward());
		assertEquals(2000, UserData.instance().getGold());

		// Any touch release dismisses the dialog.
		achi.handleEvent(new XMotionEvent(0, XMotionEvent.ACTION_UP, 0, 0));
		assertFalse(achi.congr_dialog.getVisible());
		TestGame.tap(achi, achi.bg, achi.btn_close);
		TestGame.frames(0.6);
		assertEquals(menu, activity.uiView.getController().getTopLayer());
		// A refresh notification posted after the layer has closed leaves its dialog hidden.
		Message msg = Message.obtain();
		msg.obj = new AwardInfo(1);
		NotificationCenter.sharedNotificationCenter().postNotify(ResDefine.AchiView.ACHI_KEY_FRESH, msg);
		assertFalse(achi.congr_dialog.getVisible());
	}
}
