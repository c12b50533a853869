/*
 * Holds one mutable pair of strings, a key and a value, set by the constructor and changeable
 * through setters that accept any value, null included.
 */
package com.jd.jdrtc;

public class InviteInfos {
    private String cikey;
    private String civalue;

    public InviteInfos(String cikey, String civalue) {
        this.cikey = cikey;
        this.civalue = civalue;
    }

    public String getCikey() {
        return cikey;
    }

    public String getCivalue() {
        return civalue;
    }

    public void setCikey(String cikey) {
        this.cikey = cikey;
    }

    public void setCivalue(String civalue) {
        this.civalue = civalue;
    }
}
