/*
 * Carries a user's profile and makes it Parcelable: contact details, names, belong list, location,
 * job fields, level, flags and status. writeToParcel and the Parcel constructor walk the same
 * seventeen fields in the same order, so adding, removing or reordering a field means changing
 * both together. The belong list is nested through BelongInfo's own Parcelable code.
 */
package com.obdanor.login.usercenter.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class User implements Parcelable {
    private String nickname;//昵称
    private int gender;
    private boolean verified;//否是认证了
    private String mobile;//手机号码
    private String email;//电子邮箱
    private String realName;//真实的名字
    /**
     * The getter returns this list itself and the setter stores the caller's list, so changes made
     * through either reference show in this User.
     */
    private List<BelongInfo> belongList;//营业部的信息
    private String avatar;//头像地址
    private String city;//城市
    private String region;//地区
    private String company;//公司名
    private String job;//工作
    private int level;//等级
    private String title;//头衔
    private boolean vip;//是否是vip
    private int status;//状态
    private String remark;//备注

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegion() {
        return region;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getJob() {
        return job;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public String getRemark() {
        return remark;
    }

    ;

    /**
     * Returns everything after the first five characters. For example, "0123456789" gives "56789".
     * A null or empty mobile, or one of five characters or fewer, gives "".
     */
    public String getMobileSuffix() {
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() > 5) {
                return mobile.substring(5);
            }
        }

        return "";
    }

    ;

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public List<BelongInfo> getBelongList() {
        return belongList;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isVip() {
        return vip;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBelongList(List<BelongInfo> belongList) {
        this.belongList = belongList;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Booleans go out as byte 1 or 0 and ints as ints, and each position must line up with the
     * matching read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeInt(this.gender);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeString(this.realName);
        // writeTypedList writes each BelongInfo through its own writeToParcel, and a null list is
        // written as length -1.
        dest.writeTypedList(this.belongList);
        dest.writeString(this.avatar);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.company);
        dest.writeString(this.job);
        dest.writeInt(this.level);
        dest.writeString(this.title);
        dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeString(this.remark);
    }

    public User() {
    }

    /**
     * Reads mirror the writes one for one, and any non-zero byte becomes true.
     */
    protected User(Parcel in) {
        this.nickname = in.readString();
        this.gender = in.readInt();
        this.verified = in.readByte() != 0;
        this.mobile = in.readString();
        this.email = in.readString();
        this.realName = in.readString();
        // createTypedArrayList returns null for a list written as null, so belongList can be null
        // after unparceling.
        this.belongList = in.createTypedArrayList(BelongInfo.CREATOR);
        this.avatar = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.company = in.readString();
        this.job = in.readString();
        this.level = in.readInt();
        this.title = in.readString();
        this.vip = in.readByte() != 0;
        this.status = in.readInt();
        remark = in.readString();
    }

    /**
     * Android calls this creator to rebuild a User from a Parcel, and newArray to allocate arrays
     * of the given size.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
