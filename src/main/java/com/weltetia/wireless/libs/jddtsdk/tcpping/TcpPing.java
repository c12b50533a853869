/*
 * Measures whether a host and port accept TCP connections by opening and closing a socket up to
 * count times, then reports a JSON summary through PingCallback. run can first resolve the host
 * through DnsResolver2 and store the lookup time and chosen IP in the shared DiagInfo. It then
 * times each connect in milliseconds and passes the successful times to buildResult, which
 * computes max, min, mean and standard deviation. Failures write errCode, errMsg and exception
 * into the same DiagInfo, and PingResult.toJson copies them into the output. run blocks on each
 * connect for up to timeout per attempt, on whatever thread invokes it.
 */
package com.weltetia.wireless.libs.jddtsdk.tcpping;

import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.json.JSONObject;

import com.weltetia.wireless.libs.jddtsdk.log.Logger2;
import com.weltetia.wireless.libs.jddtsdk.diag.DiagInfo;
import com.weltetia.wireless.libs.jddtsdk.tcptest.DnsResolver2;

/**
 * Tcp实现的探测
 */
public final class TcpPing implements Runnable {

    private final String host;
    private final int port;
    /**
     * Number of connect attempts; the loop ends early only when cancelled is true.
     */
    private final int count;
    /**
     * Milliseconds passed to Socket.connect; zero means wait without limit.
     */
    private final int timeout;
    /**
     * 当前是否取消，默认false
     */
    private boolean cancelled;
    private final PingCallback callback;
    /**
     * Written by run and read by toJson; run dereferences it without a null check.
     */
    private DiagInfo diagInfo;
    /**
     * When false, the host string goes straight to InetSocketAddress, which resolves it itself.
     */
    private final boolean lookupDns;

    public TcpPing(String host, int port, int count, int timeout, PingCallback callback, DiagInfo diagInfo,
                   boolean lookupDns) {
        super();
        this.host = host;
        this.port = port;
        this.count = count;
        this.callback = callback;
        this.timeout = timeout;
        this.diagInfo = diagInfo;
        this.lookupDns = lookupDns;
    }

    /**
     * 把Ping的结果组装成PingResult
     */
    private PingResult buildResult(float[] values, int index, String ip, int loss, int rate) {
        // min starts at 1000000 so the first sample replaces it; the samples are milliseconds.
        float max = 0, min = 1000000, sum = 0, avg, squareSum = 0;
        // index is the last filled slot, inclusive, so index + 1 samples are used.
        for (int i = 0; i <= index; i++) {
            float t = values[i];
            if (t > max) {
                max = t;
            }
            if (t < min) {
                min = t;
            }
            sum += t;
        }
        avg = sum / (index + 1);
        for (int i = 0; i <= index; i++) {
            squareSum += (values[i] - avg) * (values[i] - avg);
        }
        // Population standard deviation: for samples 10, 20 and 30, avg is 20, squareSum is 200
        // and stddev is sqrt(200 / 3), about 8.16.
        double stddev = Math.sqrt(squareSum / (index + 1));
        // The count field receives index + 1, the number of successful connects, and rate is
        // averaged over the same number.
        return new PingResult("TCPPING", 0, host, port, ip, sum, max, min, avg, stddev, loss, index + 1,
                rate / (index + 1), diagInfo);
    }

