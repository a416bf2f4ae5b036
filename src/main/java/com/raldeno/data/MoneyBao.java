package com.raldeno.data;

/**
 * One income record of the coach's account; add_time in seconds.
 */
public class MoneyBao {

	private String amount;
	/**
	 * These are seconds as text. Multiply by 1000 to get Java milliseconds.
	 */
	private String add_time;

	public String getAmount() {
		return amount;
	}

	public String getAdd_time() {
		return add_time;
	}

}
