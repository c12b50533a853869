/*
 * Holds one sign key string, which reads null until the setter runs.
 */
package jd.fenlevo_sdk.tlvtype;

public class SignKeyTlv {
    private String signKey;

    public String getSignKey() {
        return this.signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
