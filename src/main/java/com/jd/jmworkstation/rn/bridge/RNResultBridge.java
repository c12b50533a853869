package com.jd.jmworkstation.rn.bridge;

import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The module page's results for its JS (absent from the tree, written from its caller, the module
 * fragment): a native page that the module's JS opened (a scan) answers under the id of the JS
 * callback that waits for it; the answer is kept under that id for the module's JS, which reaches the
 * app through its RNEventBridge (the engine here is a stand-in that runs no JS).
 */
public class RNResultBridge implements RNResultHandler {
    private final JMTopbarBaseActivity host;
    private final Map<String, String> results = new ConcurrentHashMap<>();

    public RNResultBridge(JMTopbarBaseActivity host) {
        this.host = host;
    }

    @Override
    public void invokeCallback(String callbackId, String result) {
        if (callbackId != null && result != null && !host.isFinishing()) {
            results.put(callbackId, result);
        }
    }
}
