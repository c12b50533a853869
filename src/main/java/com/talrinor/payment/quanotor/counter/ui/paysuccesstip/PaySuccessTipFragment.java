package com.talrinor.payment.quanotor.counter.ui.paysuccesstip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

/**
 * The short note after a pay that needed no check: 付款成功 with the channel that paid, held for a
 * moment, then the pay ends as any finished pay does (its guides and success page).
 */
public class PaySuccessTipFragment extends CPFragment {

    static final long SHOW_MILLIS = 1500L;

    @NonNull
    private final LocalPayResponse mResponse;
    private boolean mFinished;

    private PaySuccessTipFragment(int recordKey, @NonNull BaseActivity baseActivity, @NonNull LocalPayResponse response) {
        super(recordKey, baseActivity, false);
        this.mResponse = response;
    }

    public static PaySuccessTipFragment getInstance(int recordKey, @NonNull BaseActivity baseActivity, @NonNull LocalPayResponse response) {
        return new PaySuccessTipFragment(recordKey, baseActivity, response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_PAY_SUCCESS_TIP_OPEN", PaySuccessTipFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void extra) {
        View view = inflater.inflate(R.layout.jdpay_pay_success_tip_fragment, container, false);
        TextView channel = view.findViewById(R.id.jdpay_pay_success_tip_channel);
        LocalPayResponse.DisplayData displayData = mResponse.getDisplayData();
        String channelDesc = displayData == null ? null : displayData.getPayChannelDes();
        if (!TextUtils.isEmpty(channelDesc)) {
            channel.setText(channelDesc);
            channel.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishPay();
            }
        }, SHOW_MILLIS);
    }

    @Override
    protected boolean onBackPressed() {
        finishPay();
        return true;
    }

    private void finishPay() {
        if (mFinished || !(getBaseActivity() instanceof CounterActivity) || getBaseActivity().isFinishing()) {
            return;
        }
        mFinished = true;
        ((CounterActivity) getBaseActivity()).finishPay(mResponse);
    }
}
