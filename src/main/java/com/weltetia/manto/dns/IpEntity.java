/*
 * Holds one candidate address for latency probing: its text form, whether it is IPv6, and its
 * measured connect time in milliseconds; toString prints every field for logging.
 */
package com.weltetia.manto.dns;

public class IpEntity {
    public int type = -1;

    public boolean isV6;

    public String ip;

    public long latency;

    public String updateTime;

    @Override
    public String toString() {
        return "\n IPEntity : {" + "\n    type : " + type
                + "\n    isV6 : " + isV6 + "\n    key  : " + ip
                + "\n    time : " + latency + "\n    updateTime : " + updateTime + " \n } " ;
    }
}
