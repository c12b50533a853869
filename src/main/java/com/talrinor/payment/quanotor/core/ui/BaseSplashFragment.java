package com.talrinor.payment.quanotor.core.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The first page of a pay flow, shown while the pay flow's first answer is awaited. It keeps no
 * history: the page that the answer leads to takes its place, and while only splash pages are
 * on the stack the activity shows no loading of its own.
 */
public abstract class BaseSplashFragment extends BaseFragment {

    protected BaseSplashFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, false);
    }

    public static boolean isSplash(@Nullable BaseFragment fragment) {
        return fragment instanceof BaseSplashFragment;
    }

    @Override
    protected boolean isNoHistory() {
        return true;
    }
}
