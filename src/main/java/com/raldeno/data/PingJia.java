package com.raldeno.data;

/**
 * A student's review of the coach; add_time is seconds since the epoch, as text.
 */
public class PingJia {

	private String user_name;
	private String face_img;
	private String content;
	private String status;
	/**
	 * Multiply by 1000 for Java milliseconds; for example, "60" is one minute past the epoch.
	 */
	private String add_time;

	public String getUser_name() {
		return user_name;
	}

	public String getFace_img() {
		return face_img;
	}

	public String getContent() {
		return content;
	}

	public String getStatus() {
		return status;
	}

	public String getAdd_time() {
		return add_time;
	}

}
