/*
 * Reacts to HTTP DNS request outcomes. Each success or failure first pushes request counters to
 * the configured DnsConfig. A failure then checks the TCP failure count against the cache
 * listener's limit and forwards the URL and exception to the FailListener. The config, cache and
 * listener lookups all read HttpDns.getInstance, so init must have run first.
 */
package com.weltetia.sdk.jdhttpdns.core;

import callback.DnsListener;
import callback.FailListener;

import com.weltetia.sdk.jdhttpdns.HttpDns;
import com.weltetia.sdk.jdhttpdns.pojo.FailEvent;
import com.weltetia.sdk.jdhttpdns.pojo.HttpDnsEvent;
import com.weltetia.sdk.jdhttpdns.utils.RequestState;

import java.util.HashMap;

public class EventReporter {

    public EventReporter() {

    }

    private void reportStats() {
        // Nothing is reported until the RequestState flag is set.
        if (!RequestState.isFlagSet()) {
            return;
        }

        if (HttpDns.getInstance().getConfig() != null) {
            HashMap<String, Integer> statsMap = new HashMap<String, Integer>();
            statsMap.put("totalHttpDNSCount", RequestState.getRequestCounter());
            statsMap.put("succeedHttpDNSRequestCount", RequestState.getRetryCounter());
            statsMap.put("succeedHttpDNSDomainRequestCount", RequestState.getSessionCounter());
            HttpDns.getInstance().getConfig().report(statsMap);
        }
    }

    public void onFailure(HttpDnsEvent event) {
        reportStats();

        DnsListener cache = HttpDns.getInstance().getIpCache();
        if (cache != null) {
            // A non-positive limit from the listener falls back to 3. For example, getMaxFailCount
            // 0 gives a limit of 3, and onMaxFailCountReached then fires on every failure while
            // the count is 3 or more.
            int limit = (cache.getMaxFailCount() <= 0) ? 3 : cache.getMaxFailCount();
            if (TcpConnectionManager.getFailCount() >= limit) {
                cache.onMaxFailCountReached();
            }
        }

        FailListener listener = HttpDns.getInstance().getFailListener();
        if (listener != null) {
            listener.onFail(new FailEvent(event.getUrl(), event.getException()));
        }
    }

    public void onSuccess(HttpDnsEvent event) {
        reportStats();
    }
}
