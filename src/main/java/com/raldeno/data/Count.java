/*
 * Holds one shop order as parsed from a reply. When read through Gson, whose default maps each
 * JSON key to the field of the same name, renaming a field changes which key fills it. The nested
 * types carry the payment data, each order line and its picture, and every value, amounts
 * included, is kept as text.
 */
package com.raldeno.data;

import java.util.List;

/**
 * One shop order; order_type 1 to pay, 2 to ship, 3 shipped, 4 to use, 5 to review, 6 done.
 */
public class Count {

	private String order_id;
	/**
	 * Kept as text, so code testing the 1 to 6 codes must compare strings, e.g.
	 * "2".equals(getOrder_type()).
	 */
	private String order_type;
	private String total_fee;
	private String shop_name;
	private OrderInfo order_info;
	/**
	 * Left null when the reply has no goods_list key, so check it before looping.
	 */
	private List<GoodList> goods_list;

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_type() {
		return order_type;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getShop_name() {
		return shop_name;
	}

	public OrderInfo getOrder_info() {
		return order_info;
	}

	public List<GoodList> getGoods_list() {
		return goods_list;
	}

	/**
	 * Payment data of the order.
	 */
	public static class OrderInfo {

		private String order_id;
		private String order_sn;
		private String subject;
		private String order_amount;

		public String getOrder_id() {
			return order_id;
		}

		public String getOrder_sn() {
			return order_sn;
		}

		public String getSubject() {
			return subject;
		}

		public String getOrder_amount() {
			return order_amount;
		}
	}

	/**
	 * One line of the order.
	 */
	public static class GoodList {

		private String name;
		private String goods_number;
		private String subtotal;
		private Img img;

		public String getName() {
			return name;
		}

		public String getGoods_number() {
			return goods_number;
		}

		public String getSubtotal() {
			return subtotal;
		}

		public Img getImg() {
			return img;
		}
	}

	/**
	 * Picture of an order line.
	 */
	public static class Img {

		private String thumb;

		public String getThumb() {
			return thumb;
		}
	}

}
