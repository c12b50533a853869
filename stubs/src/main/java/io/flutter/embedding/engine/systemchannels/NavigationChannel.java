// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
package io.flutter.embedding.engine.systemchannels;

import java.util.ArrayList;
import java.util.List;

public class NavigationChannel {
    private String initialRoute;
    private final List<String> pushedRoutes = new ArrayList<>();

    /** Asks Dart to push a route; no Dart runs, so the route is only kept. */
    public void pushRoute(String route) {
        pushedRoutes.add(route);
    }

    /** The routes pushed so far, in order. */
    public List<String> getPushedRoutes() {
        return pushedRoutes;
    }

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }

    /** Asks Dart to pop its top route; no Dart runs, so nothing pops. */
    public void popRoute() {}

    public String getInitialRoute() {
        return initialRoute;
    }
}
