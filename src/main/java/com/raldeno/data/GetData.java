package com.raldeno.data;

import java.io.Serializable;

/**
 * The user record (saved through mUserInfo), also used for the hour slots of the schedule
 * (hour, is_available, goods_*, and doubletime which only the app sets). getNickname and
 * getNickName read the same field.
 */
public class GetData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String user_id;
	private String user_name;
	private String nickname;
	private String face_img;
	/** 0 not certified, 1 waiting, 2 approved. */
	private String isproved;
	private String point;
	private String question;
	private String shoufei;
	private String shoufei_1;
	private String hour;
	private String is_available;
	private String goods_id;
	private String goods_name;
	private String goods_price;
	private String doubletime;

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNickName() {
		return nickname;
	}

	public void setNickName(String nickname) {
		this.nickname = nickname;
	}

	public String getFace_img() {
		return face_img;
	}

	public void setFace_img(String face_img) {
		this.face_img = face_img;
	}

	public String getIsproved() {
		return isproved;
	}

	public void setIsproved(String isproved) {
		this.isproved = isproved;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getShoufei() {
		return shoufei;
	}

	public String getShoufei_1() {
		return shoufei_1;
	}

	public String getHour() {
		return hour;
	}

	public String getIs_available() {
		return is_available;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getDoubletime() {
		return doubletime;
	}

	public void setDoubletime(String doubletime) {
		this.doubletime = doubletime;
	}

}
