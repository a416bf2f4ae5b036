package com.raldeno.data;

import java.util.ArrayList;

/**
 * A student's booking of the coach; goods are the booked hour slots.
 */
public class OrderInfor {

	private String order_id;
	private String user_id;
	private String coach_id;
	private String user_name;
	private String face_img;
	private String product_name;
	private String product_date;
	private String pay_status;
	/**
	 * One entry per booked slot, so the number of entries is the number of hours booked.
	 */
	private ArrayList<GoodsList> goods;

	public String getOrder_id() {
		return order_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getCoach_id() {
		return coach_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getFace_img() {
		return face_img;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_date() {
		return product_date;
	}

	public String getPay_status() {
		return pay_status;
	}

	public ArrayList<GoodsList> getGoods() {
		return goods;
	}

	/**
	 * One booked slot; hour is the slot index (hour of day minus 5).
	 */
	public static class GoodsList {

		/**
		 * A slot index as text. Add 5 to get the hour of day, so "2" means 7 o'clock.
		 */
		private String hour;

		public String getHour() {
			return hour;
		}
	}

}
