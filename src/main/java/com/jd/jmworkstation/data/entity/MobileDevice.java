/*
 * Describes one logged-in mobile device, passable as a Parcelable or Serializable. Setting the
 * login time in milliseconds also fills a formatted text copy, which has no setter of its own. The
 * Parcel constructor and writeToParcel move all eight fields in the same order, and CREATOR builds
 * instances from a Parcel through that constructor.
 */
package com.jd.jmworkstation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import java.io.Serializable;

public class MobileDevice implements Parcelable, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	private String assistantId;

	private String deviceName;

	private long lastloginTime;
	
	/**
	 * Only setLastloginTime and the Parcel constructor fill this, so it stays null until one of
	 * them runs.
	 */
	private String lastLoginTimeStr;

	private String phoneType;

	private String sdk;
	
	//the current device mark .
	private boolean isCurrent;
	
	public MobileDevice(){
		
	}
	
	public MobileDevice(Parcel source){
		id = source.readInt();
		assistantId = source.readString();
		deviceName = source.readString();
		lastloginTime = source.readLong();
		lastLoginTimeStr = source.readString();
		phoneType = source.readString();
		sdk = source.readString();
		// The boolean travels as an int: only 1 gives true, and any other value gives false.
		isCurrent = source.readInt() == 1 ? true : false;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(assistantId);
		dest.writeString(deviceName);
		dest.writeLong(lastloginTime);
		dest.writeString(lastLoginTimeStr);
		dest.writeString(phoneType);
		dest.writeString(sdk);
		// Written as 1 or 0 to match the int read in the Parcel constructor.
		dest.writeInt(isCurrent ? 1 : 0);
	}
	
	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getLastloginTime() {
		return lastloginTime;
	}

	/**
	 * Updates both fields together; Android DateFormat renders the milliseconds in the device's
	 * default time zone, so the same value can give different text on devices in different zones.
	 */
	public void setLastloginTime(long lastloginTime) {
		this.lastloginTime = lastloginTime;
		String lastTime = DateFormat.format("yyyy-MM-dd kk:mm:ss", lastloginTime).toString();
		this.lastLoginTimeStr = lastTime;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getSdk() {
		return sdk;
	}

	public void setSdk(String sdk) {
		this.sdk = sdk;
	}

	public String getAssistantId() {
		return assistantId;
	}

	public void setAssistantId(String assistantId) {
		this.assistantId = assistantId;
	}
	
	public String getLastLoginTimeStr() {
		return lastLoginTimeStr;
	}

	public boolean isCurrent() {
		return isCurrent;
	}

	public void setCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}
	
	public static final Parcelable.Creator<MobileDevice> CREATOR = new Parcelable.Creator<MobileDevice>() {
		@Override
		public MobileDevice createFromParcel(Parcel source) {
			return createDevice(source);
		}

		@Override
		public MobileDevice[] newArray(int size) {
			return createDeviceArray(size);
		}

		public MobileDevice createDevice(Parcel source) {
			return new MobileDevice(source);
		}

		public MobileDevice[] createDeviceArray(int size) {
			return new MobileDevice[size];
		}
	};

}
