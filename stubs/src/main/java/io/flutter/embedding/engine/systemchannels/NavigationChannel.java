// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private String initialRoute;

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }

    /** Asks Dart to pop its top route; no Dart runs, so nothing pops. */
    public void popRoute() {}

    public String getInitialRoute() {
        return initialRoute;
    }
}
