/*
 * Opens a URL string. A URL with no scheme or a supported scheme goes to the app router; when no
 * route is found, NetworkStateMonitor may intercept it. Any other scheme goes to the system as an
 * ACTION_VIEW intent. openUrlWithParams appends query parameters first and then follows the same
 * path.
 */
package com.meltatix.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.meltatix.utils.AppInstallUtils;

import letter.callback.DefaultLetterCallback;
import app.lifecycle.NetworkStateMonitor;
import app.router.RouteBuilder;

import java.util.Map;
import java.util.Set;

public class UrlRouter {

    /**
     * Compared as prefixes of the lower-cased scheme, so "https" is covered by "http", and
     * "jingmaiapp" would also pass by "jingmai".
     */
    private static final String[] SUPPORTED_SCHEMES = new String[]{"http", "https", "file", "javascript", "jingmai", "jonlineclient"};


    public static boolean isSupportedScheme(String scheme) {
        for (int i = 0; i < SUPPORTED_SCHEMES.length; i++) {
            if (!TextUtils.isEmpty(scheme) && scheme.toLowerCase().startsWith(SUPPORTED_SCHEMES[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false instead of throwing when no activity handles the URL or the start fails.
     * NEW_TASK lets a non-activity context start the activity.
     */
    public static boolean startViewIntent(Context context, String url, String... categories) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (categories != null && categories.length > 0) {
                for (String category : categories) {
                    intent.addCategory(category);
                }
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false for a null context or an empty url. A URL whose scheme is outside the
     * supported list never reaches the app router.
     */
    public static boolean openUrl(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            final String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme) || isSupportedScheme(scheme)) {
                // An array lets the callback write the result. The value returned is whatever it
                // holds when navigate returns, so onLost affects it only if the callback has run
                // by then.
                final boolean[] handled = {true};
                Router.buildPostcard(context, url)
                        .withNavigationCallback(new DefaultLetterCallback<RouteBuilder>() {
                            @Override
                            public void onLost(RouteBuilder routeBuilder) {
                                // Reached when the app router finds no route;
                                // NetworkStateMonitor.interceptUri then decides whether the URI
                                // counts as handled.
                                handled[0] = false;
                                if(TextUtils.isEmpty(scheme)){
                                    handled[0] = NetworkStateMonitor.getInstance().interceptUri(context, uri);
                                }else if(isSupportedScheme(scheme)){
                                    handled[0] = NetworkStateMonitor.getInstance().interceptUri(context, uri);
                                }else {
                                    handled[0] = startViewIntent(context, url);
                                }
                            }
                        }).navigate();
                return handled[0];
            } else {
                //其他scheme交给系统处理
                if (scheme.toLowerCase().startsWith("openapp.jdmobile")) {
                    final boolean jmInstalled = AppInstallUtils.isShoppingAppInstalled(context);
                    if (!jmInstalled) {
                        return true;
                    }
                }
                return startViewIntent(context, url);
            }
        } else {
            return false;
        }

    }


    public static boolean openUrlWithParams(Context context, String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return openUrl(context, url);
        }
        // Keys and values are encoded. A URL that already has a query is extended with "&",
        // and a trailing "&" is always left.
        StringBuilder urlBuilder = new StringBuilder(url);
        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        urlBuilder.append(url.contains("?") ? "&" : "?");
        for (Map.Entry<String, Object> entry : entrySet) {
            urlBuilder.append(Uri.encode(String.valueOf(entry.getKey()))).append("=")
                    .append(Uri.encode(String.valueOf(entry.getValue()))).append("&");
        }
        return openUrl(context, urlBuilder.toString());
    }
}
