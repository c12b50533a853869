/*
 * Shows a post-payment coupon dialog filled from a PayAfterCouponData, and leaves its timing and
 * closing to a CouponIssuedPresenter. startNew builds the fragment, attaches a presenter seeded
 * with the data's close time and the caller's Callback, and then starts the fragment. When the
 * view is created, each text field is filled, the OK button gets its first countdown label, and
 * presenter.start() begins the countdown. Back presses and OK clicks both go to the presenter,
 * which rewrites the button label through changeOKBtnTxt and reports the end through the Callback.
 */
package com.talrinor.payment.quanotor.counter.ui.couponissued;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.util.UdcUtil;

public class CouponIssuedFragment extends CPFragment implements CouponIssuedContract.View {

    /**
     * Told when the dialog's display is over; the presenter wraps it so that it fires at most
     * once.
     */
    public interface Callback{
        void onFinish();
    }

    // 付后活动数据
    @NonNull
    private final LocalPayResponse.PayAfterCouponData payAfterCouponData;
    private CouponIssuedContract.Presenter presenter;
    // 对应的按钮
    private TextView okBtn;

     /**
      * The only way to create this fragment, since the constructor is private. The presenter is
      * set before start(), so it is already in place when the lifecycle methods below check it.
      */
     public static void startNew(int recordKey, @NonNull BaseActivity activity, @NonNull LocalPayResponse.PayAfterCouponData payAfterCouponData, @NonNull Callback callback){
        CouponIssuedFragment fragment = new CouponIssuedFragment(recordKey,activity,payAfterCouponData);
        fragment.setPresenter(new CouponIssuedPresenter(recordKey,fragment,payAfterCouponData.getCloseTime(),callback));
        fragment.start();
    }

    private CouponIssuedFragment(int recordKey, @NonNull BaseActivity activity, @NonNull LocalPayResponse.PayAfterCouponData payAfterCouponData) {
        super(recordKey, activity, false);
        this.payAfterCouponData = payAfterCouponData;
    }

    /**
     * okBtn stays null until onViewCreated has run, so any label update that arrives before then
     * is dropped.
     */
    @Override
    public void changeOKBtnTxt(String txt) {

        if (okBtn != null){
            okBtn.setText(txt);
        }

    }

    /**
     * Always returns true, which consumes the back press; whether and how the dialog closes is
     * left to the presenter's onBack.
     */
    @Override
    protected boolean onBackPressed() {

        if (presenter != null){
            presenter.onBack();
        }

        return true;
    }

    @Override
    @MainThread
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BuryManager.getEllaRia().i("JDPAY_MARKET_WINDOW_SHOW_PRESALE", "CouponIssuedFragment onCreate 56 ");
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void stateData) {
        return inflater.inflate(R.layout.jdpay_dialog_coupon_issued,container,false);
    }

    @Override
    @MainThread
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        BuryManager.getEllaRia().i("COUPON_ISSUED_FRAGMENT_ON_DESTROY_I","CouponIssuedFragment onDestroy 132 ");
    }

    /**
     * Fills every text field from payAfterCouponData, wires the OK button, and only then starts
     * the presenter.
     */
    @Override
    @MainThread
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView titleTxt = view.findViewById(R.id.jd_pay_coupon_issued_title);
        titleTxt.setText(payAfterCouponData.getTitle());

        final TextView subTitleTxt = view.findViewById(R.id.jd_pay_coupon_issued_sub_title);
        subTitleTxt.setText(payAfterCouponData.getSubTitle());

        final TextView infoTxt = view.findViewById(R.id.jd_pay_coupon_issued_info);
        infoTxt.setText(payAfterCouponData.getInfo());

        final TextView prizeAmountTxt = view.findViewById(R.id.jd_pay_coupon_issued_prize_amount);
        UdcUtil.apply(getBaseActivity(),prizeAmountTxt);
        final String prizeAmount = payAfterCouponData.getPrizeAmount();
        // An empty prize amount leaves the layout's own text in place. Otherwise the currency sign
        // is appended at half size; for example, "20" becomes "20元" with 元 scaled to 0.5.
        if (!TextUtils.isEmpty(prizeAmount)) {
            final SpannableStringBuilder span = new SpannableStringBuilder(prizeAmount);
            final SpannableString spannableString = new SpannableString("元");
            spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(spannableString);
            prizeAmountTxt.setText(span);
        }

        final TextView prizeDescTxt = view.findViewById(R.id.jd_pay_coupon_issued_prize_desc);
        prizeDescTxt.setText(payAfterCouponData.getPrizeDesc());

        final TextView prizeDateTxt = view.findViewById(R.id.jd_pay_coupon_issued_prize_date);
        prizeDateTxt.setText(payAfterCouponData.getPrizeDate());

        final TextView descTxt = view.findViewById(R.id.jd_pay_coupon_issued_desc);
        descTxt.setText(payAfterCouponData.getDesc());

        okBtn = view.findViewById(R.id.jd_pay_coupon_issued_ok);
        // Uses the same format the presenter writes each second, so the right label shows before
        // the first tick runs; for example, a close time of 5 shows "我知道了(5s)".
        okBtn.setText("我知道了(" + payAfterCouponData.getCloseTime() + "s)");
        // A click is logged first and then forwarded to the presenter, which ends the display at
        // once.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BuryManager.getEllaRia().i("JDPAY_MARKET_WINDOW_SHOW_PRESALE_CLOSE", "CouponIssuedFragment onViewCreated onClick 111 ");

                if (presenter != null){
                    presenter.onClickOK();
                }
            }
        });

        // Started only after okBtn is assigned, so the presenter's first label update has a button
        // to write to.
        if (presenter != null){
            presenter.start();
        }

    }

    /**
     * Called from startNew; the lifecycle methods still check for null in case no presenter was
     * set.
     */
    @Override
    public void setPresenter(CouponIssuedContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
