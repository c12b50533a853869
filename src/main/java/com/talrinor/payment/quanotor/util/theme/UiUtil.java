package com.talrinor.payment.quanotor.util.theme;

import androidx.annotation.NonNull;

import com.quanotor.theme.AppBinderImpl;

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
}
