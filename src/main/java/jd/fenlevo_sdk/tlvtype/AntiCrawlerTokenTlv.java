/*
 * Holds one anti-crawler token string; the setter stores it unchanged and the getter returns null
 * until it is set.
 */
package jd.fenlevo_sdk.tlvtype;

public class AntiCrawlerTokenTlv {
    private String antiCrawlerToken;

    public String getAntiCrawlerToken() {
        return this.antiCrawlerToken;
    }

    public void setAntiCrawlerToken(String antiCrawlerToken) {
        this.antiCrawlerToken = antiCrawlerToken;
    }
}
