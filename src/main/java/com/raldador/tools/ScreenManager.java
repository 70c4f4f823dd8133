package com.raldador.tools;

/**
 * The design screen, 800 x 480 with y growing downward; the view scales it to its own size.
 */
public class ScreenManager {
	private static final ScreenManager instance = new ScreenManager();

	public static ScreenManager sharedScreenManager() {
		return instance;
	}

	public float getWidth() {
		return 800.0f;
	}

	public float getHeight() {
		return 480.0f;
	}

	public float getCenterX() {
		return getWidth() * 0.5f;
	}

	public float getCenterY() {
		return getHeight() * 0.5f;
	}
}
