/*
 * Gson fills this model from the login answer by field name, so the field names must match the
 * JSON keys exactly. Session carries the uid and sid; User carries the profile. The setters let
 * screens change the profile and then hand the whole object back to mUserInfo to be stored again.
 */
package com.raldeno.loginsave;

/**
 * 登录返回的 data：{"session":{"uid","sid"},"user":{...}}，由 mUserInfo 整体保存。
 */
public class UserInfo {
	private User user;
	private Session session;

	public User getUser() {
		return user;
	}

	public Session getSession() {
		return session;
	}

	public static class Session {
		private String uid;
		private String sid;

		public String getUid() {
			return uid;
		}

		public String getSid() {
			return sid;
		}
	}

	public static class User {
		private String user_id;
		private String user_name;
		private String nickname;
		private String face_img;
		private String isproved;// 0未认证 1审核中 2已通过
		private String point;
		/**
		 * The account tests read the card holder's name back through getQuestion after a card is
		 * set up.
		 */
		private String question;
		private String shoufei;// 科目二收费
		private String shoufei_1;// 科目三收费

		public String getUser_id() {
			return user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getNickname() {
			return nickname;
		}

		/**
		 * Reads the same nickname field as getNickname.
		 */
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
	}
}
