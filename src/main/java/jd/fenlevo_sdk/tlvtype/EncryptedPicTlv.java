/*
 * Holds an encrypted picture as a key string and picture bytes, each beside its own short length
 * field.
 */
package jd.fenlevo_sdk.tlvtype;

public class EncryptedPicTlv {
    /**
     * Lengths are set apart from encryptKey and picData, and nothing keeps them equal, so whoever
     * fills this object must set both.
     */
    private short enLen;
    private String encryptKey;
    private short picDataLen;
    private byte[] picData;

    public void setEnLen(short enLen) {
        this.enLen = enLen;
    }

    public void setPicDataLen(short picDataLen) {
        this.picDataLen = picDataLen;
    }

    public short getEnLen() {
        return this.enLen;
    }

    public short getPicDataLen() {
        return this.picDataLen;
    }

    public String getEncryptKey() {
        return this.encryptKey;
    }

    public byte[] getPicData() {
        return this.picData;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setPicData(byte[] picData) {
        this.picData = picData;
    }
}
