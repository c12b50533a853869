/*
 * Serializable bean with six fields: three id strings, a type string and two integers named
 * expires and interval. Each field is read and written only through a plain getter and setter,
 * with no checks. Unset fields keep Java defaults of null or 0.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class SecurityVerifyInfo implements Serializable {

	
	private static final long serialVersionUID = 1L;
	private String bsid;
	private int expires;
	private String funcId;
	private String gwfuncId;
	private int interval;
	private String type;

	public String getBsid() {
		return bsid;
	}

	public void setBsid(String bsid) {
		this.bsid = bsid;
	}

	public int getExpires() {
		return expires;
	}

	public void setExpires(int expires) {
		this.expires = expires;
	}

	public String getFuncId() {
		return funcId;
	}

	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}

	public String getGwfuncId() {
		return gwfuncId;
	}

	public void setGwfuncId(String gwfuncId) {
		this.gwfuncId = gwfuncId;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	

}
