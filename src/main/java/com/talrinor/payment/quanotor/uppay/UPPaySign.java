/*
 * Handles the result string returned after a signing step and turns it into a follow-up query, a
 * failure dialog or an exit from the flow. disposeUPSignResult parses the JSON into
 * BrowserResultData, and only the UP_SIGN_SUCCESS code with a non-empty authFlowNo reaches
 * queryUPSignResult, whose successful reply opens the signed-success screen. Failures lead to
 * exitUpSign(true), either straight from the network callbacks or after the user taps OK in the
 * failure dialog, while activeBack exits with a cancel status. All methods share the record key,
 * host activity and PayData given to the constructor.
 */
package com.talrinor.payment.quanotor.uppay;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.info.BrowserResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.GetAuthInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetAuthInfoResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.uppay.signedsuc.SignedSuccessFragment;
import com.talrinor.payment.quanotor.uppay.signedsuc.SignedSuccessMode;
import com.talrinor.payment.quanotor.uppay.signedsuc.SignedSuccessPresenter;
import com.talrinor.payment.quanotor.util.GsonUtil;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;

public class UPPaySign {

    private static final String TAG = "UPPaySign";

    /**
     * Key passed to RecordStore and to the request, fragment, mode and presenter built here, so
     * they all work on the same record.
     */
    private final int recordKey;

    @NonNull
    private final BaseActivity baseActivity;
    /**
     * Its status is set to fail or cancel by exitUpSign, and it is handed on to the signed-success
     * mode and presenter.
     */
    private final PayData mPayData;


    public UPPaySign(final int recordKey, @NonNull final BaseActivity baseActivity, final PayData payData) {
        this.recordKey = recordKey;
        this.baseActivity = baseActivity;
        this.mPayData = payData;
    }


