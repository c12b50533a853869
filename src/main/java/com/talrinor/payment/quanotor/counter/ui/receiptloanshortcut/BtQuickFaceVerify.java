/*
 * Runs face verification for a quick credit payment and then submits the payment. goIdentityFace
 * starts FaceManager identity, and on success goPay picks one of two network paths from the mode's
 * isFaceSMS flag. The direct path builds a confirm param that carries the face token and finishes
 * the payment through CounterActivity. The SMS path requests a code and opens PaySMSFragment with
 * a presenter that gets the same face data. All inputs come from the BtQuickFaceVerifyMode given
 * at construction, and failures are logged through BuryManager and shown as a toast or a control
 * dialog.
 */
package com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.loan.PaySMSPresenterLoanFace;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPBTQuickPayConfirmParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryBtFastSendSmsParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTQuickSendSMSResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

/**
 * Keeps no mutable state of its own; the record key, activity, fragment and mode are fixed at
 * construction. The activity must be a CounterActivity, because several paths cast it.
 */
public class BtQuickFaceVerify {

    private final static String TAG = "BtQuickFaceVerify";

    /**
     * Passed to every request param, network call, dialog and SMS screen created here, so they all
     * share the same payment record.
     */
    private final int mRecordKey;

    @NonNull
    private final BaseActivity baseActivity;

    private final BaseFragment fragment;
    private final BtQuickFaceVerifyMode mMode;
    /**
     * Cached from the mode at construction; failure callbacks write JDP_PAY_FAIL into it as the
     * pay status.
     */
    private final PayData mPayData;

    public BtQuickFaceVerify(int mRecordKey, @NonNull BaseActivity baseActivity, @NonNull BaseFragment fragment, @NonNull BtQuickFaceVerifyMode mode) {
        this.mRecordKey = mRecordKey;
        this.baseActivity = baseActivity;
        this.fragment = fragment;
        mMode = mode;
        mPayData = mode.getPayData();
    }

