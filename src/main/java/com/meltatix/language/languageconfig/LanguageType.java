package com.meltatix.language.languageconfig;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The app's languages by type: 0 Chinese, 1 English, 2 Thai. */
@IntDef({0, 1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface LanguageType {
}
