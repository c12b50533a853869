package com.talrinor.payment.quanotor.widget.drawable.background;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view's loaded background picture over its placeholder, so what the picture leaves
 * transparent shows the placeholder.
 */
public class BackgroundDrawable extends LayerDrawable {

    public BackgroundDrawable(@NonNull Drawable image, @Nullable Drawable placeholder) {
        super(new Drawable[]{placeholder != null ? placeholder : new ColorDrawable(0), image});
    }
}
