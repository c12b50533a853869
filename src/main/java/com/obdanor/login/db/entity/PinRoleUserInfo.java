/*
 * Holds one role a user can act under in a shop: its ids, display data, level, permission list and
 * flags. It carries that role between Android components as a Parcelable. Callers fill it through
 * the setters. writeToParcel flattens the parceled fields in a fixed order, the Parcel constructor
 * reads them back in that same order, and CREATOR is the entry point Android uses to rebuild
 * instances. getUserKey combines the user and shop ids into one string key.
 */
package com.obdanor.login.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PinRoleUserInfo implements Parcelable {

    private String userId;
    private String shopId;
    private String roleCode;
    private String roleType;
    private String roleDesc;
    private String shopName;
    private String nickName;
    private String avatar;
    private int level;
    private boolean pinEnabled;
    private List<String> permissions;
    private boolean master;
    private boolean defaultRole;
    /**
     * Public and without accessors, so it is set and read directly; in the parcel it sits between
     * permissions and nickName.
     */
    public String extraInfo;
    /** The DSM belong type of the user when the role was saved (the account pop-up's role switch). */
    public String masterFlag;
    private int sortOrder;
    /** The shop's logo as the shop info screen last uploaded it. */
    private String shopLogo;
    /** Whether the role is a special one (kept with the role as the account's role list gives it); its service-number chat shows another default avatar. */
    private boolean specialRole;
    /** The name the role goes by in a live show's chat (the account's role list gives it; none: the pin). */
    private String sourceCode;

    public String getSourceCode() {
        return sourceCode;
    }

    public boolean isSpecialRole() {
        return specialRole;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setDefaultRole(boolean defaultRole) {
        this.defaultRole = defaultRole;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPinEnabled(boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getPermissions.
     */
    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public String getShopId() {
        return shopId;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Joins the two ids with an underscore: userId "u1" and shopId "s9" give "u1_s9". String
     * concatenation writes a null id as the text "null", so the key itself is never null.
     */
    public String getUserKey() {
        return userId + "_" + shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public boolean isMaster() {
        return master;
    }

    public boolean isDefaultRole() {
        return defaultRole;
    }

    public boolean isPinEnabled() {
        return pinEnabled;
    }

    public PinRoleUserInfo() {
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the parcel layout. The Parcel constructor must read the same
     * fields, with the same types, in the same sequence, or every later field is read from the
     * wrong position. A new field has to be added at the same point on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.shopId);
        dest.writeString(this.roleCode);
        dest.writeString(this.roleType);
        dest.writeString(this.roleDesc);
        dest.writeString(this.shopName);
        dest.writeString(this.avatar);
        // Flags go out as one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.pinEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.level);
        // A null list is written as a marker, and createStringArrayList turns it back into null
        // rather than an empty list.
        dest.writeStringList(this.permissions);
        dest.writeString(this.extraInfo);
        dest.writeString(this.nickName);
        dest.writeInt(this.sortOrder);
        dest.writeString(this.shopLogo);
        dest.writeByte(this.defaultRole ? (byte) 1 : (byte) 0);
        dest.writeByte(this.master ? (byte) 1 : (byte) 0);
        dest.writeString(this.sourceCode);
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel; CREATOR calls it.
     */
    protected PinRoleUserInfo(Parcel in) {
        this.userId = in.readString();
        this.shopId = in.readString();
        this.roleCode = in.readString();
        this.roleType = in.readString();
        this.roleDesc = in.readString();
        this.shopName = in.readString();
        this.avatar = in.readString();
        this.pinEnabled = in.readByte() != 0;
        this.level = in.readInt();
        this.permissions = in.createStringArrayList();
        this.extraInfo = in.readString();
        this.nickName = in.readString();
        this.sortOrder = in.readInt();
        this.shopLogo = in.readString();
        this.defaultRole = in.readByte() != 0;
        this.master = in.readByte() != 0;
        this.sourceCode = in.readString();
    }
    /**
     * Android looks up this public static field by name to recreate instances from a parcel.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PinRoleUserInfo> CREATOR = new Parcelable.Creator<PinRoleUserInfo>() {
        @Override
        public PinRoleUserInfo createFromParcel(Parcel source) {
            return new PinRoleUserInfo(source);
        }

        @Override
        public PinRoleUserInfo[] newArray(int size) {
            return new PinRoleUserInfo[size];
        }
    };

}
