// Stand-in for the hybrid container core SDK (hybrid.container.core), which no registry serves:
// the interceptors kept for one route.
package hybrid.container.core.components.router.api;

public class InterceptorRule {
    public RequestInterceptor[] interceptors;

    public InterceptorRule(RequestInterceptor[] interceptors) {
        this.interceptors = interceptors;
    }
}
