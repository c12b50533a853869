/*
 * Supplies the policy that CollectionFieldHandler applies for the fix and alter report types. Each
 * created handler gets three parts: a source that pre-empts collection of blocked, sensitive,
 * supervised or unverified dependent fields with a marker; a filter that swaps empty results for a
 * category marker; and a result hook that counts supervised fields. classifyField sets each
 * field's category from SecurityConfig, SupervisedFieldManager and a built-in name set. Optional
 * listeners save the name of the field being collected to shared preferences, so after an
 * interrupted collection getFixCache or getAlterCache still returns that name.
 */
package com.jd.stat.security.feature;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.SpUtils;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.SecurityContext;
import com.jd.stat.security.TNErrorReporter;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionFieldManager {
    private static final String TAG = "JDMob.Security.CollectionFieldManager";
    /**
     * Null means not yet loaded; getFixCache fills it from storage once, and the listeners and
     * clearCache set it directly.
     */
    private static String cachedFixValue;
    private static String cachedAlterValue;
    private static final CollectionFieldHandler.FieldCollectListener fixListener = new CollectionFieldHandler.FieldCollectListener() {
        @Override
        @SuppressLint("ApplySharedPref")
        public void onCollectStart(String key) {
            try {
                cachedFixValue = key;
                // commit writes synchronously, so the key is stored before collection starts and
                // stays stored if collection never reaches onCollectDone.
                SpUtils.getPrefs(SecurityContext.context).edit().putString("ATC_fix", key).commit();
            } catch (Throwable e) {
                JLogUtils.logObjectVerbose(TAG, e);
            }
        }

        @Override
        @SuppressLint("ApplySharedPref")
        public void onCollectDone(String key, Object value) {
            try {
                cachedFixValue = "";
                SpUtils.getPrefs(SecurityContext.context).edit().putString("ATC_fix", "").commit();
            } catch (Throwable e) {
                JLogUtils.logObjectVerbose(TAG, e);
            }
        }
    };
    private static final CollectionFieldHandler.FieldCollectListener alterListener = new CollectionFieldHandler.FieldCollectListener() {
        @Override
        @SuppressLint("ApplySharedPref")
        public void onCollectStart(String key) {
            try {
                setAlterCache(key);
                SpUtils.getPrefs(SecurityContext.context).edit().putString("ATC_alter", key).commit();
            } catch (Throwable e) {
                JLogUtils.logObjectVerbose(TAG, e);
            }
        }

        @Override
        @SuppressLint("ApplySharedPref")
        public void onCollectDone(String key, Object value) {
            try {
                setAlterCache("");
                SpUtils.getPrefs(SecurityContext.context).edit().putString("ATC_alter", "").commit();
            } catch (Throwable e) {
                JLogUtils.logObjectVerbose(TAG, e);
            }
        }
    };

    /**
     * 判断字段是否在配置中被标记为依赖类型（按“类型:字段”匹配）。
     */
    public static boolean isDependent(ReportType type, String key) {
        // The config key is the type name and the field joined by a colon, e.g. alter:btMac.
        return SecurityConfig.getInstance().isDependentKey(typeName(type) + ":" + key);
    }

    /**
     * With sensitive config enabled the config list alone decides; otherwise the built-in
     * knownFields set does. The type argument is not consulted.
     */
    public static boolean isSensitive(ReportType type, String key) {
        if (SecurityConfig.getInstance().isSensitiveEnabled()) {
            return SecurityConfig.getInstance().isSensitiveKey(key);
        } else {
            return knownFields.contains(key);
        }
    }

    /**
     * The listener is attached only when config enables it, so field names are saved only then.
     * The source, result hook and filter are always set and capture reportKey and reportChannel.
     */
    public static CollectionFieldHandler createAlterHandler(JSONObject json, String reportKey, String reportChannel) {
        CollectionFieldHandler handler = new CollectionFieldHandler(json);
        if (SecurityConfig.getInstance().isListenerEnabled()) {
            handler.addListener(alterListener);
        }
        handler.setSource((key, value) -> checkAlterField(reportKey, reportChannel, key, value));
        handler.setListener((key, value) -> onAlterField(key, value));
        handler.setFilter((key, value) -> resolveAlterField(reportKey, reportChannel, key, value));
        return handler;
    }

    private static Object checkAlterField(String reportKey, String reportChannel, String key, Object origin) {
        return checkField(ReportType.ALTER, key, reportKey, reportChannel);
    }

    /**
     * 根据字段类别为空值选择兜底标识：普通a、敏感d、依赖e、监管f；非空时返回原值。
     */
    private static Object resolveFixField(String reportKey, String reportChannel, String key, Object origin) {
        return replaceValue(ReportType.FIX, key, origin, reportKey, reportChannel);
    }

    /**
     * 判断字段在不指定上报点和通道时是否可上报。
     */
    public static boolean isCollectable(ReportType type, String key) {
        // A DEPENDENT field is checked with an empty key and channel, which verifyAndApply always
        // rejects, so such fields return false here.
        FieldType fieldType = classifyField(type, key);
        switch (fieldType) {
            case NORMAL:
                return true;
            case SENSITIVE:
                return false;
            case DEPENDENT:
                return verifyAndApply(type, key, "", "");
            case SUPERVISED:
                return SupervisedFieldManager.shouldReport(key, "");
        }
        return false;
    }

    public static void clearCache() {
        cachedFixValue = "";
        setAlterCache("");
        SpUtils.putString2("ATC_fix", "");
        SpUtils.putString2("ATC_alter", "");
    }

    /**
     * Falls back to a for an unmatched category. Example: a SENSITIVE field whose collector threw
     * NoValue arrives as a, which isEmptyValue counts as empty, so d is written; a value b is not
     * empty and passes through.
     */
    private static Object replaceValue(ReportType type, String key, Object origin, String reportKey, String reportChannel) {
        FieldType fieldType = classifyField(type, key);
        switch (fieldType) {
            case NORMAL:
                return !isEmptyValue(origin) ? origin : "a";
            case SENSITIVE:
                return !isEmptyValue(origin) ? origin : "d";
            case DEPENDENT:
                return !isEmptyValue(origin) ? origin : "e";
            case SUPERVISED:
                return !isEmptyValue(origin) ? origin : "f";
        }
        return !isEmptyValue(origin) ? origin : "a";
    }

    /**
     * The checks must all pass, in this order: a non-empty key and channel; a reporter for the
     * channel whose target value equals reportKey and whose mode is 2; a token for the group; then
     * SecurityContext verification. Example: FIX with key x builds the group fix:x.
     */
    private static boolean verifyAndApply(ReportType type, String key, String reportKey, String reportChannel) {
        if (TextUtils.isEmpty(reportKey)) {
            return false;
        }
        if (TextUtils.isEmpty(reportChannel)) {
            return false;
        }
        TNErrorReporter tnErrorReporter = SecurityConfig.getInstance().getReporter(reportChannel);
        if (tnErrorReporter == null || !TextUtils.equals(tnErrorReporter.getTargetValue(), reportKey) || tnErrorReporter.getMode() != 2) {
            return false;
        }
        String group = typeName(type) + ":" + key;
        if (!tnErrorReporter.checkToken(group)) {
            return false;
        }
        return SecurityContext.checkVerification(group, reportKey);
    }

    private static String typeName(ReportType type) {
        switch (type) {
            case ALTER:
                return "alter";
            case FIX:
            default:
                return "fix";
        }
    }

    /**
     * The string a counts as empty, so an earlier no-data marker can still be replaced by a
     * category marker; values that are not strings or JSON containers never count as empty.
     */
    private static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof String) {
            return value.equals("a") || ((String) value).length() == 0;
        } else if (value instanceof JSONArray) {
            return ((JSONArray) value).length() == 0;
        } else if (value instanceof JSONObject) {
            return ((JSONObject) value).length() == 0;
        } else {
            return false;
        }
    }

    /**
     * Called from the result hook, which the handler runs only after a real collection, so fields
     * pre-empted by the source are not counted.
     */
    private static void notifySupervised(ReportType type, String key) {
        FieldType fieldType = classifyField(type, key);
        if (fieldType == FieldType.SUPERVISED) {
            SupervisedFieldManager.incrementCount(key);
        }
    }

    /**
     * Mirrors createAlterHandler with the FIX type and the listener that writes ATC_fix.
     */
    public static CollectionFieldHandler createFixHandler(JSONObject json, final String reportKey, final String reportChannel) {
        CollectionFieldHandler handler = new CollectionFieldHandler(json);
        if (SecurityConfig.getInstance().isListenerEnabled()) {
            handler.addListener(fixListener);
        }
        handler.setSource((key, value) -> checkFixField(reportKey, reportChannel, key, value));
        handler.setListener((key, value) -> onFixField(key, value));
        handler.setFilter((key, value) -> resolveFixField(reportKey, reportChannel, key, value));
        return handler;
    }

    private static Object checkFixField(String reportKey, String reportChannel, String key, Object origin) {
        return checkField(ReportType.FIX, key, reportKey, reportChannel);
    }

    /**
     * The block list is checked first and overrides every category. A null return lets the handler
     * run the collector; a string return takes the collector's place and then goes through the
     * filter. Example: a NORMAL field found by isSensitive, outside debug mode, gives a.
     */
    private static Object checkField(ReportType type, String key, String reportKey, String reportChannel) {
        FieldType fieldType = classifyField(type, key);
        if (SecurityContext.isBlocked(key)) {
            return "a";
        }
        switch (fieldType) {
            case NORMAL:
                // A field can be NORMAL yet sensitive when the sensitive level is 2, or when the
                // level is neither 1 nor 2 and strict mode is off; outside debug mode it is still
                // withheld as a.
                if (isSensitive(type, key) && !SecurityContext.isDebugMode()) {
                    return "a";
                } else {
                    return null;
                }
            case SENSITIVE:
                return "d";
            case SUPERVISED:
                if (!SupervisedFieldManager.shouldReport(key, reportKey)) {
                    return "f";
                } else {
                    return null;
                }
            case DEPENDENT:
                if (!verifyAndApply(type, key, reportKey, reportChannel)) {
                    return "e";
                } else {
                    return null;
                }
            default:
                return null;
        }
    }

    private static void onAlterField(String key, Object value) {
        notifySupervised(ReportType.ALTER, key);
    }

    private static void onFixField(String key, Object value) {
        notifySupervised(ReportType.FIX, key);
    }

    private static Object resolveAlterField(String reportKey, String reportChannel, String key, Object origin) {
        return replaceValue(ReportType.ALTER, key, origin, reportKey, reportChannel);
    }

    /**
     * clearCache sets an empty string rather than null, so after it this returns empty without
     * reading storage.
     */
    public static String getFixCache() {
        if (cachedFixValue != null) return cachedFixValue;
        return cachedFixValue = SpUtils.getString2("ATC_fix", "");
    }

    public static String getAlterCache() {
        if (cachedAlterValue != null) return cachedAlterValue;
        return cachedAlterValue = SpUtils.getString2("ATC_alter", "");
    }

    /**
     * Only updates memory; callers write the stored ATC_alter value themselves.
     */
    static String setAlterCache(String part) {
        cachedAlterValue = part;
        return part;
    }

    /**
     * Order matters: the supervised whitelist overrides sensitivity, and sensitivity overrides
     * dependency. For a sensitive key, level 1 gives SENSITIVE, level 2 gives NORMAL, and any
     * other level depends on strictMode.
     */
    public static FieldType classifyField(ReportType type, String key) {
        if (SupervisedFieldManager.isWhitelisted(key)) {
            return FieldType.SUPERVISED;
        }
        if (isSensitive(type, key)) {
            switch (SecurityConfig.getInstance().getSensitiveLevel()) {
                case 1:
                    return FieldType.SENSITIVE;
                case 2:
                    return FieldType.NORMAL;
                default:
                    return SecurityContext.strictMode ? FieldType.SENSITIVE : FieldType.NORMAL;
            }
        }

        if (isDependent(type, key)) {
            return FieldType.DEPENDENT;
        }
        return FieldType.NORMAL;
    }

    public enum FieldType {
        NORMAL,
        SENSITIVE,
        DEPENDENT,
        SUPERVISED
    }

    /**
     * Fallback sensitive list that isSensitive uses when config-based sensitivity is disabled.
     */
    private static final HashSet<String> knownFields = new HashSet<>();
    static {
        knownFields.addAll(Arrays.asList("sensors","simulator","slf","accelerometer",
                "gyroscope","orientation","magneticField","light","multi_open","dasu","vapp","gravity","az",
                "ag","ro","lg","jz","jw","aea","esa","aead","awel","rPList","rootSuspicious","appCount",
                "appList","processCount","processList","btMac","uid","gid","ctx","awel","jms",
                "bootId","fmd","frmd","vlmd","qmsl","multi_open","fileAbnormal","virtualMemoryAbnormal",
                "rm","fghv","nhyy","nctt"));
    }

    public enum ReportType{
        FIX,
        ALTER
    }
}
