/*
 * Pairs a one-byte type with an int size; the two are set independently and both default to 0.
 */
package jd.fenlevo_sdk.tlvtype;

public class TypeSizeTlv {
    private byte type;
    private int size;

    public void setType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return this.type;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
