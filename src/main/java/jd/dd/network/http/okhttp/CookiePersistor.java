/*
 * Storage contract for cookies: load every stored cookie, save or remove the given ones, or wipe
 * them all.
 */
package jd.dd.network.http.okhttp;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Abstraction for a cookie persistor
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();

}
