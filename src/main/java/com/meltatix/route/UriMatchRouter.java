/*
 * Routes URIs to handlers registered by path. Each registration gets a unique int code that is
 * used both by UriMatcher and by a code-to-handler map. match accepts URIs with no scheme or with
 * the router's scheme, completes a bare path, and runs the handler for the code the matcher
 * returns.
 */
package com.meltatix.route;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Uri match
 *
 */
public class UriMatchRouter extends BaseUriRouter implements JmUriRoute {

    private UriMatcher uriMatcher;
    private Map<Integer, RouteHandler> routeHandlers = new HashMap<>();
    /**
     * Static, so codes stay unique across all router instances. Starting at 1 keeps them clear of
     * UriMatcher.NO_MATCH, which is -1.
     */
    private static AtomicInteger idGenerator = new AtomicInteger(1);

    public UriMatchRouter() {
        super();
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }

    @Override
    public int registerRoute(String matchPath, RouteHandler onMatchFuction) {
        int unique = idGenerator.getAndIncrement();
        routeHandlers.put(unique, onMatchFuction);

        // Only the authority and path are registered. UriMatcher ignores the scheme, so match
        // filters the scheme before it gets here.
        uriMatcher.addURI(authority, matchPath, unique);
        return unique;
    }

    public RouteHandler getRouteHandler(int unique) {
        return routeHandlers.get(unique);
    }

    /**
     * Returns false when nothing matches or the code has no handler. Otherwise the handler runs
     * synchronously on the calling thread.
     */
    protected boolean dispatch(Context context, Uri uri, String from) {
        int code = uriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            return false;
        }
        RouteHandler handler = routeHandlers.get(code);
        if (null == handler) {
            return false;
        }
        handler.handle(context, uri, from);
        return true;
    }

    @Override
    public boolean match(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || this.scheme.equalsIgnoreCase(scheme)) {
            String url = uri.toString();
            // The handler gets the completed URI, along with the caller's original text as
            // fromParam.
            return dispatch(context, normalizeUri(uri), url);
        } else {
            return false;
        }
    }

}
