/*
 * Holds two process-wide caches of TnView wrappers around TnDialogViewLayout objects, keyed by
 * strings of the form prefix_msgId: one general cache and one for layouts watched for size
 * changes. put/get and observeSizeChange/getSizeChangeObserver read and write the maps directly,
 * getCacheKey builds the keys, and clear tears down every entry whose key matches a prefix,
 * calling onDestroy on its floor view before removing it.
 */
package jd.dd.jdbimtaronativemodule.utils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.jdbimtaronativemodule.mix.TnBaseFloorItemView;
import jd.dd.jdbimtaronativemodule.mix.TnDialogViewLayout;

/**
 * 楼层视图缓存
 */
public class TnDialogCacheUtils {
    /**
     * Static and shared by all callers; ConcurrentHashMap permits access from several threads and
     * removal while clear iterates, without ConcurrentModificationException.
     */
    public static ConcurrentHashMap<String, TnView> mSizeChangeObservers = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, TnView> mTnViewLayouts = new ConcurrentHashMap<>();

    /**
     * Thin holder so the same layout can be stored in either map; it has no behaviour of its own.
     */
    public static class TnView implements Serializable {

        public TnDialogViewLayout tnViewLayout;

        public TnView(TnDialogViewLayout tnViewLayout) {
            this.tnViewLayout = tnViewLayout;
        }
    }

    // 销毁并移除key以指定字符串为前缀的缓存
    public static void clear(String venderIdAndTemplateId) {
        // Matching is by the prefix of the cache key, so only entries built from this exact
        // venderIdAndTemplateId are removed.
        if (!mTnViewLayouts.isEmpty()) {
            for (Map.Entry<String, TnView> entry : mTnViewLayouts.entrySet()) {
                String key = entry.getKey();
                // The "_" separator keeps similar prefixes apart: clearing "v1" removes "v1" and
                // "v1_99" but not "v10_99".
                if (key.equals(venderIdAndTemplateId) || key.startsWith(venderIdAndTemplateId + "_")) {
                    TnView tnView = entry.getValue();
                    if (tnView != null && tnView.tnViewLayout != null) {
                        TnBaseFloorItemView floorView = tnView.tnViewLayout.mTnView;
                        if (floorView != null) {
                            // mTnView is set to null right after onDestroy, so a layout that also
                            // sits in the observer map is skipped by the second loop and destroyed
                            // only once.
                            floorView.onDestroy();
                            tnView.tnViewLayout.mTnView = null;
                        }
                    }
                    // The entry is removed even when its wrapper, layout or view is null.
                    mTnViewLayouts.remove(key);
                }
            }
        }
        if (!mSizeChangeObservers.isEmpty()) {
            for (Map.Entry<String, TnView> entry : mSizeChangeObservers.entrySet()) {
                String key = entry.getKey();
                if (key.equals(venderIdAndTemplateId) || key.startsWith(venderIdAndTemplateId + "_")) {
                    TnView tnView = entry.getValue();
                    if (tnView != null && tnView.tnViewLayout != null) {
                        TnBaseFloorItemView floorView = tnView.tnViewLayout.mTnView;
                        if (floorView != null) {
                            floorView.onDestroy();
                            tnView.tnViewLayout.mTnView = null;
                        }
                    }
                    mSizeChangeObservers.remove(key);
                }
            }
        }
    }

    public static TnView getSizeChangeObserver(String key) {
        return mSizeChangeObservers.get(key);
    }

    public static void observeSizeChange(String key, TnView tnViewLayout) {
        mSizeChangeObservers.put(key, tnViewLayout);
    }

    public static TnView get(String key) {
        return mTnViewLayouts.get(key);
    }

    public static void put(String key, TnView tnViewLayout) {
        mTnViewLayouts.put(key, tnViewLayout);
    }

    public static String getCacheKey(String venderIdAndTemplateId, String msgId) {
        // Keys have the form prefix_msgId, for example "v1t2_99", which is why clear matches by
        // prefix.
        return venderIdAndTemplateId + "_" + msgId;
    }
}
