// Stand-in for the hybrid container core SDK (hybrid.container.core), which no registry serves:
// the registry where a container's components (router, ...) are kept by name for the app.
package hybrid.container.core.registry;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry {
    private static Application application;
    private static final Map<String, Object> components = new HashMap<>();

    private ComponentRegistry() {
    }

    public static synchronized void init(Application app, InitCallback callback) {
        application = app;
        if (callback != null) callback.onComplete();
    }

    public static synchronized Application getApplication() {
        return application;
    }

    public static synchronized Object get(String name) {
        return components.get(name);
    }

    public static synchronized void register(String name, Object component) {
        components.put(name, component);
    }
}
