package com.raldeno.data;

/**
 * One hour slot of a history order; hour is the slot index (hour of day minus 5).
 */
public class OrderGoods {

	/**
	 * This is a slot index, not a clock hour: "0" is 5 o'clock and "3" is 8 o'clock.
	 */
	private String hour;
	private String goods_name;

	public String getHour() {
		return hour;
	}

	public String getGoods_name() {
		return goods_name;
	}

}
