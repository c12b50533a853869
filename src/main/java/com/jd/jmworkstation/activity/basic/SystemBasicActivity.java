package com.jd.jmworkstation.activity.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.service.JMService;
import com.meltatix.base.JMSimpleActivity;

/**
 * The base of the older app's screens (absent from the tree, written with the members they call).
 * A screen names its layout with getLayoutId and brings its own title bar (back button "backBtn",
 * title "toptext"), so the app's navigation bar stays off. After the layout is set, initView and
 * initData run, then registerMessages; while the screen lives it hears the app's messages
 * (App.postEvent) in onMessage, and a theme change (message 220) in onThemeChanged. Screens of
 * other versions name the same steps initViews, registerNotifications/registerMessageTypes,
 * handleMessage/onNativeEvent and onNetResponse; each runs at the same point. Clicks of the
 * back button (id backBtn) go to onClick, where the screens call goBack.
 */
public abstract class SystemBasicActivity extends JMSimpleActivity implements View.OnClickListener,
        App.MessageListener {

    /** The app message of a theme change; its Bundle holds "theme". */
    public static final int THEME_CHANGED = 220;

    protected App mApp;
    /** The screen itself, as the older screens name it in their calls. */
    protected Context context;
    /** The pull-to-refresh of the screens that have one (they set it in initView). */
    protected SwipeRefreshLayout swipeRefreshLayout;

    /** The screen's name in the app's page reports (getPageName). */
    protected String pageName;

    /** Hands the answers of the older requests (NetResponse) to handleResponse. */
    private final App.NetEventListener responseListener = event -> {
        if (isFinishing() || !(event.data instanceof NetResponse.Request)) {
            return false;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(NetConstants.RESPONSE_KEY, ((NetResponse.Request) event.data).getResponse());
        return handleResponse(map);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        mApp = App.getInstance();
        View back = findViewById(R.id.backBtn);
        if (back != null) {
            back.setTag("backBtn");
            back.setOnClickListener(this);
        }
        initView();
        initViews();
        initData();
        onLoadData();
        registerMessages();
        registerNotifications();
        registerMessageTypes();
        registerEvents();
        mApp.register(this);
        mApp.registerNetEvents(responseListener);
    }

    /** An answer of the older requests; the map holds the NetResponse under NetConstants.RESPONSE_KEY. */
    public boolean handleResponse(Map<String, Object> map) {
        return onNetResponse(map);
    }

    /** handleResponse under the name of other versions' screens. */
    public boolean onNetResponse(Map<String, Object> map) {
        return false;
    }

    protected void onPrepare(int type, Bundle bundle) {
    }

    protected void onSetup() {
    }

    public void onDataLoaded() {
    }

    /** Loads the screen's data, after initData. */
    protected void onLoadData() {
    }

    /** A pull of the screen's swipeRefreshLayout, for the screens that hand it on here. */
    public void onRefresh() {
    }

    /** A result that a fragment of the screen hands back. */
    protected void onFragmentResult(int requestCode, Bundle data) {
    }

    /** Closes the screen (the older screens' name of goBack). */
    public void closePage() {
        goBack();
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    /** Finds and wires the screen's views, after the layout is set. */
    public void initView() {
    }

    /** initView under the name of other versions' screens. */
    public void initViews() {
    }

    /** Fills the views, after initView. */
    protected void initData() {
    }

    /** Says which app messages the screen waits for, after initData. */
    protected void registerMessages() {
    }

    /** registerMessages under the names of other versions' screens. */
    protected void registerNotifications() {
    }

    protected void registerMessageTypes() {
    }

    /** An app message for this screen (on the main thread). */
    protected void onMessage(int what, Bundle data) {
    }

    /** onMessage under the names of other versions' screens. */
    protected void handleMessage(int what, Bundle data) {
    }

    protected void onNativeEvent(int requestType, Bundle data) {
    }

    /** registerMessages and onMessage under the names of other versions' screens. */
    protected void registerEvents() {
    }

    protected void handleEvent(int eventId, Bundle bundle) {
    }

    /** The screen's name in the app's page reports. */
    public String getPageName() {
        return pageName;
    }

    /** A request has ended: the loading shown for it goes. */
    public void stopRefreshing() {
        hideLoading();
    }

    /** The theme chosen in the settings (1 blue, 2 red). */
    protected void onThemeChanged(int theme) {
    }

    @Override
    public void onNotify(int what, Bundle data) {
        if (isFinishing()) {
            return;
        }
        if (what == THEME_CHANGED && data != null) {
            onThemeChanged(data.getInt("theme"));
        }
        onMessage(what, data);
        handleMessage(what, data);
        onNativeEvent(what, data);
        handleEvent(what, data);
    }

    @Override
    public void onClick(View v) {
        if ("backBtn".equals(v.getTag())) {
            goBack();
        }
    }

    /** The title bar's back button. */
    public void goBack() {
        finish();
    }

    public void showLoading(int type) {
        showProgressDialog(null, type != 0);
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    public void hideProgressDialog() {
        hideLoading();
    }

    /** showLoading and hideLoading under the names of other versions' screens. */
    public void showProgress(int type) {
        showLoading(type);
    }

    public void hideProgress() {
        hideLoading();
    }

    /** Hands an action (an intent naming what to do) to the app, see App.dispatch. */
    public void sendAction(Intent intent) {
        mApp.dispatch(intent);
    }

    /**
     * Hands a request (an intent naming the action and its extras) to the app's service, JMService,
     * whose action listeners run it; the answer comes back as an app message (onNotify).
     */
    public void sendRequest(Intent intent) {
        startService(new Intent(intent).setClass(this, JMService.class));
    }

    /** A refresh of the screen has ended: its loading and its swipeRefreshLayout stop. */
    public void onRefreshComplete() {
        hideLoading();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void moveNextActivity(Intent intent, int type) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        mApp.unregister(this);
        mApp.unregisterNetEvents(responseListener);
        super.onDestroy();
    }
}
