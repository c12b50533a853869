package com.jd.live.videoplayer.baseclass;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jd.live.videoplayer.listener.NetworkListener;
import com.jd.live.videoplayer.net.NetworkMonitor;

/**
 * Base of the live room screens: reads the intent, sets the layout, finds the views and says when
 * the data is ready; a UI handler for the screen's timers; the screen's network listener is told
 * of changes while it is started.
 */
public abstract class TemplateActivity extends RootActivity {

    protected Context mContext;
    protected NetworkListener mNetworkListener;
    private Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                TemplateActivity.this.handleMessage(msg);
            }
        };
        readIntentExtras();
        setContentView(getLayoutId());
        findViews();
        onDataReady();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mNetworkListener != null) {
            NetworkMonitor.register(this, (status, header) -> mNetworkListener.onNetworkStateChanged(status, header));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        NetworkMonitor.unregister(this);
    }

    protected Handler getUiHandler() {
        return uiHandler;
    }

    protected void handleMessage(Message msg) {
    }

    protected abstract void readIntentExtras();

    protected abstract int getLayoutId();

    protected abstract void findViews();

    protected abstract void onDataReady();
}
