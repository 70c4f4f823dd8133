package a5game.common;

/**
 * A touch in design coordinates: the id is the pointer id, the action that of MotionEvent.
 */
public class XMotionEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;

	private final int id, action;
	private final float x, y;

	public XMotionEvent(int id, int action, float x, float y) {
		this.id = id;
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getID() {
		return id;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
