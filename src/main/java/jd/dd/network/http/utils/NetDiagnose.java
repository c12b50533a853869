/*
 * Checks reachability by timing socket connects to three targets and logging the results. diagnose
 * queues one background task that, unless isPing marks a run already in progress, builds Case
 * entries for two fixed hosts on port 80 and the configured connect IP on 443, then calls ping for
 * each in turn. Each ping runs its connect as a separate task on the same thread pool and waits at
 * most 10 seconds for it, writing the outcome into the Case. The single instance is created lazily
 * in getInstance.
 */
package jd.dd.network.http.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import com.jd.sdk.imcore.tcp.core.ssl.DefaultSSLSocketFactory;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

@SuppressWarnings("unused")
public class NetDiagnose {

    private static final String TAG = "NetDiagnose";
    public static NetDiagnose getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (mInstance == null) {
            synchronized (NetDiagnose.class) {
                if (mInstance == null) {
                    mInstance = new NetDiagnose();
                }
            }
        }
        return mInstance;
    }
    private static NetDiagnose mInstance;

    private NetDiagnose () {

    }
    /**
     * Set at the start of a diagnose run and cleared at its end; a run that finds it set returns
     * without doing anything.
     */
    private boolean isPing = false;
    private void ping(final Case address) {
        if (address == null || TextUtils.isEmpty(address.getUrl())) {
            return;
        }
        Future future = DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                long startTimes = System.currentTimeMillis();
                Socket socket = null;
                try {
                    String displayUrl = address.getUrl();
                    LogUtils.d(TAG, "begin to ping " + displayUrl);
                    // The SSL socket is only connected; nothing is written or read, so the
                    // measured time covers the connect alone.
                    socket = DefaultSSLSocketFactory.getSocketFactory().createSocket();
                    // This 60 s read timeout does not bound the connect, which has its own 10 s
                    // limit below.
                    socket.setSoTimeout(60000);
                    int port = address.getPort();
                    socket.connect(new InetSocketAddress(displayUrl, port), 10000);
                    long causeTime = System.currentTimeMillis() - startTimes;
                    address.setCauseTimeMills(causeTime);
                    // 200 marks a connect that succeeded, not an HTTP reply; on failure httpCode
                    // stays 0 and only the elapsed time is kept.
                    address.setHttpCode(200);
                    LogUtils.d(TAG, "success to ping " + displayUrl + address.port+ " | cause " + causeTime);
                } catch (Throwable e) {
                    long causeTime = System.currentTimeMillis() - startTimes;
                    address.setCauseTimeMills(causeTime);
                    LogUtils.d(TAG, "ping " + address.getUrl() + " cause error");
                } finally {
                    if (socket != null) {
                        socket.close();
                    }
                }
                return null;
            }
        });
        try {
            // Waits up to 10 s; a timeout or error is ignored and the task is not cancelled, so a
            // slow connect may fill its Case after the results are logged.
            future.get(10, TimeUnit.SECONDS);
        } catch (Throwable ignored) {
        }
    }

    public void diagnose() {
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Runnable() {
            @Override
            public void run() {
                if (isPing) {
                    return;
                }
                isPing = true;

                List<Case> caseList = Arrays.asList(
                        new Case("www.baidu.com", 80),
                        new Case("www.jd.com", 80),
                        new Case(AppConfig.getInst().getConnectIp(), 443));

                for (Case address : caseList) {
                    NetDiagnose.this.ping(address);
                }

                LogUtils.d(TAG, "ping result :" + caseList.toString());
                isPing = false;
            }
        });
    }

    /**
     * One target and its result; httpCode and causeTimeMills are filled in by ping.
     */
    public static class Case {
        private int httpCode;
        private long  causeTimeMills;
        private String url;
        private int port;

        Case(String url, int port) {
            this.url = url;
            this.port = port;
        }
        @Override
        public String toString() {
            return "Case{" +
                    "url='" + url + '\'' +
                    ", port='" + port + '\'' +
                    ", httpCode=" + httpCode +
                    ", causeTimeMills=" + causeTimeMills +
                    '}';
        }
        public long getCauseTimeMills() {
            return causeTimeMills;
        }

        public int getHttpCode() {
            return httpCode;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public  String getUrl( ) {
            return url;
        }

        public  void setCauseTimeMills(long causeTimeMills) {
            this.causeTimeMills = causeTimeMills;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
