/*
 * Shows the splash screen for the compliance step of the pay counter. Creating it records a
 * page-open event, and its view is inflated from a fixed layout.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseSplashFragment;

public class ComplianceSplashFragment extends BaseSplashFragment {
    public ComplianceSplashFragment(int recordKey, @NonNull BaseActivity activity) {
        super(recordKey, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged after super.onCreate so the base setup runs first, and the event is tagged with
        // this class.
        BuryManager.getEllaRia().onPage("PAY_PAGE_COMPLIANCE_SPLASH_OPEN", ComplianceSplashFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void aVoid) {
        // Passing false returns the inflated layout root rather than the container, leaving
        // attachment to the caller.
        return inflater.inflate(R.layout.jp_pay_fragment_compliance_splash, container, false);
    }
}
