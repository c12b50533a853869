/*
 * Plain holder for one service account's name, id, read flag, picture string and follow flag. The
 * strings start empty, the flags false and the id 0, so nothing is null until a setter is passed
 * null.
 */
package com.obdanor.entity;

public class ServiceInfo {
	String serviceName = "";
	long serviceId = 0l;
	boolean read = false;
	String servicenoPic = "";
	//是否关注
	boolean serviceFollow = false;

	public long getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getServicenoPic() {
		return servicenoPic;
	}

	public boolean isRead() {
		return read;
	}

	public boolean isServiceFollow() {
		return serviceFollow;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setServiceFollow(boolean serviceFollow) {
		this.serviceFollow = serviceFollow;
	}

	public void setServiceId(long serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setServicenoPic(String servicenoPic) {
		this.servicenoPic = servicenoPic;
	}
}
