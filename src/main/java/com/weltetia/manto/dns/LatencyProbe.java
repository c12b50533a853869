/*
 * Picks the fastest-connecting address from a list of candidates. Each candidate is timed on the
 * shared network executor by opening a TCP connection to port 443, and results are collected in
 * submission order before the lowest positive latency is chosen. Entries are updated in place, so
 * the returned object is one of the caller's own list items.
 */
package com.weltetia.manto.dns;

import com.weltetia.manto.pkg.PkgCacheManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class LatencyProbe {

    /**
     * Returns milliseconds from just before the connect to just after one urgent byte is sent; if
     * connect or send throws, endTime stays 0 and the result is negative.
     */
    public static long measureLatency(String ip, int port, int timeOut) {
        Socket socket = null;
        long startTime = 0;
        long endTime = 0;
        try {
            // A port of 0 means the default HTTPS port.
            if (port == 0) {
                port = 443;
            }
            startTime = System.currentTimeMillis();
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), timeOut);
            socket.sendUrgentData(0xFF);
            endTime = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (socket != null && !socket.isClosed()) {
                    socket.shutdownInput();
                }
                socket.shutdownOutput();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return endTime - startTime;
    }

    public static IpEntity measureIpLatency(IpEntity entry, int timeOut) {
        entry.latency = measureLatency(entry.ip, 443, timeOut);
        return entry;
    }

    public static IpEntity selectFastest(ArrayList<IpEntity> ipList, final int timeOut) {
        if (ipList != null && ipList.size() > 0) {
            // Every probe is submitted before any is awaited, so they run in parallel.
            Future<IpEntity>[] futures = new Future[ipList.size()];
            for (int i = 0; i < ipList.size(); i++) {
                final IpEntity entry = ipList.get(i);
                futures[i] = ((ExecutorService) PkgCacheManager.getInstance().networkIO()).submit(new Callable<IpEntity>() {
                    @Override
                    public IpEntity call() {
                        return measureIpLatency(entry, timeOut);
                    }
                });
            }
            ArrayList<IpEntity> list = new ArrayList<>();
            for (Future<IpEntity> future : futures) {
                IpEntity entry = null;
                try {
                    // get() waits without a limit; each probe is bounded only by its own connect
                    // timeout.
                    entry = future.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Failed probes give zero or negative latency and are dropped; a measured 0 ms is
                // dropped too.
                if (entry != null && entry.latency > 0) {
                    list.add(entry);
                }
            }
            if (list.size() > 0) {
                IpEntity entry = null;
                for (IpEntity entity : list) {
                    // Strict comparison keeps the earlier entry on ties, e.g. latencies 30, 12, 12
                    // select the second.
                    if (entry == null || entry.latency > entity.latency) {
                        entry = entity;
                    }
                }
                return entry;
            }
        }
        return null;
    }
}
