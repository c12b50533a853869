/*
 * Holds a token byte array, kept by reference rather than copied.
 */
package jd.fenlevo_sdk.tlvtype;

public class TokenTlv {
    private byte[] token;

    public byte[] getToken() {
        return this.token;
    }

    public void setToken(byte[] token) {
        this.token = token;
    }
}
