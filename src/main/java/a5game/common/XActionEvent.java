/*
 * Carries the object that fired an action to its listener.
 */
package a5game.common;

public class XActionEvent {
	private final Object source;

	public XActionEvent(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}
}
