/*
 * Holds QR code data as a byte array, keeping the caller's array rather than a copy.
 */
package jd.fenlevo_sdk.tlvtype;

public class QrCodeDataTlv {
    private byte[] qrCodeData;

    public byte[] getQrCodeData() {
        return this.qrCodeData;
    }

    public void setQrCodeData(byte[] qrCodeData) {
        this.qrCodeData = qrCodeData;
    }
}
