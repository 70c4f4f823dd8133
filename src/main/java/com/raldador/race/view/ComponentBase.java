package com.raldador.race.view;

import a5game.common.XMotionEvent;
import a5game.motion.XNode;

/**
 * A layer of the screen. The frame loop cycles every layer and hands touches to the top one; a layer
 * cycles its own buttons and boxes.
 */
public class ComponentBase extends XNode {
	public void cycle(float deltaTime) {
	}

	/** True when the layer took the event. */
	public boolean handleEvent(XMotionEvent event) {
		return false;
	}
}
