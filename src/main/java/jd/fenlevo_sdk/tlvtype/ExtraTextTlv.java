/*
 * Holds one extra text string with no validation; it reads null before the first set.
 */
package jd.fenlevo_sdk.tlvtype;

public class ExtraTextTlv {
    private String extraText;

    public String getExtraText() {
        return this.extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }
}
