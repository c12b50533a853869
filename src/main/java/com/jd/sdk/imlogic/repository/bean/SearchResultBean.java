package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

/**
 * One hit of a search: a contact or a group.
 */
public class SearchResultBean implements Serializable {
    private ContactUserBean contactUserBean;
    private GroupBean groupBean;

    public ContactUserBean getContactUserBean() {
        return contactUserBean;
    }

    public void setContactUserBean(ContactUserBean contactUserBean) {
        this.contactUserBean = contactUserBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }
}
