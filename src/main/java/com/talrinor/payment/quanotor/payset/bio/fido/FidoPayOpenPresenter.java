package com.talrinor.payment.quanotor.payset.bio.fido;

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
import com.talrinor.payment.quanotor.fido.CheckCallback;
import com.talrinor.payment.quanotor.fido.FidoManager;

/**
 * Opens fingerprint pay from its open page: the open button checks the device's fingerprint
 * through the FIDO service, and its signed data goes with the switch request; a device that cannot
 * take the fingerprint leaves the pay way closed.
 */
public class FidoPayOpenPresenter implements FidoPayOpenContract.Presenter {

    /**
     * The pay way's brand line, how the server checks the opening, and its password-change link.
     */
    public static class Data {
        final String brandDesc;
        final String checkType;
        final String modifyPwdUrl;

        private Data(String brandDesc, String checkType, String modifyPwdUrl) {
            this.brandDesc = brandDesc;
            this.checkType = checkType;
            this.modifyPwdUrl = modifyPwdUrl;
        }

        public static Data create(String brandDesc, String checkType, String modifyPwdUrl) {
            return new Data(brandDesc, checkType, modifyPwdUrl);
        }
    }

    private final int recordKey;
    private final FidoPayOpenContract.View view;
    private final Data data;
    private final BioCallback callback;

    private FidoPayOpenPresenter(int recordKey, FidoPayOpenContract.View view, Data data, BioCallback callback) {
        this.recordKey = recordKey;
        this.view = view;
        this.data = data;
        this.callback = callback;
    }

    @NonNull
    public static FidoPayOpenPresenter create(int recordKey, FidoPayOpenContract.View view, Data data, BioCallback callback) {
        return new FidoPayOpenPresenter(recordKey, view, data, callback);
    }

    @Override
    public void onOpen() {
        FidoManager mgr = FidoManager.getInstance(view.getBaseActivity());
        if (mgr == null) {
            ToastUtil.showText(view.getBaseActivity().getString(R.string.jdpay_bio_fido_unsupported));
            return;
        }
        mgr.checkFinger(recordKey, new CheckCallback() {
            @Override
            public void onShowLoading() {
                view.showProgress();
            }

            @Override
            public void onDismissLoading() {
                view.dismissProgress();
            }

            @Override
            public void onSupported(String fidoSignedData) {
                CPFreeCheckParam param = new CPFreeCheckParam();
                param.setPayWayType("fingerprint");
                param.setOpType("open");
                param.setFidoSignedData(fidoSignedData);
                switchPayWay(param);
            }

            @Override
            public void onFailure(String partnerData, String checkType) {
                ToastUtil.showText(view.getBaseActivity().getString(R.string.jdpay_bio_fido_unsupported));
                BuryManager.getEllaRia().e("FIDO_PAY_OPEN_PRESENTER_ERROR",
                        "FidoPayOpenPresenter checkFinger onFailure checkType=" + checkType + " server=" + data.checkType);
                callback.onFailure();
            }

            @Override
            public void onShowError(String errorMessage) {
                ToastUtil.showText(errorMessage);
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
                                BuryManager.getEllaRia().e("FIDO_PAY_OPEN_PRESENTER_ERROR", "FidoPayOpenPresenter onFailure code=" + code + " errorCode=" + errorCode + " msg=" + msg);
                                callback.onFailure();
                            }

                            @MainThread
                            @Override
                            public void onException(@NonNull String msg, @NonNull Throwable e) {
                                ToastUtil.showText(msg);
                                BuryManager.getEllaRia().e("FIDO_PAY_OPEN_PRESENTER_EXCEPTION", "FidoPayOpenPresenter onException msg=" + msg);
                                callback.onFailure();
                            }
                        });
            }
        });
    }
}
