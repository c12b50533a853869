/*
 * Stand-in for the mini-program SDK's host interface (the SDK is not in the tree and is not
 * rebuilt): what the host app implements and registers with Manto.K; only the members that the
 * host's implementations override.
 */
package com.weltetia.manto.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public interface ILogin {
    String getCookie(Context context);

    String getA2(Context context);

    void asyncWebCookies();

    boolean needSyncWebCookies();

    void syncWebCookies(String url, WebCookieCallBack callBack);

    void clearWebCookie();

    void getWebCookie(LoginInfoCallBack callBack);

    String getPin(Context context);

    boolean hasLogin();

    void doLogin(Activity activity, Bundle extra, CallBack callBack);

    void doLogin(String url, Bundle extra, CallBack callBack);

    /** Told when the web cookies of a url are synced. */
    interface WebCookieCallBack {
    }

    /** Answers getWebCookie. */
    interface LoginInfoCallBack {
        void onSuccess(String cookies, String extra);

        void onFailure(int code, String msg);

        void onError(int code, String msg);
    }

    /** Told when a login that the SDK asked for ends. */
    interface CallBack {
    }
}
