/*
 * Holds one picture URL string, stored as text and never fetched here.
 */
package jd.fenlevo_sdk.tlvtype;

public class PicUrlTlv {
    private String picUrl;

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
