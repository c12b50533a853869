package com.talrinor.payment.quanotor.util.theme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.theme.AppBinderImpl;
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
}
