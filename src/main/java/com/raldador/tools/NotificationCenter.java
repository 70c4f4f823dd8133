/*
 * Keeps one lazily created, process-wide map from string keys to listener lists. regNotify and
 * unRegNotify edit the list for a key, and postNotify calls each listener of that key in the order
 * it registered.
 */
package com.raldador.tools;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands a message posted under a key to everything registered for that key.
 */
public class NotificationCenter {
	private static NotificationCenter instance = null;
	private final HashMap<String, ArrayList<NotifyInterface>> listeners = new HashMap<String, ArrayList<NotifyInterface>>();

	public static NotificationCenter sharedNotificationCenter() {
		if (instance == null) {
			instance = new NotificationCenter();
		}
		return instance;
	}

	/**
	 * Creates an empty list on the first use of a key, so removing from or posting to an unknown
	 * key never sees null.
	 */
	private ArrayList<NotifyInterface> listenersOf(String key) {
		if (!listeners.containsKey(key)) {
			listeners.put(key, new ArrayList<NotifyInterface>());
		}
		return listeners.get(key);
	}

	public void regNotify(String key, NotifyInterface listener) {
		listenersOf(key).add(listener);
	}

	public void unRegNotify(String key, NotifyInterface listener) {
		listenersOf(key).remove(listener);
	}

	public void postNotify(String key, Message msg) {
		// Iterates over a copy, so a listener that registers or unregisters during onNotify does
		// not disturb this pass.
		for (NotifyInterface listener : new ArrayList<NotifyInterface>(listenersOf(key))) {
			listener.onNotify(key, msg);
		}
	}
}
