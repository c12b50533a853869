// Stand-in for the hybrid container core SDK (hybrid.container.core), which no registry serves:
// an interceptor of one route; true stops the route.
package hybrid.container.core.components.router.api;

public interface RequestInterceptor {
    boolean intercept(RouteRequest request);
}
