/*
 * Data holder for a response that lists TCP endpoints, each with a protocol, a list of addresses
 * and a port.
 */
package jd.dd.network.dns;

import java.util.List;

public class ResponseBean {
    public List<IpModel> tcp;

    public static class IpModel{
        public String protocol;
        public List<String> ips;
        public int port;
    }
}
