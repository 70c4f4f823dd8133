/*
 * Moves a node in a straight line from where it stands when the move starts to a fixed point.
 */
package a5game.motion;

public class XMoveTo extends XMotion {
	private final float to_x, to_y;
	private float from_x, from_y;

	public XMoveTo(float time, float x, float y) {
		super(time);
		to_x = x;
		to_y = y;
	}

	protected void begin() {
		from_x = node.pos_x;
		from_y = node.pos_y;
	}

	protected void update(float progress) {
		node.setPos(from_x + (to_x - from_x) * progress, from_y + (to_y - from_y) * progress);
	}
}
