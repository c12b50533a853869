package com.talrinor.payment.quanotor.counter.ui.paysuccessset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.pay.guide.PaySuccessGuideDispatch;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

/**
 * The cashier's native pay success page: the amount, the order and its goods, the real-name note,
 * the after-pay prize the server gives, the pay setting the server suggests and the done button,
 * which ends the pay.
 */
public class PaySuccessSetFragment extends CPFragment implements PaySuccessSetContract.View {

    private PaySuccessSetContract.Presenter mPresenter;
    private View mRoot;
    private CPTitleBar mTitleBar;
    private TextView mAmount;
    private TextView mOrderInfo;
    private LinearLayout mGoods;
    private View mRealName;
    private TextView mAuthDesc;
    private TextView mAuthName;
    private View mMarketing;
    private TextView mPrizeAmount;
    private TextView mPrizeName;
    private TextView mPrizeDesc;
    private TextView mJumpDesc;
    private CPButton mNeedSet;
    private CPButton mFinish;
    private TextView mBottomBrand;

    private PaySuccessSetFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, false);
    }

    public static PaySuccessSetFragment create(int recordKey, @NonNull BaseActivity baseActivity) {
        return new PaySuccessSetFragment(recordKey, baseActivity);
    }

    @Override
    public void setPresenter(PaySuccessSetContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_PAY_SUCCESS_SET_OPEN", PaySuccessSetFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void extra) {
        mRoot = inflater.inflate(R.layout.jdpay_pay_success_set_fragment, container, false);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.start();
            mPresenter.initSuccessDialog();
        }
    }

    @Override
    protected boolean onBackPressed() {
        finishPay();
        return true;
    }

    private void finishPay() {
        if (mPresenter != null) {
            mPresenter.paySuccessSetFinish();
        }
    }

    @Override
    public void initTitleBar() {
        mTitleBar = mRoot.findViewById(R.id.jdpay_pay_success_set_title_bar);
        String title = mPresenter != null && mPresenter.isTitleNonEmpty() ? mPresenter.title() : getString(R.string.counter_pay_success);
        mTitleBar.getTitleTxt().setText(title);
        mTitleBar.setTitleTxtSize(20.0F);
        mTitleBar.getTitleLeftImg().setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        mAmount = mRoot.findViewById(R.id.jdpay_pay_success_set_amount);
        mOrderInfo = mRoot.findViewById(R.id.jdpay_pay_success_set_order_info);
        mGoods = mRoot.findViewById(R.id.jdpay_pay_success_set_goods);
        mRealName = mRoot.findViewById(R.id.jdpay_pay_success_set_real_name);
        mAuthDesc = mRoot.findViewById(R.id.jdpay_pay_success_set_auth_desc);
        mAuthName = mRoot.findViewById(R.id.jdpay_pay_success_set_auth_name);
        mMarketing = mRoot.findViewById(R.id.jdpay_pay_success_set_marketing);
        mPrizeAmount = mRoot.findViewById(R.id.jdpay_pay_success_set_prize_amount);
        mPrizeName = mRoot.findViewById(R.id.jdpay_pay_success_set_prize_name);
        mPrizeDesc = mRoot.findViewById(R.id.jdpay_pay_success_set_prize_desc);
        mJumpDesc = mRoot.findViewById(R.id.jdpay_pay_success_set_jump_desc);
        mNeedSet = mRoot.findViewById(R.id.jdpay_pay_success_set_need_set);
        mFinish = mRoot.findViewById(R.id.jdpay_pay_success_set_finish);
        mBottomBrand = mRoot.findViewById(R.id.jdpay_pay_success_set_bottom_brand);
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_SUCCESS_SET_FRAGMENT_FINISH_CLICK_C", PaySuccessSetFragment.class);
                finishPay();
            }
        });
    }

    @Override
    public void initViewBottomLog(String bottomDesc) {
        if (mBottomBrand != null && !TextUtils.isEmpty(bottomDesc)) {
            mBottomBrand.setText(bottomDesc);
        }
    }

    @Override
    public void hideBottomLogo() {
        if (mBottomBrand != null) {
            mBottomBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNeedSetButton(String text) {
        mNeedSet.setText(text);
        mNeedSet.setVisibility(View.VISIBLE);
        mNeedSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_SUCCESS_SET_FRAGMENT_NEED_SET_CLICK_C", PaySuccessSetFragment.class);
                // The pay setting the answer suggests opens through the cashier's navigation;
                // one it cannot open ends the pay as the done button does.
                PayData payData = ((CounterActivity) getBaseActivity()).getPayData();
                LocalPayResponse response = payData == null ? null : payData.getPayResponse();
                LocalPayResponse.PaySetInfo setInfo = response == null ? null : response.getPaySetInfo();
                if (setInfo == null || !PaySuccessGuideDispatch.guidePaySet(setInfo.getSetType())) {
                    finishPay();
                }
            }
        });
    }

    @Override
    public void showRealNameInfo(String authDesc, String authName) {
        mAuthDesc.setText(authDesc);
        mAuthName.setText(authName);
        mRealName.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRealNameInfo() {
        if (mRealName != null) {
            mRealName.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPaySuccessOrderInfo(String orderPayDesc) {
        mOrderInfo.setText(orderPayDesc);
        mOrderInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAmount(String amount) {
        mAmount.setText(amount);
        mAmount.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGoodsInfo(List<LocalPayConfig.GoodsInfo> goodsInfos) {
        mGoods.removeAllViews();
        if (goodsInfos == null) {
            return;
        }
        for (LocalPayConfig.GoodsInfo goodsInfo : goodsInfos) {
            if (goodsInfo == null) {
                continue;
            }
            TextView row = new TextView(getBaseActivity());
            row.setTextColor(0xFF666666);
            row.setTextSize(14);
            row.setText((goodsInfo.getLabel() == null ? "" : goodsInfo.getLabel()) + "  " + (goodsInfo.getDesc() == null ? "" : goodsInfo.getDesc()));
            mGoods.addView(row);
        }
        mGoods.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMarketingInfo() {
        mMarketing.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMarketingInfo() {
        mMarketing.setVisibility(View.GONE);
    }

    @Override
    public void showPrizeAmount(String prizeAmount) {
        mPrizeAmount.setText(prizeAmount);
    }

    @Override
    public void showPrizeName(String prizeName) {
        mPrizeName.setText(prizeName);
    }

    @Override
    public void showPrizeDesc(String prizeDesc) {
        mPrizeDesc.setText(prizeDesc);
    }

    @Override
    public void showJumpDesc(String jumpDesc, final String url) {
        mJumpDesc.setText(jumpDesc);
        mJumpDesc.setVisibility(View.VISIBLE);
        mJumpDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null && !TextUtils.isEmpty(url)) {
                    mPresenter.onJumpUrlClick(url);
                }
            }
        });
    }

    @Override
    public void showNotUrlJumpDesc(String jumpDesc, String url) {
        mJumpDesc.setText(jumpDesc);
        mJumpDesc.setVisibility(View.VISIBLE);
        mJumpDesc.setOnClickListener(null);
    }

    @Override
    public void showJDPayCreateSuccessDialog(PaySuccessSetModel model) {
        if (model == null || getBaseActivity().isFinishing()) {
            return;
        }
        final CPDialog dialog = new CPDialog(getBaseActivity());
        if (model.isTitleNonEmpty()) {
            dialog.setTitle(model.title());
        }
        if (model.isDescNonEmpty()) {
            dialog.setMsg(model.desc());
        }
        dialog.setOkButton(model.isButtonTextNonEmpty() ? model.buttonText() : getString(R.string.jdpay_pay_success_set_finish),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}
