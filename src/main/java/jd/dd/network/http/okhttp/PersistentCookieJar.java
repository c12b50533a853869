package jd.dd.network.http.okhttp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * A cookie jar over a cache in memory and a persistor: every cookie received is cached, those
 * that outlive the session are also persisted; a request gets the cached cookies that match its
 * url and are not expired (expired ones are dropped on the way).
 */
public class PersistentCookieJar implements ClearableCookieJar {

    private final CookieCache mCache;
    private final CookiePersistor mPersistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        mCache = cache;
        mPersistor = persistor;
        mCache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        mPersistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = mCache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        mPersistor.removeAll(expired);
        return valid;
    }

    @Override
    public synchronized void clear() {
        mCache.clear();
        mPersistor.clear();
    }

    /**
     * Drops the session cookies: the cache is read again from the persistor.
     */
    @Override
    public synchronized void clearSession() {
        mCache.clear();
        mCache.addAll(mPersistor.loadAll());
    }
}
