/*
 * Tells the payer whether the fee at feeIndex was paid.
 */
package com.raldador.race.pay;

public interface RaldaDorPayCallback {
	public void onSuccess(int feeIndex);

	public void onFaild(int feeIndex);
}
