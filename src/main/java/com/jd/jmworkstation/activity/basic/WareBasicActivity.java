package com.jd.jmworkstation.activity.basic;

import android.content.Intent;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.jmworkstation.net.event.NetEvent;

/**
 * The base of the older ware screens (absent from the tree, written with the members they call), on
 * the order screens' base (plugin credentials, net answers): a screen names its layout with
 * getContentLayoutId, registers for the app messages it waits for in initBeforeView (before the
 * layout is set) and gets them in onUiTask; its requests go to the app's service with dispatchIntent,
 * and the gateway's answers come to handleAsycData.
 */
public abstract class WareBasicActivity extends OrderBasicActivity {
    /** The screen itself, as the ware screens name it. */
    protected final WareBasicActivity self = this;
    /** The screen's name in the app's page reports. */
    protected String jdMaTitleName;
    /** The screen's pull-to-refresh (the screens set it). */
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    public abstract int getContentLayoutId();

    /** Runs before the layout is set. */
    protected abstract void initBeforeView();

    /** An app message for this screen (on the main thread). */
    protected abstract void onUiTask(int action, Bundle bundle);

    @Override
    public int getLayoutId() {
        return getContentLayoutId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initBeforeView();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onMessage(int what, Bundle data) {
        super.onMessage(what, data);
        onUiTask(what, data);
    }

    public String getJDMaPageName() {
        return jdMaTitleName;
    }

    /** Hands a request (an action and its extras) to the app's service, see sendRequest. */
    protected void dispatchIntent(Intent intent) {
        sendRequest(intent);
    }

    public void dismissAllDialogs() {
        hideLoading();
    }

    /** A gateway answer (NetEvent); returns whether the screen handled it. */
    public boolean handleAsycData(NetEvent event) {
        return false;
    }

    @Override
    public boolean onNetEvent(NetEvent event) {
        return handleAsycData(event);
    }
}
