package com.weltetia.sdk.jdupgrade.inner.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.weltetia.sdk.jdupgrade.RemindView;

/**
 * 待显示的升级提醒: 有提醒时 enabled 为 true, 下一个显示出来的页面把它放进对话框
 */
public class UpgradeUiManager {

    public static final UpgradeUiManager instance = new UpgradeUiManager();

    public static volatile boolean enabled;

    private RemindView pending;
    private boolean cancelable;
    private Dialog dialog;
    private Runnable onShown;

    public synchronized void post(RemindView view, boolean cancelable, Runnable onShown) {
        this.pending = view;
        this.cancelable = cancelable;
        this.onShown = onShown;
        enabled = true;
    }

    /** 在当前页面上显示待显示的提醒 */
    public synchronized void show(Activity activity) {
        if (pending == null || activity == null || activity.isFinishing()) {
            return;
        }
        RemindView view = pending;
        pending = null;
        enabled = false;
        View content = view.onCreateView(activity);
        if (content == null) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setContentView(content);
        dialog.show();
        view.onResume();
        if (onShown != null) {
            onShown.run();
        }
    }

    public synchronized void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
