/*
 * Holds one contact's profile and fills it from a database Cursor row whose columns are named
 * contact_user_*. Setters return this so calls can be chained. fillInfo copies only the columns
 * present in the cursor, so a partial projection leaves the other fields as they were.
 */
package jd.dd.waiter.v2.data.pojo;

import android.database.Cursor;

import jd.dd.model.BasePojo;

public class UserPojo extends BasePojo {

    /**
     * Read from the contact_user_pin column. It is a separate value from userPin, which comes from
     * contact_user_user_pin.
     */
    private String pin;

    // 用 uid_apppin  一般是 用户pin号
    // 硬件设备mac地址
    // 采销 不需要接入 DD-SDK 的 CID
    private String userPin;

    /** contact_user_app_pin */
    private String appPin;

    /** contact_user_app_type */
    private String appType;

    /** contact_user_avatar */
    private String avatar;

    /** 昵称 contact_user_nickname*/
    private String nickname;


    /** 在线状态。枚举  contact_user_status：
     public static final String IS_ONLINE_SIDEBAR = "1"; 在线，>0
     public static final String IS_ONLINE_PHONE = "2"; 手机在线，>0
     * */
    private Integer status;

    /**  contact_user_label_id */
    private String labelId;

    /** 签名 contact_user_signature */
    private String signature;

    /** contact_user_email */
    private String email;

    /** dd帐号 contact_user_dd_account*/
    private String ddAccount;


    /**
     * fillInfo never reads this field. Only its setter changes it, so it stays null after a fill
     * unless set separately.
     */
    private String parentGroupId;

    private String gender;

    /**
     * Filled from the contact_user_remarks_note column.
     */
    private String note;

    public String getPin() {
        return pin;
    }

    /**
     * Returns this so setters can be chained, e.g. new UserPojo().setPin(a).setNickname(b). The
     * same pattern applies to every setter here.
     */
    public UserPojo setPin(String pin) {
        this.pin = pin;
        return this;
    }

    public String getUserPin() {
        return userPin;
    }

    public UserPojo setUserPin(String userPin) {
        this.userPin = userPin;
        return this;
    }

    public String getAppPin() {
        return appPin;
    }

    public UserPojo setAppPin(String appPin) {
        this.appPin = appPin;
        return this;
    }

    public String getAppType() {
        return appType;
    }

    public UserPojo setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public UserPojo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public UserPojo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public UserPojo setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public String getLabelId() {
        return labelId;
    }

    public UserPojo setLabelId(String labelId) {
        this.labelId = labelId;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public UserPojo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public UserPojo setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public UserPojo setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;
        return this;
    }

    public String getParentGroupId() {
        return parentGroupId;
    }

    public UserPojo setParentGroupId(String parentGroupId) {
        this.parentGroupId = parentGroupId;
        return this;
    }

    public String getGender() {
        return gender;
    }

    public UserPojo setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public String getNote() {
        return note;
    }

    public UserPojo setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * Writes into the passed pojo, not into the receiver. The cursor must already be positioned on
     * a row, because every present column is read from the current row.
     */
    public void fillInfo(UserPojo pojo, Cursor cursor) {
        // A null pojo or cursor ends the call quietly without touching anything.
        if (pojo == null || cursor == null) {
            return;
        }
        // getColumnIndex returns -1 for a column that is not in the projection. Each absent column
        // is skipped, and the matching field keeps its previous value instead of being set to
        // null.
        if (cursor.getColumnIndex("contact_user_pin") != -1) {
            pojo.setPin(cursor.getString(cursor.getColumnIndex("contact_user_pin")));
        }
        if (cursor.getColumnIndex("contact_user_user_pin") != -1) {
            pojo.setUserPin(cursor.getString(cursor.getColumnIndex("contact_user_user_pin")));
        }
        if (cursor.getColumnIndex("contact_user_app_pin") != -1) {
            pojo.setAppPin(cursor.getString(cursor.getColumnIndex("contact_user_app_pin")));
        }
        if (cursor.getColumnIndex("contact_user_avatar") != -1) {
            pojo.setAvatar(cursor.getString(cursor.getColumnIndex("contact_user_avatar")));
        }
        if (cursor.getColumnIndex("contact_user_nickname") != -1) {
            pojo.setNickname(cursor.getString(cursor.getColumnIndex("contact_user_nickname")));
        }
        if (cursor.getColumnIndex("contact_user_status") != -1) {
            // Status is the only column read with getInt, and the result is boxed into the Integer
            // field. A missing column leaves the field as it was, which is null on a fresh
            // instance.
            pojo.setStatus(cursor.getInt(cursor.getColumnIndex("contact_user_status")));
        }
        if (cursor.getColumnIndex("contact_user_signature") != -1) {
            pojo.setSignature(cursor.getString(cursor.getColumnIndex("contact_user_signature")));
        }
        if (cursor.getColumnIndex("contact_user_label_id") != -1) {
            pojo.setLabelId(cursor.getString(cursor.getColumnIndex("contact_user_label_id")));
        }
        if (cursor.getColumnIndex("contact_user_dd_account") != -1) {
            pojo.setDdAccount(cursor.getString(cursor.getColumnIndex("contact_user_dd_account")));
        }
        if (cursor.getColumnIndex("contact_user_app_type") != -1) {
            pojo.setAppType(cursor.getString(cursor.getColumnIndex("contact_user_app_type")));
        }
        if (cursor.getColumnIndex("contact_user_gender") != -1) {
            pojo.setGender(cursor.getString(cursor.getColumnIndex("contact_user_gender")));
        }
        if (cursor.getColumnIndex("contact_user_email") != -1) {
            pojo.setEmail(cursor.getString(cursor.getColumnIndex("contact_user_email")));
        }
        // The remarks column feeds the note field, so the column name and the field name differ
        // here.
        if (cursor.getColumnIndex("contact_user_remarks_note") != -1) {
            pojo.setNote(cursor.getString(cursor.getColumnIndex("contact_user_remarks_note")));
        }
    }
}
