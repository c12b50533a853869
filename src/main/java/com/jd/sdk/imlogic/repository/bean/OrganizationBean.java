package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One organization label under the root label, with the contacts filed under it.
 */
public class OrganizationBean implements Serializable {
    private String parentOrgId;
    private String orgId;
    private String orgName;
    private String orgType;
    private List<ContactUserBean> contactUserList;

    public String getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public List<ContactUserBean> getContactUserList() {
        return contactUserList;
    }

    public void setContactUserList(List<ContactUserBean> contactUserList) {
        this.contactUserList = contactUserList;
    }
}
