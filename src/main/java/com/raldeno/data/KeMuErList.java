/*
 * Holds one row of a list with the same six string fields as JiaoLianList and KeMuSanList, set and
 * read through plain getters and setters with no checks.
 */
package com.raldeno.data;

public class KeMuErList {
	
	private String user_id;
	private String nickname;
	private String face_img;
	/**
	 * The star rate is kept as text, so numeric comparison needs parsing, and any field never set
	 * returns null.
	 */
	private String star_rate;
	private String lianche_address;
	private String shop_name;
	
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getFace_img() {
		return face_img;
	}
	public void setFace_img(String face_img) {
		this.face_img = face_img;
	}
	public String getLianche_address() {
		return lianche_address;
	}
	public void setLianche_address(String lianche_address) {
		this.lianche_address = lianche_address;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getStar_rate() {
		return star_rate;
	}
	public void setStar_rate(String star_rate) {
		this.star_rate = star_rate;
	}
	
	

}
