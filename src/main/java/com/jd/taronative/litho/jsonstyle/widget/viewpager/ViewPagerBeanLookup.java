/*
 * Keeps page beans in a process-wide, thread-safe map keyed by page id; null ids are logged and
 * ignored, because ConcurrentHashMap rejects null keys.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import com.jd.taronative.litho.beans.TNViewPagerBean;
import com.jd.taronative.utils.TNLogger;

import java.util.concurrent.ConcurrentHashMap;

public class ViewPagerBeanLookup {
    private static final ConcurrentHashMap<String, TNViewPagerBean> beans = new ConcurrentHashMap<>();

    public static TNViewPagerBean getBean(String pageId) {
        if (pageId == null) {
            TNLogger.error("TNViewPager", "getCache error: key null!");
            return null;
        }
        return beans.get(pageId);
    }

    public static void putBean(String pageId, TNViewPagerBean value) {
        if (pageId == null) {
            TNLogger.error("TNViewPager", "putCache error: key null!");
            return;
        }
        // value must not be null, because ConcurrentHashMap rejects null values with a
        // NullPointerException.
        beans.put(pageId, value);
    }

    public static TNViewPagerBean removeBean(String pageId) {
        if (pageId == null) {
            TNLogger.error("TNViewPager", "removeCache error: key null!");
            return null;
        }
        // Returns the removed bean, or null when none was stored.
        return beans.remove(pageId);
    }
}
