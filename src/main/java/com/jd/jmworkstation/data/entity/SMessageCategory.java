/*
 * Message category record, passed between Android components as a Parcelable and stored as
 * Serializable. It holds name, code, icon, ordering, push and subscribe flags, unread count,
 * latest message preview, a pin value and a list of SmessageType sub-types. The Parcel constructor
 * and writeToParcel must move fields in exactly the same order and types.
 */
package com.jd.jmworkstation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SMessageCategory implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;
    public String name;		//名称
    public String categoryCode;		//分类编码
    public String iconUrl;			//分类icon
    public int sort;							//分类排序
    public boolean remind;							//分类推送
    public int unread;
    public String lastTitle;			//分类下最新一条消息标题
    public String lastTime;				//分类下最新一条消息时间
    public String introduction;		//分类说明
	public boolean subscribe;			//是否订阅
	public boolean fixSubscribe;       //是否是固资号
    public List<SmessageType> smessageTypeList; //二级分类列表
    public long istop;//是否置顶
    public int iconType;        //0 a category tab of the message box; other values are shown in "other messages"

    public SMessageCategory(){

    }

    /**
     * Sets only iconType; every other field keeps its default of null, 0 or false.
     */
    public SMessageCategory(int iconType) {
        this.iconType = iconType;
    }

    protected SMessageCategory(Parcel in) {
        name = in.readString();
        categoryCode = in.readString();
        iconUrl = in.readString();
        sort = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        remind = in.readByte() != 0;
        unread = in.readInt();
        lastTitle = in.readString();
        lastTime = in.readString();
        introduction = in.readString();
        subscribe = in.readByte() != 0;
        fixSubscribe = in.readByte() != 0;
        istop = in.readLong();
        // The list is read after istop, and iconType after it, matching the write order.
        smessageTypeList = in.createTypedArrayList(SmessageType.CREATOR);
        iconType = in.readInt();
    }


	
	@Override
	public int describeContents() {
		// 0 declares that the written contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the parcel layout. A new field must be written and read at the same
		// position on both sides, or every later field reads shifted data.
		dest.writeString(name);
        dest.writeString(categoryCode);
		dest.writeString(iconUrl);
        dest.writeInt(sort);
        dest.writeByte((byte) (remind ? 1 : 0));
        dest.writeInt(unread);
        dest.writeString(lastTitle);
        dest.writeString(lastTime);
        dest.writeString(introduction);
        dest.writeByte((byte) (subscribe ? 1 : 0));
        dest.writeByte((byte) (fixSubscribe ? 1 : 0));
        dest.writeLong(istop);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null survives the round trip.
        dest.writeTypedList(smessageTypeList);
        dest.writeInt(iconType);
	}

	/**
	 * Android looks up this public static field by name when unparcelling; newArray supplies typed
	 * arrays for batches of categories.
	 */
	public static final Parcelable.Creator<SMessageCategory> CREATOR = new Parcelable.Creator<SMessageCategory>() {  
		
        @Override  
        public SMessageCategory createFromParcel(Parcel source) {  
        	SMessageCategory item = new SMessageCategory(source);
            return item;  
        }
  
        @Override  
        public SMessageCategory[] newArray(int size) {  
            return new SMessageCategory[size];  
        }
    }; 
}
