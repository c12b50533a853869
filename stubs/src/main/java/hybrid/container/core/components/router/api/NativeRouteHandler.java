// Stand-in for the hybrid container core SDK (hybrid.container.core), which no registry serves:
// a route answered by a native screen: it maps the params and names the screen's class.
package hybrid.container.core.components.router.api;

import java.util.Map;

public interface NativeRouteHandler {
    Map transformParams(String url, Map params);

    Class getTargetActivity(String url, Map params);
}
