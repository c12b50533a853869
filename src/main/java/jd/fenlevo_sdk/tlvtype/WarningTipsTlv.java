/*
 * Holds one warning tips string, stored and returned unchanged, and null until set.
 */
package jd.fenlevo_sdk.tlvtype;

public class WarningTipsTlv {
    private String warningTips;

    public String getWarningTips() {
        return this.warningTips;
    }

    public void setWarningTips(String warningTips) {
        this.warningTips = warningTips;
    }
}
