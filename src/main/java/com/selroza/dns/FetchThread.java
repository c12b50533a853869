/*
 * Runs one HTTP DNS lookup off the calling thread: run asks the DNS server about a domain, checks
 * the signed reply, speed-tests every returned address in parallel, reports the fastest to the
 * handler and then caches the ranked list. The data goes from sendPostHttp to verifyServerData,
 * then JSON parsing in run, then convertJsonArray2List and startIpTestInBackground, whose results
 * are sorted by comparator. Those results feed handler.onReceive and HttpDNSCache.saveIPPacks.
 * Failures reach handler.onReceive with a null address and a status string from HttpDNSUtils.
 */
package com.selroza.dns;

import android.content.Context;

import com.selroza.tools.JDJRLog;
import com.talrinor.platform.CryptoUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchThread extends Thread {
    DnsManager.DnsHandler handler;
    String urlAddress;
    String port;
    String protocal;
    String host;
    /**
     * Held weakly, so this thread does not keep the context alive; the constructor reads it to
     * build cryptoUtils and httpDNSCache while the passed context is still strongly held.
     */
    WeakReference<Context> context;
    HttpDNSCache httpDNSCache;
    private CryptoUtils cryptoUtils;

    private static final String TAGTEST = "HTTPDNS_TEST";

    /**
     * Sent as the Host header on every DNS request, whichever address serverAddress sends the
     * request to.
     */
    private static final String DNS_SERVER_DOMAIN = "httpdns.pay.example";

    //1,构造函数
    public FetchThread(Context context, DnsManager.DnsHandler handler, String urlAddress, String port, String protocal, String host) {
        this.handler = handler;
        this.urlAddress = urlAddress;
        this.context = new WeakReference<>(context);
        this.port = port;
        this.protocal = protocal;
        this.host = host;
        cryptoUtils = CryptoUtils.newInstance(this.context.get());
        httpDNSCache = new HttpDNSCache(this.context.get());
    }

    //4,解析数据
    private List<String> convertJsonArray2List(JSONArray jsonArray) {
        JDJRLog.i(TAGTEST, "convertJsonArray2List: ");
        // Entries that fail getString are logged and skipped, so the result can be shorter than
        // jsonArray; otherwise order follows the array.
        List<String> results = Collections.synchronizedList(new ArrayList<String>(jsonArray.length()));
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                results.add(jsonArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    //2，http请求
    private String sendPostHttp(String url) throws Exception {
        JDJRLog.i(TAGTEST, "sendPostHttp: serverUrl=" + url);
        HttpURLConnection conn = null;
        try {
            // serverAddress may replace scheme and host with the jm.api.host setting, keeping path
            // and query.
            URL url1 = new URL(serverAddress(url));
            conn = (HttpURLConnection) url1.openConnection();
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");//不允许客户端设置受限制的HTTP头，所以定义这个变量解决
            // The request is a GET; connect and read each time out after SpeedTester.TIMEOUT, 500
            // ms.
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setDoInput(true);
            conn.setConnectTimeout(SpeedTester.TIMEOUT);
            conn.setReadTimeout(SpeedTester.TIMEOUT);
            conn.setRequestProperty("connection", "close");//禁止保持连接
            // Host names the DNS server's domain even when the URL's host is an IP address or the
            // jm.api.host server.
            conn.setRequestProperty("Host", DNS_SERVER_DOMAIN);
            StringBuilder builder = new StringBuilder();
            // Only a 200 reply is read; any other code returns the HTTPCODE_ERROR sentinel and any
            // exception the HTTP_EXCEPTION sentinel, which run tests for before parsing.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();

                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String str;
                // Lines are joined without their line breaks, so the signed payload is verified as
                // one continuous string.
                while ((str = br.readLine()) != null) {
                    builder.append(str);
                }
                is.close();
                br.close();
                conn.disconnect();
                JDJRLog.i(TAGTEST, "sendPostHttp:" + verifyServerData(builder.toString()));//打印服务器数据
                // The returned text is the verified payload, or an empty string when the body is
                // empty or verification fails.
                return verifyServerData(builder.toString());
            } else {//失败的回调
                JDJRLog.e(TAGTEST, "http status code:" + conn.getResponseCode());
                conn.disconnect();
                return HttpDNSUtils.HTTPCODE_ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            JDJRLog.e(TAGTEST, "HttpURLConnection exception:" + e.getMessage());
            return HttpDNSUtils.HTTP_EXCEPTION;
        }
    }


    /**
     * The DNS server's address: on the app's server (its path and query kept) when the setting
     * jm.api.host is made, else as the request names it.
     */
    private static String serverAddress(String url) throws java.net.MalformedURLException {
        String apiHost = System.getProperty("jm.api.host");
        if (apiHost == null || apiHost.isEmpty()) {
            return url;
        }
        String base = apiHost.endsWith("/") ? apiHost.substring(0, apiHost.length() - 1) : apiHost;
        return base + new URL(url).getFile();
    }

    /**
     * Orders by ascending rtt, so after sorting the fastest address is first and timed-out ones,
     * which carry HTTP_CONNECT_TIMEOUT, come last.
     */
    Comparator<IPPack> comparator = new Comparator<IPPack>() {

        @Override
        public int compare(IPPack ip1, IPPack ip2) {
            return ip1.rtt < ip2.rtt ? -1 : ((ip1.rtt > ip2.rtt) ? 1 : 0);
        }

    };

    //3,ip测速
    private List<IPPack> startIpTestInBackground(String port, String protocal, String urlAddress, List<String> hostIps, String ttl) {
        JDJRLog.i(TAGTEST, "startIpTestInBackground: port = " + port + ",protocal =" + protocal + ",host = " + host);
        List<IPPack> speedTestResults = Collections.synchronizedList(new ArrayList<IPPack>());
        // The latch is sized to the address count; await below returns only after it has been
        // counted down that many times, and each SpeedTesterThread gets it along with the shared
        // synchronized result list.
        CountDownLatch countDownLatch = new CountDownLatch(hostIps.size());
        String host = HttpDNSUtils.getURLHost(urlAddress);
        for (int i = 0; i < hostIps.size(); i++) {
            SpeedTesterThread st = new SpeedTesterThread(countDownLatch, protocal, port, host, hostIps.get(i), speedTestResults);
            RealTimeThreadPool.getInstance().execute(st);
        }
        try {
            countDownLatch.await();
            Collections.sort(speedTestResults, comparator);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return speedTestResults;
    }


    //defence signture 解析
    private String verifyServerData(String orgData) {
        JDJRLog.i(TAGTEST, "verifyServerData: data=" + orgData);
        // Null or empty input skips verification and yields an empty string.
        if (orgData != null && orgData.length() > 0) {
            byte[] result = cryptoUtils.verifySignMsg(orgData.getBytes());
            //截取前5位为状态码，校验是否成功
            byte[] codeByte = new byte[5];
            System.arraycopy(result, 0, codeByte, 0, codeByte.length);
            String code = new String(codeByte);
            if ("00000".equals(code)) {//数据校验通过
                // The payload is everything after the five status bytes, decoded with the platform
                // default charset.
                byte[] data = new byte[result.length - 5];
                System.arraycopy(result, 5, data, 0, data.length);
                return new String(data);
            } else {
                JDJRLog.e(TAGTEST, "verifyServerData: err");
            }
        }
        return "";
    }

    //5,ip测试结果回调
    public void run() {
        try {
            // The field host is used here as the full request URL, not a bare host name.
            String response = sendPostHttp(host);
            JDJRLog.i(TAGTEST, " fetchDNS sendPostHttp url " + host);
            // The two sentinel strings from sendPostHttp are passed on as the status, so the
            // handler can tell a failed HTTP status from an exception.
            if ((response != null && response.equals(HttpDNSUtils.HTTP_EXCEPTION)) || response.equals(HttpDNSUtils.HTTPCODE_ERROR)) {//服务器接口访问失败的几种情况
                JDJRLog.e(TAGTEST, "fetchDNS EXCEPTION");
                handler.onReceive(urlAddress, null, response);
            } else {
                // When verification failed the response is an empty string, which is not a JSON
                // object, so parsing throws and the catch below reports HTTP_FAILEDS.
                JSONObject responseObject = new JSONObject(response);
                if (responseObject.length() != 0) {
                    String host = responseObject.getString("host");

                    // The reply is accepted only if its host appears inside the request URL held
                    // in this.host, e.g. host "a.example" matches a URL containing
                    // "host=a.example".
                    if (this.host != null && this.host.contains(host)) {
                        JSONArray ipsArray = responseObject.getJSONArray("ips");
                        String ttl = responseObject.getString("ttl");
                        // The strategy comes from the "threshlod" key and is empty when that key
                        // is absent.
                        String strategy = responseObject.has("threshlod") ?
                                responseObject.getString("threshlod") : "";
                        if (ipsArray != null && ipsArray.length() > 0) {
                            List<String> ipsList = convertJsonArray2List(ipsArray);//解析json数据
                            //将域名对应的IP列表以及测速策略拼接，用于存入本地
                            String cacheString = "";
                            for (int i = 0; i < ipsList.size(); i++) {
                                if (i != 0) {
                                    cacheString += "|";
                                }
                                cacheString += ipsList.get(i);
                            }
                            cacheString += ":" + strategy;
                            List<IPPack> ipPacks = startIpTestInBackground(port, protocal, urlAddress, ipsList, ttl);
                            //排序后最快的一个也超时，说明全部超时
                            if (ipPacks.get(0).rtt == SpeedTester.HTTP_CONNECT_TIMEOUT) {
                                handler.onReceive(urlAddress, null, HttpDNSUtils.HTTP_SPEEDTEST_FAILED);
                                JDJRLog.e(TAGTEST, "fetchDNS: speed test all up tp " + SpeedTester.HTTP_CONNECT_TIMEOUT + "ms");

                            } else {//正常的回调
                                // results and tets are parallel lists in rtt order: index i holds
                                // an address and its measured time.
                                List<String> results = Collections.synchronizedList(new ArrayList<String>(ipPacks.size()));
                                List<Integer> tets = Collections.synchronizedList(new ArrayList<Integer>(ipPacks.size()));
                                for (int i = 0; i < ipPacks.size(); i++) {
                                    results.add(i, ipPacks.get(i).ipAddress);
                                    tets.add(i, ipPacks.get(i).rtt);
                                }
                                // The handler gets the fastest address before the full ranked list
                                // is written to the cache.
                                handler.onReceive(urlAddress, results.get(0), HttpDNSUtils.HTTP_SUCCESS);
                                JDJRLog.e(TAGTEST, "fetchDNS and speed test success , save to cache, url = " + urlAddress + ", ip = " + results.get(0));
                                httpDNSCache.saveIPPacks(urlAddress, results, tets, ttl, cacheString);

                            }

                        } else {
                            JDJRLog.e(TAGTEST, "fetchDNS failed :1");
                            handler.onReceive(urlAddress, null, HttpDNSUtils.HTTP_FAILEDS);
                        }

                    } else {
                        JDJRLog.e(TAGTEST, "fetchDNS failed :2");
                        handler.onReceive(urlAddress, null, HttpDNSUtils.HTTP_FAILEDS);
                    }

                } else {
                    JDJRLog.e(TAGTEST, "fetchDNS failed :3");
                    handler.onReceive(urlAddress, null, HttpDNSUtils.HTTP_FAILEDS);
                }
            }
        } catch (Exception e) {
            // Any thrown error ends here, including JSON parse failures and missing keys such as
            // host, ips or ttl, which make getString or getJSONArray throw.
            JDJRLog.e(TAGTEST, "fetchDNS failed :4");
            handler.onReceive(urlAddress, null, HttpDNSUtils.HTTP_FAILEDS);
            e.printStackTrace();
        }
    }
}
