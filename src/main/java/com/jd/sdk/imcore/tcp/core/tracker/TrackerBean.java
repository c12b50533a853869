/*
 * Gson model of a tracker response: groups that each carry a port, a protocol and a list of IPs. A
 * flattening step turns the "tcp" groups into one TcpHostAddress per usable IP. TrackerRequest
 * parses each response into this class and copies the flattened list into its result.
 */
package com.jd.sdk.imcore.tcp.core.tracker;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrackerBean implements Serializable {

    @Expose
    @SerializedName("tcp")
    public List<IpAddress> tcp;
    @Expose
    @SerializedName("innerTcp")
    public List<IpAddress> innerTcp;

    public static class IpAddress implements Serializable {

        @Expose
        @SerializedName("port")
        public int port;
        @Expose
        @SerializedName("ips")
        public List<String> ips;
        @Expose
        @SerializedName("protocol")
        public String protocol;

    }

    /**
     * Returns null when ListUtils reports tcp empty. Otherwise it skips groups without IPs and
     * skips blank IPs. Example: one group with port 443 and ips ["a", "", "b"] gives two
     * addresses, a:443 and b:443, both with the group's protocol.
     */
    public List<TcpHostAddress> getTcpHostAddresses() {
        if (ListUtils.isEmpty(tcp)) return null;
        List<TcpHostAddress> tcpHostAddressList = new ArrayList<>();
        for (IpAddress ipAddress : tcp) {
            if (ListUtils.isEmpty(ipAddress.ips)) continue;
            int port = ipAddress.port;
            String protocol = ipAddress.protocol;
            for (String ip : ipAddress.ips) {
                if (TextUtils.isEmpty(ip)) continue;
                tcpHostAddressList.add(new TcpHostAddress(ip, port, protocol));
            }
        }
        return tcpHostAddressList;
    }

}
