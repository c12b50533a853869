/*
 * Holds one int switch status, which is 0 until set and has no range check.
 */
package jd.fenlevo_sdk.tlvtype;

public class SwitchTlv {
    private int switchStatus;

    public int getSwitchStatus() {
        return this.switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
