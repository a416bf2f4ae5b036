package com.raldeno.data;

import java.io.Serializable;

/**
 * An hour slot of the schedule (hour, is_available, goods_*, and doubletime which only the app
 * sets).
 */
public class GetData implements Serializable {

	/**
	 * Kept at 1 so a serialized slot still reads back after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String hour;
	private String is_available;
	private String goods_id;
	private String goods_name;
	private String goods_price;
	/**
	 * This is the only field with a setter. Every other field is exactly what the reply sent.
	 */
	private String doubletime;

	public String getHour() {
		return hour;
	}

	public String getIs_available() {
		return is_available;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getDoubletime() {
		return doubletime;
	}

	public void setDoubletime(String doubletime) {
		this.doubletime = doubletime;
	}

}
