package com.raldeno.data;

/**
 * App version record from the update check; type 1 optional update, 2 forced.
 */
public class Divice {

	private String edition;
	private String editionNo;
	/**
	 * Held as text, so compare it with "1" or "2" as strings. "2" means the update is forced.
	 */
	private String type;

	public String getEdition() {
		return edition;
	}

	public String getEditionNo() {
		return editionNo;
	}

	public String getType() {
		return type;
	}

}
