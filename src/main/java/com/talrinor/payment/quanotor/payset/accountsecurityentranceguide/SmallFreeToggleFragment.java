/*
 * Shows the small-free (password-free small payment) settings screen and forwards taps to its
 * presenter, which is set through setPresenter. Its view fields are filled only in initView, so on
 * each resume the presenter's start runs initTitleBar, initView and then one of
 * initOpenSmallFreeViewData or initCloseSmallFreeViewData. When the feature is off,
 * initCloseSmallFreeViewData runs before initProtocol, so the protocol text on the open button
 * wins. A retry dialog is owned here, and at most one is referenced at a time. It is cancelled in
 * onStop unless the activity is finishing.
 */
package com.talrinor.payment.quanotor.payset.accountsecurityentranceguide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.util.OnClick;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseSettingFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * 账户安全页面Fragment
 */
public class SmallFreeToggleFragment extends BaseSettingFragment implements SmallFreeToggle.View {

    /**
     * Most view fields below stay null until initView looks them up in mView, so the init methods
     * that touch them must run after it.
     */
    private CPImageView mJdpaySmallFreeImg;
    private TextView mAccountDesc, mAccountLimitDesc;
    private TextView mBottomBrand;
    private TextView mCloseDesc, mRemarkTxt;
    private RelativeLayout mGroupViewClose;
    private LinearLayout mGroupViewOpen;
    private LinearLayout mProtocolLayout;
    private TextView mProtocol;
    private CPTitleBar mTitle;
    /**
     * Root view inflated in onCreateView; every findViewById in this class searches it.
     */
    private View mView;
    private CPButton mOpenBtn;
    private TextView mCloseSmallFree;
    private SmallFreeToggle.Presenter mPresenter;
    /**
     * The one retry dialog this fragment holds; showDialog replaces it and onStop cancels it.
     */
    private CPDialog retryDialog;
    /**
     * 返回事件（左上角返回）
     */
    private final View.OnClickListener mLeftTextBtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //返回按钮埋点
            BuryManager.getEllaRia().onClick("SMALL_FREE_TOGGLE_FRAGMENT_BACK_CLICK_C", SmallFreeToggleFragment.class);
            // Logs the click before going back, so the event is recorded even if the fragment is
            // then torn down.
            pressBack();
        }
    };
    /**
     * 切换支付方式(可更改额度)
     */
    private final View.OnClickListener mToChangeAmountOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BuryManager.getEllaRia().onClick(
                    "SMALL_FREE_TOGGLE_FRAGMENT_TO_CHANGE_AMOUNT_CLICK_C", SmallFreeToggleFragment.class);
            // Tapping the open group goes through the same presenter call as the open button; the
            // presenter marks a full view and posts an event rather than changing the setting
            // here.
            mPresenter.openSmallFree();
        }
    };
    /**
     * 开启数字帐户免密按钮
     */
    @NonNull
    private final View.OnClickListener mOpenBtnOnClickListener = OnClick.create(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //jdpay_payset_freepassword_page_on	切换支付方式上开启数字帐户免密按钮，点击跳转支付页面开启
            BuryManager.getEllaRia().onClick(
                    "PAY_PAYSET_FREEPASSWORD_PAGE_ON", SmallFreeToggleFragment.class);
            // Used only when the feature is off, because initCloseSmallFreeViewData attaches it to
            // the open button.
            mPresenter.openSmallFree();
        }
    });
    /**
     * 关闭数字帐户免密按钮
     */
    private final View.OnClickListener mCloseSmallFreeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //jdpay_payset_freepassword_page_off	切换支付方式上关闭数字帐户免密按钮，点击关闭免密
            BuryManager.getEllaRia().onClick(
                    "PAY_PAYSET_FREEPASSWORD_PAGE_OFF", SmallFreeToggleFragment.class);
            // The presenter decides whether to ask for the password first or to send the close
            // request straight away.
            mPresenter.closeSmallFree();
        }
    };

    public SmallFreeToggleFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity);
    }

    @Override
    public void hideBottomLogo() {
        // Guards against a call made before initView has found the brand view.
        if (mBottomBrand != null) {
            mBottomBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public void initCloseSmallFreeViewData(String imgUrl, String remark) {
        // An empty or null remark falls back to the local close description string.
        if (!StringUtils.isEmpty(remark)) {
            mRemarkTxt.setText(remark);
        } else {
            mRemarkTxt.setText(getBaseActivity().getResources().getString(R.string.jp_pay_account_security_close_desc));
        }
        // With an empty URL the image is left as it was, so an icon from an earlier state stays on
        // screen.
        if (!StringUtils.isEmpty(imgUrl)) {
            mJdpaySmallFreeImg.setImageUrl(imgUrl);
        }
        // Closed state: the open group and the close link are hidden, and the close group holds
        // the open button.
        mGroupViewOpen.setVisibility(View.GONE);
        mGroupViewClose.setVisibility(View.VISIBLE);
        mCloseSmallFree.setVisibility(View.GONE);
        mCloseDesc.setVisibility(View.GONE);
        // This label can be replaced right after by initProtocol when a protocol name and URL are
        // both present.
        mOpenBtn.setText(getBaseActivity().getResources().getString(R.string.jp_open_small_free));
        mOpenBtn.setOnClickListener(mOpenBtnOnClickListener);
    }

    @Override
    public void initOpenSmallFreeViewData(String imgUrl, String remark) {
        // Same fallback as in the closed state, but with the open description string.
        if (!StringUtils.isEmpty(remark)) {
            mRemarkTxt.setText(remark);
        } else {
            mRemarkTxt.setText(getBaseActivity().getResources().getString(R.string.jp_pay_account_security_open_desc));
        }
        if (!StringUtils.isEmpty(imgUrl)) {
            mJdpaySmallFreeImg.setImageUrl(imgUrl);
        }
        // Open state: the group shows the current setting, tapping it leads to changing the
        // amount, and the close link turns the feature off.
        mGroupViewOpen.setVisibility(View.VISIBLE);
        mGroupViewClose.setVisibility(View.GONE);
        mCloseSmallFree.setVisibility(View.VISIBLE);
        mGroupViewOpen.setOnClickListener(mToChangeAmountOnclickListener);
        mCloseSmallFree.setOnClickListener(mCloseSmallFreeOnClickListener);
    }

    @Override
    public void initProtocol(String protocol, final String protocolUrl) {
        // Both the protocol text and its URL must be non-empty; if either is missing the row stays
        // hidden and the values are logged.
        if (!TextUtils.isEmpty(protocol) && !TextUtils.isEmpty(protocolUrl)) {
            mProtocolLayout.setVisibility(View.VISIBLE);
            // Replaces the open button label set by initCloseSmallFreeViewData, which runs just
            // before this in the closed state.
            mOpenBtn.setText(getBaseActivity().getResources().getString(R.string.jp_show_small_free_protocol));
            mProtocol.setText(protocol);
            mProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CounterActivity) getBaseActivity()).openUrl(protocolUrl, false);
                }
            });
        } else {
            mProtocolLayout.setVisibility(View.GONE);
            BuryManager.getEllaRia().e("SmallFreeToggleFragment_showDialog_EXCEPTION", " initProtocol() TextUtils.isEmpty(protocol) || TextUtils.isEmpty(protocolUrl) protocol = " + protocol + " protocolUrl = " + protocolUrl);
        }
    }

    @Override
    public void initRemark(String remark) {
        String tip = getBaseActivity().getResources().getString(
                R.string.jp_show_small_free_money_tip);
        mAccountDesc.setText(remark);
        // Puts the remark in place of the literal "%s" in the tip string; for example, a tip of
        // "up to %s" with remark "200" reads "up to 200".
        mAccountLimitDesc.setText(tip.replace("%s", remark));
    }

    @Override
    public void initTitleBar() {
        // Looks the title bar up again on each call, because start runs on every resume.
        mTitle = (CPTitleBar) mView.findViewById(
                R.id.accountsecurity_title);
        mTitle.getTitleTxt().setText(
                getBaseActivity().getResources().getString(R.string.jp_my_payment_setting));
        // Passes an empty URL with a local drawable, so the back icon always comes from resources.
        mTitle.getTitleLeftImg().setImageUrl("", R.drawable.cashier_back_icon);
        mTitle.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitle.getTitleLeftImg().setOnClickListener(mLeftTextBtnOnClickListener);
    }

    @Override
    public void initView() {
        mRemarkTxt = (TextView) mView.findViewById(R.id.accountsecurity_desc2);
        mGroupViewClose = (RelativeLayout) mView.findViewById(R.id.jd_pay_group_view_close);
        mGroupViewOpen = (LinearLayout) mView.findViewById(R.id.jd_pay_group_view_open);
        mCloseDesc = (TextView) mView.findViewById(R.id.accountsecurity_close_desc);
        mOpenBtn = (CPButton) mView.findViewById(R.id.accountsecurity_opencloseid);
        mAccountDesc = (TextView) mView.findViewById(R.id.jd_pay_account_desc);
        mAccountLimitDesc = (TextView) mView.findViewById((R.id.jd_pay_account_limit_desc));
        mCloseSmallFree = (TextView) mView.findViewById((R.id.jd_pay_close_small_free));
        mBottomBrand = (TextView) mView.findViewById(R.id.accountsecurity_bottom_brand);
        mJdpaySmallFreeImg = (CPImageView) mView.findViewById((R.id.jd_pay_small_free_img));
        mProtocolLayout = (LinearLayout) mView.findViewById((R.id.jd_pay_account_protocol));
        mProtocol = (TextView) mView.findViewById((R.id.jd_pay_small_free_protocol));
        // Starts hidden; only initProtocol can show the protocol row again.
        mProtocolLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This page-open event pairs with the page-close event sent in onDestroy.
        super.onCreate(savedInstanceState);
        //mine打开了收银台的开启免密码
        BuryManager.getEllaRia().onPage("PAY_PAYSET_FREEPASSWORD_PAGE_OPEN", SmallFreeToggleFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void placeHolder) {
        mView = inflater.inflate(R.layout.jp_pay_account_security_activity, container, false);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BuryManager.getEllaRia().onPage("PAY_PAYSET_FREEPASSWORD_PAGE_CLOSE", SmallFreeToggleFragment.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is only set after the constructor runs, so a resume that comes before
        // setPresenter skips the refresh.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onStop() {
        BaseActivity activity = getBaseActivity();
        // The dialog is cancelled only while the activity is still alive; if it is finishing, the
        // dialog is left to go away with it.
        if (!activity.isFinishing()) {
            if (retryDialog != null) {
                retryDialog.cancel();
                retryDialog = null;
            }
        }
        super.onStop();
    }

    @Override
    public void setPresenter(SmallFreeToggle.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 显示重试提示弹窗
     */

    @Override
    public void showDialog() {
        try {
            if (getBaseActivity().isFinishing()) return;
            // Any earlier dialog is cancelled first, so repeated failures never stack dialogs.
            if (retryDialog != null) {
                retryDialog.cancel();
                retryDialog = null;
            }
            retryDialog = new CPDialog(getBaseActivity());
            retryDialog.setMsg(getBaseActivity().getResources().getString(R.string.jp_pay_risk_biomatric_retry));
            retryDialog.setCancelButton(
                    getBaseActivity().getResources().getString(R.string.jp_pay_risk_biomatric_close),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing the retry dialog cancels the whole payment through the host
                            // CounterActivity, not just this page.
                            BuryManager.getEllaRia().onClick("SMALL_FREE_TOGGLE_FRAGMENT_RETRY_DIALOG_CANCEL_CLICK_C", SmallFreeToggleFragment.class);
                            ((CounterActivity) getBaseActivity()).payCancel();
                        }
                    });
            retryDialog.show();
        } catch (Exception e) {
            // A failure while building or showing the dialog is only printed and reported; the
            // user then gets no retry prompt.
            e.printStackTrace();
            BuryManager.getEllaRia().onException("SmallFreeToggleFragment_showDialog_EXCEPTION", "SmallFreeToggleFragment showDialog 190 ", e);
        }
    }

    @Override
    public void updateBottomLogo(String newBottomLogo) {
        // Empty text is ignored, so the bottom text already shown stays in place.
        if (mBottomBrand != null && !TextUtils.isEmpty(newBottomLogo)) {
            mBottomBrand.setText(newBottomLogo);
        }
    }
}
