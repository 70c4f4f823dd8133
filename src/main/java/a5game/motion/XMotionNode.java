package a5game.motion;

/**
 * What a motion acts on: a position and a scale.
 */
public class XMotionNode {
	protected float pos_x, pos_y;
	protected float scale_x = 1.0f, scale_y = 1.0f;

	public void setPos(float x, float y) {
		pos_x = x;
		pos_y = y;
	}

	public void setPosX(float x) {
		pos_x = x;
	}

	public void setPosY(float y) {
		pos_y = y;
	}

	public float getPosX() {
		return pos_x;
	}

	public float getPosY() {
		return pos_y;
	}

	public void setScale(float scale) {
		scale_x = scale_y = scale;
	}

	public void setScaleX(float scale) {
		scale_x = scale;
	}

	/**
	 * Starts the motion on this node; from then on it advances once a frame until it ends.
	 */
	public void runMotion(XMotion motion) {
		motion.start(this);
		XMotion.running.add(motion);
	}
}
