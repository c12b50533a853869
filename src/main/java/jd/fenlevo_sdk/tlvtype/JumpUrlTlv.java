/*
 * Holds one jump URL string, kept as text and never parsed here.
 */
package jd.fenlevo_sdk.tlvtype;

public class JumpUrlTlv {
    private String jumpUrl;

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
