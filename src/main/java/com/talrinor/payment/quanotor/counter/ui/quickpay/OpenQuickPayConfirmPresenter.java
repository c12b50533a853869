/*
 * Runs the confirm screen's actions: it builds an open request from the record key, return string,
 * scene, priority type and account order, picks a verification step by the recommended pay way,
 * and sends the request. The face path fills the face result into the request before it is sent;
 * the password and fingerprint branches and any unknown value log an error and take the default
 * failure path. Success, failure and face-check cancel each call callback.onContinue and then
 * view.back, so the caller resumes once this screen closes. Progress display follows the network
 * callback's showLoading and dismissLoading.
 */
package com.talrinor.payment.quanotor.counter.ui.quickpay;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.check.CheckHelper;
import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;
import com.talrinor.payment.quanotor.counter.ui.check.face.FaceCheckCallback;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQueryOKPResultData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.OKPOpenParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

import java.util.ArrayList;

public class OpenQuickPayConfirmPresenter implements OpenQuickPayConfirmContract.Presenter {

    @NonNull
    private final OpenQuickPayConfirmContract.View view;
    @NonNull
    private final LocalQueryOKPResultData queryOKPResultData;
    @NonNull
    private final String sucReturnStr;
    @NonNull
    private final OpenQuickPayFragment.Callback callback;

    /**
     * Looked up once from RecordStore with the same key that every request uses.
     */
    protected final Record record;
    protected final int recordKey;

    public OpenQuickPayConfirmPresenter(
            final int recordKey,
            @NonNull final OpenQuickPayConfirmContract.View view, @NonNull final LocalQueryOKPResultData queryOKPResultData,
            @NonNull final String sucReturnStr, @NonNull final OpenQuickPayFragment.Callback callback) {
        this.recordKey = recordKey;
        this.record = RecordStore.getRecord(recordKey);
        this.view = view;
        this.queryOKPResultData = queryOKPResultData;
        this.sucReturnStr = sucReturnStr;
        this.callback = callback;
    }

    /**
     * The request is built before the branch so each path shares it; a null pay way matches no
     * literal, because equals on a literal returns false for null, and falls to the error branch.
     */
    @Override
    public void onOKButtonClick(
            @NonNull final String priorType, @NonNull final ArrayList<String> accountList) {
        final String commendPayWay = queryOKPResultData.getCommendPayWay();
        final OKPOpenParam okpOpenParam = OKPOpenParam.create(
                recordKey, sucReturnStr, queryOKPResultData.getSdkSence(),
                priorType, accountList
                                                             );
        // The event is logged after the face check is started, not after it finishes.
        if ("jdFacePay".equals(commendPayWay)) {
            checkFace(okpOpenParam);
            BuryManager.getEllaRia().onEvent("OPEN_QUICK_PAY_CONFIRM_PRESENTER_TYPE_JD_FACE_PAY");
        } else if ("mobilePwd".equals(commendPayWay)) {
            checkPassword(okpOpenParam);
        } else if ("no".equals(commendPayWay)) {
            // This value sends the open request directly, with no verification step.
            open(okpOpenParam);
            BuryManager.getEllaRia().onEvent("OPEN_QUICK_PAY_CONFIRM_PRESENTER_TYPE_NO");
        } else if ("fingerprint".equals(commendPayWay)) {
            checkFido(okpOpenParam);
        } else {
            // The unmatched pay way is included in the log before the screen fails and closes.
            BuryManager.getEllaRia().e(
                    "OPEN_QUICK_PAY_CONFIRM_PRESENTER_ON_OK_BUTTON_CLICK_E",
                    "OpenQuickPayConfirmPresenter onOKButtonClick 66 " +
                            "不支持的验证方式 commendPayWay:" + commendPayWay
                    );
            onDefaultError();
        }
    }

    /**
     * Logs that this way is unsupported and fails at once, so no request is sent.
     */
    private void checkFido(@NonNull final OKPOpenParam okpOpenParam) {
        BuryManager.getEllaRia().e("OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_FIDO_E",
                "OpenQuickPayConfirmPresenter checkFido 87 不支持指纹验证");
        onDefaultError();
    }

    /**
     * Same as the fingerprint branch: log, then fail without sending the request.
     */
    private void checkPassword(OKPOpenParam okpOpenParam) {
        BuryManager.getEllaRia().e("OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_PASSWORD_E",
                "OpenQuickPayConfirmPresenter checkPassword 77 不支持密码验证");
        onDefaultError();
    }

