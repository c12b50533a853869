package com.jd.sdk.language.auto.entity;

import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

/** A text shown by a view (held weakly, so a closed page's views can go). */
public class TransSourceEntityWithView extends TransSourceEntity {

    public WeakReference<View> weakRefView;

    public TransSourceEntityWithView(String id, View view, String originalText) {
        super(id, originalText);
        this.weakRefView = new WeakReference<>(view);
    }

    /** translated: the translation (the original while there is none); else the original. */
    public String getText(boolean translated) {
        if (translated && !TextUtils.isEmpty(translatedText)) {
            return translatedText;
        }
        return originalText;
    }
}
