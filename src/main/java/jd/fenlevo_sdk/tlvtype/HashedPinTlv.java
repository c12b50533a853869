/*
 * Holds one hashed pin string; no hashing or checking happens in this class.
 */
package jd.fenlevo_sdk.tlvtype;

public class HashedPinTlv {
    private String hashedPin;

    public String getHashedPin() {
        return this.hashedPin;
    }

    public void setHashedPin(String hashedPin) {
        this.hashedPin = hashedPin;
    }
}
