/*
 * Reports a count to a configurable analytics endpoint on a new background thread per call, so
 * sendCount returns at once without waiting on the network. The count goes into the URL query, a
 * fixed body is POSTed, and any response body is read in full and logged. Failures are only
 * logged, and an opened connection is disconnected in finally.
 */
package com.ixnorel.tts.HttpUtiles;

import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;
import com.ixnorel.tts.TtsLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AnalyzeHttpClient {

    private static final String logTag = "AnalyzeHttp";
    /**
     * Static and replaceable through setServerUrl; each request reads it when its thread runs, not
     * when sendCount is called.
     */
    private static String serverUrl = "https://analytics.example/log/server";
    static String getServerUrl(){
        return serverUrl;
    }

    public static void sendCount(Long counts){
        TtsLog.error(logTag,"AnalyzeHttpClient count="+counts);
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;

                try {
                    // The counts argument is sent as the event count in the query.
                    String urlStr = getServerUrl() + "?t=JDTTSOnEdge" + "&v={'appid':'','version':'','eventID':123, 'eventParam':{'count':" + counts + "} }";
                    URL url = new URL(urlStr);
                    conn = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(url.openConnection());
                    // A null connection ends the request here, before any request property is set.
                    if(conn == null) {
                        TtsLog.error(logTag,"create conn null on="+urlStr);
                        return;
                    }
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("accept", "application/json");
                    conn.setRequestProperty("Content-Type", "application/json");
                    // Must be set before getOutputStream is called, or the body cannot be written.
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.setConnectTimeout(1000);
                    OutputStream out = conn.getOutputStream();
                    String response = "123";
                    out.write(response.getBytes());
                    out.flush();
                    out.close();
                    // Any status other than 200, including other 2xx codes, ends the request
                    // without reading the body.
                    if (conn.getResponseCode() != 200) {
                        TtsLog.error(logTag,"recv error");
                        return;
                    }

                    // Reads the response in 1024-byte chunks until end of stream and collects all
                    // of it in memory before logging it as UTF-8.
                    byte[] data = new byte[1024];
                    BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    while(true) {
                        int len = bis.read(data);
                        if(len == -1)
                            break;
                        baos.write(data, 0, len);
                        baos.flush();
                    }
                    baos.close();
                    TtsLog.error(logTag,"recv data="+baos.toString("utf-8"));
                } catch (MalformedURLException e) {
                    TtsLog.error(logTag,"recv error 1="+e.toString());
                } catch (IOException e) {
                    TtsLog.error(logTag,"recv error 2="+e.toString());
                } finally {
                    // conn is still null if building the URL or opening the connection threw, so
                    // disconnect is guarded.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    public static void setServerUrl(String serverUrl2){
        // Only affects requests whose thread has not yet built its URL.
        serverUrl = serverUrl2;
    }
}