    /**
     * Builds the confirm request from the mode's pay info, quick-pay response token and face
     * fields. Returns null when a required input is missing or the face token is empty, and
     * callers treat null as a stop.
     */
    private CPBTQuickPayConfirmParam getBTQuickPayConfirmParam(String faceToken) {
        if (mMode == null || mPayData == null || mMode.getPayInfo() == null || mMode.getBtFastResponse() == null) {
            BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "getBTQuickPayConfirmParam() 数据错误");
            return null;
        }
        CPBTQuickPayConfirmParam param = new CPBTQuickPayConfirmParam(mRecordKey);
        param.setPayChannelInfo(mMode.getPayInfo().getPayChannel());
        param.clonePayParamByPayInfo(mMode.getPayInfo());
        param.setToken(mMode.getBtFastResponse().getToken());
        param.setFaceVerifyToken(faceToken);
        param.setFaceBusinessId(mMode.getFaceBusinessId());
        param.setFaceRequestId(mMode.getFaceRequestId());
        param.setVocation(mMode.getVocation());
        param.setIncome(mMode.getIncome());
        // 有可能会出现ToKen为空的情况
        // 人脸识别通过,但是获取人脸token异常
        if (TextUtils.isEmpty(faceToken)) {
            // Shows a toast from a string resource and logs the face business id with the empty
            // token; the caller then sends nothing.
            String msg = baseActivity.getString(2131821973);
            ToastUtil.showText(msg);
            BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "getBTQuickPayConfirmParam faceToken=" + faceToken + " faceBusinessId=" + mMode.getFaceBusinessId() + " " + msg);
            return null;
        }
        return param;
    }

    /**
     * Takes the SMS path when the mode's isFaceSMS flag is true, otherwise confirms directly.
     */
    private void goPay(String faceToken) {
        if (mMode.isFaceSMS()) {
            toBtQuickPaySendSMS(faceToken);
        } else {
            toBtQuickPayConfirm(faceToken);
        }
    }


    /**
     * Logs the failure, then shows a plain toast when there is no control info or its control list
     * is empty, and a control dialog otherwise.
     */
    private void showControlView(final String message, final LocalControlInfo control) {
        BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "showControlView() message=" + message + " control=" + control + " ");
        if (control == null || ListUtil.isEmpty(control.getControlList())) {
            ToastUtil.showText(message);
        } else {
            showErrorDialog(message, control);
        }
    }

    /**
     * Checks the control list again so it also works when called directly. With controls present,
     * it sets up dialog tracking, builds a PayNewErrorDialog and hands both to
     * CounterActivity.processErrorControl.
     */
    private void showErrorDialog(final String message, final LocalControlInfo control) {
        if (control == null || ListUtil.isEmpty(control.getControlList())) {
            ToastUtil.showText(message);
        } else {
            ((CounterActivity) baseActivity).initDialogBury(control);

            PayNewErrorDialog dialog = new PayNewErrorDialog(mRecordKey, baseActivity);
            dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                @Override
                public void onShow() {}
                @Override
                public void onDismiss() {}
                @Override
                public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                    // The main button delegates to the control info, passing the fragment given at
                    // construction and the current pay data and pay info.
                    control.onButtonClick(mRecordKey, fragment, errorInfo, mPayData, mMode.getPayInfo());
                }
            });
            ((CounterActivity) baseActivity).processErrorControl(message, control, dialog);
        }
    }

    /**
     * 调用快捷支付确认接口
     */
    private void toBtQuickPayConfirm(final String faceToken) {
        // A null param means data was missing or the face token was empty; the reason has already
        // been logged, so no request is sent.
        CPBTQuickPayConfirmParam param = getBTQuickPayConfirmParam(faceToken);
        if (param == null) {
            BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "toBtQuickPayConfirm() param == null");
            return;
        }

        BusinessCallback<LocalPayResponse, ControlInfo> callback = new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @Override
            @MainThread
            public void showLoading() {
                baseActivity.showProcess();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                baseActivity.dismissProcess();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable final LocalPayResponse data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                // A success with no body only logs and leaves the payment unfinished.
                if (data == null) {
                    BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "toBtQuickPayConfirm() onSuccess() data == null");
                    return;
                }
                ((CounterActivity) baseActivity).finishPay(data);
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String localCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                // Converts the server control info into LocalControlInfo so showControlView can
                // choose between a toast and a dialog.
                showControlView(msg, LocalControlInfo.from(ctrl));
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                // On this path only the exception case marks the pay status as failed; a business
                // failure leaves the status unchanged.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                showControlView(msg, null);
            }

        };

        // Unlike the SMS path, no PayBizData is passed here.
        NetHelper.btQuickPayConfirm(mRecordKey, param, null, callback);
    }

    private void toBtQuickPaySendSMS(final String faceToken){
        // Unlike the confirm path, an empty face token is not rejected here and is forwarded as
        // is.
        if (mPayData == null || mMode.getPayInfo() == null || mMode.getBtFastResponse() == null) {
            BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "toBtQuickPaySendSMS() 数据错误");
            return;
        }
        QueryBtFastSendSmsParam param = new QueryBtFastSendSmsParam(mRecordKey);
        param.setPayChannelInfo(mMode.getPayInfo().getPayChannel());
        param.clonePayParamByPayInfo(mMode.getPayInfo());
        param.setToken(mMode.getBtFastResponse().getToken());
        param.setBtQuickCode("1");

        // The bank card goes in a separate PayBizData that is sent with the request, not in the
        // param.
        PayBizData data = new PayBizData();
        data.setBankCard(mMode.getBankCardInfo());

        param.setFaceVerifyToken(faceToken);
        param.setFaceBusinessId(mMode.getFaceBusinessId());
        param.setFaceRequestId(mMode.getFaceRequestId());
        param.setVocation(mMode.getVocation());
        param.setIncome(mMode.getIncome());

        BusinessCallback<BTQuickSendSMSResponse, ControlInfo> callback = new BusinessCallback<BTQuickSendSMSResponse, ControlInfo>() {

            @Override
            @MainThread
            public void showLoading() {
                baseActivity.showProcess();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                baseActivity.dismissProcess();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable final BTQuickSendSMSResponse data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                // A normal success and onSMS both lead to the SMS screen. onSMS passes its
                // response even when it is null, which toCheckSms accepts.
                if (data == null) {
                    BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "toBtQuickPaySendSMS() onSuccess() data == null");
                    return;
                }
                toCheckSms(data, faceToken);
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String localCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "toBtQuickPaySendSMS() onFailure() code=" + code + " msg=" + msg + " errorCode=" + localCode + " ctrl=" + ctrl + " ");
                // Both failure kinds on this path mark the pay status as failed and show only a
                // toast, never a control dialog.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ToastUtil.showText(msg);
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "toBtQuickPaySendSMS() onVerifyFailure() message=" + msg + " ");
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ToastUtil.showText(msg);
            }

            @Override
            @MainThread
            public void onSMS(@Nullable BTQuickSendSMSResponse data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                toCheckSms(data, faceToken);
            }

        };

        NetHelper.btQuickPaySendSMS(mRecordKey, param, data, callback);
    }

    /**
     * 进入短信验证界面
     */
    private void toCheckSms(@Nullable BTQuickSendSMSResponse response, String faceToken) {
        // Needs pay data and pay info; the SMS response may be null.
        if (mPayData == null || mMode.getPayInfo() == null) {
            BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "toCheckSms() mPayData == null || mMode.getPayInfo() == null");
            return;
        }
        mPayData.getControlViewUtil().clearPayType();

        PaySMSFragment fragment = PaySMSFragment.create(mRecordKey, baseActivity);
        // The SMS model starts from a fresh LocalPayResponse and is then filled with the default
        // card, the SMS response, vocation and income.
        SMSModel smsModel = SMSModel.getSMSModel(mPayData, mMode.getPayInfo(), LocalPayResponse.create());
        smsModel.setBankCardInfoQueryBtFastResponse(mMode.getDefaultCardInfo());
        smsModel.setQuickSendSMSResponse(response);
        smsModel.setVocation(mMode.getVocation());
        smsModel.setIncome(mMode.getIncome());

        // The presenter is not stored. It gets the new fragment and the face business id, face
        // token and request id, so the SMS step carries the same face result.
        new PaySMSPresenterLoanFace(mRecordKey, fragment, mMode.getPayData(), smsModel, mMode.getFaceBusinessId(), faceToken, mMode.getFaceRequestId(), mMode.getBankCardInfo());

        ((CounterActivity) baseActivity).toSMS(fragment);
    }

    /**
     * Public entry point. Returns without starting face verification when the mode has no
     * quick-pay response. Otherwise it records an event and starts identity with the mode's face
     * business id and face token.
     */
    public void goIdentityFace() {
        if (mMode.getBtFastResponse() == null) {
            BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "goIdentityFace() mMode.getBtFastResponse() == null");
            return;
        }
        BuryManager.getEllaRia().onEvent("BT_QUICK_FACE_VERIFY");
        FaceManager.getInstance().identity(baseActivity, mMode.getFaceBusinessId(), mMode.getFaceToken(), new FaceManager.FaceCallback() {
            @Override
            public void onNoPermission() {
                // No-permission and cancel only record an event; no payment step follows.
                BuryManager.getEllaRia().onEvent("BT_QUICK_FACE_VERIFY_NO_PERMISSION");
            }

            @Override
            public void onCancel() {
                BuryManager.getEllaRia().onEvent("BT_QUICK_FACE_VERIFY_CANCEL");
            }

            @Override
            public void onSuccess(String token) {
                BuryManager.getEllaRia().onEvent("BT_QUICK_FACE_VERIFY_SUCCESS");
                // The token returned by verification, not the mode's face token, is what goPay
                // sends on.
                goPay(token);
            }

            @Override
            public void onFailure(int errCode, String errMsg, String originMsg, String token) {
                // Picks the first non-empty message: errMsg, then originMsg, then a string
                // resource. For example, an empty errMsg with originMsg "timeout" shows "timeout".
                String err = errMsg;
                if (TextUtils.isEmpty(errMsg)) {
                    if (!TextUtils.isEmpty(originMsg)) {
                        err = originMsg;
                    } else {
                        err = baseActivity.getResources().getString(2131822889);
                    }
                }
                ToastUtil.showText(err);
                BuryManager.getEllaRia().onEvent("BT_QUICK_FACE_VERIFY_FAILURE");
                BuryManager.getEllaRia().e("BTQUICKFACEVERIFY_ERROR", TAG + "goIdentityFace()  onFailure() errCode=" + errCode + " errMsg=" + errMsg + " originMsg=" + originMsg + " token=" + token);
            }

            @Override
            public void onException(Throwable e) {
                // Shows the same fallback string resource as the failure path and records the
                // exception.
                String msg = baseActivity.getResources().getString(2131822889);
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().onException("BTQUICKFACEVERIFY_ERROR", TAG + "goIdentityFace() onException() " + msg, e);
                BuryManager.getEllaRia().onEvent("BT_QUICK_FACE_VERIFY_EXCEPTION", e.toString());
            }
        });
    }

}
