package com.jd.silk.utils;

import android.view.View;

/**
 * The renderer's view state helper: a view updated from a template drops the transform of its last
 * update, so that only the new one (applied after layout) shows.
 */
public final class JumpAgreement2 {
    private JumpAgreement2() {
    }

    /** No translation, rotation or scale: the view as laid out. */
    public static void resetViewState(View view) {
        if (view == null) {
            return;
        }
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
