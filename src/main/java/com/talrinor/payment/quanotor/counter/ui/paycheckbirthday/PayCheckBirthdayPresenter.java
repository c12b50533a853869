/*
 * Runs the birthday-check step of the payment counter and sends the user on to the right next page
 * based on the server reply. Construction binds the presenter to the view, and start() then fills
 * the page. A tap on the sure button may first fetch a risk code asynchronously, then calls pay(),
 * which sends either the confirm request or the plain pay request. The reply leads to the SMS
 * page, risk verification, the password check, a server-guided page, or the success animation and
 * then finishPay. Every step shares one recordKey and reads the model's pay data.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckbirthday;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

/**
 * Presenter in the contract with the birthday view. The host activity must be a CounterActivity,
 * because several paths cast getBaseActivity() to it.
 */
public class PayCheckBirthdayPresenter implements PayCheckBirthdayContract.Presenter {

    /**
     * The same key goes to the fragment factory, network calls, risk verification, risk-code fetch
     * and error dialog, so they all act on one payment record.
     */
    private final int recordKey;
    private PayCheckBirthdayContract.View mView;
    private PayCheckBirthdayModel mModel;

    /**
     * 初始化 出生日期校验View
     *
     * @param view
     * @param model
     */
    public PayCheckBirthdayPresenter(int recordKey, PayCheckBirthdayContract.View view, PayCheckBirthdayModel model) {
        this.recordKey = recordKey;
        mView = view;
        mModel = model;
        // Registers this presenter with the view so view events such as the sure button reach it.
        // The view must be non-null here.
        mView.setPresenter(this);
    }

