/*
 * Holds one country code string, with no format or length enforced on it.
 */
package jd.fenlevo_sdk.tlvtype;

public class CountryCodeTlv {
    private String countryCode;

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