    /**
     * The token info, business id and token are each checked in turn; any that are missing log
     * which one and fail, and the early return keeps the face check from starting. The request id
     * is passed on without a check.
     */
    private void checkFace(@NonNull final OKPOpenParam okpOpenParam) {
        final LocalQueryOKPResultData.FaceTokenInfo faceTokenInfo = queryOKPResultData.getFaceTokenInfo();
        if (faceTokenInfo == null) {
            BuryManager.getEllaRia().e("OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_FACE_E",
                    "OpenQuickPayConfirmPresenter checkFace 100 faceTokenInfo is null");
            onDefaultError();
            return;
        }
        final String businessId = faceTokenInfo.getBusinessId();
        if (TextUtils.isEmpty(businessId)) {
            BuryManager.getEllaRia().e("OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_FACE_E",
                    "OpenQuickPayConfirmPresenter checkFace 108 TextUtils.isEmpty(businessId)");
            onDefaultError();
            return;
        }
        final String token = faceTokenInfo.getToken();
        if (TextUtils.isEmpty(token)) {
            BuryManager.getEllaRia().e("OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_FACE_E",
                    "OpenQuickPayConfirmPresenter checkFace 116 TextUtils.isEmpty(token)");
            onDefaultError();
            return;
        }
        final String requestId = faceTokenInfo.getRequestId();
        CheckHelper.checkFace(             view.getBaseActivity(), recordKey, businessId, token, null, new FaceCheckCallback() {
            @Override
            public void onReceive(final String faceWfResponse) {
                // The face result is written into the shared request before open, so the server
                // receives it with the same priority and account data.
                okpOpenParam.fillFaceParam(faceWfResponse, businessId, requestId);
                open(okpOpenParam);
            }

            @Override
            public void onCancel() {
                // Cancelling face check opens nothing but still resumes the caller and closes this
                // screen.
                callback.onContinue();
                view.back();
            }

            @Override
            public void onFailure(@Nullable final String failureMessage) {
                // A null or empty failure message is replaced by the default failure text inside
                // onErrorWithMsg.
                onErrorWithMsg(failureMessage);
            }

            @Override
            public void onDowngrade(@NonNull final String downgradeMessage, @NonNull final IServiceCheckCallback serviceCheckCallback) {

            }
        }
                          );
    }

    /**
     * Shows the generic failure toast, then resumes the caller before closing the view.
     */
    private void onDefaultError() {
        ToastUtil.showText("京东快付开通失败");
        callback.onContinue();
        view.back();
    }

    private void onErrorWithMsg(@Nullable final String msg) {
        // Falls back to the default failure text when the message is null or empty.
        ToastUtil.showText(TextUtils.isEmpty(msg) ? "京东快付开通失败" : msg);
        callback.onContinue();
        view.back();
    }

    /**
     * Sends the open request; the callback's loading hooks drive the view's progress indicator.
     */
    private void open(@NonNull final OKPOpenParam okpOpenParam) {
        NetHelper.okpOpen(
                recordKey, okpOpenParam, new BusinessCallback<VoidResultData, Void>() {

                    @Override
                    @MainThread
                    public void dismissLoading() {
                        view.dismissProgress();
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull final String commendErrorMsg, @NonNull final Throwable tr) {
                        // An exception shows the command error message passed to the callback.
                        onErrorWithMsg(commendErrorMsg);
                    }

                    @Override
                    @MainThread
                    public void showLoading() {
                        view.showProgress();
                    }

                    @Override
                    @MainThread
                    public void onFailure(final int commendErrorCode, @Nullable final String commendErrorMsg, @Nullable final String errorMsg, @Nullable final Void businessData) {
                        // A business failure shows errorMsg, not commendErrorMsg, and an empty one
                        // falls back to the default text.
                        onErrorWithMsg(errorMsg);
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable final VoidResultData commendData, @Nullable final String commendSuccessMsg, @Nullable final Void businessData) {
                        // Uses the server's success message when there is one, otherwise a default
                        // success text.
                        ToastUtil.showText(TextUtils.isEmpty(commendSuccessMsg) ? "京东快付开通成功" : commendSuccessMsg);
                        callback.onContinue();
                        view.back();
                    }
                }
                         );
    }

    @Override
    public void start() {

    }

    @Override
    public void onProtocolClick(@NonNull final String url) {
        // Opens the agreement URL in an in-app browser fragment under the same record key.
        JPBrowserFragment.startNew(recordKey, view.getBaseActivity(), false, url, false);
    }

}
