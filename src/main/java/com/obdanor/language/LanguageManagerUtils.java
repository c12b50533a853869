/*
 * Manages the app's display language: static tables of supported locales and country types, a
 * stored user choice as a tag like "zh_CN" under the MMKV key "user_language", and updates to each
 * context's resource configuration. Tags convert to and from Locale through encodeLanguageTag and
 * decodeLanguageTag. updateResources swaps any locale whose language is not supported for
 * defaultLocale. initSupportLanguage and setDefaultLanguageType change shared static state, and
 * the default only moves to a currently supported locale, so supported languages are set first.
 */
package com.obdanor.language;

import logging.Logger2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.obdanor.app.JmAppProxy;
import com.meltatix.db.MmkvStore;
import com.meltatix.language.LanguageService;
import com.meltatix.language.languageconfig.LanguageType;
import com.meltatix.rxbus.RxBus2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 *     desc   : 语言的管理类
 * </pre>
 */
@DorsaLiaService(interfaces = LanguageService.class,
        path = "/appcomponent/LanguageUtils", singleton = true)
public class LanguageManagerUtils implements LanguageService {
    /**
     * Log tag, used when reading the system locale fails.
     */
    private static final String TAG = "LanguageManagerUtils";

    /**
     * Returns false for every input.
     */
    @Override
    public boolean isId(String language) {
        return false;
    }

    /**
     * 语言标签各部分之间的分隔符
     */
    private static String splite = "_";
    /**
     * The th_TH locale, returned by getRealLanguageLocale for type 2.
     */
    private static Locale thaiLocale = new Locale("th", "TH");
    /**
     * 缺省的语言文字
     */
    private static Locale defaultLocale = Locale.CHINA;
    /**
     * 支持的国际化语言，以显示名称为键
     */
    private static ConcurrentHashMap<String, Locale> supportLanguagesMap = new ConcurrentHashMap<>();
    /**
     * 国家代码对应的语言类型
     */
    private static ConcurrentHashMap<String, Integer> supportLanguageTagMap = new ConcurrentHashMap<>();

    /**
     * Instance constants with the same tags that isChinese, isEnglish and isThai compare against
     * as literals.
     */
    public final String LANGUAGE_CN = "zh_CN";
    public final String LANGUAGE_EN = "en_US";
    public final String LANGUAGE_TH = "th_TH";

    static {
        // Keys depend on the JVM default locale at class load, since getDisplayLanguage is
        // localized. US and UK share language "en" and so the same display name; putIfAbsent keeps
        // US. The country table ends as CN→0, US→1, GB→1, TH→2.
        Locale locale = Locale.CHINA;
        supportLanguagesMap.put(locale.getDisplayLanguage(), locale);
        supportLanguageTagMap.put(locale.getCountry(), 0);
        locale = Locale.US;
        supportLanguagesMap.put(locale.getDisplayLanguage(), locale);
        supportLanguageTagMap.put(locale.getCountry(), 1);
        locale = Locale.UK;
        supportLanguagesMap.putIfAbsent(locale.getDisplayLanguage(), locale);
        supportLanguageTagMap.put(locale.getCountry(), 1);
        locale = new Locale("th", "TH");
        supportLanguagesMap.put(locale.getDisplayLanguage(), locale);
        supportLanguageTagMap.put(locale.getCountry(), 2);
    }

    public LanguageManagerUtils() {
    }

