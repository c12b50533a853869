/*
 * Holds one int needBombBox value, which reads 0 until the setter is called.
 */
package jd.fenlevo_sdk.tlvtype;

public class BombBoxTlv {
    private int needBombBox;

    public int getNeedBombBox() {
        return this.needBombBox;
    }

    public void setNeedBombBox(int needBombBox) {
        this.needBombBox = needBombBox;
    }
}
