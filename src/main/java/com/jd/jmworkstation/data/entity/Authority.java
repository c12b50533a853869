/*
 * Carries one authority entry (name, id, order flag, platform array, state) that can cross Android
 * components as a Parcelable or be written with Java serialization. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them. A field added to one of the two must
 * therefore be added at the same position in the other. Equality rests on authorityId alone,
 * compared ignoring case.
 */
package com.jd.jmworkstation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Authority implements Parcelable, Serializable {
    public Authority() {
    }

    protected Authority(Parcel in) {
        authorityName = in.readString();
        authorityId = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        order = in.readByte() != 0;
        platForm = in.createStringArray();
        state = in.readInt();
    }

    public static final Creator<Authority> CREATOR = new Creator<Authority>() {
        @Override
        public Authority createFromParcel(Parcel in) {
            return new Authority(in);
        }

        @Override
        public Authority[] newArray(int size) {
            return new Authority[size];
        }
    };

    public String getAuthorityName() {
        return authorityName;
    }

    public String getAuthorityId() {
        return authorityId;
    }

    public boolean isOrder() {
        return order;
    }

    public String[] getPlatForm() {
        return platForm;
    }

    public int getState() {
        return state;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public void setPlatForm(String[] platForm) {
        this.platForm = platForm;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String authorityName;

    public String authorityId;

    public boolean order;

    public String[] platForm;

    public int state;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorityName);
        dest.writeString(authorityId);
        dest.writeByte((byte) (order ? 1 : 0));
        dest.writeStringArray(platForm);
        dest.writeInt(state);
    }

    /**
     * Returns false whenever the argument's authorityId is null, even when this object's id is
     * null too, so such an instance is not equal to itself. Otherwise ids such as "A1" and "a1"
     * match.
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof Authority) {
            Authority authority = (Authority) obj;
            if (authority.authorityId != null) {
                ret = authority.authorityId.equalsIgnoreCase(authorityId);
            }
        }
        return ret;
    }
}
