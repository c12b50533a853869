/*
 * Takes a scan result string, parses it as JSON and sends it through NetRequests with this
 * listener's event name paired under key "0". The request's start, failure and success events are
 * passed to EnvReporter. After the send call, the listener removes itself from EnvReporter, so
 * each instance handles one result. Two listeners are equal when they share a non-empty event
 * name.
 */
package com.jd.security.jdguard.eva.scanner.env;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import com.jd.security.jdguard.eva.net.NetRequests;
import com.jd.security.jdguard.eva.scanner.BaseScanner;

import evaapi.ScanListener;

public class ScanResultListener implements ScanListener {
    private String eventName = null;

    public ScanResultListener(@NonNull String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void onResult(int errno, String result, long extra) {
        // An empty or null result is ignored, and the listener stays registered.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            // Any throwable, including a JSON parse error, is swallowed. Because removeListener
            // comes after the send, a failure leaves the listener registered.
            NetRequests.sendWithParams(
                new JSONObject(result),
                0L,
                new NetRequests.ResultListener() {
                    @Override
                    public void onStart() {
                        // Each request callback fetches EnvReporter again and skips the call if it
                        // is null.
                        EnvReporter em = EnvReporter.getInstance();
                        if (em == null) {
                            return;
                        }
                        em.onRequestStart();
                    }

                    @Override
                    public void onFailed(String emsg) {
                        EnvReporter em = EnvReporter.getInstance();
                        if (em == null) {
                            return;
                        }
                        em.onRequestFailed(emsg);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        EnvReporter em = EnvReporter.getInstance();
                        if (em == null) {
                            return;
                        }
                        em.onRequestSuccess(result);
                    }
                }, new Pair<>("0", eventName));
            ((BaseScanner)EnvReporter.getInstance()).removeListener(this);
        } catch (Throwable th) {
        }
    }

    /**
     * Failure reports are ignored, and the listener stays registered.
     */
    @Override
    public void onFailed(int errno, String result) {
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Two listeners with the same non-empty name are equal, so removing one by equality can remove
     * another with the same event name. If either name is empty, equality falls back to object
     * identity.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof ScanResultListener)) {
            return false;
        }
        ScanResultListener another = (ScanResultListener)other;
        if (TextUtils.isEmpty(another.eventName) || TextUtils.isEmpty(eventName)) {
            return false;
        }
        if (TextUtils.equals(another.eventName,eventName)) {
            return true;
        }

        return super.equals(other);
    }
}
