// Stand-in for the hybrid container core SDK (hybrid.container.core), which no registry serves:
// the router's own interceptor; true stops the route.
package hybrid.container.core.components.router.api;

import android.content.Context;

import java.util.Map;

public interface RouteInterceptor {
    boolean intercept(Context context, String url, Map params, int requestCode);
}
