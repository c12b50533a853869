package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldFragment;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.util.ProtocolUtil;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.dialog.AlertInfoDialog;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

/**
 * The cashier's pay info page, built on the withhold page, whose amount and discounts, pay channel,
 * instalment, coupon rows, recommend row and pay button it shares, in its own layout. It adds the
 * title picture, the credit rate and protocol, the shopping allowance row, the credit refuel line,
 * the lego banner, the bottom marketing row and the cross-border protocol. All decisions are the
 * presenter's.
 */
public class PayInfoFragment extends PayWithHoldFragment implements PayInfoContract.View {

    private PayInfoContract.Presenter mPresenter;

    private View mCrossBorderLayout;

    private CPImageView mTitleImg;

    private CPImageView mLegoImg;

    private CPTextView mRefuelTxt;

    private CheckBox mRefuelCheck;

    private View mAllowanceLayout;

    private TextView mAllowanceLabelTxt;

    private TextView mAllowanceContentTxt;

    private TextView mBtRateTxt;

    private TextView mBtProtocolTxt;

    private View mMarketingLayout;

    private TextView mMarketingTitleTxt;

    private TextView mMarketingContentTxt;

    private ImageView mMarketingCloseImg;

    private boolean mLegoOpened;

    private PayInfoFragment(int rid, @NonNull BaseActivity activity) {
        // The page shows no sign tip: its pay data holds no pay config, so the withhold page's
        // sign tip line stays hidden.
        super(rid, activity, new PayData(rid));
    }

