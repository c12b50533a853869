package jd.dd.jdbimtaronativemodule.utils;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.jdbimtaronativemodule.mix.TnChatViewLayout;

/**
 * The chat cards' view cache: each card layout under its page and message key, so that the
 * bridge module finds the card a template's state belongs to.
 */
public class TnViewCacheUtils {
    public static ConcurrentHashMap<String, TnView> mTnViewLayouts = new ConcurrentHashMap<>();

    public static class TnView implements Serializable {

        public TnChatViewLayout tnViewLayout;

        public TnView(TnChatViewLayout tnViewLayout) {
            this.tnViewLayout = tnViewLayout;
        }
    }

    public static TnView getTnView(String key) {
        return key == null ? null : mTnViewLayouts.get(key);
    }

    public static void put(String key, TnView tnViewLayout) {
        mTnViewLayouts.put(key, tnViewLayout);
    }

    public static String getCacheKey(String pageKey, String msgId) {
        return pageKey + "_" + msgId;
    }

    /** Drops the cards of a page (the chat screen closing). */
    public static void clear(String pageKey) {
        if (pageKey == null) {
            return;
        }
        mTnViewLayouts.keySet().removeIf(key -> key.startsWith(pageKey + "_"));
    }
}
