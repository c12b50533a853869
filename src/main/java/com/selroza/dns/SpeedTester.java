/*
 * Measures how long one address takes to answer an HTTP request, in milliseconds, so DNS results
 * can be ranked. httpSpeedTest returns the elapsed time, or HTTP_CONNECT_TIMEOUT (60000) on any
 * failure. That value is far above the 500 ms TIMEOUT, so failed addresses sort after ones that
 * answered in time.
 */
package com.selroza.dns;

import com.selroza.tools.JDJRLog;

import java.net.HttpURLConnection;
import java.net.URL;

public class SpeedTester {
    static final int HTTP_CONNECT_TIMEOUT = 60000;
    private static final String TAGTEST = "HTTPDNS_TEST";
    static final int TIMEOUT = 500;

    protected int httpSpeedTest(String ip, String port, String host) {
        JDJRLog.i(TAGTEST, "httpSpeedTest start serverUrl = "+ip);
        int rtt = HTTP_CONNECT_TIMEOUT;
        String url;
        if (port != null && port.length() != 0) {
            // The test always uses plain http to the raw address, on the given port when one is
            // set.
            url = "http" + "://" + ip + ":" + port;
        } else {
            url = "http" + "://" + ip;
        }
        HttpURLConnection conn = null;

        try {
            long start = System.currentTimeMillis();
            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");//不允许客户端设置受限制的HTTP头，所以定义这个变量解决
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            // The Host header carries the domain name while the connection goes to the raw
            // address.
            conn.setRequestProperty("Host", host);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.disconnect();
            conn.getResponseCode();//触发socket connection
            // The elapsed time covers opening the connection and getting the status code, so a
            // reply after 120 ms gives 120.
            rtt = (int) (System.currentTimeMillis() - start);
            JDJRLog.i(TAGTEST, "httpSpeedTest rtt =" + rtt + " url =" + url);
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            rtt = HTTP_CONNECT_TIMEOUT;
            JDJRLog.i(TAGTEST,"httpSpeedTest timeout :url = " + url );
        }
        return rtt;
    }
}