    public static PayInfoFragment newInstance(int rid, @NonNull BaseActivity activity) {
        return new PayInfoFragment(rid, activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jdpay_pay_info_fragment;
    }

    @Override
    public void initView() {
        super.initView();
        View view = requireView();
        // The protocol row is the cross-border one here; the presenter shows and hides it.
        mCrossBorderLayout = view.findViewById(R.id.fragment_protocol);
        ((TextView) view.findViewById(R.id.protocol_txt)).setText(R.string.jdpay_pay_info_cross_border_protocol);
        mTitleImg = (CPImageView) view.findViewById(R.id.jdpay_pay_info_title_img);
        mLegoImg = (CPImageView) view.findViewById(R.id.jdpay_pay_info_lego);
        mRefuelTxt = (CPTextView) view.findViewById(R.id.jdpay_pay_info_refuel_txt);
        mRefuelCheck = (CheckBox) view.findViewById(R.id.jdpay_pay_info_refuel_check);
        mAllowanceLayout = view.findViewById(R.id.jdpay_pay_info_allowance_layout);
        mAllowanceLabelTxt = (TextView) view.findViewById(R.id.jdpay_pay_info_allowance_label);
        mAllowanceContentTxt = (TextView) view.findViewById(R.id.jdpay_pay_info_allowance_content);
        mBtRateTxt = (TextView) view.findViewById(R.id.jdpay_pay_info_bt_rate);
        mBtProtocolTxt = (TextView) view.findViewById(R.id.jdpay_pay_info_bt_protocol);
        mMarketingLayout = view.findViewById(R.id.jdpay_pay_info_marketing_layout);
        mMarketingTitleTxt = (TextView) view.findViewById(R.id.jdpay_pay_info_marketing_title);
        mMarketingContentTxt = (TextView) view.findViewById(R.id.jdpay_pay_info_marketing_content);
        mMarketingCloseImg = (ImageView) view.findViewById(R.id.jdpay_pay_info_marketing_close);
    }

    @Override
    public void initListener() {
        super.initListener();
        mAllowanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("PAY_INFO_FRAGMENT_ALLOWANCE_CLICK_C", PayInfoFragment.class);
                    mPresenter.onAllowanceDetailClick();
                }
            }
        });

        mRefuelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("PAY_INFO_FRAGMENT_BT_REFUEL_CLICK_C", PayInfoFragment.class);
                    mPresenter.getBtRefuelDialogInfo();
                }
            }
        });

        mMarketingCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.setCloseBindCardRecommend(true);
                }
                mMarketingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onForeground() {
        // Back from the lego banner's page: the pay is prepared again.
        if (mLegoOpened && mPresenter != null) {
            mLegoOpened = false;
            mPresenter.onBackFromLegoBanner();
        }
        super.onForeground();
    }

    @Override
    public void setPresenter(PayInfoContract.Presenter presenter) {
        super.setPresenter(presenter);
        mPresenter = presenter;
    }

    /**
     * An error without control info: its message with one button that closes it.
     */
    @Override
    public void showErrorDialog(String errMsg) {
        if (TextUtils.isEmpty(errMsg) || getBaseActivity().isFinishing()) {
            return;
        }
        new CPDialog(getBaseActivity()).setMsg(errMsg)
                .setOkButton(getBaseActivity().getString(R.string.jdpay_dialog_text_ok), null).show();
    }

    @Override
    public void setTitleImageView(String url) {
        if (TextUtils.isEmpty(url)) {
            mTitleImg.setVisibility(View.GONE);
            return;
        }
        mTitleImg.setVisibility(View.VISIBLE);
        mTitleImg.setImageUrl(url);
    }

    /**
     * The lego banner shows the first item with a picture; a tap opens its page, and the pay is
     * prepared again once the page comes back.
     */
    @Override
    public void setLego(List<CPPayConfig.LegoItem> list) {
        CPPayConfig.LegoItem item = null;
        if (list != null) {
            for (CPPayConfig.LegoItem legoItem : list) {
                if (legoItem != null && !TextUtils.isEmpty(legoItem.getImgAddress())) {
                    item = legoItem;
                    break;
                }
            }
        }
        if (item == null) {
            mLegoImg.setVisibility(View.GONE);
            return;
        }
        final CPPayConfig.LegoItem banner = item;
        mLegoImg.setVisibility(View.VISIBLE);
        mLegoImg.setImageUrl(banner.getImgAddress());
        if (!banner.isHasExposure()) {
            banner.setHasExposure(true);
            BuryManager.getEllaRia().onEvent("PAY_PAGE_LEGO_EXPOSURE");
        }
        mLegoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(banner.getJumpUrl())) {
                    return;
                }
                BuryManager.getEllaRia().onClick("PAY_INFO_FRAGMENT_LEGO_CLICK_C", PayInfoFragment.class);
                mLegoOpened = true;
                ((CounterActivity) getBaseActivity()).openUrl(banner.getJumpUrl(), false);
            }
        });
    }

    @Override
    public void updateBtRateAndProtocol(@NonNull LocalPayConfig.ChannelInstallment channelInstallment) {
        if (TextUtils.isEmpty(channelInstallment.getIrrDoc())) {
            mBtRateTxt.setVisibility(View.GONE);
        } else {
            mBtRateTxt.setVisibility(View.VISIBLE);
            mBtRateTxt.setText(channelInstallment.getIrrDoc());
        }
        if (TextUtils.isEmpty(channelInstallment.getAgreementName())) {
            mBtProtocolTxt.setVisibility(View.GONE);
        } else {
            mBtProtocolTxt.setVisibility(View.VISIBLE);
            ProtocolUtil.apply(recordKey, getBaseActivity(), mBtProtocolTxt, R.string.jdpay_cashier_plan_protocol_lead,
                    new ProtocolUtil.Protocol(channelInstallment.getAgreementName(), channelInstallment.getAgreementUrl(), false));
        }
    }

    @Override
    public void showRefuelInfo(String refuelInfo, boolean bChecked) {
        mRefuelTxt.setVisibility(View.VISIBLE);
        mRefuelTxt.setText(refuelInfo);
        mRefuelCheck.setVisibility(View.VISIBLE);
        mRefuelCheck.setChecked(bChecked);
    }

    @Override
    public void showBtRefuelDialog(LocalPayConfig.JPDialogResponseData jpDialogResponseData) {
        if (jpDialogResponseData == null || getBaseActivity().isFinishing()) {
            return;
        }
        new AlertInfoDialog(getBaseActivity(), jpDialogResponseData.getTitle(), jpDialogResponseData.getContent(),
                jpDialogResponseData.getBtnText()).show();
    }

    @Override
    public void showBindCardRecommend(@NonNull String title, @Nullable String content) {
        showMarketing(title, content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("PAY_INFO_FRAGMENT_BIND_CARD_RECOMMEND_CLICK_C", PayInfoFragment.class);
                    mPresenter.onBindCardRecommendClick();
                }
            }
        });
        mMarketingCloseImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBindCardRecommend() {
        mMarketingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showChannelRecommend(@NonNull String title, @Nullable String content) {
        showMarketing(title, content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("PAY_INFO_FRAGMENT_CHANNEL_RECOMMEND_CLICK_C", PayInfoFragment.class);
                    mPresenter.onChannelRecommendClick();
                }
            }
        });
        mMarketingCloseImg.setVisibility(View.GONE);
    }

    @Override
    public void hideChannelRecommend() {
        mMarketingLayout.setVisibility(View.GONE);
    }

    /**
     * The bottom marketing row: a bind card or a channel recommendation, one at a time.
     */
    private void showMarketing(@NonNull String title, @Nullable String content, @NonNull View.OnClickListener listener) {
        mMarketingLayout.setVisibility(View.VISIBLE);
        mMarketingTitleTxt.setText(title);
        mMarketingContentTxt.setText(content);
        mMarketingContentTxt.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mMarketingLayout.setOnClickListener(listener);
    }

    @Override
    public void showCrossBorderProtocol() {
        mCrossBorderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCrossBorderProtocol() {
        mCrossBorderLayout.setVisibility(View.GONE);
    }

    @Override
    public void setChannelClickListenerNull() {
        channelClick = null;
    }

    @Override
    public void hideAllowance() {
        mAllowanceLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAllowanceUseInfo(String label, String desc) {
        mAllowanceLayout.setVisibility(View.VISIBLE);
        mAllowanceLabelTxt.setText(label);
        mAllowanceContentTxt.setText(desc);
    }
}
