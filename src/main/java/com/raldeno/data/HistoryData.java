package com.raldeno.data;

import java.util.ArrayList;

/**
 * A finished booking in the history list; goods are its hour slots.
 */
public class HistoryData {

	private String user_name;
	private String face_img;
	private String date;
	private String goods_amount;
	/**
	 * Each entry's hour is a slot index, not a clock hour; "3" means 8 o'clock.
	 */
	private ArrayList<OrderGoods> goods;

	public String getUser_name() {
		return user_name;
	}

	public String getFace_img() {
		return face_img;
	}

	public String getDate() {
		return date;
	}

	public String getGoods_amount() {
		return goods_amount;
	}

	public ArrayList<OrderGoods> getGoods() {
		return goods;
	}

}
