package com.meltatix.language;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.meltatix.db.MmkvStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The user's language: the tag stored under "user_language" (as the language settings save it,
 * e.g. "zh_CN" or "en_US"), Chinese when none is stored. init applies it to the app's resources.
 */
public class LanguageManager {
    private static final String KEY_USER_LANGUAGE = "user_language";
    private static final String DEFAULT_LANGUAGE = "zh_CN";
    private static final LanguageManager INSTANCE = new LanguageManager();

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Locale locale = getLocale();
        Resources resources = application.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The locale of the user's language ("zh_CN" gives zh-CN). */
    public Locale getLocale() {
        String[] parts = getLanguage().split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** The header that tells the app's web pages and servers the user's language. */
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", getLocale().toLanguageTag());
        return headers;
    }

    /** The user agent of the app's own requests for web pages: the system's, with the user's language. */
    public String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return (TextUtils.isEmpty(agent) ? "Android" : agent) + " lang/" + getLanguage();
    }

    public String getLanguage() {
        String language = MmkvStore.getMmkv().getString(KEY_USER_LANGUAGE, "");
        return TextUtils.isEmpty(language) ? DEFAULT_LANGUAGE : language;
    }

    /** The language service that reads and writes language tags ("zh_CN"): the app's LanguageManagerUtils. */
    public LanguageService getLocaleTagHelper() {
        return Router.getServiceByUri(LanguageService.class, "/appcomponent/LanguageUtils");
    }

    /** Stores the user's language tag and applies it to the app's resources. */
    public void changeLanguage(Application application, String languageTag) {
        getLocaleTagHelper().saveAndUpdateUserLanguageConfig(application, languageTag);
    }

    /** Forgets the user's language: the app goes back to the default language. */
    public void resetLanguage(Application application) {
        MmkvStore.getMmkv().remove(KEY_USER_LANGUAGE);
        init(application);
    }
}
