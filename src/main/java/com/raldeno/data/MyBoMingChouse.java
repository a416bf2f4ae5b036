/*
 * Collects one sign-up form as strings, from name, sex and phone to a three-level city choice, a
 * detailed address and several type and choice fields. It is serializable, so a filled form can
 * travel as one object; every setter stores its argument unchanged and no field is validated.
 */
package com.raldeno.data;

import java.io.Serializable;

/**
 * 报名的实体类
 * */
public class MyBoMingChouse implements Serializable {

	private String name;
	private String sex;
	private String shenFenCode;
	private String phoneNumber;
	private String XueZhaoType;
	/**
	 * Each city level keeps its display name and its id in separate fields; nothing ties them
	 * together, so set both of a pair at once or they can disagree.
	 */
	private String city0;
	private String city0Id;
	private String city1;
	private String city1Id;
	private String city2;
	private String city2Id;
	private String Address;// 详细地址
	private String fuFeiType;
	private String jiaoli;
	private String jxchang;// 就近驾校
	private String hukou;

	public String getJxchang() {
		return jxchang;
	}

	public void setJxchang(String jxchang) {
		this.jxchang = jxchang;
	}

	public String getJiaoli() {
		return jiaoli;
	}

	public void setJiaoli(String jiaoli) {
		this.jiaoli = jiaoli;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getShenFenCode() {
		return shenFenCode;
	}

	public void setShenFenCode(String shenFenCode) {
		this.shenFenCode = shenFenCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getXueZhaoType() {
		return XueZhaoType;
	}

	public void setXueZhaoType(String xueZhaoType) {
		// The field name starts with a capital letter, so the lowercase parameter does not shadow
		// it and the bare assignment writes the field.
		XueZhaoType = xueZhaoType;
	}

	public String getCity0() {
		return city0;
	}

	public void setCity0(String city0) {
		this.city0 = city0;
	}

	public String getCity0Id() {
		return city0Id;
	}

	public void setCity0Id(String city0Id) {
		this.city0Id = city0Id;
	}

	public String getCity1() {
		return city1;
	}

	public void setCity1(String city1) {
		this.city1 = city1;
	}

	public String getCity1Id() {
		return city1Id;
	}

	public void setCity1Id(String city1Id) {
		this.city1Id = city1Id;
	}

	public String getCity2() {
		return city2;
	}

	public void setCity2(String city2) {
		this.city2 = city2;
	}

	public String getCity2Id() {
		return city2Id;
	}

	public void setCity2Id(String city2Id) {
		this.city2Id = city2Id;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		// As with XueZhaoType, the capitalised field differs from the parameter, so no this prefix
		// is needed.
		Address = address;
	}

	public String getFuFeiType() {
		return fuFeiType;
	}

	public void setFuFeiType(String fuFeiType) {
		this.fuFeiType = fuFeiType;
	}

	public String getHukou() {
		return hukou;
	}

	public void setHukou(String hukou) {
		this.hukou = hukou;
	}

}
