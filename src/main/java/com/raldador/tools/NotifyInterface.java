/*
 * The callback a NotificationCenter listener implements; postNotify ignores the boolean it
 * returns.
 */
package com.raldador.tools;

import android.os.Message;

public interface NotifyInterface {
	public boolean onNotify(String key, Message msg);
}
