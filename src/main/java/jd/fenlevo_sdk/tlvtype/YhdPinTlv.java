/*
 * Holds one yhdPin string, stored unchanged and null until the setter runs.
 */
package jd.fenlevo_sdk.tlvtype;

public class YhdPinTlv {
    private String yhdPin;

    public String getYhdPin() {
        return this.yhdPin;
    }

    public void setYhdPin(String yhdPin) {
        this.yhdPin = yhdPin;
    }
}
