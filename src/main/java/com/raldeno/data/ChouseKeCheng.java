/*
 * Holds one user record as a plain serializable object: account, profile, contact, location and
 * money values are all kept as strings, alongside arrays of Goods and Comment objects. It declares
 * no constructor, getters or setters, so its private fields can be filled and read only through
 * reflection or Java serialization.
 */
package com.raldeno.data;

import java.io.Serializable;

public class ChouseKeCheng implements Serializable {

	private String alias;
	private String birthday;
	private String passwd_answer;
	private String rank_points;
	private String visit_count;
	private String sex;
	private String ec_salt;
	private String qq;
	private String nickname;
	private String salt;
	private String address_id;
	private String lianche_address;
	private String is_special;
	private String email;
	private String mobile_phone;
	private String shop_longitude;

	/**
	 * The two array fields stay null until something assigns them, so a reader must check for null
	 * before iterating.
	 */
	private Goods[] goods;
	private Comment[] comment;

	private String shoufei;
	private String shoufei_1;
	private String credit_line;

	private String comment_count;// 评论数

	private String password;
	private String user_name;
	private String user_money;
	private String pay_points;
	private String user_rank;
	private String msn;
	private String home_phone;
	private String last_ip;
	private String user_id;
	private String office_phone;
	private String code;

	private String question;
	private String parent_id;
	private String answer;
	private String is_validated;
	private String recommend;
	private String last_login;
	private String passwd_question;
	private String reg_time;
	private String order_amount;
	private String frozen_money;
	private String type;
	private String last_time;
	private String shop_latitude;
	private String is_baoming;// 是否报名0未报名1已报名
	private String flag;
	private String firstpage_recommend;
	private String pcode;
	private String seller_id;// 教练id

	private String coach_id;

	private String ID;
	private String face_img;
	private String star_rate;

}
