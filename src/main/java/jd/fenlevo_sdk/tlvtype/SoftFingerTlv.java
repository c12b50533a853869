/*
 * Holds one soft finger string, stored and returned as given with no checks.
 */
package jd.fenlevo_sdk.tlvtype;

public class SoftFingerTlv {
    private String softFinger;

    public String getSoftFinger() {
        return this.softFinger;
    }

    public void setSoftFinger(String softFinger) {
        this.softFinger = softFinger;
    }
}
