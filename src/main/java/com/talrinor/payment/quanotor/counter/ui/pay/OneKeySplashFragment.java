/*
 * A waiting page for a one-key payment that shows a message and a rotating image. After a payment
 * succeeds, showSuccess replaces the message with a success text plus optional bank details,
 * switches the image to its success state and passes the callback on. If either view has not been
 * created yet, it logs an error for that view. When the image is missing, it calls the callback
 * directly so the caller still gets control back.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseSplashFragment;
import com.talrinor.payment.quanotor.widget.drawable.anim.ShowCallback;
import com.talrinor.payment.quanotor.widget.image.RotateStateImageView;

public class OneKeySplashFragment extends BaseSplashFragment {

    private RotateStateImageView mImageView;
    private TextView mMsgTxt;

    public OneKeySplashFragment(int viewType, @NonNull BaseActivity baseActivity) {
        super(viewType, baseActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_ONE_KEY_SPLASH_OPEN", OneKeySplashFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void extra) {
        View view = inflater.inflate(2131494285, container, false);

        // Both view fields are assigned only here, so they are null until the view exists and
        // showSuccess takes its logging branches before that.
        mMsgTxt = (TextView) view.findViewById(2131300645);
        mMsgTxt.setText(2131823078);
        mImageView =  (RotateStateImageView) view.findViewById(2131300644);
        return view;
    }

    public void showSuccess(String bankInfo, ShowCallback showCallback) {
        BuryManager.getEllaRia().i("OneKeySplashFragment_showSuccess_INIT", "OneKeySplashFragment showSuccess 39  bankName=" + bankInfo);
        if (mMsgTxt != null) {
            // A null or empty bankInfo gives the bare success text; for example, a bankInfo of
            // "Card 1234" gives the success text and "Card 1234" on a second line.
            if (TextUtils.isEmpty(bankInfo)) {
                mMsgTxt.setText("付款成功");
            } else {
                mMsgTxt.setText("付款成功\n" + bankInfo);
            }
        } else {
            BuryManager.getEllaRia().e("OneKeySplashFragment_showSuccess_MSG_ERROR", "OneKeySplashFragment showSuccess 50  bankName=" + bankInfo + " mMsgTxt=" + mMsgTxt + " ");
        }
        if (mImageView != null) {
            // When showCallback runs is left to RotateStateImageView.
            mImageView.showSuccess(showCallback);
        } else {
            BuryManager.getEllaRia().e("OneKeySplashFragment_showSuccess_IMAGE_ERROR", "OneKeySplashFragment showSuccess 63  bankName=" + bankInfo + " mImageView=" + mImageView + " ");
            // With no image to animate, the callback runs at once so the flow waiting on it still
            // moves on.
            showCallback.onShow();
        }
    }
}
