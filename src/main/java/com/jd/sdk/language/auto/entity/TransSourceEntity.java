package com.jd.sdk.language.auto.entity;

/** One text to translate: its key, the original and, once answered, the translation. */
public class TransSourceEntity {

    public String id;
    public String originalText;
    public String translatedText;

    public TransSourceEntity(String id, String originalText) {
        this.id = id;
        this.originalText = originalText;
    }
}
