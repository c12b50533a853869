/*
 * Runs the confirm step of a risk prompt for paying with a newly added bank card without extra
 * verification. start fills the view from the model's display alert. The confirm button either
 * fetches a risk string asynchronously or passes an empty one, and both routes end in bindCardPay.
 * The network callback then opens an SMS fragment, shows an error dialog, finishes the payment, or
 * leaves through backOrExitSdk. The presenter and the model share one PayData, and the presenter
 * writes its status and response.
 */
package com.talrinor.payment.quanotor.riskverify.noverify;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterBankCard;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.IRiskCtrlCallBack;
import com.talrinor.payment.quanotor.util.ListUtil;

public class RiskBindCardNoVerifyPresenter implements RiskNoVerifyContract.Presenter {

    private static final String TAG = "RiskBindCardNoVerifyPresenter";

    private final RiskNoVerifyContract.View mView;

    private final RiskNoVerifyModel mModel;
    private final PayData mPayData;
    
    /**
     * Key passed unchanged to every network, risk-code and SMS call made here.
     */
    private final int recordKey;

    public RiskBindCardNoVerifyPresenter(int recordKey, @NonNull RiskNoVerifyContract.View mView, @NonNull RiskNoVerifyModel mModel) {

        this.recordKey = recordKey;
        this.mView = mView;
        this.mModel = mModel;
        // PayData is cached once from the model, so both objects work on the same instance.
        this.mPayData = mModel.getPayData();
        
        // The presenter registers itself on the view here. The fragment's lifecycle hooks skip the
        // presenter until this has run.
        mView.setPresenter(this);
    }

    /**
     * 返回或退出
     */
    private void backOrExitSdk(String code, String msg) {
        
        // Entrance mode is a page without a no-history background that belongs to the entrance. In
        // that mode the whole counter is finished with a failed status: no code gives the generic
        // failure, and a code gives a failure carrying code and msg. In any other mode the page
        // only pops back and the pay status is left untouched.
        if (!mView.isNoHistoryBgPage() && mView.isBelongToEntrance()) {
            if (code == null) {
                mPayData.setPayStatusFail();
            } else {
                mPayData.setPayStatusFail(code, msg);
            }
            ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
        } else {
            mView.back();
        }
    }

