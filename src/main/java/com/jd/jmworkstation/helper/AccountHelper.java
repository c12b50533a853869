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

    // what the older tab host asks of the signed-in account.
    /** Its type, its belongType as a number (2 a VC account, 4 a common account, 5 an MDB account), 0 when none. */
    public static int getAccountType(Context context) {
        com.obdanor.login.db.entity.PinUserInfo user = PinUserCache.getInstance().getCurrentUserInfo();
        try {
            return user == null || user.getBelongType() == null ? 0 : Integer.parseInt(user.getBelongType().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** It holds the DD waiter's right (its waiter authority state is 1). */
    public static boolean hasDdPermission(Context context) {
        com.obdanor.login.db.entity.PinUserInfo user = PinUserCache.getInstance().getCurrentUserInfo();
        return user != null && user.getWaiterAuthorityState() == 1;
    }

    /** Its DD messages are in reach (an account is signed in). */
    public static boolean hasDdMsgPermission(Context context) {
        return !isMessageRestricted(context, false);
    }
}
