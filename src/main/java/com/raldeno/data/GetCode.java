package com.raldeno.data;

/**
 * Reply of the SMS code request: the phone number and the code sent to it.
 */
public class GetCode {

	private String mobile;
	/**
	 * The code comes back inside the reply itself, as text.
	 */
	private String mobile_code;

	public String getMobile() {
		return mobile;
	}

	public String getMobile_code() {
		return mobile_code;
	}

}
