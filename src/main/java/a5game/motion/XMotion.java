package a5game.motion;

import java.util.ArrayList;

/**
 * A change of a node over a time in seconds. Running motions advance together once a frame.
 */
public abstract class XMotion {
	static final ArrayList<XMotion> running = new ArrayList<XMotion>();

	protected final float duration;
	protected float elapsed;
	protected XMotionNode node;
	private XMotionDelegate delegate;

	public XMotion(float duration) {
		this.duration = duration;
	}

	public void setDelegate(XMotionDelegate delegate) {
		this.delegate = delegate;
	}

	void start(XMotionNode node) {
		this.node = node;
		elapsed = 0;
		begin();
	}

	/** Takes the node's values that the motion starts from. */
	protected abstract void begin();

	/** Sets the node to the given part of the motion, 0 to 1. */
	protected abstract void update(float progress);

	/** Advances by deltaTime seconds; true once the motion has ended. */
	boolean step(float deltaTime) {
		elapsed += deltaTime;
		update(elapsed >= duration ? 1.0f : elapsed / duration);
		return elapsed >= duration;
	}

	/** Advances every running motion by deltaTime seconds, telling each delegate once when its motion ends. */
	public static void advanceAll(float deltaTime) {
		for (XMotion motion : new ArrayList<XMotion>(running)) {
			if (motion.step(deltaTime)) {
				running.remove(motion);
				if (motion.delegate != null) {
					motion.delegate.onMotionFinish(motion, motion.node);
				}
			}
		}
	}
}
