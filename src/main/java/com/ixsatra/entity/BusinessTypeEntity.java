/*
 * A business type that can be sent through a Parcel, with optional numeric id and code, a display
 * name and a nested list of child types of the same class. The public selected flag holds the UI
 * selection state. The list adapters read it, and it is written into the parcel too, so a restored
 * copy keeps its selection. The Parcel constructor must read fields in exactly the order that
 * writeToParcel writes them.
 */
package com.ixsatra.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusinessTypeEntity implements Parcelable {

    Long id;
    Long businessTypeCode;
    String businessTypeName;
    /**
     * Child types form a tree. They are parcelled recursively through CREATOR.
     */
    List<BusinessTypeEntity> children;

    /**
     * 是否被选中
     */
    public boolean selected = false;

    public BusinessTypeEntity() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them. Any change in order or in a
     * field's encoding must be made on both sides, or later fields are read from the wrong bytes.
     */
    protected BusinessTypeEntity(Parcel in) { 
        // A leading byte of 0 means the boxed Long was null and no long follows. Any other value
        // means a long follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            businessTypeCode = null;
        } else {
            businessTypeCode = in.readLong();
        }
        businessTypeName = in.readString();
        // Android's writeTypedList writes a null list as a null marker, so createTypedArrayList
        // gives back null, not an empty list.
        children = in.createTypedArrayList(BusinessTypeEntity.CREATOR);
        // The selection flag is stored as one byte, 1 for true and 0 for false.
        selected = in.readByte() != 0;
    }

    /**
     * Needed by Android to rebuild instances and arrays from a Parcel. It is also used for the
     * nested children list.
     */
    public static final Creator<BusinessTypeEntity> CREATOR = new Creator<BusinessTypeEntity>() {
        @Override
        public BusinessTypeEntity createFromParcel(Parcel in) {
            return new BusinessTypeEntity(in);
        }

        @Override
        public BusinessTypeEntity[] newArray(int size) {
            return new BusinessTypeEntity[size];
        }
    };

    public Long getBusinessTypeCode() {
        return businessTypeCode;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public List<BusinessTypeEntity> getChildren() {
        return children;
    }

    public Long getId() {
        return id;
    }

    public void setBusinessTypeCode(Long businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public void setChildren(List<BusinessTypeEntity> children) {
        this.children = children;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null boxed values are written as a presence byte of 0 with no payload. For example, a
        // code of 42 is written as byte 1 followed by long 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (businessTypeCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(businessTypeCode);
        }
        dest.writeString(businessTypeName);
        // Each child is written through its own writeToParcel, so the whole subtree is stored.
        dest.writeTypedList(children);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
