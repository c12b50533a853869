/*
 * Detects an Xposed hooking framework in the running process by reading its static caches through
 * reflection and reporting the suspicious entries as JSON. getXposedCaches first tries to create
 * XposedHelpers through the system class loader and read its fieldCache, methodCache and
 * constructorCache. If that fails, it searches dex class loaders for XposedHelpers.methodCache
 * instead. On both paths the method names are merged with the hooked members from XposedBridge's
 * callback map and capped at SecurityConfig's maximum item count. refreshDetection stores whether
 * any cache is non-empty in a static flag, and consumeXposedFlag reports that flag once, so
 * refreshDetection must run first.
 */
package com.jd.stat.common;

import android.os.Build;
import android.text.TextUtils;

import dalvik.system.BaseDexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.jma.feature.hookdetect.ClassLoaderScanner;
import com.jd.stat.security.jma.feature.hookdetect.LoaderChecker;

import org.json.JSONArray;
import org.json.JSONObject;

public class XposedHookHelper {
    /**
     * Set by refreshDetection and reset to false the first time consumeXposedFlag reports it as
     * true.
     */
    private static boolean xposedDetected;

    public static String XPOSED_BRIDGE_CLASS = "de.robv.android.xposed.XposedBridge";
    public static String HOOKED_CALLBACKS_FIELD = "sHookedMethodCallbacks";

    /**
     * XposedBridge callback map keyed by hooked Member. Once found it is reused by every later
     * collectHookedMethods call; while it is null, each call looks it up again.
     */
    private static Map hookedMethodCallbacks;

    /**
     * Only the two Xposed class names are honoured, and any other name returns null without
     * loading anything. field.get(null) means the field must be static. A missing class or field
     * is logged and yields null.
     */
    private static Object readStaticField(String className, String fieldName) {
        Object result = null;
        try {
            if ("de.robv.android.xposed.XposedBridge".equals(className) || "de.robv.android.xposed.XposedHelpers".equals(className)) {
                ClassLoader systemLoader = ClassLoader.getSystemClassLoader();
                Class targetClass = systemLoader.loadClass(className);
                Field field = targetClass.getDeclaredField(fieldName);
                field.setAccessible(true);
                result = field.get(null);
            }
        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.XposedHookHelper", e.getMessage());
        }
        return result;
    }

