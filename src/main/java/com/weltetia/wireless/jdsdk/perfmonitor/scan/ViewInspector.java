/*
 * Sorts a view hierarchy into views that count as showing content and views to ignore, using tag
 * strings first and drawable types second. collectViews flattens a tree into views, stopping at
 * containers tagged valid or invalid. classifyView labels one view "apm_valid_view",
 * "apm_invalid_view" or "apm_ignore_view", while isTaggedValid decides from tags alone. Each
 * method reads the keyed tag -1717986919 first and falls back to the plain tag.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.scan;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.weltetia.wireless.jdsdk.perfmonitor.util.DeviceInfo2;

public class ViewInspector {

    /**
     * The list is filled in pre-order; a view that is not a ViewGroup becomes the only entry.
     */
    public static List<View> collectViews(View view) {
        List<View> result = new ArrayList<>();
        collectLeafViews(view, result);
        return result;
    }

    /**
     * Only the tag string "apm_invalid_view" or a null view gives false. "apm_root_ok", other
     * strings, non-string tags and untagged views all give true.
     */
    public static boolean isTaggedValid(View v) {
        if (v == null) {
            return false;
        }
        Object tagObj = v.getTag(-1717986919);
        if (tagObj == null) {
            tagObj = v.getTag();
        }
        if (tagObj instanceof String) {
            String keepTag = (String) tagObj;
            if (TextUtils.equals("apm_root_ok", keepTag)) {
                return true;
            } else if (TextUtils.equals("apm_invalid_view", keepTag)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A tag of "apm_valid_view" or "apm_invalid_view" decides the result directly. Otherwise only
     * ImageViews can be ignored; every other view, containers and TextViews included, is
     * "apm_valid_view". A null view is ignored.
     */
    public static String classifyView(View v) {
        if (v == null) {
            return "apm_ignore_view";
        }
        Object tagObj = v.getTag(-1717986919);
        if (tagObj == null) {
            tagObj = v.getTag();
        }
        if (tagObj instanceof String) {
            String keepTag = (String) tagObj;
            if (DeviceInfo2.isDebug()) {
                StringBuilder ss = new StringBuilder();
                ss.append("check view tag = ").append(keepTag)
                        .append(" ,v.type = ").append(v.getClass().getName());
            }
            if (TextUtils.equals("apm_valid_view", keepTag)) {
                return "apm_valid_view";
            } else if (TextUtils.equals("apm_invalid_view", keepTag)) {
                return "apm_invalid_view";
            }
        }

        // An ImageView counts only if its image or, failing that, its background is a type that
        // isValidDrawable accepts.
        if (v instanceof ImageView) {
            ImageView img = (ImageView) v;
            Drawable drawable = img.getDrawable();
            if (drawable != null) {
                // 仅在 API >= 23 才处理 DrawableWrapper
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && drawable instanceof DrawableWrapper) {
                    drawable = ((DrawableWrapper) drawable).getDrawable();
                }
                if (isValidDrawable(drawable)) {
                    return "apm_valid_view";
                }
            }

            Drawable background = v.getBackground();
            if (background != null) {
                // 同样兼容 API < 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && background instanceof DrawableWrapper) {
                    background = ((DrawableWrapper) background).getDrawable();
                }
                if (isValidDrawable(background)) {
                    return "apm_valid_view";
                }
            }

            return "apm_ignore_view";
        }

        if (v instanceof TextView && !(v instanceof EditText || v instanceof Button)) {
            TextView tv = (TextView) v;
            CharSequence chars = tv.getText();
            TextUtils.isEmpty(chars.toString());
        }

        return "apm_valid_view";
    }

    /**
     * 递归收集叶子 View（非容器 View，或带有 apm 标记的容器）
     */
    private static void collectLeafViews(View view, List<View> result) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Object ttag = view.getTag(-1717986919);
            if (ttag == null) {
                ttag = view.getTag();
            }
            int n = group.getChildCount();
            // A tagged container is added as one entry and its children are skipped, so one tag
            // classifies the whole subtree.
            if ("apm_valid_view".equals(ttag) || "apm_invalid_view".equals(ttag)) {
                result.add(view);
            } else {
                for (int i = 0; i < n; i++) {
                    collectLeafViews(group.getChildAt(i), result);
                }
            }
        } else {
            result.add(view);
        }
    }

    /**
     * Null gives false. The last check compares the exact class name, so unlike the instanceof
     * checks it does not match subclasses.
     */
    static boolean isValidDrawable(android.graphics.drawable.Drawable drawable) {
        return drawable != null && (
                drawable instanceof BitmapDrawable ||
                        drawable instanceof NinePatchDrawable ||
                        drawable instanceof AnimationDrawable ||
                        drawable instanceof ShapeDrawable ||
                        drawable instanceof PictureDrawable ||
                        TextUtils.equals("com.weltetia.wireless.iconfont.IconDrawable", drawable.getClass().getName())
        );
    }
}
