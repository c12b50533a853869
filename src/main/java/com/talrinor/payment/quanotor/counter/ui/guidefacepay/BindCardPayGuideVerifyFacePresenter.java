/*
 * Drives a guide screen inside a bind-card payment: it fills the view with text taken from the
 * current pay response, and on the button click it runs a face identity check using the face ids
 * carried in that response. A successful check writes the returned verify token and the ids into
 * the kept bind-card parameters and sends the bind-card pay request again. The reply picks the
 * next step: an SMS-code screen built from a new fragment and presenter, the counter activity's
 * finish path, or an error toast or control dialog. The view, pay data, channel and record key
 * come in through the constructor and are shared by every step.
 */
package com.talrinor.payment.quanotor.counter.ui.guidefacepay;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterBankCard;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;

public class BindCardPayGuideVerifyFacePresenter implements GuideOpenFacePayContract.Presenter {
    private final String TAG = "BindCardPayGuideVerifyFacePresenter";

    /**
     * Key for the RecordStore lookup; it is also passed on to the network call, the SMS fragment
     * and presenter, and control-dialog button handling.
     */
    private final int recordKey;
    private GuideOpenFacePayContract.View mView;
    private PayData mPayData;

    private LocalPayConfig.CPPayChannel payChannel; // 传入的payChannel
    private CPPayInfo payInfo;
    /**
     * One object reused for every attempt: goBindCardPay overwrites its face fields before each
     * request, so a retry carries only the latest face result.
     */
    private CPPayParam bindCardPayparam; // 延用绑卡参数

    private PayBizData bizData;
    /**
     * Filled by updateViewData only when the response holds a non-empty value, so an earlier value
     * survives a later empty one; goBindCardPay copies it into the request parameters.
     */
    private String signResult;

    public BindCardPayGuideVerifyFacePresenter(int recordKey, @NonNull GuideOpenFacePayContract.View mView, @NonNull CPPayParam bindCardPayparam, PayBizData bizData, @NonNull PayData mPayData, @NonNull LocalPayConfig.CPPayChannel payChannel) {
        this.recordKey = recordKey;
        this.mView = mView;
        this.mPayData = mPayData;
        this.bindCardPayparam = bindCardPayparam;
        this.bizData = bizData;
        this.payChannel = payChannel;
        // Registers with the view last, after every field is assigned, so any call back from the
        // view sees a complete presenter.
        mView.setPresenter(this);
    }

    @Override
    public void onNotSetClick() {
    }

    @Override
    public void clickOnSetButton(boolean isOpenFaceSwitch) {
        // The switch state is not used; every click starts face identity.
        goIdentityFace();
    }

    @Override
    public void guideOpenFacePay() {
    }

    @Override
    public boolean isPayBottomDescNonEmpty() {
        // Reads the flag from the pay data instead of testing the text itself; false when there is
        // no pay data.
        if (mPayData != null) {
            return mPayData.isPayBottomDescNonEmpty();
        }
        return false;
    }

    @Override
    public String payBottomDesc() {
        // Returns the configured bottom text only when the flag is set, otherwise null.
        if (isPayBottomDescNonEmpty()) {
            return mPayData.getPayConfig().getNewBottomDesc();
        }
        return null;
    }

    @Override
    public void start() {
        updateViewData();
    }

