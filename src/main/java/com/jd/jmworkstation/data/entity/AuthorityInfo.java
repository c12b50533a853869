/*
 * Holds the same authority fields as Authority, but keeps platForm as a List and is only
 * Serializable, not Parcelable.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;
import java.util.List;

public class AuthorityInfo  implements Serializable {
    public String authorityName;

    public String authorityId;

    public boolean order;

    /**
     * Written along with the object by Java serialization, so the List implementation stored here
     * must itself be serializable.
     */
    public List<String> platForm;

    public int state;

    public String getAuthorityName() {
        return authorityName;
    }

    public String getAuthorityId() {
        return authorityId;
    }

    public boolean isOrder() {
        return order;
    }

    public List<String> getPlatForm() {
        return platForm;
    }

    public int getState() {
        return state;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public void setPlatForm(List<String> platForm) {
        this.platForm = platForm;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Matches on authorityId ignoring case, so "Shop" and "SHOP" are equal. A null id on the
     * argument gives false, including when both ids are null, and a null id only on this side
     * gives false through equalsIgnoreCase(null).
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof AuthorityInfo) {
            AuthorityInfo info = (AuthorityInfo) obj;
            if (info.authorityId != null) {
                ret = info.authorityId.equalsIgnoreCase(authorityId);
            }
        }
        return ret;
    }

}
