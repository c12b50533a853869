package interceptor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The common part of RouteInterceptor.handleRouteIntercept: the route (its url, else its path)
 * is taken when the interceptor matches it.
 */
public class RouteInterceptorHelper {

    public static boolean handleRouteIntercept(RouteInterceptor interceptor, Context context, String path, String url) {
        String route = TextUtils.isEmpty(url) ? path : url;
        if (interceptor == null || TextUtils.isEmpty(route)) {
            return false;
        }
        return interceptor.match(context, Uri.parse(route));
    }
}
