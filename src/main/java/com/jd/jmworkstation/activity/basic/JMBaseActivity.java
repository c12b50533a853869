package com.jd.jmworkstation.activity.basic;

import android.os.Bundle;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.net.event.NetEvent;
import com.meltatix.base.JMSimpleActivity;

import java.util.Map;

/**
 * The base of the older app's plain screens (absent from the tree; the built older-screen base
 * JMSimpleActivity under this name). Such a screen sets its own layout with its own title bar, so
 * the app's navigation bar stays off. While it lives, the app's net events reach
 * handleAsycData(NetEvent); handleAsycData(Map) takes the answers a screen registers for itself.
 */
public abstract class JMBaseActivity extends JMSimpleActivity {

    private final App.NetEventListener netEventListener = event -> !isFinishing() && handleAsycData(event);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().registerNetEvents(netEventListener);
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    /** An answer of the older requests; returns whether the screen handled it. */
    public boolean handleAsycData(Map<String, Object> data) {
        return false;
    }

    /** One of the app's net events; returns whether the screen handled it. */
    public boolean handleAsycData(NetEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        App.getInstance().unregisterNetEvents(netEventListener);
        super.onDestroy();
    }
}
