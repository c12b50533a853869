/*
 * Holds one int valid time with no unit enforced; it defaults to 0.
 */
package jd.fenlevo_sdk.tlvtype;

public class ValidTimeTlv {
    private int validTime;

    public int getValidTime() {
        return this.validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }
}
