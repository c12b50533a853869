package com.jd.jmworkstation.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listeners by key, several under one key, in the order they were put (absent from the tree,
 * written with the members JMService calls).
 */
public class ListenerMap<K, V> {
    private final HashMap<K, List<V>> map;

    public ListenerMap(int initialCapacity) {
        map = new HashMap<>(initialCapacity);
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    /** Adds the listener to those of the key (once). */
    public void put(K key, V listener) {
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public List<V> get(K key) {
        return map.get(key);
    }
}
