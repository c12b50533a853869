package com.talrinor.payment.quanotor.counter.ui.retrievepwd;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalRetrievePwdGuidePayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidepay.RetrievePwdGuidePayFragment;
import com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidepay.RetrievePwdGuidePayMode;
import com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidepay.RetrievePwdGuidePayPresenter;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.RetrievePwdGuidePayParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

/**
 * The forgotten pay password's flow: {@link #toRetrievePwd()} asks the server how the password
 * can be got back (its guide dialog, or else the retrieve page); the guide's face button runs
 * {@link #toIdentityFace()}, whose passed face check opens the page that pays by face instead.
 */
public class RetrievePwdPay {

    private static final String TAG = "RetrievePwdPay";

    private final int recordKey;
    @NonNull
    private final BaseActivity baseActivity;
    @Nullable
    private final BaseFragment fragment;
    @NonNull
    private final PayData payData;
    @NonNull
    private final CPPayInfo payInfo;
    @Nullable
    private final LocalRetrievePwdGuidePayResponse guideResponse;

    public RetrievePwdPay(int recordKey, @NonNull BaseActivity baseActivity, @NonNull PayData payData,
                          @NonNull CPPayInfo payInfo, @Nullable LocalRetrievePwdGuidePayResponse guideResponse) {
        this.recordKey = recordKey;
        this.baseActivity = baseActivity;
        this.fragment = null;
        this.payData = payData;
        this.payInfo = payInfo;
        this.guideResponse = guideResponse;
    }

    public RetrievePwdPay(int recordKey, @NonNull BaseActivity baseActivity, @Nullable BaseFragment fragment,
                          @NonNull PayData payData, @NonNull CPPayInfo payInfo) {
        this.recordKey = recordKey;
        this.baseActivity = baseActivity;
        this.fragment = fragment;
        this.payData = payData;
        this.payInfo = payInfo;
        this.guideResponse = null;
    }

    /**
     * Asks findPwdToFacePay: a guide in the answer's control shows as its dialog (its buttons go on
     * through {@link LocalControlInfo}), else the retrieve page of the answer's link opens.
     */
    public void toRetrievePwd() {
        NetHelper.findPwdToFacePay(recordKey, new RetrievePwdGuidePayParam(recordKey),
                new BusinessCallback<LocalRetrievePwdGuidePayResponse, ControlInfo>() {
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
                    public void onSuccess(@Nullable LocalRetrievePwdGuidePayResponse response, @Nullable String message,
                                          @Nullable ControlInfo control) {
                        if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                            showGuide(message, LocalControlInfo.from(control, response));
                        } else if (response != null && response.getUrl() != null) {
                            ((CounterActivity) baseActivity).openUrl(response.getUrl().getPwdUnionUrl(), false);
                        } else {
                            BuryManager.getEllaRia().e("RETRIEVEPWDPAY_ERROR", TAG + " toRetrievePwd() onSuccess() 数据错误");
                        }
                    }

                    @Override
                    @MainThread
                    public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message,
                                          @Nullable ControlInfo control) {
                        if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                            showGuide(message, LocalControlInfo.from(control));
                        } else {
                            ToastUtil.showText(message);
                        }
                        BuryManager.getEllaRia().e("RETRIEVEPWDPAY_ERROR", TAG + " toRetrievePwd() onFailure() errorCode="
                                + errorCode + " message=" + message);
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String message, @NonNull Throwable throwable) {
                        ToastUtil.showText(message);
                        BuryManager.getEllaRia().e("RETRIEVEPWDPAY_ERROR", TAG + " toRetrievePwd() onException() message=" + message);
                    }
                });
    }

    private void showGuide(@Nullable String message, @Nullable final LocalControlInfo control) {
        if (control == null) {
            ToastUtil.showText(message);
            return;
        }
        final CounterActivity counterActivity = (CounterActivity) baseActivity;
        counterActivity.initDialogBury(control);
        PayNewErrorDialog dialog = new PayNewErrorDialog(recordKey, baseActivity);
        dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                // The guide's buttons act on the page that asked for it.
                if (fragment != null) {
                    control.onButtonClick(recordKey, fragment, errorInfo, payData, payInfo);
                }
            }
        });
        counterActivity.processErrorControl(message, control, dialog);
    }

    /**
     * The guide's face check; once it passes, the page that pays by face opens with the guide's
     * texts. A failed or cancelled check leaves the user where they were.
     */
    public void toIdentityFace() {
        if (guideResponse == null) {
            BuryManager.getEllaRia().e("RETRIEVEPWDPAY_ERROR", TAG + " toIdentityFace() guide response == null");
            return;
        }
        FaceManager.getInstance().identity(baseActivity, guideResponse.getFaceBusinessId(), guideResponse.getFaceToken(),
                new FaceManager.FaceCallback() {
                    @Override
                    public void onSuccess(String token) {
                        BuryManager.getEllaRia().onEvent("RETRIEVE_PWD_GUIDE_FACE_SUCCESS");
                        toGuidePay(token);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, String originMsg, String token) {
                        ToastUtil.showText(errorMsg);
                        BuryManager.getEllaRia().e("RETRIEVEPWDPAY_ERROR", TAG + " toIdentityFace() onFailure() errorCode="
                                + errorCode + " errorMsg=" + errorMsg);
                    }

                    @Override
                    public void onCancel() {
                        BuryManager.getEllaRia().i("RETRIEVEPWDPAY_INFO", TAG + " toIdentityFace() onCancel()");
                    }

                    @Override
                    public void onNoPermission() {
                        BuryManager.getEllaRia().e("RETRIEVEPWDPAY_ERROR", TAG + " toIdentityFace() onNoPermission()");
                    }

                    @Override
                    public void onException(Throwable e) {
                        BuryManager.getEllaRia().onException("RETRIEVEPWDPAY_EXCEPTION", TAG + " toIdentityFace() ", e);
                    }
                });
    }

    private void toGuidePay(String faceVerifyToken) {
        RetrievePwdGuidePayMode mode = new RetrievePwdGuidePayMode(payInfo, guideResponse);
        mode.setFaceVerifyToken(faceVerifyToken);
        RetrievePwdGuidePayFragment view = new RetrievePwdGuidePayFragment(recordKey, baseActivity);
        new RetrievePwdGuidePayPresenter(recordKey, view, payData, mode);
        view.start();
    }
}
