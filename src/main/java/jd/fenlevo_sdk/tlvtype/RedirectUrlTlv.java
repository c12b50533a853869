/*
 * Holds one redirect URL string, which nothing here validates or follows.
 */
package jd.fenlevo_sdk.tlvtype;

public class RedirectUrlTlv {
    private String redirectUrl;

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
