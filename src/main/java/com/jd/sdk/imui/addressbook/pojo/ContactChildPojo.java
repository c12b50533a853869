/*
 * A leaf node of type 1 in the contact tree, carrying one contact user and a selection flag.
 */
package com.jd.sdk.imui.addressbook.pojo;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;

public class ContactChildPojo extends BaseContactPojo {

    private ContactUserBean contactUserBean;
    private boolean selected;

    /**
     * Sets only the parent id, pointing this child at its group; the node's own id stays unset
     * unless set_id is called.
     */
    public void fill(String parentId) {
        set_parentId(parentId);
    }

    @Override
    public int _getType() {
        // 1 marks a child, while ContactGroupPojo returns 0 for a group.
        return 1;
    }

    public ContactUserBean getContactUserBean() {
        return contactUserBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setContactUserBean(ContactUserBean contactUserBean) {
        this.contactUserBean = contactUserBean;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
