package com.talrinor.payment.quanotor.payset.bio.action;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.payset.bio.BioCallback;
import com.talrinor.payment.quanotor.payset.bio.BioData;
import com.talrinor.payment.quanotor.payset.bio.BioOpenData;
import com.talrinor.payment.quanotor.payset.bio.BioSetFragment;
import com.talrinor.payment.quanotor.payset.bio.common.BioCloseContract;
import com.talrinor.payment.quanotor.payset.bio.common.BioCloseDialog;
import com.talrinor.payment.quanotor.payset.bio.common.BioNoCheckContract;
import com.talrinor.payment.quanotor.payset.bio.common.BioNoCheckDialog;
import com.talrinor.payment.quanotor.payset.bio.face.FacePayClosePresenter;
import com.talrinor.payment.quanotor.payset.bio.face.FacePayOpenContract;
import com.talrinor.payment.quanotor.payset.bio.face.FacePayOpenFragment;
import com.talrinor.payment.quanotor.payset.bio.face.FacePayOpenNoCheckPresenter;
import com.talrinor.payment.quanotor.payset.bio.face.FacePayOpenPresenter;

/**
 * The payment SDK's own face pay (type facepay): the same status query, open page and close
 * dialog as face pay through the app, for its own pay way type.
 */
public class SelfFacePayAction extends BaseAction {

    public SelfFacePayAction(int recordKey,
                         BioData.ActionData data,
                         Action.Callback callback) {
        super(recordKey, data, callback);
    }