    /**
     * When the record's unify value matches the literal compared here, the activity returns to the
     * entrance and PayData is left untouched. Otherwise PayData is marked failed (true) or
     * cancelled (false) and the payment is ended through CounterActivity. That branch casts
     * baseActivity, so it requires the host to be a CounterActivity.
     */
    private void exitUpSign(boolean bPayStatusIsFail) {
        String actionEntrance = RecordStore.getRecord(recordKey).getUnify();
        if ("JDPAY_PAY_SETTING".equals(actionEntrance)) {
            baseActivity.backToEntrance();
        } else {
            if (bPayStatusIsFail){
                mPayData.setPayStatusFail();
            }else{
                mPayData.setPayStatusCancel();
            }
            ((CounterActivity) baseActivity).payStatusFinish(null, null);
        }
    }

    
    /**
     * Queries the sign result for flowNo. showLoading and dismissLoading drive the activity's
     * progress indicator around the request, and exceptions and business failures are logged,
     * toasted only when the counter allows it, and end the flow as failed.
     */
    private void queryUPSignResult(@NonNull final String flowNo){
        final GetAuthInfoParam param = new GetAuthInfoParam(recordKey);
        param.setAuthFlowNo(flowNo);

        NetHelper.getAuthInfo(recordKey, param, new BusinessCallback<GetAuthInfoResult, Void>() {
            @Override
            public void dismissLoading() {
                baseActivity.dismissProcess();
            }

            @Override
            public void onException(@NonNull String msg, @NonNull Throwable tr) {
                BuryManager.getEllaRia().e("UPPAY_SIGN_ERROR", TAG + " queryUPSignResult() onException() msg = " + msg + " tr = " + tr);
                if(((CounterActivity) baseActivity).isPrintToast()){
                    ToastUtil.showText(msg);
                }
                exitUpSign(true);
            }

            @Override
            public void showLoading() {
                baseActivity.showProcess();
            }

            @Override
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable Void ctrl) {
                BuryManager.getEllaRia().e("UPPAY_SIGN_ERROR", TAG + " queryUPSignResult() onFailure() code = " + code + " errorCode = " + errorCode + " msg = " + msg + " ctrl = " + ctrl);
                if(((CounterActivity) baseActivity).isPrintToast()){
                    ToastUtil.showText(msg);
                }
                exitUpSign(true);
            }

            @Override
            public void onSuccess(@Nullable final GetAuthInfoResult response, @Nullable String msg, @Nullable Void ctrl) {
                GetAuthInfoResult data = response;
                // A null body also counts as failure, but unlike the two callbacks above, its
                // toast is shown without checking isPrintToast.
                if(data == null) {
                    BuryManager.getEllaRia().e("UPPAY_SIGN_ERROR", TAG + " queryUPSignResult() onSuccess() data == null");
                    ToastUtil.showText("系统异常~请稍后重试~");
                    exitUpSign(true);
                    return;
                }

                // The presenter is built from this fragment, the pay data and a mode that carries
                // the reply and flowNo. It is not stored here, and it exists before start() is
                // called.
                SignedSuccessFragment baseFragment = new SignedSuccessFragment(recordKey, baseActivity, true);
                SignedSuccessMode baseMode = new SignedSuccessMode(recordKey, mPayData, data);
                baseMode.setFlowNo(flowNo);
                new SignedSuccessPresenter(recordKey, baseFragment, mPayData, baseMode);
                baseFragment.start();
            }
        });
    }

    /**
     * Nothing is shown once the activity is finishing, so in that case exitUpSign is not reached
     * either.
     */
    private void showFailureDialog(@Nullable String error){
        if(baseActivity.isFinishing()){
            return;
        }

        // A null or empty message falls back to the generic sign-error string.
        if(TextUtils.isEmpty(error)){
            error = baseActivity.getResources().getString(R.string.jdpay_sign_error) ;
        }
        final CPDialog failureDialog = new CPDialog(baseActivity);
        failureDialog.setMsg(error);
        // The dialog is not cancelable; the OK handler dismisses it and exits as a failure.
        failureDialog.setCancelable(false);
        failureDialog.setOkButton(baseActivity.getResources().getString(R.string.jdpay_dialog_text_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failureDialog.dismiss();
                exitUpSign(true);
            }
        });
        failureDialog.show();
    }


    /**
     * Entry point for the raw result string. Example: a result whose code equals UP_SIGN_SUCCESS
     * and whose authFlowNo is F1 triggers queryUPSignResult("F1"). The same code with an empty
     * authFlowNo shows the default failure dialog instead.
     */
    public void disposeUPSignResult(String upSignInfo) {
        if(TextUtils.isEmpty(upSignInfo)){
            BuryManager.getEllaRia().e("UPPAY_SIGN_ERROR", TAG + " disposeUPSignResult() TextUtils.isEmpty(upSignInfo");
            showFailureDialog(null);
            return;
        }

        BuryManager.getEllaRia().i("UPPAY_SIGN_INFO", TAG + " disposeUPSignResult() upSignInfo = " + upSignInfo);

        // A null result from GsonUtil is handled below the same way as empty input.
        BrowserResultData upSignResult = GsonUtil.fromJson(upSignInfo, BrowserResultData.class);

        if(upSignResult == null) {
            BuryManager.getEllaRia().e("UPPAY_SIGN_ERROR", TAG + " disposeUPSignResult() upSignResult == null");
            showFailureDialog(null);
            return ;
        }

        if (SignCode.UP_SIGN_SUCCESS.equals(upSignResult.getCode())) {  //签约成功，资源查询
            BuryManager.getEllaRia().onEvent("UP_SIGNED_APPLY_SUCCESS");
            if (TextUtils.isEmpty(upSignResult.getAuthFlowNo())) {
                BuryManager.getEllaRia().e("UPPAY_SIGN_ERROR", TAG + " disposeUPSignResult() TextUtils.isEmpty(upSignResult.getUpSignToken())");
                showFailureDialog(null);
                return;
            }

            queryUPSignResult(upSignResult.getAuthFlowNo());

        } else {   // 开通失败返回
            BuryManager.getEllaRia().e("UPPAY_SIGN_ERROR", TAG + " disposeUPSignResult() errorCode = " + upSignResult.getCode() + " message = " + upSignResult.getMessage());

            // Only these two codes record an extra event; any other non-success code just logs and
            // shows the dialog.
            if(SignCode.UP_SIGN_FAILURE.equals(upSignResult.getCode())){
                BuryManager.getEllaRia().onEvent("UP_SIGNED_APPLY_FAILURE");
            }else if(SignCode.UP_AUTH_FAILURE.equals(upSignResult.getCode())){
                BuryManager.getEllaRia().onEvent("UP_SIGNED_AUTHTNTICATION_FAILURE");
            }

            // The returned message is shown as is, and an empty one makes showFailureDialog use
            // the default text.
            showFailureDialog(upSignResult.getMessage());
        }
    }


    /**
     * 主动返回
     */
    public void activeBack(){
        exitUpSign(false);
    }


    /**
     * Codes compared with BrowserResultData.getCode(). Any value other than UP_SIGN_SUCCESS goes
     * down the failure branch.
     */
    private static class SignCode {
        static final String UP_SIGN_SUCCESS = "000000";
        static final String UP_SIGN_FAILURE = "000001";
        static final String UP_AUTH_FAILURE = "000002";
        static final String UP_SIGN_OTHE_CODE = "000003";
    }
}
