/*
 * Holds two independent short switches, special and eggs; each defaults to 0, and setting one
 * never changes the other.
 */
package jd.fenlevo_sdk.tlvtype;

public class EggsSwitchTlv {
    private short specialSwitch;
    private short eggsSwitch;

    public short getEggsSwitch() {
        return this.eggsSwitch;
    }

    public short getSpecialSwitch() {
        return this.specialSwitch;
    }

    public void setEggsSwitch(short eggsSwitch) {
        this.eggsSwitch = eggsSwitch;
    }

    public void setSpecialSwitch(short specialSwitch) {
        this.specialSwitch = specialSwitch;
    }
}
