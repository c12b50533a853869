package com.jd.jmworkstation.data.db.entity;

import java.io.Serializable;

/**
 * An order's consignee, kept with OrderInfo and serialized with it (absent from the tree; written
 * with what the order screens read: the name, mobile, telephone and full address).
 */
public class ConsigneeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fullname;
    private String mobile;
    private String telephone;
    private String fullAddress;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}
