/*
 * Receives an action event; XButton calls it from cycle() after a click.
 */
package a5game.common;

public interface XActionListener {
	public void actionPerformed(XActionEvent event);
}
