/*
 * Holds one short agree value, stored unchanged and 0 until set.
 */
package jd.fenlevo_sdk.tlvtype;

public class AgreeTlv {
    private short agree;

    public short getAgree() {
        return this.agree;
    }

    public void setAgree(short agree) {
        this.agree = agree;
    }
}
