package com.raldeno.data;

import com.raldeno.loginsave.UserInfo;

/**
 * Reply of the bank card submit: the updated user record.
 */
public class Renzheng {

	/**
	 * This is the full user record, not only the card fields.
	 */
	private UserInfo.User user;

	public UserInfo.User getUser() {
		return user;
	}

}
