/*
 * Holds one country number list string that starts empty, so the getter yields null only after
 * setCountryNumberList(null).
 */
package jd.fenlevo_sdk.tlvtype;

public class CountryNumberListTlv {
    private String countryNumberList = "";

    public String getCountryNumberList() {
        return this.countryNumberList;
    }

    public void setCountryNumberList(String countryNumberList) {
        this.countryNumberList = countryNumberList;
    }
}
