package com.selroza.dns;

/**
 * One IP of a lookup with its speed test's round-trip time in ms.
 */
class IPPack {
    final String ipAddress;
    final int rtt;

    IPPack(String ipAddress, int rtt) {
        this.ipAddress = ipAddress;
        this.rtt = rtt;
    }
}
