package com.jd.sdk.language.auto.entity;

/** One answered text of the translation service: the key it was sent with and its translation. */
public class TranslateTarget {
    public String uuid;
    public String targetText;
}