    /**
     * Assumes the view is hosted by CounterActivity; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onBackPressed() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_BIND_CARD_PAY_GUIDE_VERIFY_FACE_OPEN", GuideOpenFacePayFragment.class);
    }

    @Override
    public void updateViewData() {
        // Without a pay response the method only logs and returns, leaving the view untouched.
        if (mPayData == null || mPayData.getPayResponse() == null) {
            BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter updateViewData() mPayData == null || mPayData.mPayResponse == null");
            return;
        }
        if (!StringUtils.isEmpty(mPayData.getPayResponse().getSignResult())) {
            signResult = mPayData.getPayResponse().getSignResult();
        }
        // Resource strings are the defaults; display data replaces each one only when its own
        // value is non-empty. For example, a title "A" with an empty common tip shows "A" with the
        // resource description.
        String title = mView.getBaseActivity().getResources().getString(R.string.jp_pay_open_face_pay_title_touch_back);
        String msg = mView.getBaseActivity().getResources().getString(R.string.jp_pay_open_face_pay_desc);
        LocalPayResponse.DisplayData displayData = mPayData.getPayResponse().getDisplayData();
        if (displayData != null) {
            String tempTitle = displayData.getTitle();
            if (!TextUtils.isEmpty(tempTitle)) {
                title = tempTitle;
            }
            String tempMsg = displayData.getCommonTip();
            if (!TextUtils.isEmpty(tempMsg)) {
                msg = tempMsg;
            }
        }
        mView.showTitleNoRightbtn(title);
        mView.showMainDesc(msg);
        mView.showIdentityButton(mView.getBaseActivity().getResources().getString(R.string.jp_pay_open_face_pay_open));
        setBottomLogo();
    }

    /**
     * bindCardPay 带人脸信息
     */
    private void goBindCardPay(final String faceBusinessId, final String faceVerifyToken, final String faceRequestId) {
        if (mPayData == null || bindCardPayparam == null) {
            BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter goBindCardPay() mPayData == null || bindCardPayparam == null ");
            return;
        }
        // The verify token written here is the one returned by the face check, not the face token
        // read from the earlier response.
        bindCardPayparam.setFaceVerifyToken(faceVerifyToken);
        bindCardPayparam.setFaceBusinessId(faceBusinessId);
        bindCardPayparam.setFaceRequestId(faceRequestId);
        if (!TextUtils.isEmpty(signResult)) {
            bindCardPayparam.setSignResult(signResult);
        }
        // The callbacks run on the main thread; showLoading and dismissLoading bracket the request
        // and drive the view's progress indicator.
        NetHelper.bindCardPay(recordKey, bindCardPayparam, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            @MainThread
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                // When the view is no longer added, the reply is dropped so no screen change is
                // attempted on a detached view.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter goBindCardPay() onSMS() !mView.isViewAdded() ");
                    return;
                }
                // Null data is ignored. "InputSMS" opens the normal SMS screen; every other next
                // step, "InputBigSMS" included, opens the full-view one.
                if (data != null) {
                    if ("InputSMS".equals(data.getNextStep())) { // 短信验证码(正常流程)
                        gotoBindCardSMS(data, faceBusinessId, faceVerifyToken, faceRequestId, false);
                    } else if ("InputBigSMS".equals(data.getNextStep())) { // 大短信验证码
                        gotoBindCardSMS(data, faceBusinessId, faceVerifyToken, faceRequestId, true);
                    } else {
                        gotoBindCardSMS(data, faceBusinessId, faceVerifyToken, faceRequestId, true);
                    }
                }
            }

