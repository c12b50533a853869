package com.jd.taronative.api.interfaces;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The host's look for templates (the builder's uiConfig): the font size for a view's mode and scale, the image
 * placeholder and the typeface of a font family that a template names.
 */
public abstract class TNUIConfig {
    public abstract int getFontSize(@Nullable String topView, @Nullable String fontScale, @Nullable Integer specifiedFontSize);

    @Nullable
    public abstract Drawable placeholder();

    @NonNull
    public abstract Typeface typeface(@NonNull String fontFamily);

    /** The typeface of plain text where the host sets one; none keeps the system's. */
    @Nullable
    public Typeface normalTypeface() {
        return null;
    }

    /** The typeface of bold text where the host sets one; none keeps the system's bold. */
    @Nullable
    public Typeface normalBoldTypeface() {
        return null;
    }
}
