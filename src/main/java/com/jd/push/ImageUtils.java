package com.jd.push;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Picture files by their suffix, a picture into a view, a drawable in a colour (absent from the tree, written from the appeal and feedback forms). */
public final class ImageUtils {
    private static final List<String> SUFFIXES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    private ImageUtils() {
    }

    public static boolean isImageFile(String suffix) {
        return suffix != null && SUFFIXES.contains(suffix.toLowerCase(Locale.ROOT));
    }

    public static void loadImage(String uri, ImageView imageView) {
        Glide.with(imageView).load(uri).centerCrop().into(imageView);
    }

    /** The drawable tinted with the colour (#RRGGBB), or null when either is not there. */
    public static Drawable tintDrawable(Context context, int drawableRes, String color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null || color == null) {
            return null;
        }
        try {
            Drawable tinted = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(tinted, Color.parseColor(color));
            return tinted;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
