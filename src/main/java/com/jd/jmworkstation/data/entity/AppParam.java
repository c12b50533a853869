package com.jd.jmworkstation.data.entity;

/**
 * The visit parameters that a plugin page's user agent carries (absent from the tree, written with
 * the getters PluginWebView reads): the tracker's session and visit counters and marketing source
 * (psn, psq, pv, adk, ads, usc, ucp, umd, utr, visitSource, pap) and the device (osp, apv, osv,
 * network).
 */
public class AppParam {
    private String psn = "";
    private String psq = "";
    private String pv = "";
    private String adk = "";
    private String ads = "";
    private String usc = "";
    private String ucp = "";
    private String umd = "";
    private String utr = "";
    private String visitSource = "";
    private String pap = "";
    private String osp = "";
    private String apv = "";
    private String osv = "";
    private String network = "";

    public AppParam(String osp, String apv, String osv, String network) {
        this.osp = osp;
        this.apv = apv;
        this.osv = osv;
        this.network = network;
    }

    public String getPsn() {
        return psn;
    }

    public String getPsq() {
        return psq;
    }

    public String getPv() {
        return pv;
    }

    public String getAdk() {
        return adk;
    }

    public String getAds() {
        return ads;
    }

    public String getUsc() {
        return usc;
    }

    public String getUcp() {
        return ucp;
    }

    public String getUmd() {
        return umd;
    }

    public String getUtr() {
        return utr;
    }

    public String getVisitSource() {
        return visitSource;
    }

    public String getPap() {
        return pap;
    }

    public String getOsp() {
        return osp;
    }

    public String getApv() {
        return apv;
    }

    public String getOsv() {
        return osv;
    }

    public String getNetwork() {
        return network;
    }
}
