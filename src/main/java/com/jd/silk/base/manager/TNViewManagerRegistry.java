/*
 * Process-wide table of view managers, created lazily by double-checked locking on a volatile
 * field. Built-in managers are keyed by their int code in a SparseArray filled by the constructor.
 * Custom managers are keyed by custom code in a separate map filled later through putCustom. Every
 * lookup and insert is synchronized, and in both tables the first manager put under a key is kept.
 */
package com.jd.silk.base.manager;

import android.text.TextUtils;
import android.util.SparseArray;

import com.jd.silk.view.image.TNImageViewManager;
import com.jd.silk.view.list.TNRecyclerViewManager;
import com.jd.silk.view.lottie.TNLottieViewManager;
import com.jd.silk.view.rich.TNRichTextManager;
import com.jd.silk.view.scrollview.TNScrollViewManager;
import com.jd.silk.view.text.TNTextViewManager;
import com.jd.silk.view.textinput.TNTextInputManager;
import com.jd.silk.view.viewgroup.TNViewGroupManager;
import com.jd.silk.view.viewpager.TNViewPagerManager;
import com.jd.taronative.utils.DebugLogger;

import java.util.concurrent.ConcurrentHashMap;

public final class TNViewManagerRegistry {
    private final SparseArray<TNViewManager<?, ?>> managersByCode = new SparseArray<>();
    private final ConcurrentHashMap<String, TNCustomViewManager<?, ?>> customManagersByCode = new ConcurrentHashMap<>();
    private static volatile TNViewManagerRegistry instance;

    private TNViewManagerRegistry() {
        registerDefaults();
    }

    /**
     * Each default needs a distinct code. TNCustomViewManagerControl lands in this int-code table
     * under 30, not in the custom table.
     */
    private void registerDefaults() {
        put(new TNViewGroupManager());
        put(new TNTextViewManager());
        put(new TNTextInputManager());
        put(new TNLottieViewManager());
        put(new TNImageViewManager());
        put(new TNCustomViewManagerControl());
        put(new TNRecyclerViewManager());
        put(new TNViewPagerManager());
        put(new TNRichTextManager());
        put(new TNScrollViewManager());
    }

    public static TNViewManagerRegistry getInstance() {
        if (instance == null) {
            synchronized (TNViewManagerRegistry.class) {
                if (instance == null) {
                    instance = new TNViewManagerRegistry();
                }
            }
        }
        return instance;
    }

    public synchronized TNViewManager<?, ?> get(int managerCode) {
        return managersByCode.get(managerCode);
    }

    public synchronized TNCustomViewManager<?, ?> getCustom(String managerCustomCode) {
        return customManagersByCode.get(managerCustomCode);
    }

    public synchronized void put(TNViewManager<?, ?> manager) {
        if (manager == null) {
            return;
        }
        final int key = manager.getCode();
        // A repeated code keeps the first manager; the duplicate is reported through failIfDebug
        // and dropped.
        final boolean isExist = managersByCode.indexOfKey(key) >= 0;
        if (!isExist) {
            managersByCode.put(key, manager);
        } else {
            DebugLogger.failIfDebug("TNViewManagerRegistry 存在相同的ManagerCode");
        }
    }

    public synchronized void putCustom(TNCustomViewManager<?, ?> customManager) {
        if (customManager == null) {
            return;
        }

        final String key = customManager.getCustomCode();
        // First registration wins, so a later manager with the same custom code is ignored.
        if (!customManagersByCode.containsKey(key)) {
            customManagersByCode.put(key, customManager);
        }
    }

    public synchronized void putCustom(String customCode, TNCustomViewManager<?, ?> customManager) {
        // Null or empty codes are skipped. TNViewManager.createView uses this overload to cover a
        // code that has no real manager.
        if (customManager == null || TextUtils.isEmpty(customCode)) {
            return;
        }
        if (!customManagersByCode.containsKey(customCode)) {
            customManagersByCode.put(customCode, customManager);
        }
    }
}
