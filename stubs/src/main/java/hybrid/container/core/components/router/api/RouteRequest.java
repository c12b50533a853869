// Stand-in for the hybrid container core SDK (hybrid.container.core), which no registry serves:
// one route request as the interceptors see it.
package hybrid.container.core.components.router.api;

import android.content.Context;

import java.util.Map;

public class RouteRequest {
    public Context context;
    public String url;
    public Map params;
    public int requestCode;
}
