/*
 * Holds one real name string, stored and returned exactly as given.
 */
package jd.fenlevo_sdk.tlvtype;

public class RealNameTlv {
    private String realName;

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
