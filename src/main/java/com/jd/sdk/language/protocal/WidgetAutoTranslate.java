package com.jd.sdk.language.protocal;

/** A view that hands its own text to the auto-translation and shows the translation itself. */
public interface WidgetAutoTranslate {

    String getPendingTransText();

    void setTranslatedText(String text);
}
