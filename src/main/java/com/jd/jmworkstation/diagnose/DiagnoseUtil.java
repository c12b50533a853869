package com.jd.jmworkstation.diagnose;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.helper.AccountHelper;

import settings.store.SettingsStore;

/**
 * The message diagnose's settings (absent from the tree, written with the members its callers
 * use): whether the chat list checks on its own when it opens, the chat's new-message notice
 * switch of the account (read again by init, "DD_NEW_MSG_NOTICE", on unless turned off) and the
 * diagnose's texts.
 */
public final class DiagnoseUtil {
    public static boolean autoDiagnose = true;
    private static boolean newMessageNotice = true;

    private DiagnoseUtil() {
    }

    public static void init() {
        newMessageNotice = SettingsStore.getBoolean(AccountHelper.getPin(App.getContext()), "DD_NEW_MSG_NOTICE", true);
    }

    static boolean isNewMessageNoticeOn() {
        return newMessageNotice;
    }

    public static String getString(int resId, Object... args) {
        return App.getContext().getString(resId, args);
    }
}