            @Override
            @MainThread
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            @MainThread
            public void onException(@NonNull String errorCode, @NonNull Throwable e) {
                BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter goBindCardPay() onFailure() message=" + errorCode + " ");
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter goBindCardPay() onFailure() !mView.isViewAdded()");
                    return;
                }
                // Marks the payment failed, then shows the error code itself as the toast text.
                mPayData.setPayStatusFailNoErrorInfo();
                ToastUtil.showText(errorCode);
            }

            @Override
            @MainThread
            public void onFailure(int revise, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo control) {
                BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter goBindCardPay() onVerifyFailure() message=" + message + " errorCode=" + errorCode + " control=" + control + " ");
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter goBindCardPay() onVerifyFailure() !mView.isViewAdded()");
                    return;
                }

                // With control info, showControlDialog decides between a dialog and a toast;
                // without it, the server message is toasted. Either way the payment is marked
                // failed afterwards.
                if (control != null) {
                    LocalControlInfo localControlInfo = LocalControlInfo.from(control);
                    showControlDialog(message, localControlInfo);
                } else {
                    ToastUtil.showText(message);
                }
                mPayData.setPayStatusFailNoErrorInfo();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                // A null body is only logged; the screen stays as it is.
                if (data == null) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "server data return null");
                    BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter goBindCardPay() onSuccess() data == null ");
                    return;
                }
                // Only the two SMS next-step values keep the flow going; any other value ends the
                // payment with this response.
                if ("InputSMS".equals(data.getNextStep())) { // 短信验证码(正常流程)
                    gotoBindCardSMS(data, faceBusinessId, faceVerifyToken, faceRequestId, false);
                } else if ("InputBigSMS".equals(data.getNextStep())) { // 大短信验证码
                    gotoBindCardSMS(data, faceBusinessId, faceVerifyToken, faceRequestId, true);
                } else {
                    ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                }
            }
        });
    }

    /**
     * Switches to the SMS step, carrying the face results so that step can send them again with
     * the code.
     */
    private void gotoBindCardSMS(LocalPayResponse data, String faceBusinessId, String faceVerifyToken, String faceRequestId, boolean isBigSMS) {
        if (payChannel == null) {
            BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter gotoBindCardSMS() payChannel == null ");
            return;
        }
        // The new response and the view and origin flags go into the pay data before the pay info
        // and SMS model are built, since both are built from the pay data.
        mPayData.setPayResponse(data);
        mPayData.getControlViewUtil().setUseFullView(isBigSMS);
        mPayData.markComeFromBankCardView();
        CPPayInfo payInfo = CPPayInfo.getPayInfoFromPayChannel(mPayData, payChannel);
        payInfo.setFaceBusinessId(faceBusinessId);
        payInfo.setFaceToken(faceVerifyToken);
        payInfo.setFaceRequestId(faceRequestId);
        SMSModel smsModel = SMSModel.getSMSModel(mPayData, payInfo, data);
        PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity(), mView.isAffectPre());
        // The presenter is not kept here; it is created against the fragment and handed the SMS
        // model before the activity shows that fragment.
        new PaySMSPresenterBankCard(recordKey, fragment, mPayData, smsModel);
        BuryManager.getEllaRia().i("GUIDEVERIFYFACEPAYPRESENTER_INFO", "BindCardPayGuideVerifyFacePresenter gotoBindCardSMS() PaySMSPresenterBankCard 绑卡人脸核验后跳到短信验证");
        ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
    }

    private void goIdentityFace() {
        // A fresh monitor per attempt; it is closed by success, failure or exception, and left
        // open on cancel, on missing permission, or when the ids are missing.
        MethodMonitor monitor = MethodMonitor.obtain("METHOD_FACE_VERIFY");
        BuryManager.getEllaRia().onEvent("FACE_VERIFY", true);
        final String faceBusinessId;
        final String faceToken;
        final String faceRequestId;
        if (mPayData != null && mPayData.getPayResponse() != null) {
            LocalPayResponse mPayResponse = mPayData.getPayResponse();
            faceBusinessId = mPayResponse.getFaceBusinessId();
            faceToken = mPayResponse.getFaceToken();
            faceRequestId = mPayResponse.getFaceRequestId();
        } else {
            faceBusinessId = null;
            faceToken = null;
            faceRequestId = null;
        }
        // All three ids from the pay response are required; if any is null the attempt ends with
        // only an error log and no message to the user.
        if (faceBusinessId == null || faceToken == null || faceRequestId == null) {
            BuryManager.getEllaRia().e("GuideVerifyFacePayPresenter_goIdentityFace_ERROR", "GuideVerifyFacePayPresenter goIdentityFace 193 businessId == null || token == null || faceRequestId == null");
            return;
        }
        BuryManager.getEllaRia().onPage("PAY_FACE_PAGE_OPEN", GuideOpenFacePayFragment.class);
        FaceManager.getInstance().identity(mView.getBaseActivity(), faceBusinessId, faceToken, new FaceManager.FaceCallback() {
            @Override
            public void onSuccess(String verifyToken) {
                // The pay request starts before the monitor records success.
                goBindCardPay(faceBusinessId, verifyToken, faceRequestId);
                monitor.onSuccess();
            }

            @Override
            public void onCancel() {
                // Cancel only records events; the user stays on the guide screen and can tap
                // again.
                BuryWrapper.onEvent("FACE_VERIFY_CANCEL");
                BuryManager.getEllaRia().onClick("PAY_FACE_PAGE_CLOSE", GuideOpenFacePayFragment.class);
            }

            @Override
            public void onNoPermission() {
                // Leaving the face step is handed to the view.
                mView.exitFaceVerify();
            }

            @Override
            public void onFailure(int status, String msg, String tempMsg, String orderId) {
                BuryManager.getEllaRia().onMethodFail("FACE_VERIFY_FAILURE", String.valueOf(status), msg, true);
                // Message order: msg, then tempMsg, then the generic resource text. For example,
                // an empty msg with tempMsg "busy" shows "busy".
                String verifyMsg = "";
                if (!TextUtils.isEmpty(msg)) {
                    verifyMsg = msg;
                } else if (!TextUtils.isEmpty(tempMsg)) {
                    verifyMsg = tempMsg;
                } else {
                    verifyMsg = mView.getBaseActivity().getResources().getString(R.string.jp_pay_face_identity_exception_text);
                }
                ToastUtil.showText(verifyMsg);
                BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter goIdentityFace() onVerifyResult() fail verifyMsg = " + verifyMsg);
                monitor.onFailure(status, "");
            }

            @Override
            public void onException(Throwable e) {
                // Any exception shows the generic resource text, whatever the cause.
                String verifyMsg = mView.getBaseActivity().getResources().getString(R.string.jp_pay_face_identity_exception_text);
                ToastUtil.showText(verifyMsg);
                BuryManager.getEllaRia().onException("GuideVerifyFacePayPresenter_goIdentityFace_EXCEPTION", "GuideVerifyFacePayPresenter goIdentityFace 243 " + verifyMsg, e);
                monitor.onError(e);
            }
        });
    }

    private void setBottomLogo() {
        // Both checks can apply: when the brand is hidden and a bottom text exists, hideBottomLogo
        // runs first and then showBottomLogo with the text.
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }
        if (isPayBottomDescNonEmpty()) {
            mView.showBottomLogo(payBottomDesc());
        }
    }

    private void showControlDialog(String errorCodeMsg, LocalControlInfo localControlInfo) {
        BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", "BindCardPayGuideVerifyFacePresenter showControlDialog() message=" + errorCodeMsg + " control=" + localControlInfo + " ");
        // A null control info or an empty control list falls back to a toast of the message.
        if (localControlInfo == null || ListUtil.isEmpty(localControlInfo.getControlList())) {
            ToastUtil.showText(errorCodeMsg);
            return;
        }
        mView.showErrorDialog(errorCodeMsg, localControlInfo);
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo localControlInfo, LocalControlInfo.ErrorInfo cpControlInfo) {
        // Button handling is delegated to the control info with the record key, the fragment, the
        // pay data and the payInfo field.
        localControlInfo.onButtonClick(recordKey, mView.getBaseFragment(), cpControlInfo, mPayData, payInfo);
    }
}
