/*
 * Stand-in for the mini-program SDK's transparent hand-over screen (the SDK is not in the tree and
 * is not rebuilt): a host module starts it to open another screen for a result (start); the
 * screen is handed to the listener once created, and the result goes to the callback, which ends it.
 */
package com.weltetia.manto.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.manto.MantoActivityResult;

public class MantoTransportActivity extends Activity {

    /** Told when the hand-over screen is up, to start the screen whose result it waits for. */
    public interface OnCreateActivityListener {
        void onCreate(Activity activity);
    }

    private static OnCreateActivityListener pendingListener;
    private static MantoActivityResult.ResultCallback pendingCallback;

    private MantoActivityResult.ResultCallback callback;

    public static void start(Activity from, OnCreateActivityListener listener,
                             MantoActivityResult.ResultCallback callback) {
        if (from == null) {
            return;
        }
        pendingListener = listener;
        pendingCallback = callback;
        from.startActivity(new Intent(from, MantoTransportActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnCreateActivityListener listener = pendingListener;
        callback = pendingCallback;
        pendingListener = null;
        pendingCallback = null;
        if (listener == null) {
            finish();
            return;
        }
        listener.onCreate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
        finish();
    }
}
