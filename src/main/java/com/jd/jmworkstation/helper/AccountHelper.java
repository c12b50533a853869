package com.jd.jmworkstation.helper;

import android.content.Context;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.manager.ConnectionManager;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.login.LoginModelManager;
import com.obdanor.login.db.PinUserCache;

/**
 * The older screens' account checks (absent from the tree, written with the calls they make): each
 * says whether the action must stop, with a tip when asked; the signed-in account's pin ("" when
 * none), and whether its messages and rights are out of reach, which they are while no account is
 * signed in (the categories and rights are an account's).
 */
public final class AccountHelper {
    private AccountHelper() {
    }

    /** No account is signed in. */
    public static boolean checkNotLogin(Context context, boolean tip) {
        boolean notLogin = !LoginModelManager.getInstance().isLogin();
        if (notLogin && tip) {
            ToastUtil.show(context, R.string.jm_no_login_tip);
        }
        return notLogin;
    }

    /** The signed-in account's connection is not up (its sign-in request failed). */
    public static boolean checkRequestFailed(Context context, boolean tip) {
        boolean failed = ConnectionManager.getInstance().getLoginState() != 2;
        if (failed && tip) {
            ToastUtil.show(context, R.string.account_request_failed);
        }
        return failed;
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
