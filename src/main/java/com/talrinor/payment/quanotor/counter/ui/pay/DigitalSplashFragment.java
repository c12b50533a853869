package com.talrinor.payment.quanotor.counter.ui.pay;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseSplashFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

/**
 * The digital currency pay's first page: it waits with the brand loading while the cashier pays in
 * the background, and holds the pay's answer: the final answer ends the pay as any finished pay;
 * a pay that stops for a check or fails closes the waiting, and the check's page takes over.
 */
public class DigitalSplashFragment extends BaseSplashFragment implements DigitalCurrencyPayListener {

    @NonNull
    private final PayData mPayData;

    public DigitalSplashFragment(int recordKey, @NonNull BaseActivity baseActivity, @NonNull PayData payData) {
        super(recordKey, baseActivity);
        this.mPayData = payData;
        if (baseActivity instanceof CounterActivity) {
            ((CounterActivity) baseActivity).setDigitalCurrencyListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_DIGITAL_SPLASH_OPEN", DigitalSplashFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void extra) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        TextView msg = new TextView(inflater.getContext());
        msg.setText(R.string.jdpay_digital_splash_msg);
        msg.setTextColor(0xFF666666);
        root.addView(msg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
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

    @Override
    public void finish(LocalPayResponse response) {
        dismissBrandLoading();
        if (getBaseActivity() instanceof CounterActivity && !getBaseActivity().isFinishing()) {
            mPayData.setPayResponse(response);
            ((CounterActivity) getBaseActivity()).finishPay(response);
        }
    }

    @Override
    public void dismiss() {
        dismissBrandLoading();
    }
}
