/*
 * Cookie operations keyed by a user pin, each given a do-nothing default so an implementer
 * overrides only what it needs. The Completable and String defaults return null, and isCookieValid
 * returns false.
 */
package com.obdanor.process.cookie;

import android.content.Context;

import io.reactivex.Completable;

import java.util.List;

import okhttp3.Cookie;

public interface CookieManager2 {
    /**
     * Domain whose cookie string is read for the validity check and for getCookieString.
     */
    String DOMAIN = "jd.com";

    /**
     * Marker that the implementation looks for, ignoring case, in that domain's cookie string.
     */
    String THOR_MARK = "thor";

    /**
     * 同步cookie至web中心
     * @param context
     * @param cookies
     */
    default void syncWebCookies(Context context, List<Cookie> cookies) {

    }

    default void saveCookies(Context context, String pin, List<Cookie> cookies) {

    }
    /**
     * get web cookie
     * @param name
     * @return
     */
    default String getCookieValue(String name) {
        return null;
    }

    @Deprecated
    default Completable syncCookiesLegacy() {
        return null;
    }

    default Completable syncCookies(final String pin) {
        return null;
    }

    /**
     * 刷新最新的cookie至cookie中心
     * @param pin
     * @return
     */
    default Completable refreshCookie(String pin) {
        return null;

    }
    /**
     * cookie是否有效
     * @param pin
     * @return
     */
    default boolean isCookieValid(String pin) {
        return false;

    }
    /**
     * 清除所有cookie
     */
    default void clearCookies() {

    }
    /**
     * 获取指定pin的cookie字符串
     */
    default String getCookieString(String pin) {
        return null;
    }
}
