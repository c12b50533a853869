/*
 * Holds one sid string, stored and returned unchanged.
 */
package jd.fenlevo_sdk.tlvtype;

public class SidTlv {
    private String sid;

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
