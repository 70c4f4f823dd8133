/*
 * Drives the game loop on the main thread by reposting itself. Each run advances all motions and
 * cycles each layer by the seconds since the last run, then asks for a redraw. Drawing scales the
 * canvas from the ScreenManager design size to the view's size. A touch is scaled back into design
 * coordinates and given only to the top layer.
 */
package com.raldador.race.view;

import a5game.common.XMotionEvent;
import a5game.motion.XMotion;
import a5game.motion.XNode;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.raldador.tools.ScreenManager;

/**
 * The view that runs the frames: each frame advances the motions, cycles the layers and draws them
 * scaled from the design screen; touches go to the top layer in design coordinates.
 */
public class GLView extends View implements Runnable {
	/**
	 * This gives about 30 frames a second; a real gap can be longer, and deltaTime measures it.
	 */
	private static final long FRAME_MS = 33;
	private final UIView uiView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long last_frame;

	public GLView(Context context, UIView uiView) {
		super(context);
		this.uiView = uiView;
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resetting the clock here keeps the first deltaTime from spanning the time the view was
		// detached.
		last_frame = SystemClock.uptimeMillis();
		handler.post(this);
	}

	protected void onDetachedFromWindow() {
		// Removing the callbacks stops the loop; otherwise the handler would keep running frames
		// after detach.
		handler.removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	public void run() {
		long now = SystemClock.uptimeMillis();
		// A 50 ms gap gives 0.05 seconds.
		float deltaTime = (now - last_frame) / 1000.0f;
		last_frame = now;
		XMotion.advanceAll(deltaTime);
		// getLayers returns a copy, so a layer may push or remove layers while it cycles. Every
		// layer must be a ComponentBase for this cast to hold.
		for (XNode layer : uiView.getLayers()) {
			((ComponentBase) layer).cycle(deltaTime);
		}
		invalidate();
		handler.postDelayed(this, FRAME_MS);
	}

	protected void onDraw(Canvas canvas) {
		ScreenManager screen = ScreenManager.sharedScreenManager();
		// With an 800-wide design and a 1600-pixel view, the horizontal factor is 2.
		canvas.scale(getWidth() / screen.getWidth(), getHeight() / screen.getHeight());
		uiView.draw(canvas);
	}

	public boolean onTouchEvent(MotionEvent event) {
		ComponentBase top = uiView.getController().getTopLayer();
		if (top != null) {
			ScreenManager screen = ScreenManager.sharedScreenManager();
			// getActionIndex picks the pointer the action concerns, so the event carries that
			// finger's id and point.
			int i = event.getActionIndex();
			top.handleEvent(new XMotionEvent(event.getPointerId(i), event.getActionMasked(),
					event.getX(i) * screen.getWidth() / getWidth(), event.getY(i) * screen.getHeight() / getHeight()));
		}
		// Every touch is claimed, whether or not a layer took it, so the view keeps receiving the
		// rest of the gesture.
		return true;
	}
}
