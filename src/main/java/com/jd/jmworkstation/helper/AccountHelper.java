package com.jd.jmworkstation.helper;

import android.content.Context;

import com.jd.jmworkstation.utils.ToastUtil;
import com.obdanor.login.db.PinUserCache;

/**
 * The older app's account checks (absent from the tree, written with the members its chat list
 * calls): the signed-in account's pin ("" when none), and whether its messages and rights are
 * out of reach, which they are while no account is signed in (the categories and rights are an
 * account's); with showTip the reason shows as a toast.
 */
public final class AccountHelper {

    private AccountHelper() {
    }

    public static String getPin(Context context) {
        String pin = PinUserCache.getInstance().getCurrentUserPin();
        return pin == null ? "" : pin;
    }

    public static boolean isMessageRestricted(Context context, boolean showTip) {
        return isRestricted(context, showTip);
    }

    public static boolean isAuthorityRestricted(Context context, boolean showTip) {
        return isRestricted(context, showTip);
    }

    private static boolean isRestricted(Context context, boolean showTip) {
        boolean restricted = getPin(context).isEmpty();
        if (restricted && showTip) {
            ToastUtil.show(context, "请先登录");
        }
        return restricted;
    }
}
