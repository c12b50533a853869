/*
 * A group node of type 0 in the contact tree, backed by an organization bean or a contact label
 * bean.
 */
package com.jd.sdk.imui.addressbook.pojo;

import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.imlogic.repository.bean.OrganizationBean;

public class ContactGroupPojo extends BaseContactPojo {

    private OrganizationBean organizationBean;

    private ContactLabelBean contactLabelBean;

    /**
     * Unlike ContactChildPojo.fill, this stores the argument as the node's own id. A child filled
     * with the same value, say "g1", reports "g1" from _getParentId and so sits under this group.
     * The group's parent id stays null unless set_parentId is called.
     */
    public void fill(String parentId) {
        set_id(parentId);
    }

    public ContactLabelBean getContactLabelBean() {
        return contactLabelBean;
    }

    public OrganizationBean getOrganizationBean() {
        return organizationBean;
    }

    public void setContactLabelBean(ContactLabelBean contactLabelBean) {
        this.contactLabelBean = contactLabelBean;
    }

    public void setOrganizationBean(OrganizationBean organizationBean) {
        this.organizationBean = organizationBean;
    }

    @Override
    public int _getType() {
        return 0;
    }
}
