package com.raldador.race.view;

import a5game.motion.XNode;

import com.raldador.ad.ADConstant;
import com.raldador.ad.InterstitialAD;

import java.util.ArrayList;

/**
 * Keeps the stack of layers of a UIView. A layer whose class ADConstant names shows the interstitial
 * ad when it opens.
 */
public class UIController {
	private final UIView view;
	public InterstitialAD interstitialAD = null;

	UIController(UIView view) {
		this.view = view;
	}

	public void pushLayer(ComponentBase layer) {
		view.addChild(layer);
		if (interstitialAD != null && ADConstant.isNeedShowAd(layer.getClass().getName())) {
			interstitialAD.show();
		}
	}

	public ComponentBase getTopLayer() {
		ArrayList<XNode> layers = view.getLayers();
		return layers.isEmpty() ? null : (ComponentBase) layers.get(layers.size() - 1);
	}

	public void cleanUpStack() {
		for (XNode layer : view.getLayers()) {
			layer.removeFromParent();
		}
	}
}
