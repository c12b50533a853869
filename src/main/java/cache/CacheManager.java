package cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Process-wide store of the lists that the select widgets have loaded, by key. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, List<String>> lists = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<String> get(String key) {
        List<String> list = lists.get(key);
        return list == null ? null : new ArrayList<>(list);
    }

    public synchronized void put(String key, List<String> list) {
        lists.put(key, new ArrayList<>(list));
    }

    public synchronized void clear() {
        lists.clear();
    }
}
