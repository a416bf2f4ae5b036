package com.raldeno.data;

/**
 * Voucher of a paid order: the shop, its phone and the voucher code.
 */
public class Ticket {

	private String shop_name;
	private String shop_img;
	private String shop_tel;
	/**
	 * The voucher code is kept as text, so leading zeros survive.
	 */
	private String ticket;

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_img() {
		return shop_img;
	}

	public String getShop_tel() {
		return shop_tel;
	}

	public String getTicket() {
		return ticket;
	}

}
