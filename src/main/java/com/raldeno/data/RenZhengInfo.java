/*
 * Holds the certification form's values as strings, each set one at a time. A getter called before
 * its setter returns null, not an empty string, so code that fills a request from this object sees
 * null for any step it skipped.
 */
package com.raldeno.data;

/**
 * The coach's certification details as submitted; filled by hand from the reply.
 */
public class RenZhengInfo {

	/**
	 * The real name and the identity card number are held as entered, with no checks on length or
	 * format here.
	 */
	private String real_name;
	private String identityCard;
	private String address;
	private String province;
	private String city;
	private String qu;
	private String lianche_address;
	private String school_name;
	private String photo;
	private String photo1;
	/**
	 * Write-only in this class: it can be set, but no getter returns it.
	 */
	private String seller_id;

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getQu() {
		return qu;
	}

	public void setQu(String qu) {
		this.qu = qu;
	}

	public String getLianche_address() {
		return lianche_address;
	}

	public void setLianche_address(String lianche_address) {
		this.lianche_address = lianche_address;
	}

	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPhoto1() {
		return photo1;
	}

	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

}