    @Override
    public void run() {
        String destIp;
        try {
            // destIp starts as host, and every branch where lookup fails sets it back to host.
            destIp = host;
            diagInfo.host = destIp;
            if (lookupDns) {
                // Only the "time" and "remoteInet" entries are read; a value of another type makes
                // the cast throw, and the catch below reports it with errMsg "-2".
                Map<String, Object> dnsMap = DnsResolver2.lookup(destIp);
                if (dnsMap != null) {
                    String time = dnsMap.get("time") == null ? "" : (String) dnsMap.get("time");
                    InetAddress[] inetArray = dnsMap.get("remoteInet") == null ? null
                            : (InetAddress[]) dnsMap.get("remoteInet");

                    // nameLookup is recorded even when the lookup returned no addresses.
                    diagInfo.nameLookup = time;
                    if (inetArray != null && inetArray.length >= 1) {
                        destIp = DnsResolver2.getHostIp(inetArray);
                        if (!TextUtils.isEmpty(destIp)) {
                            diagInfo.hostIp = destIp;
                        } else {
                            // 无法解析域名
                            destIp = host;
                        }
                    } else {
                        // 无法解析域名
                        destIp = host;
                    }
                } else {
                    // 无法解析域名
                    destIp = host;
                }
            } else {
                destIp = host;
            }

            // Because every fallback reassigns host, this happens only when host itself is null or
            // empty, reported with code -1.
            if (TextUtils.isEmpty(destIp)) {
                // 无法解析域名
                if (callback != null) {
                    diagInfo.errCode = "-1";
                    diagInfo.errMsg = "-1";
                    diagInfo.exception = "UnkownHost";
                    PingResult result = new PingResult("TCPPING", -1, host, 0,
                            "", 0, 0, 0, 0, 0, 0, 0, 0, diagInfo);
                    if (callback != null) {
                        callback.onResult(result.toJson());
                    }
                }
                return;
            }

        } catch (Exception e) {
            // Any exception while choosing the address ends the run with code -1, errMsg "-2" and
            // the exception message.
            e.printStackTrace();
            if (callback != null) {
                diagInfo.errCode = "-1";
                diagInfo.errMsg = "-2";
                diagInfo.exception = e.getMessage();
                PingResult result = new PingResult("TCPPING", -1, host, 0, "",
                        0, 0, 0, 0, 0, 0, 0, 0, diagInfo);
                if (callback != null) {
                    callback.onResult(result.toJson());
                }
            }

            return;
        }
        Logger2.d("TcpTest", "ip = " + destIp);
        // success starts at -1 and serves as the index of the last stored time. With count 4 and
        // attempts fail, ok, ok, fail, it ends at 1 with faild 2, and time[0] and time[1] filled.
        int success = -1, faild = 0;
        // A negative count makes this allocation throw outside any try block.
        float time[] = new float[count];
        long startTime = 0;
        // The address is built, and therefore resolved, once and reused for every attempt; if it
        // stays unresolved, each connect fails with an IOException and counts as -2.
        InetSocketAddress inetSockAdd = new InetSocketAddress(destIp, port);
        for (int i = 0; i < count && !cancelled; i++) {
            // The measured time covers socket creation, connect and close.
            startTime = System.nanoTime();
            try {
                connectWithTimeout(inetSockAdd, timeout);
            } catch (IOException e) {
                e.printStackTrace();
                Logger2.d("TcpTest", "IOException:" + e.getMessage());
                int code;
                if (e instanceof SocketTimeoutException) {
                    // 超时
                    code = -3;
                } else {
                    code = -2;
                }
                // Each failure overwrites the previous codes, and they stay in diagInfo even when
                // other attempts succeed, so a successful result's JSON still carries them.
                diagInfo.errCode = String.valueOf(code);
                diagInfo.errMsg = String.valueOf(code);
                diagInfo.exception = e.getMessage();
                // continue skips the store, so successful times stay packed at the front of the
                // array.
                faild++;
                continue;
            }
            success++;
            // The nanosecond difference divided by 1000000 gives milliseconds as a float.
            time[success] = (System.nanoTime() - startTime) / 1000000.0f;
        }
        // No connect succeeded; this also covers count 0, where the loop never runs.
        if (success == -1) {
            diagInfo.errCode = "-4";
            diagInfo.errMsg = "-4";
            diagInfo.exception = "all_fail";
            PingResult result = new PingResult("TCPPING", -4, host, port, destIp, 0,
                    0, 0, 0, 0, 0, 0, 0, diagInfo);
            if (callback != null) {
                callback.onResult(result.toJson());
            }
            return;
        }
        if (callback != null) {
            // success is the last filled index, faild becomes loss, and rate is passed as 0.
            PingResult result = buildResult(time, success, destIp, faild, 0);
            if (result != null) {
                callback.onResult(result.toJson());
            }
        }
    }

