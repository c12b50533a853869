/*
 * Holds a single code string, stored and returned exactly as given.
 */
package jd.fenlevo_sdk.tlvtype;

public class CodeTlv {
    private String code;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