    /**
     * Reads the named HashMap field from the instance, lowercases each String key, and keeps only
     * the keys isSuspicious accepts. Example: with keys "Foo#Bar" and "a#b", only the first
     * matching, and maxItems 10, the result is ["foo#bar"]. An empty map or any exception returns
     * an empty array.
     */
    private static JSONArray collectCacheNames(Object instance, String fieldName) {
        JSONArray result = new JSONArray();
        try {
            Field field = instance.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            HashMap cache = (HashMap) field.get(instance);

            Set cacheKeys = cache.keySet();
            if (!cacheKeys.isEmpty()) {
                Iterator iter = cacheKeys.iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    String lowerKey = key.toLowerCase();
                    if (isSuspicious(lowerKey)) {
                        result.put(lowerKey);
                    }
                }

                int length = result.length();

                // Caps the output, e.g. 30 matches with maxItems 20 copies indices 0 to 19 only.
                int limit = Math.min(SecurityConfig.getInstance().getMaxItems(), length);
                JSONArray limitedArray = new JSONArray();
                for (int i = 0; i < limit; i++) {
                    limitedArray.put(result.optString(i));
                }
                return limitedArray;
            }
        } catch (Exception e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.XposedHookHelper", e.getMessage());
        }
        return result;
    }

    /**
     * Copies the first min(maxItems, length) elements as strings. It is applied after mergeArrays
     * so that the combined list also respects the cap.
     */
    private static JSONArray truncateToLimit(JSONArray sourceArray) {
        int length = sourceArray.length();
        int limit = Math.min(SecurityConfig.getInstance().getMaxItems(), length);
        JSONArray limitedArray = new JSONArray();
        for (int i = 0; i < limit; i++) {
            limitedArray.put(sourceArray.optString(i));
        }
        return limitedArray;
    }

    /**
     * Plain concatenation with no de-duplication, and every element is copied through optString.
     */
    private static JSONArray mergeArrays(JSONArray first, JSONArray second) {
        JSONArray merged = new JSONArray();
        for (int i = 0; i < first.length(); i++) {
            merged.put(first.optString(i));
        }
        for (int j = 0; j < second.length(); j++) {
            merged.put(second.optString(j));
        }
        return merged;
    }

    /**
     * Always returns a non-null object: any Throwable yields an empty JSONObject, and only the
     * instance path fills fieldCache and constructorCache.
     */
    public static JSONObject getXposedCaches() {
        try {
            Object xposedHelpersInstance = null;
            try {
                Class helpersClass = Class.forName("de.robv.android.xposed.XposedHelpers", true, ClassLoader.getSystemClassLoader());
                Constructor ctor = helpersClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                xposedHelpersInstance = ctor.newInstance();
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            }

            // On the fallback path the object only ever holds methodCache.
            JSONObject result = new JSONObject();
            if (xposedHelpersInstance != null) {
                try {
                    result.put("fieldCache", collectCacheNames(xposedHelpersInstance, "fieldCache"));

                    JSONArray xposedMethods = collectCacheNames(xposedHelpersInstance, "methodCache");
                    JSONArray hookedMethods = collectHookedMethods();
                    // Cache names come before hooked members, so truncation drops hooked entries
                    // first. For example, 15 cache names plus 10 hooked members with maxItems 20
                    // keep all 15 and the first 5 hooked entries.
                    JSONArray paddedXposed = mergeArrays(xposedMethods, hookedMethods);
                    result.put("methodCache", truncateToLimit(paddedXposed));

                    result.put("constructorCache", collectCacheNames(xposedHelpersInstance, "constructorCache"));
                } catch (Exception e) {
                }
            } else {
                // 未找到 XposedHelpers 实例时，从其他类加载器中获取 methodCache
                JSONArray methodCache = collectMethodCacheNames();
                JSONArray hookedMethods = collectHookedMethods();
                JSONArray paddedMethodCache = mergeArrays(methodCache, hookedMethods);
                result.put("methodCache", truncateToLimit(paddedMethodCache));
            }
            return result;
        } catch (Throwable t) {
            return new JSONObject();
        }
    }

    /**
     * Plain substring test that stops at the first hit. Callers pass lowercased text, so only
     * lowercase keywords can match mixed-case keys.
     */
    private static boolean containsExcludedKeyword(String text) {
        String[] excludedKeywords = AppInfoUtil2.getExcludedKeywords();
        for (String keyword : excludedKeywords) {
            if (text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从类加载器中的 XposedHelpers.methodCache 收集可疑的方法名
     */
    private static JSONArray collectMethodCacheNames() {
        JSONArray result = new JSONArray();
        try {
            // 查找 XposedHelpers 类并获取 methodCache 字段
            Map<String, ?> methodCache = findXposedMethodCache();
            // Null covers a disabled config, detection being off, an SDK outside 28–30, or no
            // loader exposing the field.
            if (methodCache == null) {
                return new JSONArray();
            }

            Set cacheKeys = methodCache.keySet();
            if (!cacheKeys.isEmpty()) {
                Iterator iter = cacheKeys.iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    String lowerKey = key.toLowerCase();
                    if (isSuspicious(lowerKey)) {
                        result.put(lowerKey);
                    }
                }

                int length = result.length();

                // Same cap as collectCacheNames: min(maxItems, number of matches) entries, in
                // iteration order.
                int limit = Math.min(SecurityConfig.getInstance().getMaxItems(), length);
                JSONArray limitedArray = new JSONArray();
                for (int i = 0; i < limit; i++) {
                    limitedArray.put(result.optString(i));
                }
                return limitedArray;
            }
        } catch (Exception e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.XposedHookHelper", e.getMessage());
        }
        return result;
    }

    /**
     * 判断字符串是否包含需要收集的关键词
     */
    private static boolean isSuspicious(String lowerKey) {
        // A hit on AppInfoUtil2's excluded keywords counts as a match and skips the pattern check.
        if (containsExcludedKeyword(lowerKey)) {
            return true;
        }

        Set<String> xposedKeywords = SecurityConfig.getInstance().getKeywords();
        if (xposedKeywords != null && !xposedKeywords.isEmpty()) {
            for (String keyword : xposedKeywords) {
                if (!TextUtils.isEmpty(keyword)) {
                    // The keyword is inserted as a regex group, so it acts as a pattern, for
                    // example "abc|xyz" matches either word. The surrounding .* is needed because
                    // String.matches tests the whole string.
                    String regex = ".*(" + keyword + ").*";
                    if (lowerKey.matches(regex)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static void refreshDetection() {
        // Runs the full cache collection on every call, including the class-loader scan when
        // XposedHelpers cannot be instantiated.
        xposedDetected = hasXposedCache();
    }

    public static JSONArray collectHookedMethods() {
        JSONArray hookedMethods = new JSONArray();

        // A null map is looked up again on the next call, and a non-null one is cached for good.
        if (hookedMethodCallbacks == null) {
            try {
                hookedMethodCallbacks = (Map) readStaticField(XPOSED_BRIDGE_CLASS, HOOKED_CALLBACKS_FIELD);
                if (hookedMethodCallbacks == null) {
                    return hookedMethods;
                }
            } catch (Throwable e) {
                return hookedMethods;
            }
        }

        Set<Member> methods = hookedMethodCallbacks.keySet();
        for (Member method : methods) {
            // Null members or members without a declaring class are skipped rather than failing
            // the loop.
            if (method == null || method.getDeclaringClass() == null) continue;
            // Produces "class#method" in lowercase, e.g. "android.app.activity#oncreate". These
            // entries are not passed through isSuspicious.
            String methodName = method.getDeclaringClass().getName().toLowerCase() + "#" + method.getName().toLowerCase();
            hookedMethods.put(methodName);
        }
        return hookedMethods;
    }

    /**
     * 查找 XposedHelpers 中名为 methodCache 的静态 Map
     */
    private static Map findXposedMethodCache() {
        // Both config switches are checked before any class-loader scanning happens.
        if (SecurityConfig.getInstance().isDisabled()) {
            return null;
        }
        if (!SecurityConfig.getInstance().isDetectionEnabled()) {
            return null;
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        // Only API levels 28 to 30 are scanned, and every other level returns null.
        if (sdkVersion >= 28 && sdkVersion <= 30) {
            ArrayList<BaseDexClassLoader> loaders = ClassLoaderScanner.findLoaders(BaseDexClassLoader.class, true);
            if (loaders != null && !loaders.isEmpty()) {
                // The first valid loader that yields the field wins. A loader that fails to load
                // the class or field is logged and the next one is tried.
                for (BaseDexClassLoader loader : loaders) {
                    try {
                        if (!LoaderChecker.isValidLoader(loader)) {
                            continue;
                        }
                        Class<?> helpersClass = loader.loadClass("de.robv.android.xposed.XposedHelpers");
                        if (helpersClass != null) {
                            Field methodCacheField = helpersClass.getDeclaredField("methodCache");
                            methodCacheField.setAccessible(true);
                            // Read with a null receiver, so methodCache is treated as a static
                            // field.
                            return (Map) methodCacheField.get(null);
                        }
                    } catch (Exception e) {
                        JLogUtils.logTaggedMessageVerbose("JDMob.Security.XposedHookHelper", e.getMessage());
                    }
                }
            }
        }
        return null;
    }

    /**
     * True when any of the three arrays has at least one entry. Because methodCache also includes
     * hooked members, a hooked method alone is enough.
     */
    private static boolean hasXposedCache() {
        JSONObject caches = getXposedCaches();
        if (caches.optJSONArray("fieldCache") != null && caches.optJSONArray("fieldCache").length() > 0) {
            return true;
        }
        if (caches.optJSONArray("methodCache") != null && caches.optJSONArray("methodCache").length() > 0) {
            return true;
        }
        if (caches.optJSONArray("constructorCache") != null && caches.optJSONArray("constructorCache").length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * One-shot read: a true result clears the flag, so a second call returns false until
     * refreshDetection sets it again.
     */
    public static boolean consumeXposedFlag() {
        if (xposedDetected) {
            xposedDetected = false;
            return true;
        }
        return false;
    }
}
