/*
 * Holds one pin id string, stored and returned unchanged.
 */
package jd.fenlevo_sdk.tlvtype;

public class PinIdTlv {
    private String pinId;

    public String getPinId() {
        return this.pinId;
    }

    public void setPinId(String pinId) {
        this.pinId = pinId;
    }
}
