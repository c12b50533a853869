/*
 * Holds nine string values for a check request, written through setters and read back through
 * getters with no validation, defaults or derived values, so each field stays null until its
 * setter runs.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class CPFreeCheckParam {

	private String openSmallFreeId;
	private String pcPwd;
	private String mobilePwd;
	private String opType;
	/**
	 * Both signed-data fields are opaque strings here; this class neither produces nor checks the
	 * signatures.
	 */
	private String fidoSignedData;
	private String tdSignedData;
	private String payWayType;
	/**
	 * The face id and token are independent fields; nothing here requires both to be set together.
	 */
	private String faceBusinessId;
	private String faceVerifyToken;
	
	public String getFaceBusinessId() {
		return faceBusinessId;
	}

	public String getFaceVerifyToken() {
		return faceVerifyToken;
	}

	public String getFidoSignedData() {
		return fidoSignedData;
	}

	public String getMobilePwd() {
		return mobilePwd;
	}

	public String getOpType() {
		return opType;
	}

	public String getOpenSmallFreeId() {
		return openSmallFreeId;
	}

	public String getPayWayType() {
		return payWayType;
	}

	public String getPcPwd() {
		return pcPwd;
	}

	public String getTdSignedData() {
		return tdSignedData;
	}
	
	/**
	 * Setters accept null or empty values unchanged, so a later setter call simply overwrites the
	 * earlier value.
	 */
	public void setFaceBusinessId(String faceBusinessId) {
		this.faceBusinessId = faceBusinessId;
	}

	public void setFaceVerifyToken(String faceVerifyToken) {
		this.faceVerifyToken = faceVerifyToken;
	}

	public void setFidoSignedData(String fidoSignedData) {
		this.fidoSignedData = fidoSignedData;
	}

	public void setMobilePwd(String mobilePwd) {
		this.mobilePwd = mobilePwd;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public void setOpenSmallFreeId(String openSmallFreeId) {
		this.openSmallFreeId = openSmallFreeId;
	}

	public void setPayWayType(String payWayType) {
		this.payWayType = payWayType;
	}

	public void setPcPwd(String pcPwd) {
		this.pcPwd = pcPwd;
	}

	public void setTdSignedData(String tdSignedData) {
		this.tdSignedData = tdSignedData;
	}
}
