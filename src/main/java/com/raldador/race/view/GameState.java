package com.raldador.race.view;

import android.widget.FrameLayout;

import com.raldador.race.app.RaceActivity;

/**
 * A state of the game: it puts its layers up when entered and takes them down when left.
 */
public interface GameState {
	public void initWithParam(RaceActivity activity, FrameLayout main, UIView uiView, GLView glView);

	public void cleanUp();
}
