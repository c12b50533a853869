package jd.fenlevo_sdk.tlvtype;

/**
 * Tag 14 (0xe): two ints read one after the other.
 */
public class TlvTag14 {
    private int firstValue;
    private int secondValue;

    public int getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }
}
