package com.raldeno.data;

/**
 * Reply of the bank card submit: the updated user record.
 */
public class Renzheng {

	private GetData user;

	public GetData getUser() {
		return user;
	}

}
