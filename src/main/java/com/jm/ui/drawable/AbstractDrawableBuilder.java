/*
 * Holds the shape, text, padding and placeholder settings shared by drawable builders, and each
 * setter returns the builder itself so calls chain. T is the concrete builder type, which lets
 * chained setters keep returning the subclass; E is the drawable that build produces. Color and
 * drawable setters resolve their resource ids right away through the context, so the context must
 * be set before any of them run.
 */
package com.jm.ui.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

public abstract class AbstractDrawableBuilder<T extends AbstractDrawableBuilder<T, E>, E> {
    Context context;
    Drawable placeholder;
    /**
     * Multiplies the placeholder's intrinsic size; the default of 1 keeps it unchanged.
     */
    float scale = 1;

    // -1 marks that no solid color was set
    int solidColor = -1;

    boolean gradientEnabled;
    int gradientAngle;
    int gradientStartColor;
    int gradientEndColor;

    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;

    int radiusTopLeft;
    int radiusTopRight;
    int radiusBottomLeft;
    int radiusBottomRight;

    boolean strokeEnabled;
    int strokeWidth;
    int strokeColor;

    String text;
    int textSize;
    int textColor;
    int textGap;
    boolean textBold;

    AbstractDrawableBuilder(Context context) {
        this.context = context;
    }

    public abstract E build();

    /**
     * Space between the placeholder and the text, added both to the drawable's width and to the
     * text's left offset.
     */
    public T setTextGap(int textGap) {
        this.textGap = textGap;
        return (T) this;
    }

    @SuppressWarnings("WeakerAccess")
    public T setText(String text, int textSize, @ColorRes int textColor) {
        this.text = text;
        this.textSize = textSize;
        // Stores the resolved color value, not the resource id; textSize is used by the drawable
        // as a size in pixels.
        this.textColor = context.getResources().getColor(textColor);
        return (T) this;
    }

    @SuppressWarnings("WeakerAccess")
    public T setTextBold(boolean textBold) {
        this.textBold = textBold;
        return (T) this;
    }

    /**
     * Arguments go clockwise from top-left, so the third is bottom-right and the fourth
     * bottom-left.
     */
    @SuppressWarnings("WeakerAccess")
    public T setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.radiusTopLeft = topLeft;
        this.radiusTopRight = topRight;
        this.radiusBottomLeft = bottomLeft;
        this.radiusBottomRight = bottomRight;
        return (T) this;
    }

    public T setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        return (T) this;
    }

    public T setScale(float scale) {
        this.scale = scale;
        return (T) this;
    }

    public T setPlaceholder(@DrawableRes int placeholder) {
        this.placeholder = context.getResources().getDrawable(placeholder);
        return (T) this;
    }

    /**
     * Also enables the gradient, which then takes precedence over any solid color; no setter turns
     * it off again.
     */
    public T setGradient(int angle, @ColorRes int startColor, @ColorRes int endColor) {
        this.gradientEnabled = true;
        this.gradientAngle = angle;
        this.gradientStartColor = context.getResources().getColor(startColor);
        this.gradientEndColor = context.getResources().getColor(endColor);
        return (T) this;
    }

    public T setStroke(int width, @ColorRes int color) {
        this.strokeEnabled = true;
        this.strokeWidth = width;
        this.strokeColor = context.getResources().getColor(color);
        return (T) this;
    }

    @SuppressWarnings("WeakerAccess")
    public T setSolidColor(@ColorRes int solidColor) {
        this.solidColor = context.getResources().getColor(solidColor);
        return (T) this;
    }
}
