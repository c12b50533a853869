/*
 * Describes one message category as a bean that can travel both as a Java Serializable and as an
 * Android Parcelable. The Parcel constructor and writeToParcel move the same eight fields in the
 * same order, and CREATOR rebuilds instances from a Parcel through that constructor. The fields
 * summary and lastTime are not parcelled, so a copy made through a Parcel has them null.
 */
package com.jd.jmworkstation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MessageCategory implements Parcelable, java.io.Serializable {

	/**
	 * the remind category
	 */
	public static String CATEGORY_REMIND = "0";
			
	private static final long serialVersionUID = 1L;

	private int id;

	private String category_identity;

	private String category_name;

	private int sortIndex;

	private int status;

	private String icon_url;
	
	private int no_read_count;
	
	private String remind_type;
	
	private String summary;
	
	private String lastTime;// the last msg time
	
	
	public MessageCategory(){
	
	}

	

	/**
	 * Reads must follow writeToParcel exactly, int and string slots in the same order; reordering
	 * either side shifts every later field into the wrong slot.
	 */
	public MessageCategory(Parcel source) {
		id = source.readInt();
		category_identity = source.readString();
		category_name = source.readString();
		sortIndex = source.readInt();
		status = source.readInt();
		icon_url = source.readString();
		no_read_count = source.readInt();
		remind_type = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.category_identity);
		dest.writeString(this.category_name);
		dest.writeInt(this.sortIndex);
		dest.writeInt(this.status);
		dest.writeString(this.icon_url);
		dest.writeInt(this.no_read_count);
		dest.writeString(this.remind_type);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory_identity() {
		return category_identity;
	}

	public void setCategory_identity(String category_identity) {
		this.category_identity = category_identity;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	
	public int getSortIndex() {
			return sortIndex;
	}

	
	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	} 

	public int getNo_read_count() {
		return no_read_count;
	}

	public void setNo_read_count(int no_read_count) {
		this.no_read_count = no_read_count;
	}

	public String getRemind_type() {
		return remind_type;
	}
	 
	public void setRemind_type(String remind_type) {
		this.remind_type = remind_type;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
	
	/**
	 * Android looks up this static field by name to unparcel the class; both overrides pass
	 * straight to the helper methods below.
	 */
	public static final Parcelable.Creator<MessageCategory> CREATOR = new Parcelable.Creator<MessageCategory>() {
		@Override
		public MessageCategory createFromParcel(Parcel source) {
			return createCategory(source);
		}

		@Override
		public MessageCategory[] newArray(int size) {
			return createCategoryArray(size);
		}
		
		public MessageCategory createCategory(Parcel source) {
			return new MessageCategory(source);
		}

		public MessageCategory[] createCategoryArray(int size) {
			return new MessageCategory[size];
		}
	};
}
