/*
 * Sets up the game on creation. It loads the saved player data, gives the texture cache its
 * assets, hands the activity to pay, builds a frame layout holding the frame view over the root of
 * layers, and creates the ad. A menu state is kept in state_cache, and CleanupRunnable is posted
 * to the main thread. Lifecycle calls and activity results are forwarded to pay, and the back key
 * asks before exiting.
 */
package com.raldador.race.app;

import a5game.common.XTextureCache;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.raldador.ad.InterstitialAD;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.view.GLView;
import com.raldador.race.view.GameState;
import com.raldador.race.view.UIView;
import com.raldador.race.xui.components.MenuLayer;

/**
 * The launcher activity: it loads the player's data, sets up pay, the views and the ad, and enters
 * the menu state.
 */
public class RaceActivity extends Activity {
	public GameState current_view = null;
	public GameState state_cache = null;
	public FrameLayout main = null;
	public UIView uiView = null;
	public GLView glView = null;
	public InterstitialAD interstitialAD = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Player data is loaded before any layer can read gold or counts.
		UserData.instance().load(this);
		// This must come before any sprite is built, since the cache opens every image through
		// these assets.
		XTextureCache.getInstance().setAssets(getAssets());
		RaldadorPay.getInstance().setActivity(this);

		main = new FrameLayout(this);
		uiView = new UIView();
		glView = new GLView(this, uiView);
		main.addView(glView);
		setContentView(main);

		interstitialAD = new InterstitialAD(this, null);
		// The controller shows this ad when a layer that ADConstant names is pushed.
		uiView.getController().interstitialAD = interstitialAD;

		// The menu state is only constructed here; initWithParam is not called in this method.
		state_cache = new MenuLayer();
		// Posting to the main looper runs the runnable only after onCreate has returned.
		new Handler(Looper.getMainLooper()).post(new CleanupRunnable(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		RaldadorPay.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		RaldadorPay.getInstance().onResume();
		interstitialAD.onResume();
	}

	@Override
	protected void onDestroy() {
		RaldadorPay.getInstance().onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		RaldadorPay.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setMessage("Exit the game?")
					.setPositiveButton("Exit", new ExitOnClickListener(this))
					.setNegativeButton("Cancel", null).show();
			// Returning true keeps the back key from its default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
