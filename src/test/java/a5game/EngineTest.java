/*
 * Robolectric tests of the a5game engine: a two-step motion sequence driven by the global motion
 * clock, hit testing on a button under a scaled parent, and the width of an atlas label.
 */
package a5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import a5game.common.XButton;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSequence;

import com.raldador.race.TestGame;
import com.raldador.race.data.ResDefine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private int clicks = 0;

	@Before
	public void assets() {
		// Clears the state other tests left in singletons and in the running-motion list, then
		// hands the texture cache the app's assets so bitmaps can load.
		TestGame.reset();
		XTextureCache.getInstance().setAssets(RuntimeEnvironment.getApplication().getAssets());
	}

	@Test
	public void sequenceEndsAtItsLastPositionAndTellsItsDelegateOnce() {
		XNode node = new XNode();
		int[] told = { 0 };
		// The sequence takes 0.3 s to reach (10,20), then 0.2 s to reach (30,40). After 0.4 s the
		// first move is done and the second is half done: x = 10 + 0.5*(30-10) = 20 and y = 20 +
		// 0.5*(40-20) = 30.
		XSequence seq = new XSequence(new XMoveTo(0.3f, 10, 20), new XMoveTo(0.2f, 30, 40));
		seq.setDelegate((motion, target) -> told[0]++);
		node.runMotion(seq);
		XMotion.advanceAll(0.4f);
		assertEquals(20.0f, node.getPosX(), 0.01f);
		assertEquals(30.0f, node.getPosY(), 0.01f);
		assertEquals(0, told[0]);
		// Two more steps of 0.2 s run past the end, so the node must sit exactly on the last
		// target and the delegate must have fired only once.
		XMotion.advanceAll(0.2f);
		XMotion.advanceAll(0.2f);
		assertEquals(30.0f, node.getPosX(), 0.0f);
		assertEquals(40.0f, node.getPosY(), 0.0f);
		assertEquals(1, told[0]);
	}

	/**
	 * Sends a down and then an up at y = 130, and runs cycle() before the clicks are counted.
	 */
	private void tap(XButton button, float down_x, float up_x) {
		button.handleEvent(new XMotionEvent(0, XMotionEvent.ACTION_DOWN, down_x, 130));
		button.handleEvent(new XMotionEvent(0, XMotionEvent.ACTION_UP, up_x, 130));
		button.cycle();
	}

	@Test
	public void buttonClicksOnDownAndUpInsideItsTouchRangeWhileEnabled() {
		XNode parent = new XNode();
		parent.setPos(100, 100);
		parent.setScale(2.0f);
		XButton button = XButton.createImgsButton(ResDefine.Common.X_CLOSE_BTN);
		button.setPos(10, 10);
		parent.addChild(button);
		button.setActionListener(event -> {
			assertSame(button, event.getSource());
			clicks++;
		});
		// The button sits at (10,10) in a parent at (100,100) scaled by 2. On screen its left edge
		// is 100 + 10*2 = 120 and its right edge is 120 + width*2, so 5 past that lies outside the
		// plain touch range.
		float right = 120 + button.getWidth() * 2;
		tap(button, 130, 130);
		assertEquals(1, clicks);
		// A down inside with an up outside gives no click, and neither does the reverse.
		tap(button, 130, right + 5);
		tap(button, right + 5, 130);
		assertEquals(1, clicks);
		// With a touch-range scale of 2, a touch 5 past the drawn edge counts as inside.
		button.setTouchRangeScale(2.0f);
		tap(button, right + 5, right + 5);
		assertEquals(2, clicks);
		button.setEnable(false);
		// A disabled button returns false for the event and gives no more clicks.
		assertFalse(button.handleEvent(new XMotionEvent(0, XMotionEvent.ACTION_DOWN, 130, 130)));
		tap(button, 130, 130);
		assertEquals(2, clicks);
	}

	@Test
	public void atlasLabelIsAsWideAsItsStringsCells() {
		// The atlas bitmap holds 12 equal cells, so one cell is a twelfth of its width. The label
		// is one cell per character, so "14.99" is 5 cells wide and "0.9" is 3.
		float cell = XTextureCache.getInstance().getBitmap(ResDefine.BuyGoldView.JIFEI_SHOUJIA).getWidth() / 12;
		XLabelAtlas label = new XLabelAtlas(46, ResDefine.BuyGoldView.JIFEI_SHOUJIA, "14.99", 12);
		assertEquals(5 * cell, label.getWidth(), 0.0f);
		label.setString("0.9");
		assertEquals(3 * cell, label.getWidth(), 0.0f);
	}
}
