package com.raldeno.data;

/**
 * Platform or school message; add_time is seconds since the epoch, as text.
 */
public class PingTaiMa {

	private String content;
	/**
	 * Parse this as a long and multiply by 1000 before building a Date.
	 */
	private String add_time;

	public String getContent() {
		return content;
	}

	public String getAdd_time() {
		return add_time;
	}

}
