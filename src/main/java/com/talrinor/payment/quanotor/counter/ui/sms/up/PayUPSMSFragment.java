/*
 * Drives the SMS verification screen of the pay counter as a passive view whose every decision
 * goes to a PayUPSMSMContract.Presenter supplied through setPresenter. The fragment inflates the
 * layout in onCreateView, binds widgets in initView and attaches the sure and refresh click
 * handlers in initListener. The presenter then pushes text, enabled state and errors back through
 * the setter methods. Lifecycle callbacks forward to the presenter: onCreate, start on each
 * resume, and countdown cancellation on destroy. Every presenter call is guarded by a null check,
 * so nothing is forwarded until setPresenter has run.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.up;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseNoHistoryFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class PayUPSMSFragment extends BaseNoHistoryFragment implements PayUPSMSMContract.View {


    /**
     * Root of the inflated layout; initView looks up every widget inside it, so onCreateView must
     * run first.
     */
    private ViewGroup mView;
    private PayUPSMSMContract.Presenter mPresenter;
    private TextView verifyInfoTv;
    private TextView refreshTv;
    private CPButton sureBtn;
    private CPDialog cancelDialog;

    /**
     * title bar
     */
    private CPTitleBar mTitleBar = null;

    /**
     * 标准版支付水印LOGO
     */
    private TextView mBottomBrand;

    /**
     * 银行错误
     */
    private PayNewErrorDialog errorDialog;

    /**
     * Handles the confirm button: reports the click through BuryManager, then asks the presenter
     * to act on it.
     */
    private View.OnClickListener mSureClick = new View.OnClickListener() {

        // Held inside the listener so its state carries over between clicks on the same button.
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View arg0) {
            // Returns early when the click is reported as a duplicate, so neither the event nor
            // the presenter call happens.
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            if (null != mPresenter) {
                BuryManager.getEllaRia().onClick("PAY_UPSMS_FRAGMENT_SURE_CLICK_C", PayUPSMSFragment.class);
                mPresenter.OnSureButtonListenerClick();
            }
        }
    };


    /**
     * Handles the refresh text: reports the click, then lets the presenter decide whether and how
     * to resend the code.
     */
    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (null != mPresenter) {
                BuryManager.getEllaRia().onClick("PAY_UPSMS_FRAGMENT_REFRESH_CLICK_C", PayUPSMSFragment.class);
                mPresenter.OnRefreshListenerClick();
            }
        }
    };


    /**
     * Private so that instances are built through create; the last argument passed to the base
     * constructor is always true here.
     */
    private PayUPSMSFragment(int payId, @NonNull BaseActivity activity) {
        super(payId, activity, true);
    }

    public static PayUPSMSFragment create(int payId, @NonNull BaseActivity activity) {
        return new PayUPSMSFragment(payId, activity);
    }


    @Override
    @Nullable
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void nothing) {
        mView = (ViewGroup) inflater.inflate(R.layout.jdpay_sdk_verification_main_activity, container, false);
        return mView;
    }

    @Override
    public void onResume() {
        // The start event is recorded and presenter.start runs before super.onResume, on every
        // resume and not only the first.
        BuryWrapper.onEvent("HALF_UPSMS_START");
        if (null != mPresenter) {
            mPresenter.start();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        BuryWrapper.onEvent("HALF_UPSMS_END");
        // Dialog references are dropped only while the activity stays alive; when it is finishing,
        // they are left as they are.
        if (!getBaseActivity().isFinishing()) {
            if (null != errorDialog) {
                errorDialog = null;
            }
            if (null != cancelDialog) {
                cancelDialog.cancel();
                cancelDialog = null;
            }
        }
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Asks the presenter to cancel its countdown before the fragment is torn down.
            mPresenter.countDownCancel();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        verifyInfoTv = mView.findViewById(R.id.jdpay_sdk_verification_bottom_title);
        refreshTv = mView.findViewById(R.id.jdpay_sdk_verification_bottom_flash);
        mBottomBrand = mView.findViewById(R.id.jdpay_verification_bottom_tv);
        sureBtn = mView.findViewById(R.id.jdpay_sdk_verification_bottom);
        mTitleBar = mView.findViewById(R.id.jdpay_vertification_title_bar);
        // Shows the left title icon as a close button; its click goes through pressBack, the same
        // path as a back press.
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_sdk_close);
        mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jdpay_paycounter_verify_txt));
        mTitleBar.setTitleTxtSize(20f);
        mTitleBar.setTitleBackground(1);
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuryManager.getEllaRia().onClick("PAY_UPSMS_FRAGMENT_BACK_CLICK_C", PayUPSMSFragment.class);
                pressBack();
            }
        });
    }

    @Override
    public void initListener() {
        // Null checks keep this from failing if initView did not find the views.
        if (null != sureBtn) {
            sureBtn.setOnClickListener(mSureClick);
        }

        if (null != refreshTv) {
            refreshTv.setOnClickListener(mRefreshClick);
        }
    }

    @Override
    public void setPresenter(PayUPSMSMContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void waitingForCloseLoadingDialog() {
    }

    @Override
    public void showErrorDialog(final String message, final LocalControlInfo control) {
        BuryManager.getEllaRia().e("PayUPSMSFragment_showErrorDialog_ERROR", "PayUPSMSFragment showErrorDialog 249  message=" + message + " control=" + control + " ");
        // With no control info, or an empty control list, the message is only shown as a toast; a
        // dialog is built only when there are controls to show.
        if (null == control || ListUtil.isEmpty(control.getControlList())) {
            ToastUtil.showText(message);
        } else {
            ((CounterActivity) getBaseActivity()).initDialogBury(control);
            errorDialog = new PayNewErrorDialog(recordKey, getBaseActivity());
            errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                    if (null != mPresenter) {
                        mPresenter.clearSmsTip();
                        mPresenter.onErrorDialogMainClick(control, errorInfo);
                    }
                }
            });
            ((CounterActivity) getBaseActivity()).processErrorControl(message, control, errorDialog);
        }
    }

    @Override
    public String getStringResources(int stringId) {
        return getBaseActivity().getString(stringId);
    }


    @Override
    public void setBottomLogo(String toRight) {
        if (mBottomBrand != null) {
            // A null or empty value leaves the current brand text unchanged.
            if (!TextUtils.isEmpty(toRight)) {
                mBottomBrand.setText(toRight);
            }
        }
    }

    @Override
    public void hideBottomLogo() {
        if (mBottomBrand != null) {
            // INVISIBLE rather than GONE, so the logo still takes up its space in the layout.
            mBottomBrand.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setRefreshTip(String tip) {
        if (null != refreshTv) {
            refreshTv.setText(tip);
        }
    }

    @Override
    public void setVerify(String verify) {
        if (null != verifyInfoTv) {
            verifyInfoTv.setText(verify);
        }
    }

    @Override
    public void setSureButtonDisabled() {
        if (null != sureBtn) {
            sureBtn.setEnabled(false);
        }
    }

    @Override
    public void setSureButtonEnabled() {
        if (null != sureBtn) {
            sureBtn.setEnabled(true);
        }
    }

    @Override
    public void setRefreshTipEnable(boolean enable) {
        if (null != refreshTv) {
            // Enabled state and text color change together, so a disabled refresh text also looks
            // dimmed.
            refreshTv.setEnabled(enable);
            if (enable) {
                refreshTv.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_sdk_level_one));
            } else {
                refreshTv.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_sdk_level_two_third));
            }
        }
    }

    @Override
    public void setTitle(String title) {
        if (null != mTitleBar) {
            mTitleBar.getTitleTxt().setText(title);
        }
    }


}
