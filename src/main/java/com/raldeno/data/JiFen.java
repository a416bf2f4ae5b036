/*
 * Holds one points record, built field by field through its setters, so every field stays null
 * until set. Id, user id and recharge status have setters only, and nothing here reads them back.
 */
package com.raldeno.data;

/**
 * One points record; filled by hand from the reply, add_time in seconds.
 */
public class JiFen {

	private String id;
	private String user_id;
	private String point_reason;
	private String amount;
	/**
	 * Multiply by 1000 before handing this to Date, e.g. "1500000000" becomes 1500000000000 ms.
	 */
	private String add_time;
	private String recharge_status;

	public void setId(String id) {
		this.id = id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPoint_reason() {
		return point_reason;
	}

	public void setPoint_reason(String point_reason) {
		this.point_reason = point_reason;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setRecharge_status(String recharge_status) {
		this.recharge_status = recharge_status;
	}

}
