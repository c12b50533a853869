package com.talrinor.payment.quanotor.counter.ui.crossborder;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCrossBorderRealNameParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPCrossBorderRealNameResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

/**
 * A cross-border pay whose account has not confirmed its real name: the page shows the account's
 * name and certificate, the confirmation goes to crossBorderRealName, and the cashier's dispatch
 * goes on past the real-name check (or opens the page the server names). Leaving cancels the pay.
 */
public class CrossBorderPresenter implements CrossBorderContract.Presenter {

    private static final String TAG = "CrossBorderPresenter";

    private final int recordKey;
    private final CrossBorderContract.View mView;
    private final CrossBorderModel mModel;

    public CrossBorderPresenter(int recordKey, @NonNull CrossBorderContract.View view, @NonNull CrossBorderModel model) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mModel = model;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        LocalPayConfig.CertInfo certInfo = mModel.getCertInfo();
        mView.showRealNameInfo(mModel.getDesc(),
                certInfo == null ? null : certInfo.getFullName(),
                certInfo == null ? null : certInfo.getCertNum(),
                certInfo == null || certInfo.isEditFullName(),
                certInfo == null || certInfo.isEditIndexCardNo());
    }

    @Override
    public void onConfirm(String fullName, String certNum) {
        if (TextUtils.isEmpty(fullName) || TextUtils.isEmpty(certNum)) {
            return;
        }
        LocalPayConfig.CertInfo certInfo = mModel.getCertInfo();
        PayBizData.CertInfo cert = new PayBizData.CertInfo();
        cert.setFullName(fullName);
        cert.setCertNum(certNum);
        cert.setCertType(certInfo == null ? LocalPayConfig.CertInfo.CERT_TYPE_ID : certInfo.getCertType());
        PayBizData.BankCardInfo card = new PayBizData.BankCardInfo();
        card.setCertInfo(cert);
        PayBizData bizData = new PayBizData();
        bizData.setBankCard(card);

        NetHelper.crossBorderRealName(recordKey, new CPCrossBorderRealNameParam(recordKey), bizData,
                new BusinessCallback<CPCrossBorderRealNameResultData, Void>() {
                    @Override
                    public void showLoading() {
                        mView.showProgress();
                    }

                    @Override
                    public void dismissLoading() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSuccess(@Nullable CPCrossBorderRealNameResultData data, @Nullable String message, @Nullable Void control) {
                        if (!mView.isAdded()) {
                            return;
                        }
                        CounterActivity activity = (CounterActivity) mView.getBaseActivity();
                        if (data != null && !TextUtils.isEmpty(data.getJumpUrl())) {
                            BuryManager.getEllaRia().i(TAG, "onConfirm() onSuccess jumpUrl");
                            activity.openUrl(data.getJumpUrl(), false);
                            return;
                        }
                        mModel.setRealNameDone();
                        activity.pageDispatch(mModel.getPayConfig(), true);
                    }

                    @Override
                    public void onFailure(int errCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {
                        BuryManager.getEllaRia().e(TAG, "onConfirm() onFailure " + errorCode + " " + message);
                        mView.showError(message);
                    }

                    @Override
                    public void onException(@NonNull String message, @NonNull Throwable throwable) {
                        BuryManager.getEllaRia().onException(TAG, "onConfirm() onException", throwable);
                        mView.showError(message);
                    }
                });
    }

    @Override
    public void onCancel() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }
}
