/*
 * Runs a password confirmation screen for a quick payment. start() sets up the view from the
 * model: the title, the CVV field, the mobile or PC password field and the confirm button.
 * payAction() reads the entered passwords into a request and sends it through NetHelper. The
 * request callbacks update the shared PayData and the view. A successful response is kept in
 * mPayResponseData so finishPay() can later hand it to the CounterActivity, or the response is
 * routed onward through GuideByServerUtil when PayData asks for server guidance. Each callback
 * checks mView.isAdded() before it touches the view.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckpassword;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPBTQuickPayConfirmParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;

public class ReceiptLoanShortCutPayPasswordPresenter implements PayCheckPasswordContract.Presenter {

    /**
     * Key of the RecordStore record that supplies the brand-hiding and secure-keyboard flags; it
     * is also passed to the request parameters, NetHelper, control-info clicks and guide routing.
     */
    private final int recordKey;
    private PayCheckPasswordContract.View mView;
    private PayCheckPasswordModel mModel;
    private PayData mPayData;
    private String mToken;
    /**
     * Assigned only in onSuccess while the view is added, so it stays null until such a response
     * arrives, and finishPay() passes null before then.
     */
    private LocalPayResponse mPayResponseData;

    public ReceiptLoanShortCutPayPasswordPresenter(int recordKey, @NonNull PayCheckPasswordContract.View view, @NonNull PayCheckPasswordModel model, @NonNull PayData payData, String token) {
        this.recordKey=recordKey;
        mView = view;
        mModel = model;
        mPayData = payData;
        mToken = token;
        // The view receives this presenter at construction, so view events can reach it as soon as
        // the constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void onPasswordInput() {

    }

    @Override
    public boolean isPaySuccess() {
        // Always reports false, whatever the outcome of a request.
        return false;
    }

    @Override
    public void finishPay() {
        ((CounterActivity)mView.getBaseActivity()).finishPay(this.mPayResponseData);
    }

    @Override
    public void onControlButtonClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo) {
        // The control info decides what the button does; it gets the record key, fragment, pay
        // data and pay info it needs to act.
        controlInfo.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, mModel.getPayInfo());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_PAY_PWD_OPEN", PayCheckPasswordFragment.class);
    }

    @Override
    public void start() {
        mView.initView();
        mView.resetView();

        // Title order: CVV plus any password gives the combined prompt; else any password
        // gives the password prompt; else the CVV prompt is shown.
        String title = mModel.isPayNeedCvv() && (mModel.isHasMobilePwd() || mModel.isHasPcPwd()) ?
                mView.getResourceString(R.string.jdpay_input_password_and_cvv) :
                (mModel.isHasMobilePwd() || mModel.isHasPcPwd()) ?
                mView.getResourceString(R.string.jdpay_input_password) :
                mView.getResourceString(R.string.jdpay_input_cvv);
        // For example, if no CVV is needed and only a mobile password exists, the first condition
        // fails and the second picks the password prompt.
        mView.setTitle(title);

        mView.setCommonTipView(mModel.getTip());
        //是否显示cvv
        if (mModel.isPayNeedCvv()){
            mView.showCvv();
        }
        //是否要校验支付密码
        if(mModel.isNeedCheckPwd() && mModel.isHasMobilePwd()){
            // The mobile password wins when both kinds exist, and neither field is shown unless
            // the model asks for a password check.
            mView.showMobilePwd(mModel.isPayNeedCvv(),mModel.getModifyPwdUrl());
        }else if(mModel.isNeedCheckPwd() && mModel.isHasPcPwd()){
            mView.showPcPwd(mModel.getModifyPcPwdUrl());
        }

        showSureButton();

        mView.setSureButtonClick();
        // Hides the bottom logo only when this session's record asks to hide the brand.
        if (RecordStore.getRecord(recordKey).isHideBrand()){
            mView.hideBottomLogo();
        }
        mView.requestFocus();
        mView.setBottomDesc(mModel.getPayBottomDesc());
        mView.clickBlankSpaceHideKeyboard();
    }

    /**
     * 显示底部按钮
     */
    private void showSureButton() {
        // The default label is used only in the PC-only branch. If a mobile password exists and no
        // CVV is needed, this method shows no button.
        String payButtonDesc = mView.getResourceString(R.string.jdpay_confirm_password_layout_pay_button_desc);

        if (mModel.isPayNeedCvv()){
            payButtonDesc = mView.getResourceString(R.string.jdpay_confirm_password_next_step);
            mView.showSureButton(payButtonDesc);
        } else if (mModel.isHasPcPwd() && !mModel.isHasMobilePwd()){
            mView.showSureButton(payButtonDesc);
        }
    }

    @Override
    public void payAction() {
        BuryManager.getEllaRia().onClick("RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_PAY_ACTION_C", ReceiptLoanShortCutPayPasswordPresenter.class);
        // Every click is logged before the request is built, including clicks that end up rejected
        // for missing input.
        btQuickPayConfirm();
    }

    @Override
    public void onForgetPwd(String forgetPwdUrl) {
        // An empty string is not caught here and is opened as a URL; only null is logged as an
        // error.
        if (forgetPwdUrl != null){
            BuryManager.getEllaRia().onClick("RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_ON_FORGET_PWD_C", ReceiptLoanShortCutPayPasswordPresenter.class);
            ((CounterActivity)mView.getBaseActivity()).openUrl(forgetPwdUrl, false);
        }else{
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDFRAGMENT_ERROR", "ReceiptLoanShortCutPayPasswordPresenter onForgetPwd() URL ERROR forgetUrl = " + forgetPwdUrl);
        }
    }

    @Override
    public boolean useShortPassword() {
        // Short-password mode means a mobile password exists; the result selects the loading and
        // result animation style in the callbacks.
        return mModel.isHasMobilePwd();
    }

    @Override
    public void payWithTDString() {

    }

    @Override
    public void payWithoutTDString() {

    }

    /**
     * 拼装控件属性值
     * 返回CPBTQuickPayConfirmParam，未输入密码时返回null
     */
    private CPBTQuickPayConfirmParam getBTQuickPayConfirmParam(@NonNull PayBizData payBizData) {
        CPBTQuickPayConfirmParam cpbtQuickPayConfirmParam = new CPBTQuickPayConfirmParam(recordKey);
        cpbtQuickPayConfirmParam.setPayChannelInfo(mModel.getPayInfo().getPayChannel());
        cpbtQuickPayConfirmParam.clonePayParamByPayInfo(mModel.getPayInfo());
        cpbtQuickPayConfirmParam.setVocation(mModel.getVocation());
        cpbtQuickPayConfirmParam.setIncome(mModel.getIncome());
        cpbtQuickPayConfirmParam.setToken(mToken);
        String pwd = mView.getMobilePwd();
        String pcPwd = mView.getPcPwd();
        mView.getCVV2();

        // True when both fields are empty. For example, pwd "" with pcPwd "123" gives false, and
        // the request goes ahead.
        boolean isValid = TextUtils.isEmpty(pwd) && TextUtils.isEmpty(pcPwd);

        if (isValid) {
            // Nothing has been entered, so the user is prompted and null is returned; the request
            // object built above is discarded.
            String tipInfo = mView.getBaseActivity().getString(R.string.jdpay_open_to_pay_input_pwd);
            ToastUtil.showText(tipInfo);
            BuryManager.getEllaRia().e("ReceiptLoanShortCutPayPasswordPresenter_getBTQuickPayConfirmParam_ERROR",  "ReceiptLoanShortCutPayPasswordPresenter getBTQuickPayConfirmParam 298 " + tipInfo);
            return null;
        }

        // Both passwords are written even when one is empty, so the request carries whichever kind
        // the user typed.
        payBizData.setPcPwd(pcPwd);
        payBizData.setMobilePayPwd(pwd);
        payBizData.setUseSafeKb(RecordStore.getRecord(recordKey).isLongSecureKeyboardCanUse());

        return cpbtQuickPayConfirmParam;
    }

    /**
     * 进行支付请求
     * */
    private void btQuickPayConfirm() {
        // Created here and filled by getBTQuickPayConfirmParam, so the same object carrying the
        // passwords is the one sent with the request.
        final PayBizData payBizData = new PayBizData();
        CPBTQuickPayConfirmParam cpbtQuickPayConfirmParam = getBTQuickPayConfirmParam(payBizData);
        // A null result means the input check failed and the user has already been prompted, so no
        // request is sent.
        if (cpbtQuickPayConfirmParam == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ReceiptLoanShortCutPayPasswordPresenter btQuickPayConfirm() param is null");
            BuryManager.getEllaRia().e("ReceiptLoanShortCutPayPasswordPresenter_btQuickPayConfirm_param_is_null",  "ReceiptLoanShortCutPayPasswordPresenter btQuickPayConfirm() param is null");
            return;
        }
        NetHelper.btQuickPayConfirm(recordKey, cpbtQuickPayConfirmParam, payBizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @MainThread
            @Override
            public void showLoading() {
                mView.loadingShowOrAnimationStart(useShortPassword());
            }

            @MainThread
            @Override
            public void dismissLoading() {
                // Back navigation is re-enabled before the isAdded check, so it is restored even
                // when the view has gone.
                mPayData.setCanBack(true);
                if (!mView.isAdded()) {
                    return;
                }
                // Clears the entered password and re-enables the button so the user can try again.
                mView.clearPwd();
                mView.setSureButtonEnable(true);
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse response, @Nullable String jsonSource, @Nullable ControlInfo ctrl) {
                // If the view is detached, the response is dropped: mPayResponseData and the pay
                // status stay unchanged.
                if (!mView.isAdded()) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ReceiptLoanShortCutPayPasswordPresenter btQuickPayConfirm() onSuccess() !mView.isViewAdded()");
                    BuryManager.getEllaRia().e("ReceiptLoanShortCutPayPasswordPresenter_btQuickPayConfirm_onSuccess_view_not_added",  "ReceiptLoanShortCutPayPasswordPresenter btQuickPayConfirm() onSuccess() !mView.isViewAdded()");
                    return;
                }
                mPayResponseData = response;
                mPayData.setPayStatus("JDP_PAY_SUCCESS");
                // Without server guidance, the view plays its success state with the response.
                // With guidance, the loading is stopped and the response is stored in PayData
                // before routing.
                if(!mPayData.isGuideByServer()){
                    mView.loadingOkOrAnimationOk(useShortPassword(), response);
                }else{
                    mView.loadingCloseOrAnimationStop(useShortPassword());
                    mPayData.setPayResponse(mPayResponseData);
                    // jsonSource is what guideByServer receives as its error message.
                    guideByServer(mPayResponseData,LocalControlInfo.from(ctrl), jsonSource);
                }
            }

            /**
             * 失败
             * controlList 非空时显示错误弹窗，否则提示错误信息
             * */
            @MainThread
            @Override
            public void onFailure(int status, @Nullable String jsonSource, @Nullable String message, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("ReceiptLoanShortCutPayPasswordPresenter_onVerifyFailure_ERROR",  "ReceiptLoanShortCutPayPasswordPresenter onVerifyFailure 257 " + " errorCode=" + jsonSource + " message=" + message + " controlInfo=" + ctrl + " ");
                if (!mView.isAdded()) {
                    return;
                }
                mPayData.setCanBack(true);
                mView.loadingCloseOrAnimationStop(useShortPassword());
                // A non-empty control list turns the failure into a dialog with actions; otherwise
                // only the message is toasted. The pay status is left unchanged here.
                if ((ctrl != null) && !ListUtil.isEmpty(ctrl.getControlList())) {
                    mView.showErrorDialog(message, LocalControlInfo.from(ctrl));
                } else {
                    ToastUtil.showText(message);
                }
            }

            /**
             * 异常
             * */
            @MainThread
            @Override
            public void onException(@NonNull String message, @NonNull Throwable exception) {
                BuryManager.getEllaRia().e("ReceiptLoanShortCutPayPasswordPresenter_onInternalVerifyFailure_ERROR",  "ReceiptLoanShortCutPayPasswordPresenter onInternalVerifyFailure 188 " + " message=" + message + " ");
                if (!mView.isAdded()) {
                    return;
                }
                // Unlike onFailure, an exception marks the payment as failed in PayData.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                mPayData.setCanBack(true);
                mView.loadingCloseOrAnimationStop(useShortPassword());
                ToastUtil.showText(message);
            }
        });
    }
    /**
     * 按服务端引导跳转
     */
    private void guideByServer(LocalPayResponse response, @Nullable LocalControlInfo ctrl, String message){
        ServerGuideInfo info = new ServerGuideInfo(mView.getBaseActivity());
        info.setPayData(mPayData);
        info.setErrorMessage(message);
        // The next step is read only from a non-null response, while setData still receives the
        // response even when it is null.
        if (response != null) {
            info.setNextStep(response.getNextStep());
        }
        info.setData(response);
        info.setControlInfo(ctrl);
        info.setFragment(mView.getBaseFragment());
        // Routing uses the same record key and pay info as the request, together with the fragment
        // and pay data gathered above.
        GuideByServerUtil.toGuideFragment(recordKey,info, mModel.getPayInfo());
    }
}
