/*
 * Serializable holder for an account total and a pcode, both kept as strings and set and read only
 * through its getters and setters.
 */
package com.raldeno.data;

import java.io.Serializable;

public class Income implements Serializable {

	private static final long serialVersionUID = -4586959031115064432L;
	private String total_account;
	private String pcode;

	public String getTotal_account() {
		return total_account;
	}

	public void setTotal_account(String total_account) {
		this.total_account = total_account;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

}
