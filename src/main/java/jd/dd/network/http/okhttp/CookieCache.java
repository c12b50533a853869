package jd.dd.network.http.okhttp;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * A temporary cache for newly added cookies before they are persisted.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * Adds newly received cookies to the cache before they are persisted.
     */
    void addAll(Collection<Cookie> cookies);

    void clear();

}
