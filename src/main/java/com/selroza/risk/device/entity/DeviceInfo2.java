/*
 * Plain mutable holder for two string identifiers, a tag and a boolean flag, with a getter and
 * setter for each; it has no logic or validation, and unset fields stay null or false.
 */
package com.selroza.risk.device.entity;

public class DeviceInfo2 {

    private String primaryId;
    private String secondaryId;
    private String tag;
    private boolean flag;

    public String getSecondaryId() {
        return secondaryId;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getTag() {
        return tag;
    }

}
