/*
 * Measures round-trip time to a host by timing a TCP connect plus one urgent byte, then shuts the
 * socket down and closes it. The result is in milliseconds.
 */
package com.weltetia.sdk.jdhttpdns.core;

import com.weltetia.sdk.jdhttpdns.utils.DnsLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class RttProber {

    public static final String TAG = "b";

    public static long measureRtt(String host, int port) {

        Socket socket = null;
        long rttTime;
        long start = 0;
        long end = 0;

        try {
            // Port 0 is taken as 443, so measureRtt(host, 0) probes the HTTPS port.
            if (port == 0) {
                port = 443;
            }
            start = System.currentTimeMillis();
            socket = new Socket();
            // The connect gives up after 2000 ms with an IOException, which is printed and not
            // rethrown.
            socket.connect(new InetSocketAddress(host, port), 2000);
            socket.sendUrgentData(0xFF);
            end = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Input and output are shut down only on a connected socket. close runs in an inner
            // finally, so it still happens if a shutdown throws.
            try {
                if (socket != null && !socket.isClosed()) {
                    try {
                        if (socket.isConnected()) {
                            socket.shutdownInput();
                            socket.shutdownOutput();
                        }
                    } finally {
                        socket.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        rttTime = end - start;
        if (DnsLog.debugEnabled) {
            // the message is built but not output
            new StringBuilder().append("ip : ").append(host).append(", rtt time : ").append(rttTime);
        }
        return rttTime;
    }
}
