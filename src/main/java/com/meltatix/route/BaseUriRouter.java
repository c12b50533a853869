/*
 * Base for URI routers that keeps the scheme and authority they answer for, by default the
 * RouteConstants values, with helpers that test and complete URIs.
 */
package com.meltatix.route;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public abstract class BaseUriRouter implements JmUriRoute {
    protected String scheme;
    protected String authority;

    public BaseUriRouter() {
        this(RouteConstants.SCHEME, RouteConstants.HOST);
    }

    protected boolean isDefaultScheme(Uri uri) {
        if (uri == null) return false;
        String scheme = uri.getScheme();

        return TextUtils.isEmpty(scheme) || this.scheme.equalsIgnoreCase(scheme);
    }

    protected Uri normalizeUri(Uri uri) {
        String scheme = uri.getScheme();
        String url = uri.toString();
        if (TextUtils.isEmpty(scheme)) { //如果scheme 为空
            if (url.startsWith("/")) {
                String appendedUri = this.scheme + "://" + this.authority + url;
                return Uri.parse(appendedUri);
            }
        }

        return uri;
    }

    public BaseUriRouter(@NonNull String scheme, @NonNull String authority) {
        this.scheme = scheme;
        this.authority = authority;
    }

}