    /**
     * 语言类型已经存储在本地，为每个context更新资源
     *
     * @param context 上下文
     * @param locale  使用哪种语言
     * @return 更新后的上下文
     */
    private Context updateResources(Context context, Locale locale) {
        // With no locale, the context is returned untouched.
        if (null == locale) {
            return context;
        }

        // Only the language is checked, e.g. fr_FR falls back to defaultLocale (zh_CN unless
        // changed), while en_GB passes.
        if (!isSupportedLanguages(locale)) {
            locale = defaultLocale;
        }
        new StringBuilder().append("Set to preferred locale: ").append(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Edits the context's current Configuration and writes it back; the same context object is
        // returned, not a new one.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Decode a language-encoded string to Locale
     */
    @Override
    public Locale decodeLanguageTag(String encodedLanguage) {
        // Null or empty input gives null.
        if (TextUtils.isEmpty(encodedLanguage)) {
            return null;
        }
        // Splits on "_", e.g. "en_US" → language en, country US, variant empty; "zh" → zh with
        // empty country. An input of only underscores splits to an empty array and returns null.
        String[] values = encodedLanguage.split(splite);
        if (values.length > 0) {
            String language = values[0];
            String country = values.length > 1 ? values[1] : "";
            String variant = values.length > 2 ? values[2] : "";
            return new Locale(language, country, variant);
        }
        return null;
    }

    /**
     * Encode a Locale to language-encoded string, e.g. zh_CN
     */
    @Override
    public String encodeLanguageTag(@NonNull Locale locale) {
        // Null returns "" even though the parameter is marked @NonNull.
        if (null == locale) {
            return "";
        }
        String label1 = locale.getLanguage();
        String label2 = locale.getCountry();
        String label3 = locale.getVariant();

        StringBuilder sb = new StringBuilder();

        // Stops at the first empty part, so Locale("en", "", "x") encodes as "en" and the variant
        // is dropped; th_TH encodes as "th_TH".
        if (TextUtils.isEmpty(label1)) {
            return "";
        } else {
            sb.append(label1);

            if (TextUtils.isEmpty(label2)) {
                return sb.toString();
            } else {
                sb.append(splite).append(label2);

                if (TextUtils.isEmpty(label3)) {
                    return sb.toString();
                } else {
                    sb.append(splite).append(label3);
                }
            }
        }
        return sb.toString();
    }

    /**
     * @return 支持的语言列表
     */
    @Override
    public List<Locale> getDefaultLanguageConfig() {
        // Order follows ConcurrentHashMap iteration, not the order the locales were added.
        List<Locale> localeList = new ArrayList<>();
        for (Map.Entry<String, Locale> entry : supportLanguagesMap.entrySet()) {
            localeList.add(entry.getValue());
        }
        return localeList;
    }

    @Override
    public int getLocalType(Locale locale) {
        if (null == locale) {
            return -1;
        }
        // Looks up the country only, so en_GB yields 1 and a locale with no country, like
        // Locale("en"), yields -1. initSupportLanguage never changes this table.
        if (!TextUtils.isEmpty(locale.getCountry()) && supportLanguageTagMap.get(locale.getCountry()) != null) {
            return supportLanguageTagMap.get(locale.getCountry());
        }
        return -1;
    }

    /**
     * 根据语言类型获取对应的Locale
     *
     * @param type 传进来的语言类型
     * @return Locale 对象
     */
    @Override
    public Locale getRealLanguageLocale(@LanguageType int type) {
        // Types other than 0, 1 or 2 give null.
        Locale locale = null;
        switch (type) {
            case 0:
                locale = Locale.CHINA;
                break;
            case 1:
                locale = Locale.US;
                break;
            case 2:
                locale = thaiLocale;
                break;
        }
        return locale;
    }

    /**
     * 获取当前系统的语言
     */
    @Override
    public Locale getSystemLocale() {
        try {
            // From API 24 the first entry of the configuration's LocaleList is used; below that,
            // the single locale field. Any exception is logged and the JVM default is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return JmAppProxy.mInstance.getApplication().getResources().getConfiguration().getLocales().get(0);
            } else {
                return JmAppProxy.mInstance.getApplication().getResources().getConfiguration().locale;
            }
        } catch (Exception e) {
            Logger2.logInfo(TAG, "获取当前系统的语言异常", e);
            return Locale.getDefault();

        }
    }

    @Override
    public Context getUserLangConfig(Context context) {
        // Applies the stored user choice, or defaultLocale if none is stored, to the given
        // context.
        Locale locale = getUserLanguageLocale();
        return updateResources(context, locale);
    }

    @Override
    public String getUserLanguageConfigStr() {
        // With nothing stored, the current default's tag is returned, e.g. "zh_CN".
        String userLanguage = MmkvStore.getMmkv().getString("user_language", "");
        if (TextUtils.isEmpty(userLanguage)) {
            return encodeLanguageTag(defaultLocale);
        }
        return userLanguage;
    }

    @Override
    public Locale getUserLanguageLocale() {
        // Returns the decoded stored tag without checking that it is supported; updateResources
        // applies that check later.
        String userLanguage = MmkvStore.getMmkv().getString("user_language", "");
        if (TextUtils.isEmpty(userLanguage)) {
            return defaultLocale;
        } else {
            return decodeLanguageTag(userLanguage);
        }
    }

    /**
     * 业务初始化指定支持的语言
     *
     * @param languageTypes 支持的语言列表
     */
    @Override
    public void initSupportLanguage(@LanguageType int... languageTypes) {
        // Null or empty input leaves the current set unchanged. Otherwise the map is cleared and
        // rebuilt, and unknown types are skipped, so (0, 2) drops English and an all-unknown list
        // leaves no supported language, sending every updateResources call to defaultLocale.
        if (languageTypes == null || languageTypes.length == 0) {
            return;
        }
        supportLanguagesMap.clear();
        for (int i = 0; i < languageTypes.length; i++) {
            Locale locale = getRealLanguageLocale(languageTypes[i]);
            if (locale == null) {
                continue;
            }
            supportLanguagesMap.put(locale.getDisplayLanguage(), locale);
        }
    }

    @Override
    public boolean isChinese(String languageTag) {
        // Exact match only: "zh" or "zh_TW" return false.
        return "zh_CN".equals(languageTag);
    }

    @Override
    public boolean isEnglish(String languageTag) {
        return "en_US".equals(languageTag);
    }

    /**
     * 判断是否为支持的语言
     *
     * @param locale 语言文字
     * @return boolean true为支持的语言文字。false为不支持的语言文字
     */
    @Override
    public boolean isSupportedLanguages(Locale locale) {
        // Checks the language alone against supportLanguagesMap; the country is ignored, and a null
        // locale throws.
        String language = locale.getLanguage();
        // Linear scan of the current values, comparing language codes.
        for (Locale supported : supportLanguagesMap.values()) {
            if (supported.getLanguage().equals(language)) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean isThai(String languageTag) {
        return "th_TH".equals(languageTag);
    }

    @Override
    public void onConfigurationChanged() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        locale.getLanguage();
    }

    /**
     * 保存当前用户选择的语言文字到本地
     */
    @Override
    public void saveAndUpdateUserLanguageConfig(Context context, String languageTag) {
        // An empty tag stores nothing and changes no resources.
        if (TextUtils.isEmpty(languageTag)) {
            return;
        }
        // The tag is stored as given; if its language is unsupported, the resources use
        // defaultLocale while the stored tag is kept.
        MmkvStore.getMmkv().putString("user_language", languageTag);
        // Both the caller's context and the application context are updated, so resources from
        // either reflect the new language.
        updateResources(context, decodeLanguageTag(languageTag));
        //Local资源的更新
        updateResources(JmAppProxy.mInstance.getApplication(), decodeLanguageTag(languageTag));
        //语言设置完成后，删除cookie
        CookieManager.getInstance().removeAllCookie();
        // After WebView cookies are removed, an empty payload is posted under the tag
        // "clearCookie" on the default RxBus2 instance.
        RxBus2.getDefault().post("", "clearCookie");
    }

    /**
     * 设置缺省的语言文字，仅当其为支持的语言时生效
     *
     * @param type 语言文字类型
     */
    @Override
    public void setDefaultLanguageType(@LanguageType int type) {
        // Compares whole Locale objects against the current values, so after
        // initSupportLanguage(0, 2), type 1 leaves defaultLocale unchanged.
        Locale locale = getRealLanguageLocale(type);
        if (supportLanguagesMap.values().contains(locale)) {
            defaultLocale = locale;
        }
    }
}
