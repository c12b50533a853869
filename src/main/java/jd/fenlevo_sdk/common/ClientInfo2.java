package jd.fenlevo_sdk.common;

/**
 * The client block of a sign-in request (tag 8 and the union info), under the names the request
 * builder reads: c the device id, d the OS version, a the channel, b the user's client info, m the
 * partner, h the client IP, i the client type, p and o the union and sub-union ids.
 */
public class ClientInfo2 {
    private final String deviceId;
    private final String osVersion;
    private final String channel;
    private final String userClientInfo;
    private final String partner;
    private final int clientIp;
    private final short clientType;
    private final String unionId;
    private final String subunionId;

    public ClientInfo2(String deviceId, String osVersion, String channel, String userClientInfo, String partner,
                       int clientIp, short clientType, String unionId, String subunionId) {
        this.deviceId = deviceId;
        this.osVersion = osVersion;
        this.channel = channel;
        this.userClientInfo = userClientInfo;
        this.partner = partner;
        this.clientIp = clientIp;
        this.clientType = clientType;
        this.unionId = unionId;
        this.subunionId = subunionId;
    }

    public String c() {
        return deviceId;
    }

    public String d() {
        return osVersion;
    }

    public String a() {
        return channel;
    }

    public String b() {
        return userClientInfo;
    }

    public String m() {
        return partner;
    }

    public int h() {
        return clientIp;
    }

    public short i() {
        return clientType;
    }

    public String p() {
        return unionId;
    }

    public String o() {
        return subunionId;
    }
}
