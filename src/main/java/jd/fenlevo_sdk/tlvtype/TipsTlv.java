/*
 * Holds one tips string, stored and returned unchanged.
 */
package jd.fenlevo_sdk.tlvtype;

public class TipsTlv {
    private String tips;

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
