package com.jd.sdk.h5.offline.lib.manager;

import java.util.HashMap;
import java.util.Map;

/** The engine's providers by name ("RequestReportProvider", ...). */
public class ProviderManager {

    private final Map<String, Object> providers = new HashMap<>();

    public void registerProvider(String name, Object provider) {
        providers.put(name, provider);
    }

    public Object getProvider(String name) {
        return providers.get(name);
    }
}
