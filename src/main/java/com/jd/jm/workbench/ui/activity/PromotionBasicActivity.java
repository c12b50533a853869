package com.jd.jm.workbench.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jd.jm.workbench.UIEventDispatcher;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.push.AsyncData;
import com.jd.push.PromotionActionHandler;

/**
 * The base of the workbench's promotion screens (absent from the tree, written with the members
 * they call), on the plugin screens' base: a screen brings its own title bar, registers for the
 * answers it waits for (addEventListener), then sets up its views (setViewsProperty); its calls go
 * out with sendAction and their answers come back in onUIEvent, on the main thread.
 */
public abstract class PromotionBasicActivity extends ParamBasicActivity implements View.OnClickListener,
        UIEventDispatcher.Listener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreInstanceState(savedInstanceState);
        addEventListener();
        setViewsProperty();
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    /** Registers, on WorkbenchApp.eventDispatcher, for the answers the screen waits for. */
    protected abstract void addEventListener();

    /** An answer of the screen's calls (main thread). */
    protected abstract void onUIEvent(int eventCode, Bundle bundle);

    /** Sets up the views once the layout is in place. */
    public void setViewsProperty() {
    }

    @Override
    public void onNotify(int eventCode, Bundle bundle) {
        if (!isFinishing()) {
            onUIEvent(eventCode, bundle);
        }
    }

    @Override
    public boolean handleAsycData(AsyncData message) {
        return false;
    }

    /** Sends one of the screen's calls; its answer comes back in onUIEvent. */
    public void sendAction(Intent intent) {
        PromotionActionHandler.handle(intent);
    }

    public void showProgressDialog(int dialogId) {
        showProgressDialog(null, true);
    }

    /** Ends the screen's running request (closeRequestAction), then closes the progress dialog. */
    public void closeDialog() {
        closeRequestAction();
        dismissProgressDialog();
    }

    public void closeRequestAction() {
    }

    protected void onClickBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    protected void saveInstanceState(Bundle bundle) {
    }

    protected void restoreInstanceState(Bundle bundle) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        WorkbenchApp.eventDispatcher.unregister(this);
        super.onDestroy();
    }
}
