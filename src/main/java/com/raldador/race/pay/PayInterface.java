/*
 * Declares what a pay channel offers: paying a fee index with a result callback, lifecycle hooks,
 * and more-games and exit screens that the has-methods report.
 */
package com.raldador.race.pay;

import android.app.Activity;

/**
 * A pay channel.
 */
public interface PayInterface {
	public void pay(int feeIndex, RaldaDorPayCallback callback);

	public int getPayType();

	public void setActivity(Activity activity);

	public boolean hasMoreGame();

	public void moreGame();

	public boolean hasExit();

	public void exit();

	public String getAbout();

	public void onDestroy();

	public void onPause();

	public void onResume();
}