    /**
     * 绑卡支付
     */
    private void bindCardPay(String jdSecurityString) {
        // payInfo is built before the request and captured by every callback, so all later steps
        // reuse this one snapshot.
        final CPPayInfo payInfo = CPPayInfo.getPayInfoFromPayChannel(mPayData, mModel.getAddNewCard());
        final CPPayParam param = mModel.getPayParam();

        // With no prepared param there is nothing to send, so the flow logs the event and leaves
        // at once.
        if (param == null) {
            BuryManager.getEllaRia().e("RISK_BIND_CARD_NO_VERSION_PRESENTER_E",
                    TAG + " bindCardPay() payParam == null");
            backOrExitSdk(null, null);
            return;
        }

        // Set on every call. When no signing is needed this is the empty string passed from
        // onSureButtonListener.
        param.setTdSignedData(jdSecurityString);
        // Risk info goes out only when the response carried a display alert. The sign result is
        // added only when it is non-empty.
        if (mModel.getDisplayAlert() != null) {
            param.setRiskInfo(mModel.getDisplayAlert().getRiskInfo());
        }
        if (!TextUtils.isEmpty(mModel.getSignResult())) {
            param.setSignResult(mModel.getSignResult());
        }

        NetHelper.bindCardPay(recordKey, param, mModel.getBizData(), new BusinessCallback<LocalPayResponse, ControlInfo>() {


            @Override
            public void showLoading() {
                // Starting the request also hides the popup. From then on the fragment treats a
                // background tap as leaving the page.
                mView.showProgress();
                mView.dismissPopup();
            }

            @Override
            public void dismissLoading() {
                // Clears risk info once each request ends, so the param object held by the model
                // does not carry it into a later call.
                param.setRiskInfo(null);
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String url, @Nullable ControlInfo control) {

                if (data == null) {
                    BuryManager.getEllaRia().e("RISK_BIND_CARD_NO_VERSION_PRESENTER_E",
                            TAG + " bindCardPay() onSuccess() data == null");
                    backOrExitSdk(null, null);
                    return;
                }

                // "InputSMS" opens the compact SMS view and "InputBigSMS" opens the full view.
                // Every other step finishes the payment with this response.
                if ("InputSMS".equals(data.getNextStep())) {
                    toBindCardSMS(data, payInfo, false);
                } else if ("InputBigSMS".equals(data.getNextStep())) {
                    toBindCardSMS(data, payInfo, true);
                } else {
                    // A non-empty step other than "JDP_FINISH" is only logged as a warning before
                    // finishing.
                    if (!TextUtils.isEmpty(data.getNextStep()) && !"JDP_FINISH".equals(data.getNextStep())) {
                        BuryManager.getEllaRia().w("RISK_VERIFY_DOUBLE_CHECK", "RiskBindCardNoVerifyPresenter bindCardPay() onSuccess() 二次加验 nextStep=" + data.getNextStep());
                    }
                    ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                }
            }

            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String url, @Nullable ControlInfo control) {

                if (data == null) {
                    BuryManager.getEllaRia().e("RISK_BIND_CARD_NO_VERSION_PRESENTER_E",
                            TAG + " bindCardPay() onSMS() data == null");
                    backOrExitSdk(null, null);
                    return;
                }

                // Here the choice is inverted. Any step other than "InputSMS", null included, uses
                // the full view: for example "InputBigSMS" gives true and null gives true.
                boolean useFullView = !"InputSMS".equals(data.getNextStep());
                toBindCardSMS(data, payInfo, useFullView);
            }

            @Override
            public void onFailure(int errCode, @Nullable String errType, @Nullable String msg, @Nullable ControlInfo control) {

                BuryManager.getEllaRia().e("RISK_BIND_CARD_NO_VERSION_PRESENTER_E",
                        TAG + " bindCardPay() onFailure() message=" + msg + " errorCode=" + errType + " control=" + control + " ");
                // A control with a non-empty list keeps the user here behind an error dialog.
                // Otherwise a toast shows msg and the flow exits, passing errType as the failure
                // code.
                if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                    showErrorDialog(control, msg, payInfo);
                } else {
                    ToastUtil.showText(msg);
                    backOrExitSdk(errType, msg);
                }
            }

            @Override
            public void onException(@NonNull String message, @NonNull Throwable e) {

                // The status is marked failed before backOrExitSdk runs. In entrance mode that
                // method then sets the generic failure again.
                mPayData.setPayStatusFailNoErrorInfo();
                ToastUtil.showText(message);
                e.printStackTrace();
                BuryManager.getEllaRia().onException("RISK_BIND_CARD_NO_VERSION_PRESENTER_E",
                        TAG + " bindCardPay() onException() ", e);
                backOrExitSdk(null, null);
            }
        });
    }

    private void getJDTDSecurityStringByType() {
        // Asynchronous. Payment continues from onFinal with whatever string it delivers, and the
        // code argument is not read.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey,
                "TDSDK_TYPE_NOTHING_PAYWAY",
                new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int code, String jdSecurityString) {
                        bindCardPay(jdSecurityString);
                    }
                });
    }

    /**
     * 错误按钮点击处理
     */
    private void onErrorMainClick(@NonNull LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo,
                                  CPPayInfo payInfo) {
        // LocalControlInfo handles the chosen button itself. Only the other-button path comes back
        // here.
        controlInfo.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, payInfo, new LocalControlInfo.ControlCallBack() {
            @Override
            public void onOtherBtnClick(String btnLink) {
                BuryManager.getEllaRia().onEvent("RISK_VERIFY_CONTROL_ONLY_DISMISS", " btnLink = " + btnLink);
                // Exits only while the fragment is still attached, because backOrExitSdk reaches
                // the view's activity.
                if (mView.isAdded()) {
                    backOrExitSdk(null, null);
                }
            }
        });
    }

    private void showErrorDialog(ControlInfo control, String message, CPPayInfo payInfo) {
        // The failure is recorded before the dialog appears, so any way out of the dialog already
        // sees a failed payment.
        mPayData.setPayStatusFailNoErrorInfo();
        final LocalControlInfo controlInfo = LocalControlInfo.from(control);
        mView.showErrorDialog(controlInfo, message, new IRiskCtrlCallBack() {
            @Override
            public void onErrorDialogMainClick(@NonNull LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo) {
                onErrorMainClick(controlInfo, errorInfo, payInfo);
            }
        });
    }

    /**
     * 跳转到绑卡短信验证页面
     */
    private void toBindCardSMS(LocalPayResponse data, CPPayInfo payInfo, boolean useNewSMS) {

        // This is checked again here because payInfo could have been built without a new-card
        // channel.
        if (mModel.getAddNewCard() == null) {
            BuryManager.getEllaRia().e("RISK_BIND_CARD_NO_VERSION_PRESENTER_E",
                    TAG + " toBindCardSMS() payChannel == null ");
            backOrExitSdk(null, null);
            return;
        }

        // PayData is updated before the SMS model is built from it, so that model sees this
        // response, the view size and the bank-card origin.
        mPayData.setPayResponse(data);
        mPayData.getControlViewUtil().setUseFullView(useNewSMS);
        mPayData.markComeFromBankCardView();

        SMSModel payModel = SMSModel.getSMSModel(mPayData, payInfo, data);
        payModel.setUseFullView(useNewSMS);
        PaySMSFragment smsFragment = PaySMSFragment.create(recordKey, mView.getBaseActivity(), mView.isAffectPre());
        // The instance is not kept here. It is created for smsFragment before the fragment is
        // handed to the activity.
        new PaySMSPresenterBankCard(recordKey, smsFragment, mPayData, payModel);
        BuryManager.getEllaRia().i("RISK_BIND_CARD_NO_VERSION_PRESENTER_E",
                TAG + " toBindCardSMS() 绑卡人脸核验后跳到短信验证");
        ((CounterActivity) mView.getBaseActivity()).toSMS(smsFragment);
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_RISK_DIALOG_OPEN", RiskBindCardNoVerifyPresenter.class);
    }

    @Override
    public void start() {

        // Without a display alert the view keeps its layout texts. Empty title and button texts
        // fall back to defaults inside the fragment.
        if (mModel.getDisplayAlert() != null) {
            mView.setTitle(mModel.getDisplayAlert().getTitle());
            mView.setVerifyPrompt(mModel.getDisplayAlert().getRiskDesc());
            mView.setBtnTxt(mModel.getDisplayAlert().getBtnMsg());
        }
    }

    @Override
    public void onSureButtonListener() {
        BuryManager.getEllaRia().onClick("PAY_RISK_DIALOG_NEXT", RiskBindCardNoVerifyPresenter.class);
        // Signing is fetched only when a new-card channel exists and asks for it. Otherwise
        // payment starts at once with an empty string.
        if (mModel.getAddNewCard() != null && mModel.getAddNewCard().isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            bindCardPay("");
        }
    }

    @Override
    public void onCloseListener() {
        BuryManager.getEllaRia().onClick("PAY_RISK_DIALOG_CLOSE", RiskBindCardNoVerifyPresenter.class);
    }

    @Override
    public void onPageViewListener() {
        BuryManager.getEllaRia().w("RISK_VERIFY_PAGE_EXIT_W", "RiskBindCardNoVerifyPresenter onPageViewListener");
    }
}
