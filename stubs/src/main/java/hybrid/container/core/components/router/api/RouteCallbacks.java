// Stand-in for the hybrid container core SDK (hybrid.container.core), which no registry serves:
// the callbacks of a route.
package hybrid.container.core.components.router.api;

import java.util.Map;

public interface RouteCallbacks {
    /** A custom handler of a route: true when it took the route. */
    interface Handler {
        boolean handle(String url, Map params, String handler, Object extra);
    }
}
