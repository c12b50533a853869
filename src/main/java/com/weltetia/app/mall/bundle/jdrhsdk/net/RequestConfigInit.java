/*
 * Registers this app's request settings with RequestManager: secure mode, plus a HeaderProvider
 * that supplies a Cookie header from CookieStore, empty base parameters and fixed client headers.
 * The provider reads the cookie again on each getCookieHeaders call rather than holding one
 * captured at initialize time.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.bundle.jdrhsdk.core.RequestManager;
import com.weltetia.app.mall.bundle.jdrhsdk.provider.HeaderProvider;
import com.weltetia.app.mall.bundle.jdrhsdk.storage.CookieStore;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.HashMap;
import java.util.Map;

public class RequestConfigInit {

    /**
     * Package-visible entry point that the provider below uses to reach the private loader.
     */
    static String getCookie() {
        return loadCookie();
    }

    public static void initialize(Context context) {
        RequestManager.init(
                RequestManager.with(context)
                        .setSecure(true)
                        .setHeaderProvider(new HeaderProvider() {
                            @Override
                            public Map<String, String> getCookieHeaders() {
                                Map<String, String> cookieMap = new HashMap<>();
                                String loadCookie = getCookie();
                                // With no stored cookie, the returned map has no Cookie entry at
                                // all rather than an empty value.
                                if (!TextUtils.isEmpty(loadCookie)) {
                                    cookieMap.put("Cookie", loadCookie);
                                }
                                return cookieMap;
                            }

                            @Override
                            public Map<String, String> getBaseParams() {
                                // A fresh empty map on each call, so no base parameters are
                                // contributed.
                                return new HashMap<>();
                            }

                            @Override
                            public Map<String, String> getCommonHeaders() {
                                Map<String, String> headers = new HashMap<>();
                                headers.put("client", "android");
                                // Concatenating with "" turns a null version name into the text
                                // "null" rather than a null header value.
                                headers.put("clientVersion", "" + BaseInfo.getAppVersionName());
                                return headers;
                            }
                        })
                        .build()
        );
    }

    private static String loadCookie() {
        return CookieStore.load();
    }
}
