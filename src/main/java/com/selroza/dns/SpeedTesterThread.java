package com.selroza.dns;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Speed-tests one IP of a lookup, adds its result to the shared list and counts the latch down,
 * also when the test fails.
 */
class SpeedTesterThread extends SpeedTester implements Runnable {
    private final CountDownLatch latch;
    private final String port;
    private final String host;
    private final String ip;
    private final List<IPPack> results;

    SpeedTesterThread(CountDownLatch latch, String protocal, String port, String host, String ip, List<IPPack> results) {
        this.latch = latch;
        this.port = port;
        this.host = host;
        this.ip = ip;
        this.results = results;
    }

    @Override
    public void run() {
        try {
            results.add(new IPPack(ip, httpSpeedTest(ip, port, host)));
        } finally {
            latch.countDown();
        }
    }
}
