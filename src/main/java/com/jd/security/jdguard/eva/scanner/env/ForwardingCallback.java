/*
 * Passes network request events unchanged to the EnvReporter given at construction: the start, the
 * failure message, and the success JSON.
 */
package com.jd.security.jdguard.eva.scanner.env;

import org.json.JSONObject;

import com.jd.security.jdguard.eva.net.NetRequests;

class ForwardingCallback implements NetRequests.ResultListener {
    final EnvReporter owner;

    ForwardingCallback(final EnvReporter owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.onRequestStart();
    }

    @Override
    public void onFailed(String emsg) {
        owner.onRequestFailed(emsg);
    }

    @Override
    public void onSuccess(JSONObject result) {
        owner.onRequestSuccess(result);
    }
}
