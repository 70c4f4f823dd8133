package a5game.motion;

/**
 * Runs its motions one after another; the time left over from one goes to the next.
 */
public class XSequence extends XMotion {
	private final XMotion[] motions;
	private int index;

	public XSequence(XMotion... motions) {
		super(0);
		this.motions = motions;
	}

	protected void begin() {
		index = 0;
		motions[0].start(node);
	}

	protected void update(float progress) {
	}

	boolean step(float deltaTime) {
		while (index < motions.length && motions[index].step(deltaTime)) {
			deltaTime = motions[index].elapsed - motions[index].duration;
			if (++index < motions.length) {
				motions[index].start(node);
			}
		}
		return index >= motions.length;
	}
}
