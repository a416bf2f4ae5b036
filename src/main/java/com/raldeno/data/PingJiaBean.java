/*
 * Serializable holder for one review: its text, the star value as a string, and the user name,
 * read and written through plain getters and setters.
 */
package com.raldeno.data;

import java.io.Serializable;

public class PingJiaBean implements Serializable {

	private String content;
	private String star4;
	private String user_name;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStar4() {
		return star4;
	}

	public void setStar4(String star4) {
		this.star4 = star4;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
