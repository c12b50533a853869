/*
 * Holds an encrypted key byte array by reference, keeping the caller's array rather than a copy.
 */
package jd.fenlevo_sdk.tlvtype;

public class EncryptedKeyTlv {
    private byte[] encryptedKey;

    public byte[] getEncryptedKey() {
        return this.encryptedKey;
    }

    public void setEncryptedKey(byte[] encryptedKey) {
        this.encryptedKey = encryptedKey;
    }
}
