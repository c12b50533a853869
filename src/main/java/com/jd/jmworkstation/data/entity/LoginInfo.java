package com.jd.jmworkstation.data.entity;

/**
 * The signed-in account as the older screens show it (absent from the tree, written with what they
 * read): the pin, its access token, the shop (name, id), the vendor id and the shop's business model.
 */
public class LoginInfo {
    private String pin;
    private String token;
    private String shopName;
    private String shopId;
    private String venderId;
    private String model;
    /** "1" for the shop's main account (the older login's flag as the rights screen reads it), else "0". */
    private String subPin;

    public LoginInfo(String token, String venderId) {
        this.token = token;
        this.venderId = venderId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getToken() {
        return token;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getVenderId() {
        return venderId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSubPin() {
        return subPin;
    }

    public void setSubPin(String subPin) {
        this.subPin = subPin;
    }

    /**
     * Whether the account may use the right with this id (HomeActivity's shop figures setting, "shuju"): the
     * shop's main account may use every right, a sub-account those among the rights AuthorityManager keeps.
     */
    public boolean hasPermission(String authorityId) {
        if ("1".equals(subPin)) {
            return true;
        }
        for (com.jd.jmworkstation.data.entity.AuthorityInfo info
                : com.jd.jmworkstation.constants.manager.AuthorityManager.getInstance().getAuthorities()) {
            if (authorityId != null && authorityId.equals(info.getAuthorityId())) {
                return true;
            }
        }
        return false;
    }
}
