/*
 * Holds a response made of a code, a message string and a nested ResultEntity describing an app
 * version: an id, an upload URL and version code, name and detail text. Every field is plain
 * storage behind a getter and setter, with no checks or defaults, so unset strings read as null
 * and id reads as 0.
 */
package com.weltenor.kemiBear.bean;

public class UpdateAppBean {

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
	 * ResultEntity is a non-static inner class, so an instance can only be created through an
	 * enclosing UpdateAppBean object.
	 */
	public class ResultEntity {

		private int id;
		private String uploadUrl;
		private String versionCode;
		private String versionName;
		private String versionDetail;

		public void setUploadUrl(String uploadUrl) {
			this.uploadUrl = uploadUrl;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setVersionDetail(String versionDetail) {
			this.versionDetail = versionDetail;
		}

		public void setVersionCode(String versionCode) {
			this.versionCode = versionCode;
		}

		public void setVersionName(String versionName) {
			this.versionName = versionName;
		}

		public String getUploadUrl() {
			return uploadUrl;
		}

		public int getId() {
			return id;
		}

		public String getVersionDetail() {
			return versionDetail;
		}

		public String getVersionCode() {
			return versionCode;
		}

		public String getVersionName() {
			return versionName;
		}
	}
}
