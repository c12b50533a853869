/*
 * Holds search result lists in a process-wide concurrent map under random UUID keys, so a list can
 * be handed over by passing only its key string. putSearchResultsCache stores a list (an empty one
 * for null) and returns its key, popSearchResultsCache returns the list once and drops the entry,
 * and removeCache drops it without reading it.
 */
package jd.dd.waiter.v2.gui.fragments;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.model.SearchResultPojo;

class SearchChatResultCache {

    private static final Map<String, List<SearchResultPojo>> sCache = new ConcurrentHashMap<>();

    static List<SearchResultPojo> popSearchResultsCache(String key) {
        if (key == null) {
            return null;
        }
        List<SearchResultPojo> results = sCache.get(key);
        // 注意！！吐出来就删除了
        sCache.remove(key);
        return results;
    }

    static String putSearchResultsCache(List<SearchResultPojo> pojos) {
        String key = UUID.randomUUID().toString();
        if (pojos == null) {
            pojos = new ArrayList<>();
        }
        sCache.put(key, pojos);
        return key;
    }

    static void removeCache(String key) {
        if (key == null) {
            return;
        }
        sCache.remove(key);
    }

}
