package com.jd.verify.model;

/** Stand-in (captcha SDK, see com.jd.verify.Verify): the token (vt) of a passed check. */
public class IninVerifyInfo {
    private final String vt;

    public IninVerifyInfo(String vt) {
        this.vt = vt;
    }

    public String getVt() {
        return vt;
    }
}
