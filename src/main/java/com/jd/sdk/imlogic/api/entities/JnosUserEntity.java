/*
 * Represents one user profile from the organization service. It converts the profile into two
 * client-side forms: an enterprise card body and a contact bean. Each conversion carries over only
 * part of the profile.
 */
package com.jd.sdk.imlogic.api.entities;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetEnterpriseCard;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;

public class JnosUserEntity extends JnosResponse.BaseData {


    @Expose
    @SerializedName(value = "avatar")
    public String avatar;

    @Expose
    @SerializedName(value = "birthday")
    public String birthday;

    @Expose
    @SerializedName(value = "comment")
    public String comment;

    @Expose
    @SerializedName(value = "contact")
    public String contact;

    @Expose
    @SerializedName(value = "email")
    public String email;

    @Expose
    @SerializedName(value = "employeeName")
    public String employeeName;

    @Expose
    @SerializedName(value = "employeeNo")
    public String employeeNo;

    @Expose
    @SerializedName(value = "fieldRecordDetailList")
    public String fieldRecordDetailList;

    /**
     * Copied unchanged into the card's sex field.
     */
    @Expose
    @SerializedName(value = "gender")
    public int gender;

    @Expose
    @SerializedName(value = "mobile")
    public String mobile;

    @Expose
    @SerializedName(value = "sign")
    public String sign;

    @Expose
    @SerializedName(value = "status")
    public int status;

    @Expose
    @SerializedName(value = "userName")
    public String userName;

    @Expose
    @SerializedName(value = "appId")
    public String appId;

    @Expose
    @SerializedName(value = "uid")
    public String uid;

    @Expose
    @SerializedName(value = "remark")
    public String remark;

    @Expose
    @SerializedName(value = "userType")
    public int userType;

    @Expose
    @SerializedName(value = "city")
    public String city;

    /**
     * convert writes this field, not station, to the card's station.
     */
    @Expose
    @SerializedName(value = "employeePosition")
    public String employeePosition;

    @Expose
    @SerializedName(value = "station")
    public String station;

    @Expose
    @SerializedName(value = "nation")
    public String nation;

    /**
     * convert uses only the first department here, for the card's department name.
     */
    @Expose
    @SerializedName(value = "departmentVOS")
    public List<JnosDepEntity> departmentVOS;

    public String mMyKey;

    /**
     * Builds a card from identity, contact and profile fields. Birthday, comment, contact,
     * employeeNo, fieldRecordDetailList, status, userType, city, station and nation are dropped.
     */
    public TcpDownGetEnterpriseCard.Body convert() {
        TcpDownGetEnterpriseCard.Body body = new TcpDownGetEnterpriseCard.Body();
        body.pin = uid;
        body.app = appId;
        body.avatar = avatar;
        body.sex = gender;
        body.sex = gender;
        body.email = email;
        body.mobile = mobile;
        body.station = employeePosition;
        body.signature = sign;
        body.nickname = userName;
        body.employeeName = employeeName;
        body.remark = remark;
        // The card's department is the fullName of the first entry; with no departments it stays
        // unset.
        if (!ListUtils.isEmpty(departmentVOS)) {
            body.department = departmentVOS.get(0).fullName;
        }
        return body;
    }

    /**
     * Fills only identity and naming fields. The session key is AccountUtils.assembleUserKey(uid,
     * appId), so it depends on both uid and appId.
     */
    @NonNull
    public ContactUserBean convert2ContactBean() {

        ContactUserBean user = new ContactUserBean();
        user.setUserPin(uid);
        user.setAvatar(avatar);
        user.setUserApp(appId);
        user.setEmployeeName(employeeName);
        user.setNickname(userName);
        user.setRemarkName(remark);
        user.setSessionKey(AccountUtils.assembleUserKey(uid, appId));
        return user;
    }
}