    /**
     * 超时连接
     *
     * @param inetSockAdd 域名地址和端口
     * @param timeout     超时时间
     * @throws java.io.IOException 异常
     */
    private void connectWithTimeout(InetSocketAddress inetSockAdd, int timeout) throws java.io.IOException {
        Socket sc = null;
        try {
            // A new socket per attempt, closed in finally whether or not connect succeeded, so
            // only connection setup is timed.
            sc = new Socket();
            sc.connect(inetSockAdd, timeout);
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so run can tell a SocketTimeoutException (-3) from other IOExceptions (-2).
            throw e;
        } finally {
            if (sc != null) {
                try {
                    sc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 主要用来封装成统一的返回结构
     */
    public static final class PingResult {

        /**
         * 是否状态，0表示OK，其它表示异常
         */
        public final int code;

        /**
         * 请求的主机
         */
        public final String host;

        /**
         * 请求的端口
         */
        public final int port;

        /**
         * 请求主机的IP
         */
        public final String hostIp;

        /**
         * 最大耗时
         */
        public final float maxRtt;

        /**
         * 最小耗时
         */
        public final float minRtt;

        /**
         * 平均耗时
         */
        public final float avgRtt;

        /**
         * 总耗时
         */
        public final float sumRtt;

        /**
         * 标准差
         */
        public final double stddev;

        /**
         * 总的发送包个数
         */
        public final int count;

        /**
         * 丢包数
         */
        public final int loss;

        public final int rate;

        /**
         * 用于诊断使用的信息
         */
        public final DiagInfo diagInfo;

        /**
         * 请求方法
         */
        public final String method;

        public PingResult(String method, int code, String host, int port, String hostIp, float sumRtt, float maxRtt,
                          float minRtt, float avgRtt, double stddev, int loss, int count, int rate, DiagInfo diagInfo) {
            this.method = method;
            this.host = host;
            this.port = port;
            this.code = code;
            this.hostIp = hostIp;
            this.maxRtt = maxRtt;
            this.minRtt = minRtt;
            this.avgRtt = avgRtt;
            this.sumRtt = sumRtt;
            this.stddev = stddev;
            this.count = count;
            this.loss = loss;
            this.rate = rate;
            this.diagInfo = diagInfo;

        }

        /**
         * Every numeric value is written as a string. Floats use two decimals in the device's
         * default locale, and timestamp is Unix seconds taken at serialization time. Returns null
         * if any put throws.
         */
        public String toJson() {
            JSONObject result = new JSONObject();
            try {
                result.put("method", method);
                // The JSON key is "hostIP", not the field name hostIp.
                result.put("hostIP", hostIp);
                result.put("host", host);
                result.put("port", port + "");
                result.put("max", String.format("%.2f", maxRtt));
                result.put("min", String.format("%.2f", minRtt));
                result.put("avg", String.format("%.2f", avgRtt));
                result.put("stddev", String.format("%.2f", stddev));
                result.putOpt("sum", String.format("%.2f", sumRtt));
                result.put("loss", loss + "");
                result.put("count", count + "");
                result.put("timestamp", (System.currentTimeMillis() / 1000) + "");
                result.put("responseNum", (count - loss) + "");
                // Diagnostic fields are added only when non-empty; diagId also requires
                // diagEnabled.
                if (!TextUtils.isEmpty(diagInfo.errCode)) {
                    result.put("errCode", diagInfo.errCode);
                }
                if (!TextUtils.isEmpty(diagInfo.errMsg)) {
                    result.put("errMsg", diagInfo.errMsg);
                }
                if (!TextUtils.isEmpty(diagInfo.exception)) {
                    result.put("exception", diagInfo.exception);
                }
                if (!TextUtils.isEmpty(diagInfo.sessionId)) {
                    result.put("sessionId", diagInfo.sessionId);
                }
                if (diagInfo.diagEnabled && !TextUtils.isEmpty(diagInfo.diagId)) {
                    result.put("diagId", diagInfo.diagId);
                }
                if (!TextUtils.isEmpty(diagInfo.nameLookup)) {
                    result.put("nameLookup", diagInfo.nameLookup);
                }
                if (!TextUtils.isEmpty(diagInfo.opldnsIp)) {
                    result.put("opldnsIP", diagInfo.opldnsIp);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return result.toString();
        }
    }
}
