package com.raldador.race.view;

import a5game.motion.XNode;

import java.util.ArrayList;

/**
 * The root of the layers on screen, the top one last.
 */
public class UIView extends XNode {
	private final UIController controller = new UIController(this);

	public UIController getController() {
		return controller;
	}

	ArrayList<XNode> getLayers() {
		return new ArrayList<XNode>(children);
	}
}
