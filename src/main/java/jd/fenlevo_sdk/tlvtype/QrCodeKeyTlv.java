/*
 * Holds one QR code key string, stored unchanged and null until first set.
 */
package jd.fenlevo_sdk.tlvtype;

public class QrCodeKeyTlv {
    private String qrCodeKey;

    public String getQrCodeKey() {
        return this.qrCodeKey;
    }

    public void setQrCodeKey(String qrCodeKey) {
        this.qrCodeKey = qrCodeKey;
    }
}
