package com.weltetia.sdk.jdupgrade;

import android.content.Context;
import android.view.View;

/**
 * 升级提醒的界面: 接入方给出视图, sdk 提供文案并处理确认/取消
 */
public abstract class RemindView {

    private VersionInfo versionInfo;
    private RemindType remindType;
    private Listener listener;

    public abstract View onCreateView(Context context);

    public void onResume() {
    }

    void bind(VersionInfo info, RemindType type, Listener listener) {
        this.versionInfo = info;
        this.remindType = type;
        this.listener = listener;
    }

    public String getRemindTitle() {
        return versionInfo == null ? "" : versionInfo.title;
    }

    public String getRemindSubTitle() {
        return versionInfo == null ? "" : versionInfo.subTitle;
    }

    public String getRemindContent() {
        return versionInfo == null ? "" : versionInfo.content;
    }

    public String getConfirmButtonText() {
        return remindType == RemindType.REMIND_INSTALL ? "安装" : "升级";
    }

    public String getCancelButtonText() {
        return "取消";
    }

    /** 用户确认升级 */
    public void confirm() {
        if (listener != null) {
            listener.onConfirm(this);
        }
    }

    /** 用户取消; noMoreRemind 为 true 时此版本不再提醒 */
    public void cancel(boolean noMoreRemind) {
        if (listener != null) {
            listener.onCancel(this, noMoreRemind);
        }
    }

    interface Listener {
        void onConfirm(RemindView view);

        void onCancel(RemindView view, boolean noMoreRemind);
    }
}
