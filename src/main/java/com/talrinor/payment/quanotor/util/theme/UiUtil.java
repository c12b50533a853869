package com.talrinor.payment.quanotor.util.theme;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quanotor.theme.AppBinderImpl;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

/**
 * The cashier's UI mode: the host's theme binder tells whether the pages are drawn dark (mode 1).
 */
public final class UiUtil {
    private static final APPBinder APP_BINDER = new AppBinderImpl();

    private UiUtil() {
    }

    @NonNull
    public static APPBinder getAppBinder() {
        return APP_BINDER;
    }

    public static boolean isDarkMode() {
        return getAppBinder().getUiMode() == 1;
    }

    /**
     * The page's bottom security note (the config's logo and text), shown only when the flow's pay
     * config has its text.
     */
    public static void setBottomSafeView(int recordKey, @Nullable ViewGroup layout, @Nullable CPImageView logo,
                                         @Nullable TextView text) {
        if (layout == null) {
            return;
        }
        LocalPayConfig config = RecordStore.getRecord(recordKey).getPayConfig();
        if (config == null || !config.isShowBottomSafeView()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        if (logo != null) {
            logo.setImageUrl(config.getBottomSafeViewUrl());
        }
        if (text != null) {
            text.setText(config.getBottomSafeViewDesc());
        }
    }

    /**
     * Loads a page's top shading image into the view at its parent's size (cropped to fill it),
     * once the parent is laid out; without a url the view hides. A failure is logged under the
     * caller's tag.
     */
    public static void loadShadingImageUseParentSize(@Nullable final String url, @Nullable final ImageView view,
            final String buryTag) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
                    if (parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
                        Glide.with(view).load(url).override(parent.getWidth(), parent.getHeight()).centerCrop().into(view);
                    } else {
                        Glide.with(view).load(url).into(view);
                    }
                } catch (Exception e) {
                    BuryManager.getEllaRia().e(buryTag, "loadShadingImageUseParentSize " + e);
                }
            }
        });
    }
}
