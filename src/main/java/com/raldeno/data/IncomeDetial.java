/*
 * Carries one income change entry as strings: when it happened, its description and the user name.
 * Unlike Income, it does not implement Serializable.
 */
package com.raldeno.data;

public class IncomeDetial {
	private String change_time;
	private String change_desc;
	private String user_name;
	
	

	public String getChange_desc() {
		return change_desc;
	}

	public void setChange_desc(String change_desc) {
		this.change_desc = change_desc;
	}

	public String getChange_time() {
		return change_time;
	}

	public void setChange_time(String change_time) {
		this.change_time = change_time;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
