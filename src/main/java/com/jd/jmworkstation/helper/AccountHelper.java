package com.jd.jmworkstation.helper;

import android.content.Context;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.manager.ConnectionManager;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.login.LoginModelManager;

/**
 * The older screens' checks before an action that needs the account (absent from the tree, written
 * with the calls they make): each says whether the action must stop, with a tip when asked.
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
}
