/*
 * Describes one role with its name, id, list of Authority entries and a selection flag. It can be
 * passed both through an Android Parcel and by Java serialization.
 */
package com.jd.jmworkstation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Role implements Parcelable, Serializable {

    public String roleName;
    public String roleId;
    public List<Authority> authority;
    public boolean select;

    public Role() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other misaligns every later field.
     */
    protected Role(Parcel in) {
        roleName = in.readString();
        roleId = in.readString();
        // Rebuilds the list with Authority.CREATOR, so Authority must itself be Parcelable.
        authority = in.createTypedArrayList(Authority.CREATOR);
        // select travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roleName);
        dest.writeString(roleId);
        dest.writeTypedList(authority);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel and newArray delegate to createRole and createRoleArray, which return a
     * Role built from the parcel and an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<Role> CREATOR = new Creator() {
        public Role createRole(Parcel source) {
            return new Role(source);
        }

        public Role[] createRoleArray(int size) {
            return new Role[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return createRole(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createRoleArray(size);
        }
    };

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public List<Authority> getAuthority() {
        return authority;
    }

    public void setAuthority(List<Authority> authority) {
        this.authority = authority;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getSelect() {
        return select;
    }
}
