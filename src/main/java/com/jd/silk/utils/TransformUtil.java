package com.jd.silk.utils;

import android.text.TextUtils;
import android.view.View;

/**
 * A view's template transform: the 4x4 matrix (column by column, as the styles parse it) taken apart into the
 * view's translation, rotation and scale, about the transform origin ("x y", each a length or a percentage of the
 * view's size; the centre when not given).
 */
public final class TransformUtil {

    private TransformUtil() {
    }

    public static void applyTransform(View view, double[] transform, String transformOrigin, int width, int height) {
        if (view == null) {
            return;
        }
        if (transform == null || transform.length < 16) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setRotation(0);
            view.setScaleX(1);
            view.setScaleY(1);
            return;
        }
        double a = transform[0];
        double b = transform[1];
        double c = transform[4];
        double d = transform[5];
        double scaleX = Math.sqrt(a * a + b * b);
        double scaleY = scaleX == 0 ? Math.sqrt(c * c + d * d) : (a * d - b * c) / scaleX;
        view.setPivotX(originOf(transformOrigin, 0, width));
        view.setPivotY(originOf(transformOrigin, 1, height));
        view.setTranslationX((float) transform[12]);
        view.setTranslationY((float) transform[13]);
        view.setRotation((float) Math.toDegrees(Math.atan2(b, a)));
        view.setScaleX((float) scaleX);
        view.setScaleY((float) scaleY);
    }

    private static float originOf(String origin, int index, int size) {
        if (!TextUtils.isEmpty(origin)) {
            String[] parts = origin.trim().split("\\s+");
            if (index < parts.length) {
                String part = parts[index];
                try {
                    if (part.endsWith("%")) {
                        return size * Float.parseFloat(part.substring(0, part.length() - 1)) / 100f;
                    }
                    return Float.parseFloat(part.replace("px", ""));
                } catch (NumberFormatException ignored) {
                    // a keyword or unknown unit falls back to the centre
                }
            }
        }
        return size / 2f;
    }
}
