// Stand-in for the session SDK (com.branorio.session), which hands the paying app the payment
// session of the account signed in to the wallet app. No wallet app or session service is in this
// build, so no session is ever had: fetchSession answers onFailure.
package com.branorio.session;

import android.app.Activity;

public class SessionManager {
    public interface Callback {
        void onSuccess(String token, String appSource, String mode);

        void onFailure(String msg);

        void onCancel();
    }

    public static void fetchSession(Activity activity, Callback callback) {
        callback.onFailure("no session service");
    }
}
