package interceptor;

import android.content.Context;

import app.lifecycle.MessageRouteHandler;

/**
 * A screen that claims routes before they open a screen of their own (the older home host claims
 * its tabs' paths); match, inherited, is asked by the app's route monitor.
 */
public interface RouteInterceptor extends MessageRouteHandler {

    /** Whether this interceptor takes the route (path, full url) itself. */
    boolean handleRouteIntercept(Context context, String path, String url);
}