    /**
     * bizData is passed as null by both callers in this class. With no pay data the request is
     * only logged and dropped, and the page stays as it is.
     */
    private void toRiskVerify(@NonNull LocalPayResponse data, CPPayParam cpPayParam, PayBizData bizData) {
        if (mModel.getPayData() == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " PayCheckBirthdayPresenter toRiskVerify() payData == null");
            return;
        }
        // Stored before RiskVerifyInfo is built, so the shared pay data already holds the reply
        // that triggered verification.
        mModel.getPayData().setPayResponse(data);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mModel.getPayData(), data, mModel.getPayInfo());
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        if (mModel.getPayInfo() != null) {
            riskVerifyInfo.setCurrentChannel(mModel.getPayInfo().getPayChannel());
        }
        riskVerifyInfo.setPayParam(cpPayParam);
        riskVerifyInfo.setBizData(bizData);
        riskVerifyInfo.setNoHistoryBgPage(true);
        // Hands off to the risk verification flow under the same record key.
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
    }

    /**
     * 出生日期成功后，跳转短信验证页面
     *
     * @param data
     */
    public void checkBirthDataToPayCheckSMS(LocalPayResponse data) {
        // Runs before the null check, so a null reply only stops the animation and no navigation
        // happens.
        mView.setAnimationStop();
        if (data != null) {
            // Assumes pay data is non-null, unlike toRiskVerify, which checks it.
            mModel.getPayData().getControlViewUtil().setUseFullView(false);
            PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
            SMSModel model = SMSModel.getSMSModel(mModel.getPayData(), mModel.getPayInfo(), data);
            model.setUseFullView(false);
            // The presenter is not kept in a field here. It is given the new fragment, the shared
            // pay data and the SMS model built from this reply.
            new PaySMSPresenter(recordKey, fragment, mModel.getPayData(), model);
            //这里现在没有判断SMS发送失败的处理
            ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
        }
    }

    /**
     * 获取盾元素
     */
    @Override
    public void checkBirthDayGetTdSignedData() {
        // The callback's msg becomes tdSignedData for pay(). riskCode is not checked, so the
        // payment request goes out whatever code is returned.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int riskCode, String msg) {
                //信息采集的风险码点击“确认支付”时的风险码（TDSignedData）
                pay(msg);
            }
        });
    }

    /**
     * 参数填充
     */
    public void fillParam(CPPayParam cpPayParam) {
        // The order matters: values cloned from pay info come first, then the current channel and
        // its biz method replace the channel fields.
        cpPayParam.clonePayParamByPayInfo(mModel.getPayInfo());
        cpPayParam.setPayChannelInfo(mModel.getCPPayCurrentChannel());
        cpPayParam.setBizMethod(mModel.getCPPayCurrentChannel().getBizMethod());
        // Needs a pay response already stored in pay data, or this dereference fails.
        cpPayParam.setSignResult(mModel.getPayData().getPayResponse().getSignResult());
        // 填充当前的出生日期
        cpPayParam.setBirthDay(mView.getBirthday());
    }

    /**
     * control may be null and is passed through unchanged. The view's fragment is attached so the
     * guide flow can navigate from it.
     */
    protected void guideByServer(LocalPayResponse response, @Nullable LocalControlInfo control, String message) {
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mModel.getPayData());
        serverGuideInfo.setErrorMessage(message);
        serverGuideInfo.setNextStep(response.getNextStep());
        serverGuideInfo.setData(response);
        serverGuideInfo.setControlInfo(control);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(this.recordKey, serverGuideInfo, mModel.getPayInfo());
    }

    // 初始化view数据
    public void initViewData() {
        // Each field is set only when the model reports it non-empty, so empty values leave the
        // view's defaults.
        if (mModel.isPayBottomDescNonEmpty()) {
            mView.setBottomUrl(mModel.getPayConfig().getNewBottomDesc());
        }
        if (mModel.isCommonTipNonEmpty()) {
            mView.setCommonTip(mModel.commonTip());
        }
    }

    /**
     * 是否需要获取盾元素
     */
    @Override
    public boolean isNeedTdSigned() {
        // Both must hold. A missing current channel means no risk-code fetch even if the model
        // asks for one.
        return mModel.isCurPayChannelNonEmpty() && mModel.isNeedTdSigned();
    }

    @Override
    public boolean isNewPay() {
        // True only when guide-by-server is on, a response exists, its next method is non-empty
        // and it equals the string resource. If any check fails, pay() takes the old path.
        return mModel.getPayData().isGuideByServer() && mModel.getPayData().getPayResponse() != null
                && !TextUtils.isEmpty(mModel.getPayData().getPayResponse().getNextMethod())
                && mView.getBaseActivity().getResources().getString(2131824153).equals(
                mModel.getPayData().getPayResponse().getNextMethod());
    }

    public boolean isNextStepCheckPWD(LocalPayResponse data) {
        // Comparing from the constant side makes a null next step give false instead of failing.
        return data != null
                && "JDP_CHECKPWD".equals(data.getNextStep());
    }

    public boolean isViewAdded() {
        // Checks null first, so a released view counts as not added.
        return mView != null && mView.isAdded();
    }

    /**
     * new pay method to confirm
     */
    public void newPayMethod(String tdSignedData) {
        // Declared final so the success callback can pass this same filled parameter object to
        // risk verification.
        final CPPayParam cpPayParam = new CPPayParam(recordKey);
        cpPayParam.setTdSignedData(tdSignedData);
        fillParam(cpPayParam);
        // Confirm endpoint used when isNewPay() is true. The callback methods are marked to run on
        // the main thread.
        NetHelper.payConfirm(recordKey, cpPayParam, null, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @Override
            @MainThread
            public void showLoading() {
                // 动画加载
                mView.setAnimationLoading();
            }

            // Left empty because each outcome path stops the animation itself.
            @Override
            @MainThread
            public void dismissLoading() {
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String desc, @Nullable ControlInfo controlInfo) {
                //如果接口直接返回发送短信就去发送短信页面
                checkBirthDataToPayCheckSMS(data);
            }

            @MainThread
            @Override
            public void onFailure(int dialogFlag, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo controlInfo) {
                LocalControlInfo control = LocalControlInfo.from(controlInfo);
                onPayCheckBirthDayVerifyFailure(message, errorCode, control);
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String desc, @Nullable ControlInfo controlInfo) {
                // A non-null reply whose next step needs the new risk flow goes to verification
                // and skips onRequestSuccess. Otherwise the reply is handled normally.
                if (data != null) {
                    if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                        toRiskVerify(data, cpPayParam, null);
                        return;
                    }
                    onRequestSuccess(data, LocalControlInfo.from(controlInfo), desc);
                } else {
                    // A null reply only stops the animation and reports an event. The user stays
                    // on the birthday page.
                    mView.setAnimationStop();
                    //上报异常
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "confirmNewPay");
                }
            }

            @MainThread
            @Override
            public void onException(@NonNull String path, @NonNull Throwable throwable) {
                // The path string is shown as the toast text and added to the error log.
                mView.setAnimationStop();
                ToastUtil.showText(path);
                BuryManager.getEllaRia().e("PayCheckBirthdayPresenter_onFailure_ERROR", "PayCheckBirthdayPresenter onFailure 326  msg=" + path + " ");
            }
        });
    }

    /**
     * old pay method to confirm
     */
    public void oldPayMethod(String tdSignedData) {
        // 调用支付
        final CPPayParam cpPayParam = new CPPayParam(recordKey);
        cpPayParam.setTdSignedData(tdSignedData);
        fillParam(cpPayParam);
        // Uses the plain pay endpoint. Its callback branches match the confirm path except for the
        // exception log text.
        NetHelper.pay(recordKey, cpPayParam, null, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @Override
            @MainThread
            public void showLoading() {
                // 动画加载
                mView.setAnimationLoading();
            }

            @Override
            @MainThread
            public void dismissLoading() {
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String desc, @Nullable ControlInfo controlInfo) {
                //如果接口直接返回发送短信就去发送短信页面
                checkBirthDataToPayCheckSMS(data);
            }

            @MainThread
            @Override
            public void onFailure(int dialogFlag, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo controlInfo) {
                LocalControlInfo control = LocalControlInfo.from(controlInfo);
                onPayCheckBirthDayVerifyFailure(message, errorCode, control);
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String desc, @Nullable ControlInfo controlInfo) {
                if (data != null) {
                    if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                        toRiskVerify(data, cpPayParam, null);
                        return;
                    }
                    onRequestSuccess(data, LocalControlInfo.from(controlInfo), desc);
                } else {
                    mView.setAnimationStop();
                    //上报异常
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "confirmNewPay");
                }
            }

            @MainThread
            @Override
            public void onException(@NonNull String path, @NonNull Throwable throwable) {
                mView.setAnimationStop();
                ToastUtil.showText(path);
                BuryManager.getEllaRia().e("PayCheckBirthdayPresenter_onFailure_ERROR", "PayCheckBirthdayPresenter onFailure 117  message=" + path + " ");
            }
        });
    }

    /**
     * 校验生日失败后
     *
     * @param errorMessage
     */
    public void onPayCheckBirthDayVerifyFailure(String errorMessage, String errorCode, @Nullable final LocalControlInfo control) {
        // Logged before the view check, so the failure is recorded even after the page is
        // detached.
        BuryManager.getEllaRia().e("PayCheckBirthdayPresenter_onPayCheckBirthDayVerifyFailure_ERROR", "PayCheckBirthdayPresenter onPayCheckBirthDayVerifyFailure 134  message=" + errorMessage + " errorCode=" + errorCode + " control=" + control + " ");
        mView.setAnimationStop();
        // The failure is shown only while the page is added. Otherwise only the log and the
        // animation stop happen.
        if (!isViewAdded()) {
            return;
        }
        // With no control info or an empty control list, the failure is only a toast of the server
        // message.
        if (control == null || ListUtil.isEmpty(control.getControlList())) {
            ToastUtil.showText(errorMessage);
            return;
        }

        ((CounterActivity) mView.getBaseActivity()).initDialogBury(control);
        // The error dialog is built here but shown through the activity's processErrorControl,
        // together with the message and control.
        PayNewErrorDialog payNewErrorDialog = new PayNewErrorDialog(this.recordKey, mView.getBaseActivity());
        payNewErrorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                // The main button passes the selected error info to the control object, with the
                // current fragment and shared pay data, to decide the next step.
                control.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mModel.getPayData(), mModel.getPayInfo());
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }
        });
        ((CounterActivity) mView.getBaseActivity()).processErrorControl(errorMessage, control, payNewErrorDialog);
    }

    /**
     * 验证生日信息的接口调用成功后的逻辑处理
     *
     * @param data
     * @param errorMessage
     */
    public void onRequestSuccess(LocalPayResponse data, @Nullable final LocalControlInfo control, String errorMessage) {
        // 检测到下一步需要验证密码
        if (isNextStepCheckPWD(data)) {
            // The reply is stored before moving to the password check, so that page reads the
            // latest response.
            mView.setAnimationStop();
            mModel.getPayData().setPayResponse(data);
            ((CounterActivity) mView.getBaseActivity()).toPayCheck(mModel.getPayInfo());
            return;
        }

        // Server-guided flow: the model takes in the reply first, then guideByServer chooses the
        // page from its next step.
        if (mModel.isGuideByServer()) {
            mView.setAnimationStop();
            mModel.initDataWhenGuideByServer(data);
            guideByServer(data, control, errorMessage);
        } else {
            // No guide and no password step: the payment is treated as finished once the success
            // animation runs.
            setAnimationOk(data);
        }
    }

    @Override
    public void onSureButtonClickListener() {
        // When no risk code is needed and the channel is empty, the tap does nothing. No request
        // is sent and the animation does not start.
        if (isNeedTdSigned()) {
            checkBirthDayGetTdSignedData();
        } else {
            if (mModel.isCurPayChannelNonEmpty()) {
                // An empty string stands for no signed data when the risk-code fetch is skipped.
                pay("");
            }
        }
    }

    /**
     * 统一处理支付请求，区分新老接口
     */
    public void pay(String tdSignedData) {
        // Example: guide on, next method non-empty but not equal to the resource string, so
        // isNewPay() is false and the old pay request is sent.
        if (isNewPay()) {
            newPayMethod(tdSignedData);
        } else {
            oldPayMethod(tdSignedData);
        }
    }

    public void setAnimationOk(final LocalPayResponse data) {
        mView.setAnimationOk();
        // finishPay is deferred until the success circle reports completion. isCancel is not
        // checked, so a cancel also finishes.
        mView.setCircleFinishListenner(new IJdPayCircleListener() {

            @Override
            public void isFinished(boolean isCancel) {
                ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                // Back navigation is allowed again only after finishPay has been called.
                mModel.getPayData().setCanBack(true);
            }
        });
    }

    /**
     * 设置好成员变量Present之后的初始化调用
     */
    @Override
    public void start() {
        // Views are set up before initViewData writes into them, so this must run after the
        // constructor has bound the presenter.
        mView.initView();
        mView.initTitleBar();
        initViewData();
    }
}
