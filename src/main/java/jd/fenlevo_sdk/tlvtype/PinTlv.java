/*
 * Holds a pin string and a separately stored short length that is never computed from the pin.
 */
package jd.fenlevo_sdk.tlvtype;

public class PinTlv {
    private String pin;
    private short pinLength;

    public void setPinLength(short pinLength) {
        this.pinLength = pinLength;
    }

    /**
     * Returns the stored short widened to int.
     */
    public int getPinLength() {
        return this.pinLength;
    }

    public String getPin() {
        return this.pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
