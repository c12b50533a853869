package com.jd.jmworkstation.activity.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.jm.workbench.UIEventDispatcher;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.push.AsyncData;
import com.jd.push.PromotionActionHandler;

/**
 * The base of the older promotion screens (absent from the tree, written with the members they
 * call), on SystemBasicActivity: it reads the plugin's token, app key and secret from the extras
 * that open the screen; a screen names its layout (getContentLayoutId), registers for the answers
 * it waits for (registerNotify, in initBeforeView), and fills its views in initData; its calls go
 * out with dispatchIntent to the promotion calls of the workbench's screens
 * (com.jd.push.PromotionActionHandler) and their answers come back in onUiTask, the coupon calls'
 * answers in handleAsycData, on the main thread. The coupon screens name their layout with
 * getLayoutId and set up their views in init.
 */
public abstract class PromotionBasicActivity extends SystemBasicActivity {
    protected String pluginSecret;
    protected String pluginAppKey;
    protected String pluginToken;
    /** The page name the screen reports (getJDMaPageName). */
    protected String jdMaTitleName;
    protected Activity self = this;

    private final UIEventDispatcher.Listener answers = new UIEventDispatcher.Listener() {
        @Override
        public void onNotify(int eventCode, Bundle bundle) {
            if (!isFinishing()) {
                onUiTask(eventCode, bundle);
            }
        }

        @Override
        public boolean handleAsycData(AsyncData message) {
            return !isFinishing() && PromotionBasicActivity.this.handleAsycData(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pluginSecret = getIntent().getStringExtra("plugin_secret");
        pluginAppKey = getIntent().getStringExtra("plugin_appkey");
        pluginToken = getIntent().getStringExtra("plugin_token");
        WorkbenchApp.eventDispatcher.register(answers);
        initBeforeView();
        super.onCreate(savedInstanceState);
    }

    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return getContentLayoutId();
    }

    /** Finds and wires the views of the coupon screens (init), once the layout is set. */
    @Override
    public void initView() {
        init();
    }

    public void init() {
    }

    @Override
    protected void onLoadData() {
        loadData();
    }

    protected void loadData() {
    }

    /** An action the app hands to the screen. */
    protected void handleAction(int action, Bundle bundle) {
    }

    public void dismissProgress() {
        hideProgress();
    }

    /** The progress shown for a request was given up. */
    public void onProgressCancel() {
    }

    /** Before the layout: the screen registers for the answers it waits for. */
    protected void initBeforeView() {
    }

    /** The screen waits for the answers of these codes (onUiTask); the coupon answers reach handleAsycData. */
    protected void registerNotify(int... codes) {
        WorkbenchApp.eventDispatcher.register(answers, codes);
    }

    /** An answer of the screen's calls (main thread). */
    protected void onUiTask(int code, Bundle data) {
    }

    /** A coupon call's answer (main thread). */
    public boolean handleAsycData(AsyncData message) {
        return false;
    }

    /** Sends one of the screen's calls; its answer comes back in onUiTask. */
    public void dispatchIntent(Intent intent) {
        PromotionActionHandler.handle(intent);
    }

    public String getJDMaPageName() {
        return jdMaTitleName;
    }

    public void showDialogById(int id) {
        showProgressDialog(null, true);
    }

    /** Closes the screen's dialogs, then tells the screen (onDismissAllDialogs). */
    public void dismissAllDialogs() {
        dismissProgressDialog();
        onDismissAllDialogs();
    }

    public void onDismissAllDialogs() {
    }

    @Override
    protected void onDestroy() {
        WorkbenchApp.eventDispatcher.unregister(answers);
        super.onDestroy();
    }
}
