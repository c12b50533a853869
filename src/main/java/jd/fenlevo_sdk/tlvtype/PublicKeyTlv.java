/*
 * Holds a public key byte array by reference, keeping the caller's array rather than a copy.
 */
package jd.fenlevo_sdk.tlvtype;

public class PublicKeyTlv {
    private byte[] publicKey;

    public byte[] getPublicKey() {
        return this.publicKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }
}
