// Stand-in for the hybrid container core SDK (hybrid.container.core), which no registry serves:
// an interceptor consulted for every route; true stops the route.
package hybrid.container.core.components.router.api;

import android.content.Context;

import java.util.Map;

public interface GlobalRouteInterceptor {
    String getName();

    boolean intercept(Context context, String url, Map params, int requestCode);
}
