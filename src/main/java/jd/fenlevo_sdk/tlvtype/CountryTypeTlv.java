/*
 * Holds one int country type, which is 0 before any set call.
 */
package jd.fenlevo_sdk.tlvtype;

public class CountryTypeTlv {
    private int countryType;

    public int getCountryType() {
        return this.countryType;
    }

    public void setCountryType(int countryType) {
        this.countryType = countryType;
    }
}
