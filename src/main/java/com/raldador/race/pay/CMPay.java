/*
 * Stands in as a payment backend that never charges: pay does nothing, getPayType reports
 * FREE_PAY, and the other queries return fixed answers. Its only real logic is onResult, which
 * turns a numeric result code into a success or failure report to the stored callback.
 */
package com.raldador.race.pay;

import android.app.Activity;

import com.galrora.cm.CMAgent;

public class CMPay implements PayInterface {
	
	private static String[] feeCodes = new String[] { 
		"001", 
		"002", 
		"003", 
		"004", 
		"005", 
		"006", 
		"007" };
	RaldaDorPayCallback callback = null;
	int feeIndex = -1;
	public CMPay() {
		
	}
	
	private Activity activity = null;
	@Override
	public void pay(int feeIndex, RaldaDorPayCallback callback) {
	}

	@Override
	public int getPayType() {
		return RaldadorPay.FREE_PAY;
	}

	@Override
	public void setActivity(Activity activity) {
		if (activity == null) {
			CMAgent.initializeApp(activity);
		}
		this.activity = activity;
	}
	
	@Override
	public boolean hasMoreGame() {
		return true;
	}
	
	public static boolean hasMusic() {
		return true;
	}
	
	@Override
	public void moreGame() {
	}
	
	@Override
	public boolean hasExit() {
		return true;
	}
	
	@Override
	public void exit() {
		// Ends the whole process at once, so no lifecycle callbacks run after it.
		System.exit(0);
	}
	
	@Override
	public String getAbout() {
		return "公司名称：示例工作室\n客服电话：0000-00000001\n客服邮箱：service@mail.example";
	}
	
	/**
	 * Only code 1 counts as success; 0, negatives and every other value go to onFaild with the
	 * stored fee index. The callback is cleared afterwards, so it must be set again before the
	 * next result arrives.
	 */
	public void onResult(int resultCode, String message, Object billingIdentifier) {		
		switch (resultCode) {
		case 1:
			callback.onSuccess(feeIndex);
			break;
		default:
			callback.onFaild(feeIndex);
			break;
		}
		callback = null;
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
