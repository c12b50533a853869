package com.talrinor.payment.quanotor.payset.bio.face;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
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
import com.talrinor.payment.quanotor.payset.bio.common.BioCloseContract;

/**
 * Closes face pay from the close dialog: on its close button the server switches the pay way off.
 */
public class FacePayClosePresenter implements BioCloseContract.Presenter {

    /**
     * Which pay way the dialog closes.
     */
    public static class Data {
        final String payWayType;

        private Data(String payWayType) {
            this.payWayType = payWayType;
        }

        public static Data create() {
            return new Data("jdFacePay");
        }

        public static Data create(String payWayType) {
            return new Data(payWayType);
        }
    }

    private final int recordKey;
    private final BioCloseContract.View view;
    private final Data data;
    private final BioCallback callback;

    public FacePayClosePresenter(int recordKey, BioCloseContract.View view, Data data, BioCallback callback) {
        this.recordKey = recordKey;
        this.view = view;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onClose() {
        BuryManager.getEllaRia().i("FACE_PAY_CLOSE_PRESENTER_CLOSE_I", "FacePayClosePresenter onClose " + data.payWayType);
        CPFreeCheckParam param = new CPFreeCheckParam();
        param.setPayWayType(data.payWayType);
        param.setOpType("close");
        switchPayWay(param);
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    /**
     * Fetches the risk code, then asks the server to switch the pay way (unifiedSwitch); success
     * closes the dialog and tells the callback, a failure shows the server's message.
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
                                BuryManager.getEllaRia().e("FACE_PAY_CLOSE_PRESENTER_ERROR", "FacePayClosePresenter onFailure code=" + code + " errorCode=" + errorCode + " msg=" + msg);
                                callback.onFailure();
                            }

                            @MainThread
                            @Override
                            public void onException(@NonNull String msg, @NonNull Throwable e) {
                                ToastUtil.showText(msg);
                                BuryManager.getEllaRia().e("FACE_PAY_CLOSE_PRESENTER_EXCEPTION", "FacePayClosePresenter onException msg=" + msg);
                                callback.onFailure();
                            }
                        });
            }
        });
    }
}
