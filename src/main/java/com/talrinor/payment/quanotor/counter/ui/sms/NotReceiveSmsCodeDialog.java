/*
 * Shows a dialog for when the user has not received the SMS code. It offers an acknowledge button
 * and, depending on a rebind type, a link to change the phone number or the bank card info.
 * setNewSmsMode or setSmsModel must run before the view is created, because getView, onViewCreated
 * and initRebindView read the full-view flag, pay info and rebind type those setters store.
 * Half-screen mode uses a 0.65 height percent, its own layout and a fixed container height from
 * the constructor. Full-view mode uses another layout and keeps the default title styling. Clicks
 * record events and dismiss the dialog.
 */
package com.talrinor.payment.quanotor.counter.ui.sms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSMode;
import com.talrinor.payment.quanotor.widget.dialog.BaseDialog;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class NotReceiveSmsCodeDialog extends BaseDialog {
    /**
     * Given as screenHeight in the constructor and applied as the container height in half-screen
     * mode, but only when it is positive.
     */
    private final int mHalfScreenHeight;
    private LinearLayout mRlContent;
    private CPTitleBar mTitle;
    private boolean mUseFullView;
    private CPPayInfo mPayInfo = null;
    /**
     * Filled by setNewSmsMode or setSmsModel; the rebind type decides what the rebind text does
     * when tapped.
     */
    private String mReBindCardType = null;
    private TextView mISeeTextView = null;
    private TextView mRebindingTextView = null;

    public NotReceiveSmsCodeDialog(@NonNull BaseActivity baseActivity, int screenHeight) {
        super(baseActivity);
        this.mHalfScreenHeight = screenHeight;
        setDimBehind(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryWrapper.onEvent("HALF_CANNOT_RECEIVE_MESSAGE_START");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.mRlContent = (LinearLayout) view.findViewById(R.id.cp_payment_rl_not_receive_sms_dialog_container);
        // Only the half-screen layout has its container height forced; full view keeps the
        // layout's own height.
        if (!this.mUseFullView) {
            updateScreenHeight();
        }
        this.mTitle = (CPTitleBar) view.findViewById(R.id.cp_payment_title_bar);
        this.mTitle.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jdpay_sms_dialog_cant_recever_sms));
        this.mTitle.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_counter_title_back);
        // 0 is View.VISIBLE, so the back image always shows.
        this.mTitle.getTitleLeftImg().setVisibility(0);
        if (!this.mUseFullView) {
            this.mTitle.setTitleTxtSize(20.0f);
            this.mTitle.setTitleBackground(1);
        }
        // Back only dismisses; unlike the I-see button, it records no end event.
        this.mTitle.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotReceiveSmsCodeDialog.this.dismiss();
                BuryManager.getEllaRia().onClick("NOT_RECEIVE_SMS_CODE_DIALOG_BACK_CLICK_C", NotReceiveSmsCodeDialog.class);
            }
        });
        this.mISeeTextView = (TextView) view.findViewById(R.id.cp_payment_tv_click_i_see);
        this.mRebindingTextView = (TextView) view.findViewById(R.id.cp_payment_tv_click_re_binding);
        this.mISeeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotReceiveSmsCodeDialog.this.dismiss();
                BuryManager.getEllaRia().onClick("NOT_RECEIVE_SMS_CODE_DIALOG_I_SEE_CLICK_C", NotReceiveSmsCodeDialog.class);
                BuryWrapper.onEvent("HALF_CANNOT_RECEIVE_MESSAGE_END");
                BuryWrapper.onEvent("HALF_CANNOT_RECEIVE_MESSAGE3");
            }
        });
        initRebindView();
        // Not cancelable, so closing is left to the click handlers set above.
        setCancelable(false);
    }

    /**
     * Both setters copy the same three values, one from a protocol SMS mode and one from an SMS
     * model; whichever is called last wins.
     */
    public void setNewSmsMode(@NonNull PayProtocolSMSMode mode) {
        this.mUseFullView = mode.isUseFullView();
        this.mPayInfo = mode.getPayInfo();
        this.mReBindCardType = mode.getReBindCardType();
    }

    public void setSmsModel(@NonNull SMSModel smsModel) {
        this.mUseFullView = smsModel.isUseFullView();
        this.mPayInfo = smsModel.getPayInfo();
        this.mReBindCardType = smsModel.getReBindCardType();
    }

    private void initRebindView() {
        // With no rebind type the text is grayed and gets no listener, so tapping it does nothing.
        if (TextUtils.isEmpty(this.mReBindCardType)) {
            this.mRebindingTextView.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_gray_979797));
        } else {
            this.mRebindingTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryWrapper.onEvent("HALF_CANNOT_RECEIVE_MESSAGE2");
                    // Only CHECKMOBILE and MODIFYCARDINFO act: each dismisses the dialog and hands
                    // the pay info to CounterActivity. Any other type only records the click event
                    // and leaves the dialog open.
                    if ("CHECKMOBILE".equals(NotReceiveSmsCodeDialog.this.mReBindCardType)) {
                        NotReceiveSmsCodeDialog.this.dismiss();
                        BuryWrapper.onEvent("HALF_CANNOT_RECEIVE_MESSAGE_END");
                        ((CounterActivity) NotReceiveSmsCodeDialog.this.getBaseActivity()).toModifyPhoneNumber(NotReceiveSmsCodeDialog.this.mPayInfo);
                    } else if ("MODIFYCARDINFO".equals(NotReceiveSmsCodeDialog.this.mReBindCardType)) {
                        NotReceiveSmsCodeDialog.this.dismiss();
                        BuryWrapper.onEvent("HALF_CANNOT_RECEIVE_MESSAGE_END");
                        ((CounterActivity) NotReceiveSmsCodeDialog.this.getBaseActivity()).toModifyBankcardInfo(NotReceiveSmsCodeDialog.this.mPayInfo);
                    }
                }
            });
        }
    }

    private void updateScreenHeight() {
        // Needs both the container and its layout params. A height of 0 or less keeps the layout's
        // own height; for example, 800 sets the container height to 800.
        if (this.mRlContent != null && this.mRlContent.getLayoutParams() != null) {
            if (this.mHalfScreenHeight > 0) {
                this.mRlContent.getLayoutParams().height = this.mHalfScreenHeight;
                this.mRlContent.requestLayout();
            }
        }
    }

    @Override
    @Nullable
    protected Animation getAnimation(int transit, int enter, boolean nextAnim) {
        // Alpha from 1 to 1 keeps the dialog fully opaque, so entering and leaving show no fade.
        return new AlphaAnimation(1.0f, 1.0f);
    }

    @Override
    @Nullable
    protected View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // The half-screen height percent and location type are set here, during view creation,
        // along with choosing the half-screen layout.
        if (!this.mUseFullView) {
            setHeightPercent(0.65f);
            setLocationType(1);
            view = inflater.inflate(R.layout.cp_payment_dialog_not_receive_sms_layout, container, false);
        } else {
            view = inflater.inflate(R.layout.cp_payment_dialog_not_receive_sms_full_view_layout, container, false);
        }
        return view;
    }
}
