package com.talrinor.payment.quanotor.payset.smallfreepresuccess;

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
 * The success page of a password-free small pay: the amount and the channel it was paid by; done
 * (or back) finishes the pay with its answer.
 */
public class SmallFreePreSuccessFragment extends CPFragment {

    @NonNull
    private final LocalPayResponse mResponse;
    private boolean mFinished;

    private SmallFreePreSuccessFragment(int recordKey, @NonNull BaseActivity baseActivity, @NonNull LocalPayResponse response) {
        super(recordKey, baseActivity, false);
        mResponse = response;
    }

    public static SmallFreePreSuccessFragment create(int recordKey, @NonNull BaseActivity baseActivity,
                                                     @NonNull LocalPayResponse response) {
        return new SmallFreePreSuccessFragment(recordKey, baseActivity, response);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        View view = inflater.inflate(R.layout.jdpay_small_free_pre_success_fragment, container, false);
        LocalPayResponse.DisplayData displayData = mResponse.getDisplayData();
        if (displayData != null) {
            if (!TextUtils.isEmpty(displayData.getPayResultTitle())) {
                ((TextView) view.findViewById(R.id.jdpay_small_free_success_title)).setText(displayData.getPayResultTitle());
            }
            ((TextView) view.findViewById(R.id.jdpay_small_free_success_amount)).setText(displayData.getAmount());
            ((TextView) view.findViewById(R.id.jdpay_small_free_success_channel)).setText(displayData.getPayChannelDes());
        }
        view.findViewById(R.id.jdpay_small_free_success_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_NOPOSSWORD_PAGE_DONE", SmallFreePreSuccessFragment.class);
                finishPay();
            }
        });
        return view;
    }

    @Override
    protected boolean onBackPressed() {
        // The order is paid: back finishes the pay as done does.
        finishPay();
        return true;
    }

    private void finishPay() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        ((CounterActivity) getBaseActivity()).finishPay(mResponse);
    }
}
