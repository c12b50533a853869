package interceptor;

import app.lifecycle.NetworkStateMonitor;

/**
 * Registers route interceptors with the app's route monitor (NetworkStateMonitor's route
 * matchers, which the built home host joins too) and keeps the id of the tab on show.
 */
public class RouteInterceptorManager {
    private static final RouteInterceptorManager INSTANCE = new RouteInterceptorManager();

    private volatile String currentTabId;

    private RouteInterceptorManager() {
    }

    public static RouteInterceptorManager getInstance() {
        return INSTANCE;
    }

    public void addInterceptor(RouteInterceptor interceptor) {
        NetworkStateMonitor.getInstance().addRouteMatcher(interceptor);
    }

    public void removeInterceptor(RouteInterceptor interceptor) {
        NetworkStateMonitor.getInstance().removeRouteMatcher(interceptor);
    }

    public void setCurrentTabId(String tabId) {
        currentTabId = tabId;
    }
}
