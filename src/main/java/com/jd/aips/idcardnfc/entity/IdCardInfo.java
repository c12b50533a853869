/*
 * Serializable record of card fields: text values such as name, sex, nation, address, birth date,
 * begin and end times, idType and idnum, two more string fields named for images, and an extra
 * string map. It carries no logic. IdCardInfoData holds one instance in its idcardAuthInfo field.
 * Values can be set directly through the public fields or through the setters, and neither path
 * checks them.
 */
package com.jd.aips.idcardnfc.entity;

import java.io.Serializable;
import java.util.Map;

public class IdCardInfo implements Serializable {
    private static final long serialVersionUID = -2086809217989738647L;
    public String address;
    /**
     * Dates and times are raw strings. Nothing here parses or checks their format, so writers and
     * readers of this object must agree on it.
     */
    public String beginTime;
    public String birthDate;
    public String endTime;
    /**
     * Open-ended key/value strings that sit beside the named fields. They are held by reference
     * and stay null unless set, because the constructor does not create a map.
     */
    public Map<String, String> extra;
    public String idType;
    public String idnum;
    public String livePhoto;
    public String name;
    public String nation;
    public String picture;
    public String sex;
    public String signingOrganization;

    /**
     * Leaves every field null, and nothing requires any field to be filled before the object is
     * serialized.
     */
    public IdCardInfo() {
    }

    public String getAddress() {
        return address;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdnum() {
        return idnum;
    }

    public String getLivePhoto() {
        return livePhoto;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getPicture() {
        return picture;
    }

    public String getSex() {
        return sex;
    }

    public String getSigningOrganization() {
        return signingOrganization;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public void setLivePhoto(String livePhoto) {
        this.livePhoto = livePhoto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSigningOrganization(String signingOrganization) {
        this.signingOrganization = signingOrganization;
    }
}
