package com.meltatix.language;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.meltatix.db.MmkvStore;

import java.util.Locale;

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
        String[] parts = getLanguage().split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Resources resources = application.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public String getLanguage() {
        String language = MmkvStore.getMmkv().getString(KEY_USER_LANGUAGE, "");
        return TextUtils.isEmpty(language) ? DEFAULT_LANGUAGE : language;
    }
}
