/*
 * Scales a node evenly to one target, each axis from its own start. From 0.5 to 1.0, progress 0.5
 * gives 0.75.
 */
package a5game.motion;

public class XScaleTo extends XMotion {
	private final float to_scale;
	private float from_x, from_y;

	public XScaleTo(float time, float scale) {
		super(time);
		to_scale = scale;
	}

	protected void begin() {
		from_x = node.scale_x;
		from_y = node.scale_y;
	}

	protected void update(float progress) {
		node.scale_x = from_x + (to_scale - from_x) * progress;
		node.scale_y = from_y + (to_scale - from_y) * progress;
	}
}
