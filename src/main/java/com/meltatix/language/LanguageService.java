package com.meltatix.language;

import android.content.Context;

import com.meltatix.language.languageconfig.LanguageType;

import java.util.List;
import java.util.Locale;

/**
 * The app's language service (route "/appcomponent/LanguageUtils"): language tags such as "zh_CN",
 * the languages the app supports and the user's choice, kept under "user_language".
 */
public interface LanguageService {

    boolean isId(String language);

    Locale decodeLanguageTag(String encodedLanguage);

    String encodeLanguageTag(Locale locale);

    List<Locale> getDefaultLanguageConfig();

    int getLocalType(Locale locale);

    Locale getRealLanguageLocale(@LanguageType int type);

    Locale getSystemLocale();

    Context getUserLangConfig(Context context);

    String getUserLanguageConfigStr();

    Locale getUserLanguageLocale();

    void initSupportLanguage(@LanguageType int... languageTypes);

    boolean isChinese(String languageTag);

    boolean isEnglish(String languageTag);

    boolean isSupportedLanguages(Locale locale);

    boolean isThai(String languageTag);

    void onConfigurationChanged();

    void saveAndUpdateUserLanguageConfig(Context context, String languageTag);

    void setDefaultLanguageType(@LanguageType int type);
}
