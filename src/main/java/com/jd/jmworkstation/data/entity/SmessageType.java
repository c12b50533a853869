/*
 * Describes one message type (name, code, numeric id and receive flags) and can be passed between
 * Android components as a Parcelable or stored by Java serialization. The parcel constructor reads
 * fields in the same order writeToParcel writes them, and CREATOR is the factory Android uses to
 * rebuild instances and arrays.
 */
package com.jd.jmworkstation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SmessageType implements Parcelable, Serializable{
    public String name;                  //消息类型名称
    public String typeCode;                //类型码
    public int typeId;                     //类型id
    public boolean receive;                     //是否接收
    public boolean fixReceive;

    /**
     * The read order must match writeToParcel: two strings, an int, then two bytes; reordering
     * either side shifts every later field.
     */
    protected SmessageType (Parcel in) {
        name = in.readString();
        typeCode = in.readString();
        typeId = in.readInt();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        receive = in.readByte() != 0;
        fixReceive = in.readByte() != 0;
    }

    public SmessageType(){

    }

    /** The "all types" entry that heads a message list's type filter (id -1, always received). */
    public static SmessageType getAllTypeEntity() {
        // typeCode is left null and fixReceive false in this entry.
        SmessageType all = new SmessageType();
        all.name = "全部";
        all.typeId = -1;
        all.receive = true;
        return all;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(typeCode);
        dest.writeInt(typeId);
        dest.writeByte((byte) (receive ? 1 : 0));
        dest.writeByte((byte) (fixReceive ? 1 : 0));
    }

    public static final Creator<SmessageType> CREATOR = new Creator<SmessageType>() {
        @Override
        public SmessageType createFromParcel(Parcel in) {
            return new SmessageType(in);
        }

        @Override
        public SmessageType[] newArray(int size) {
            return new SmessageType[size];
        }
    };
}
