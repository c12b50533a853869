// Stand-in for the session SDK (com.branorio.session), which hands the paying app the payment
// session of the account signed in. No wallet app or session service is in this build: the session
// handed is the A2 of the account signed in to this app (as its login keeps it, the one the web
// cashier pays with), from source "jdmai" in "Native" mode; with nobody signed in there is no
// session and fetchSession answers onFailure.
package com.branorio.session;

import android.app.Activity;
import android.text.TextUtils;

import app.account.UserInfo2;
import com.meltatix.account.AccountHelper;

public class SessionManager {
    public interface Callback {
        void onSuccess(String token, String appSource, String mode);

        void onFailure(String msg);

        void onCancel();
    }

    public static void fetchSession(Activity activity, Callback callback) {
        UserInfo2 account = AccountHelper.getUserInfoService();
        String a2 = account == null ? null : account.getLoginSDKA2();
        if (TextUtils.isEmpty(a2)) {
            callback.onFailure("no account signed in");
        } else {
            callback.onSuccess(a2, "jdmai", "Native");
        }
    }
}
