/*
 * Holds one generic string value, stored as given and null until set.
 */
package jd.fenlevo_sdk.tlvtype;

public class StringValueTlv {
    private String stringValue;

    public String getStringValue() {
        return this.stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
