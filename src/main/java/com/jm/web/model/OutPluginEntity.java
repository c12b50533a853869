package com.jm.web.model;

/**
 * One entry of the "jm_plugin_offline_items" setting (JSON array): a plugin's service code and
 * the tip its page shows.
 */
public class OutPluginEntity {

    private String serviceCode;
    private String tips;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
