package com.talrinor.payment.quanotor.counter.ui.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseSplashFragment;

/**
 * The cashier's first page while its prepare answer is awaited: the SDK's brand loading over an empty page.
 */
public class SplashFragment extends BaseSplashFragment {

    public SplashFragment(int recordKey, @NonNull BaseActivity activity) {
        super(recordKey, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_SPLASH_OPEN", SplashFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void aVoid) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBrandLoading();
    }

    @Override
    public void onDestroyView() {
        dismissBrandLoading();
        super.onDestroyView();
    }
}
