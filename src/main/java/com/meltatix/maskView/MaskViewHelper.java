package com.meltatix.maskView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltatix.application.ApplicationHolder;
import com.meltatix.utils.PreferenceUtils;

/** Puts a page's intro over its activity and keeps, per page, whether it was shown. */
public final class MaskViewHelper {

    private static final String KEY_PREFIX = "mask_view_shown_";

    private MaskViewHelper() {
    }

    /** Adds the intro over the whole window of the activity. */
    public static void show(View intro, Activity activity) {
        if (intro == null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(intro, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void markShown(Class<?> page, boolean shown) {
        PreferenceUtils.putBoolean(ApplicationHolder.getApplication(), KEY_PREFIX + page.getName(), shown);
    }
}