    /**
     * Asks the server for the current face-pay state, then opens or closes based on the answer.
     */
    private void query(BaseFragment fragment,
                       String tdSignedData) {
        final CPFreeCheckParam param = new CPFreeCheckParam();
        param.setPayWayType("facepay");
        param.setTdSignedData(tdSignedData);
        NetHelper.queryPayWayStatus(recordKey, param, new BusinessCallback<LocalPayWayResultData, Void>() {
            @MainThread
            @Override
            public void showLoading() {
                callback.showLoading();
            }

            @MainThread
            @Override
            public void dismissLoading() {
                callback.dismissLoading();
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayWayResultData data, @Nullable String messageInfo, @Nullable Void controlInfo) {
                // A null success body is only logged; the switch state stays unchanged.
                if (data == null) {
                    BuryManager.getEllaRia().e("SelfFacePayAction_onSuccess_ERROR",
                            "SelfFacePayAction onSuccess 95  data=" + data + " msg=" + messageInfo + " ctrl=" + controlInfo + " ");
                    return;
                }
                // Server state is applied first, so the list reflects it even if the follow-up
                // dialog cannot be shown.
                final boolean isOpened = data.isOpen();
                update(isOpened);

                // Open already: offer to close. Closed: open with no check when the server allows
                // it, else run the full open flow.
                if (isOpened) {
                    final LocalPayWayResultData.Dialog dialog = data.getDialog();
                    if (dialog == null) {
                        BuryManager.getEllaRia().e("SelfFacePayAction_onSuccess_ERROR",
                                "SelfFacePayAction onSuccess 145  dialog=" + data + " dialog=" + messageInfo + " ctrl=" + controlInfo + " ");
                        return;
                    }
                    closeFace(fragment, dialog);
                } else {
                    if (data.isVerificationFree()) {
                        final LocalPayWayResultData.Dialog dialog = data.getDialog();
                        if (dialog == null) {
                            BuryManager.getEllaRia().e("SelfFacePayAction_onSuccess_ERROR",
                                    "SelfFacePayAction onSuccess 115  dialog=" + dialog + " msg=" + messageInfo + " ctrl=" + controlInfo + " ");
                            return;
                        }
                        openFaceWithoutCheck(fragment, dialog);
                    } else {
                        final LocalPayWayResultData.PaySetInfo paySetInfo = data.getPaySetInfo();
                        if (paySetInfo == null) {
                            BuryManager.getEllaRia().e("SelfFacePayAction_onSuccess_ERROR",
                                    "SelfFacePayAction onSuccess 130  paySetInfo=" + paySetInfo + " msg=" + messageInfo + " ctrl=" + controlInfo + " ");
                            return;
                        }
                        openFace(fragment.getBaseActivity(), paySetInfo);
                    }
                }
            }

            // Failures and exceptions only show a toast and log; the state is not touched.
            @MainThread
            @Override
            public void onFailure(int errorType, @Nullable String errorCode, @Nullable String errorMessage, @Nullable Void controlInfo) {
                ToastUtil.showText(errorMessage);
                BuryManager.getEllaRia().e("SelfFacePayAction_onFailure_ERROR",
                        "SelfFacePayAction onFailure 165  code=" + errorType + " errorCode=" + errorCode + " msg=" + errorMessage + " ctrl=" + controlInfo + " ");
            }

            @MainThread
            @Override
            public void onException(@NonNull String message, @NonNull Throwable tr) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("SelfFacePayAction_onFailure_EXCEPTION",
                        "SelfFacePayAction onFailure 181 msg=" + message);
            }
        });
    }

    /**
     * Opens face pay from a confirm dialog with no extra verification; only success flips the
     * switch on.
     */
    private void openFaceWithoutCheck(BaseFragment fragment,
                                      LocalPayWayResultData.Dialog dialog) {
        BioNoCheckDialog.create(
                recordKey,
                fragment,
                new BioNoCheckDialog.ViewData(
                        dialog.getModeImgUrl(),
                        2131233896,
                        dialog.getTextMsg(),
                        dialog.getNextBtnText()
                ),
                new BioNoCheckContract.PresenterFactory() {
                    @Override
                    public BioNoCheckContract.Presenter create(BioNoCheckContract.View view) {
                        return new FacePayOpenNoCheckPresenter(
                                recordKey,
                                view,
                                FacePayOpenNoCheckPresenter.Data.create("facepay"),
                                new BioCallback() {
                                    @Override
                                    public void onSuccess() {
                                        update(true);
                                    }

                                    @Override
                                    public void onCancel() {
                                        //do nothing
                                    }

                                    @Override
                                    public void onFailure() {
                                        //do nothing
                                    }
                                }
                        );
                    }
                }
        ).start();
    }

    /**
     * Full open flow in a new fragment; cancel or failure leave the state as it is.
     */
    private void openFace(BaseActivity activity,
                          final LocalPayWayResultData.PaySetInfo paySetInfo) {
        final BioOpenData data = BioOpenData.create(paySetInfo, this.data.getBrandDesc());

        FacePayOpenFragment.create(
                recordKey,
                activity,
                data,
                true,
                new FacePayOpenContract.PresenterFactory() {
                    @NonNull
                    @Override
                    public FacePayOpenContract.Presenter create(
                            FacePayOpenContract.View view) {
                        return new FacePayOpenPresenter(recordKey,
                                view,
                                FacePayOpenPresenter.Data.create(paySetInfo, "facepay"),
                                new BioCallback() {
                                    @Override
                                    public void onSuccess() {
                                        update(true);
                                    }

                                    @Override
                                    public void onCancel() {
                                        // do nothing for cancel
                                    }

                                    @Override
                                    public void onFailure() {
                                        // do nothing for failure
                                    }
                                });
                    }
                }
        ).start();
    }

    /**
     * Confirms closing face pay; only success flips the switch off.
     */
    private void closeFace(BaseFragment fragment,
                           LocalPayWayResultData.Dialog dialog) {
        BioCloseDialog.create(
                recordKey,
                fragment,
                new BioCloseDialog.ViewData(
                        dialog.getModeImgUrl(),
                        2131233940,
                        dialog.getTextMsg(),
                        dialog.getNextBtnText(),
                        dialog.getCloseBtnText()
                ),
                new BioCloseContract.PresenterFactory() {
                    @Override
                    public BioCloseContract.Presenter create(BioCloseContract.View view) {
                        return new FacePayClosePresenter(
                                recordKey,
                                view,
                                FacePayClosePresenter.Data.create("facepay"),
                                new BioCallback() {
                                    @Override
                                    public void onSuccess() {
                                        update(false);
                                    }

                                    @Override
                                    public void onCancel() {
                                        //do nothing
                                    }

                                    @Override
                                    public void onFailure() {
                                        //do nothing
                                    }
                                }
                        );
                    }
                }
        ).start();
    }

    /**
     * A risk code is fetched first because the status query must carry its signed data.
     */
    private void queryPayWayStatus(final BaseFragment fragment) {
        RiskCodeManager.getInstance(fragment.getBaseActivity().getApplicationContext())
                .getRiskCode(recordKey,
                        "TDSDK_TYPE_PAYVERIFY_QUERY",
                        new RiskCodeCallback() {
                            @Override
                            protected void onFinal(int recordingId, String tdSignedData) {
                                query(fragment, tdSignedData);
                            }
                        });
    }

    /**
     * Every tap re-queries the server instead of trusting the cached open flag.
     */
    @Override
    public void onToggle(@NonNull BaseFragment fragment) {
        BuryManager.getEllaRia().onClick("PAY_PAYSET_PAGE_SELF_FACEPAY", BioSetFragment.class);
        queryPayWayStatus(fragment);
    }

}
