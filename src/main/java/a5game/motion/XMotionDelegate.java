/*
 * Hears once from XMotion.advanceAll when a running motion ends.
 */
package a5game.motion;

public interface XMotionDelegate {
	public void onMotionFinish(XMotion motion, XMotionNode node);
}
