/*
 * Holds one extra info string, stored and returned unchanged, and null until set.
 */
package jd.fenlevo_sdk.tlvtype;

public class ExtraInfoTlv {
    private String extraInfo;

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
