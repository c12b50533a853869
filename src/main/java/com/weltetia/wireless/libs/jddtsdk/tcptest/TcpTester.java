/*
 * Runs repeated TCP reachability tests against a configured list of hosts and reports each result.
 * schedule is the entry point: it checks that the config still has runs left, optionally fetches
 * the local DNS address over HTTP, tests every host, decrements the config's remainingTimes
 * counter and re-posts itself through the Handler. The TcpTestConfig object is the state carried
 * between rounds, so its counter is what ends the cycle. testHosts builds one DiagInfo per host,
 * and dialHost hands each probe to TaskExecutor, whose callback reports the result asynchronously.
 */
package com.weltetia.wireless.libs.jddtsdk.tcptest;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weltetia.wireless.libs.jddtsdk.config.SdkConfig2;
import com.weltetia.wireless.libs.jddtsdk.http.HttpRequest2;
import com.weltetia.wireless.libs.jddtsdk.http.HttpResponse2;
import com.weltetia.wireless.libs.jddtsdk.report.TcpResultReporter;
import com.weltetia.wireless.libs.jddtsdk.executor.TaskExecutor;
import com.weltetia.wireless.libs.jddtsdk.log.Logger2;
import com.weltetia.wireless.libs.jddtsdk.model.DiagInfo;
import com.weltetia.wireless.libs.jddtsdk.model.TcpTestConfig;
import com.weltetia.wireless.libs.jddtsdk.model.TcpTestConfig.TcpTestHost;
import com.weltetia.wireless.libs.jddtsdk.tcpping.PingCallback;
import com.weltetia.wireless.libs.jddtsdk.tcpping.TcpPing;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class TcpTester {


    /**
     * Returns without testing when the config, its host list or the network key is missing, so
     * callers need not check these first.
     */
    private static void testHosts(TcpTestConfig testConfig, String networkKey, String dns) {

        if(null == testConfig)
            return ;
        if(TextUtils.isEmpty(networkKey))
            return ;
        if(testConfig.hosts == null)
            return;

        for(int i=0; i < testConfig.hosts.size(); i++) {

            TcpTestHost testHost = testConfig.hosts.get(i);
            // A fresh DiagInfo per host carries the network key, DNS address, tag and, when
            // withExtraInfo is set, the SDK's extra info into that host's report.
            DiagInfo diagInfo = new DiagInfo();
            diagInfo.networkKey = networkKey;
            diagInfo.localDns = dns;
            diagInfo.withExtraInfo = testConfig.withExtraInfo;
            diagInfo.tag = testConfig.tag;
            if(testConfig.withExtraInfo)
                diagInfo.extraInfo = SdkConfig2.getInstance().extraInfo;
            // Any exception from one host, such as a non-numeric port, is swallowed so the
            // remaining hosts are still tested.
            try {
                Logger2.log("TcpTest", "doSingleHostTest");
                dialHost(testHost, diagInfo, testConfig.timeout, testConfig.count);
            } catch (Exception ignored) {

            }

        }
    }

    /**
     * arg must be a TcpTestConfig with remainingTimes of at least 1; anything else ends the cycle
     * without rescheduling. For example, remainingTimes 3 gives three rounds, and the fourth call
     * returns at the check below.
     */
    public static void schedule(Handler h, Object arg) {

        if(null == arg)
            return;

        try {

            if(!(arg instanceof TcpTestConfig))
                return ;

            TcpTestConfig testConfig = (TcpTestConfig) arg;

            if(testConfig.remainingTimes <  1 )
                return;

                /**
             * 每次触发定时器 满足条件则会发起一次ping
             */

            Logger2.log("TcpTest", "invokeTcpTest");
            final String networkKey = DnsResolver2.networkKey();

            // When local DNS is needed, host testing happens later in the HTTP callback, while the
            // decrement and rescheduling below proceed without waiting for it.
            if(testConfig.needLocalDns()) {

                fetchLocalDns(testConfig, networkKey);

            } else {

                testHosts(testConfig, networkKey, "");

            }


            /**
             * 周期执行完毕，计数器值减1
             */
            testConfig.remainingTimes --;

            if(null != h) {
                Message m = h.obtainMessage();
                m.what = 2004;
                m.obj = testConfig;
                // interval is in seconds: an interval of 30 posts the message 30000 ms later,
                // tagged with what 2004 and carrying the same config object.
                h.sendMessageDelayed(m, testConfig.interval * 1000);

                }



        }catch(Exception ignored) {
        }
    }

    /**
     * Whatever the response, testHosts still runs; the DNS string stays empty on a non-200 status,
     * missing JSON or a parse failure.
     */
    private static void fetchLocalDns(final TcpTestConfig testConfig, final String networkKey) {

        HttpRequest2 requester = new HttpRequest2();
        requester.setUrl(DnsResolver2.localDnsUrl());
        requester.setTimeout(1000);
        requester.setAsync(true);
        requester.setMethod("GET");

        requester.setCallback(new HttpRequest2.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse2 response) {
                String result="";
                if(response != null && response.code == 200) {
                    JSONObject local = response.getJson();
                    if(local != null) {
                        try {
                            // The "data" field is itself a JSON string, so it is parsed a second
                            // time to read localDns.
                            String dns = local.optString("data", "");
                            if (!TextUtils.isEmpty(dns)) {
                                JSONObject wrapDns = new JSONObject(dns);
                                result = wrapDns.optString("localDns", "");
                                Logger2.log("TcpTest", "get operator dns ip success ,ip :"+result);
                            }
                        } catch (Exception e) {
                            Logger2.log("TcpTest", e.toString());
                        }
                    }
                }
                testHosts(testConfig, networkKey, result);
            }
        });
        requester.execute();
    }

    //执行ping操作，此处测试端口能否正常访问
    private static void dialHost(TcpTestHost host, DiagInfo diagInfo, int timeout, int count) {
        if(host==null || diagInfo==null)
            return;
        String requestIp = host.host;
        if(TextUtils.isEmpty(requestIp)){
            Logger2.log("TcpTest", "the tcp test host is empty");
            return;
        }
        // Throws NumberFormatException for a non-numeric or null port, which the caller testHosts
        // catches.
        int port = Integer.parseInt(host.port);
        boolean isDomain = "domain".equals(host.type);
        diagInfo.host = requestIp;


        // The config timeout is in seconds and is converted to milliseconds here, so 5 becomes
        // 5000.
        TcpPing tcpPing = new TcpPing(requestIp, port, count, timeout * 1000, new PingCallback() {
            @Override public void onResult(String result) {
                Logger2.log("TcpTest", String.format("tcpdialtest result: %s", result));
                try {
                    JSONObject itemObj = new JSONObject(result);
                    Map<String,Object> map  = new HashMap<String, Object>();
                    // Every value is stored as a string via getString, so numeric fields reach the
                    // reporter as text.
                    for(Iterator iterator = itemObj.keys(); iterator.hasNext();) {
                        String key = (String) iterator.next();
                        map.put(key, itemObj.getString(key));
                    }
                    TcpResultReporter.report(map, diagInfo);
                } catch (Exception ignored) {

                }
            }
        }, diagInfo, isDomain);
        // The probe runs on the executor, so dialHost returns before any result is reported.
        TaskExecutor.getInstance().execute(tcpPing);
    }
}
