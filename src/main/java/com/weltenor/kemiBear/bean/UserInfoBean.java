/*
 * Holds a response with a code, a message and a nested ResultEntity of profile strings: full name,
 * head image URL, gender, home and mobile. All fields are plain getter and setter storage with no
 * checks, so anything left unset reads as null.
 */
package com.weltenor.kemiBear.bean;

public class UserInfoBean {

	private String code;
	private ResultEntity result;
	private String mes;

	public void setResult(ResultEntity result) {
		this.result = result;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ResultEntity getResult() {
		return result;
	}

	public String getMes() {
		return mes;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Non-static inner class, so an instance needs an enclosing UserInfoBean object to be created.
	 */
	public class ResultEntity {

		private String fullName;
		private String headImageUrl;
		private String gender;
		private String myHome;
		private String mobile;

		public String getFullName() {
			return fullName;
		}

		public void setFullName(String fullName) {
			this.fullName = fullName;
		}

		public void setHeadImageUrl(String headImageUrl) {
			this.headImageUrl = headImageUrl;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public void setMyHome(String myHome) {
			this.myHome = myHome;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getHeadImageUrl() {
			return headImageUrl;
		}

		public String getGender() {
			return gender;
		}

		public String getMyHome() {
			return myHome;
		}

		public String getMobile() {
			return mobile;
		}
	}
}
