package com.jd.sdk.imcore.databus;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's data bus: named channels, each a DDLiveData that is made the first time it is asked
 * for and kept after.
 */
public class DDBus {
    private static final DDBus INSTANCE = new DDBus();

    private final Map<String, DDLiveData<?>> mChannels = new HashMap<>();

    public static DDBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> DDLiveData<T> with(String key) {
        DDLiveData<?> channel = mChannels.get(key);
        if (channel == null) {
            channel = new DDLiveData<T>();
            mChannels.put(key, channel);
        }
        return (DDLiveData<T>) channel;
    }
}
