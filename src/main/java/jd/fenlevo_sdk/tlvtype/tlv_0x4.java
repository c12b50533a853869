package jd.fenlevo_sdk.tlvtype;

/**
 * Tag 4: the client's version and its GUID, written raw one after the other (52 bytes together).
 */
public class tlv_0x4 {
    private byte[] strHexVer;
    private byte[] strHexGuid;

    public tlv_0x4(byte[] strHexVer, byte[] strHexGuid) {
        this.strHexVer = strHexVer;
        this.strHexGuid = strHexGuid;
    }

    public byte[] getStrHexVer() {
        return strHexVer;
    }

    public byte[] getstrHexGuid() {
        return strHexGuid;
    }
}
