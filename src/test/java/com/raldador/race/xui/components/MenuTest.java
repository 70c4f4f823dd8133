/*
 * Robolectric tests of the first screen, with native graphics so drawing yields real pixels. They
 * check the application class, the menu layer as the current view with zero gold and its button
 * captions, and a back key that asks before exiting. A screenshot of the screen is saved to
 * target/start.png.
 */
package com.raldador.race.xui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import a5game.motion.XLabel;
import a5game.motion.XNode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Message;
import android.view.KeyEvent;

import com.raldador.race.TestGame;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.app.TarApplication;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	/** The README's start: what the first screen shows is saved as target/start.png. */
	@Test
	public void startsOnTheMenu() throws Exception {
		RaceActivity activity = TestGame.start();
		assertTrue(RuntimeEnvironment.getApplication() instanceof TarApplication);
		// Start-up writes nothing under the TAR_INIT tag.
		assertTrue(ShadowLog.getLogsForTag("TAR_INIT").isEmpty());

		MenuLayer menu = (MenuLayer) activity.uiView.getController().getTopLayer();
		assertEquals(menu, activity.current_view);
		assertEquals("0", menu.label_gold.getString());
		// The first child of each menu button is its caption label.
		assertEquals("Achievements", ((XLabel) childOf(menu.btn_achi)).getString());
		assertEquals("Buy gold", ((XLabel) childOf(menu.btn_buy_gold)).getString());

		// Draws the frame view at its own size into a bitmap and saves it as a lossless PNG; the
		// target directory must already exist.
		Bitmap screen = Bitmap.createBitmap(activity.glView.getWidth(), activity.glView.getHeight(), Bitmap.Config.ARGB_8888);
		activity.glView.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Reads the node's private children list by reflection and returns its first entry.
	 */
	private static Object childOf(XNode node) {
		return ((List<?>) ReflectionHelpers.getField(node, "children")).get(0);
	}

	@Test
	public void backKeyAsksBeforeTheProcessEnds() {
		RaceActivity activity = TestGame.start();
		// Back shows a confirmation dialog instead of finishing the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The positive button's message, read by reflection from the dialog's private alert
		// controller, carries the exit listener. Checking only its class leaves the process
		// running.
		Object alert = ReflectionHelpers.getField(dialog, "mAlert");
		Message confirm = ReflectionHelpers.getField(alert, "mButtonPositiveMessage");
		assertEquals("com.raldador.race.app.ExitOnClickListener", confirm.obj.getClass().getName());
		// The negative button dismisses the dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestGame.frames(0.1);
		assertTrue(!dialog.isShowing());
	}
}
