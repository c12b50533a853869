/*
 * Abstract ImageSpan whose subclasses store and report a background color through the setter and
 * getter.
 */
package jd.dd.waiter.util;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * ImageSpan 接口，会根据颜色值动态更改颜色
 */
public abstract class IEmojiImageSpan extends ImageSpan {
    public IEmojiImageSpan(@NonNull Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }
    public abstract void setBgColor(int bgColor);
    public abstract int getBgColor();
}
