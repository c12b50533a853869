package com.talrinor.payment.quanotor.core.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The activity's loading: a progress spinner over its pages that also takes their touches. The
 * brand loading is the same cover on an opaque ground, shown while the cashier itself is not
 * drawn yet.
 */
final class LoadingHelper {

    private final @NonNull
    BaseActivity activity;

    private @Nullable
    FrameLayout cover;

    LoadingHelper(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    void showLoading() {
        show(0x33000000);
    }

    void showBrandLoading() {
        show(Color.WHITE);
    }

    void dismissLoading() {
        dismiss();
    }

    void dismissBrandLoading() {
        dismiss();
    }

    private void show(int ground) {
        if (activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (cover == null) {
            cover = new FrameLayout(activity);
            cover.setClickable(true);
            ProgressBar progressBar = new ProgressBar(activity);
            cover.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        cover.setBackgroundColor(ground);
        if (cover.getParent() == null) {
            content.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        cover.setVisibility(View.VISIBLE);
    }

    private void dismiss() {
        if (cover != null && cover.getParent() instanceof ViewGroup) {
            ((ViewGroup) cover.getParent()).removeView(cover);
        }
    }
}
