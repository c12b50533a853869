package com.talrinor.payment.quanotor.payset.bio.face;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPSmallFreeSwitchParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.payset.bio.BioCallback;
import com.talrinor.payment.quanotor.face.FaceManager;

/**
 * Opens face pay from its open page: the open button runs the face check with the server's face
 * business id and token, and the check's token goes with the switch request.
 */
public class FacePayOpenPresenter implements FacePayOpenContract.Presenter {

    /**
     * The pay way and the face check's business id and token from the server's settings info.
     */
    public static class Data {
        final String payWayType;
        final String faceBusinessId;
        final String faceToken;

        private Data(String payWayType, String faceBusinessId, String faceToken) {
            this.payWayType = payWayType;
            this.faceBusinessId = faceBusinessId;
            this.faceToken = faceToken;
        }

        public static Data create(@NonNull LocalPayWayResultData.PaySetInfo info) {
            return create(info, "jdFacePay");
        }

        public static Data create(@NonNull LocalPayWayResultData.PaySetInfo info, String payWayType) {
            return new Data(payWayType, info.getFaceBusinessId(), info.getFaceToken());
        }
    }

    private final int recordKey;
    private final FacePayOpenContract.View view;
    private final Data data;
    private final BioCallback callback;

    public FacePayOpenPresenter(int recordKey, FacePayOpenContract.View view, Data data, BioCallback callback) {
        this.recordKey = recordKey;
        this.view = view;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onOpen() {
        FaceManager.getInstance().identity(view.getBaseActivity(), data.faceBusinessId, data.faceToken,
                new FaceManager.FaceCallback() {
                    @Override
                    public void onSuccess(String token) {
                        CPFreeCheckParam param = new CPFreeCheckParam();
                        param.setPayWayType(data.payWayType);
                        param.setOpType("open");
                        param.setFaceBusinessId(data.faceBusinessId);
                        param.setFaceVerifyToken(token);
                        switchPayWay(param);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, String originMsg, String token) {
                        ToastUtil.showText(errorMsg);
                        BuryManager.getEllaRia().e("FACE_PAY_OPEN_PRESENTER_ERROR",
                                "FacePayOpenPresenter face onFailure code=" + errorCode + " msg=" + errorMsg);
                    }

                    @Override
                    public void onCancel() {
                        // the page stays for another try
                    }

                    @Override
                    public void onNoPermission() {
                        ToastUtil.showText(view.getBaseActivity().getString(R.string.jdpay_bio_face_no_permission));
                    }

                    @Override
                    public void onException(Throwable e) {
                        BuryManager.getEllaRia().e("FACE_PAY_OPEN_PRESENTER_EXCEPTION", "FacePayOpenPresenter face onException " + e);
                    }
                });
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    /**
     * Fetches the risk code, then asks the server to switch the pay way (unifiedSwitch); success
     * closes the page and tells the callback, a failure shows the server's message.
     */
    private void switchPayWay(final CPFreeCheckParam param) {
        RiskCodeManager.getInstance(view.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int errorCode, String tdSignedData) {
                param.setTdSignedData(tdSignedData);
                NetHelper.unifiedSwitch(recordKey, new CPSmallFreeSwitchParam(recordKey, param),
                        new BusinessCallback<LocalPayWayResultData, ControlInfo>() {
                            @MainThread
                            @Override
                            public void showLoading() {
                                view.showProgress();
                            }

                            @MainThread
                            @Override
                            public void dismissLoading() {
                                view.dismissProgress();
                            }

                            @MainThread
                            @Override
                            public void onSuccess(@Nullable LocalPayWayResultData data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                                view.close();
                                callback.onSuccess();
                            }

                            @MainThread
                            @Override
                            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                                ToastUtil.showText(msg);
                                BuryManager.getEllaRia().e("FACE_PAY_OPEN_PRESENTER_ERROR", "FacePayOpenPresenter onFailure code=" + code + " errorCode=" + errorCode + " msg=" + msg);
                                callback.onFailure();
                            }

                            @MainThread
                            @Override
                            public void onException(@NonNull String msg, @NonNull Throwable e) {
                                ToastUtil.showText(msg);
                                BuryManager.getEllaRia().e("FACE_PAY_OPEN_PRESENTER_EXCEPTION", "FacePayOpenPresenter onException msg=" + msg);
                                callback.onFailure();
                            }
                        });
            }
        });
    }
}
