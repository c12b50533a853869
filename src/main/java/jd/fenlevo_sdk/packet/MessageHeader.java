/*
 * Holds the fields of a message header together with OAuth-style request values. The ten fields
 * from length to status form the binary header. PacketWriter2 writes them through the getters and
 * TlvReader.parseHeader fills them through the setters, both in the order they are declared. The
 * string fields, flUid and flLen are not read or written by either of those classes, so they exist
 * only inside this object.
 */
package jd.fenlevo_sdk.packet;

public class MessageHeader {
    /**
     * First field on the wire. It is stored as given and never computed here, so whoever builds
     * the header must set it to the value the receiver expects.
     */
    private short length;
    private long uid;
    private int partition;
    private int seq;
    private int clientIp;
    private short cmd;
    private short subCmd;
    private short shortAppId;
    private short version;
    /**
     * Last header field and the only one-byte field. The header spans 2+8+4+4+4+2+2+2+2+1 = 31
     * bytes, in declaration order.
     */
    private byte status;

    /**
     * appid through flLen are plain holders; neither PacketWriter2 nor TlvReader serializes them.
     */
    private String appid;

    private String secret;

    private String code;

    private String grantType;

    private String redirectUri;

    private short flUid;

    private long flLen;

    public void setFlLen(long flLen) {
        this.flLen = flLen;
    }

    public String getAppid() {
        return appid;
    }

    public void setFlUid(short flUid) {
        this.flUid = flUid;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public long getFlLen() {
        return flLen;
    }

    public short getFlUid() {
        return flUid;
    }

    public String getGrantType() {
        return grantType;
    }

    public short getLength() {
        return length;
    }


    public int getPartition() {
        return partition;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getSecret() {
        return secret;
    }

    public int getSeq() {
        return seq;
    }

    public byte getStatus() {
        return status;
    }

    public short getSubCmd() {
        return subCmd;
    }



    public long getUid() {
        return uid;
    }


    public short getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setLength(short length) {
        this.length = length;
    }


    public String getCode() {
        return code;
    }



    public void setVersion(short version) {
        this.version = version;
    }

    public short getShortAppId() {
        return shortAppId;
    }

    public void setPartition(int partition) {
        this.partition = partition;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public short getCmd() {
        return cmd;
    }

    public void setSubCmd(short subCmd) {
        this.subCmd = subCmd;
    }



    public void setShortAppId(short shortAppId) {
        this.shortAppId = shortAppId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getClientIp() {
        return clientIp;
    }

    public void setClientIp(int clientIp) {
        this.clientIp = clientIp;
    }

    public void setCmd(short cmd) {
        this.cmd = cmd;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
