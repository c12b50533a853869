/*
 * Forwards a local broadcast to a bridge callback as a JSON object holding the listed string
 * extras of the received intent. As an ITNReleaseListener it carries an id assigned through setId,
 * and release unregisters it from the LocalBroadcastManager passed in at construction.
 */
package com.jd.taronative.basic.processors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.api.interfaces.view.ITNReleaseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class TNBroadcastReceiver extends BroadcastReceiver implements ITNReleaseListener {
    /**
     * Stays null until setId is called.
     */
    private String id;
    private LocalBroadcastManager localBroadcastManager;
    private JSONArray extraKeys;
    private IBridgeProcessor.IBridgeCallback callback;

    public TNBroadcastReceiver(LocalBroadcastManager localBroadcastManager, JSONArray extraKeys, IBridgeProcessor.IBridgeCallback callback) {
        this.localBroadcastManager = localBroadcastManager;
        this.extraKeys = extraKeys;
        this.callback = callback;
    }

    @NonNull
    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null) {
            return;
        }
        // With no key list the callback receives an empty string instead of an object, so the
        // receiver must handle both types.
        if (extraKeys == null) {
            callback.call("");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Only keys present on the intent are copied. For example, keys ["a","b"] with an intent
        // holding a="1" give {"a":"1"}. A failure on one key is logged and does not stop the
        // remaining keys.
        for (int i = 0; i < extraKeys.length(); i++) {
            try {
                String key = extraKeys.getString(i);
                if (intent.hasExtra(key)) {
                    jsonObject.put(key, intent.getStringExtra(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callback.call(jsonObject);
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // The manager passed to the constructor must be non-null here.
        localBroadcastManager.unregisterReceiver(this);
    }

    @Override
    public void setId(@NonNull String id) {
        this.id = id;
    }
}
