/*
 * An OkHttp CookieJar that can also drop all of its cookies, or only the session cookies.
 */
package jd.dd.network.http.okhttp;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    /**
     * 清空cookie
     */
    void clear();

    /**
     * 清空session cookie
     */
    void clearSession();
}
