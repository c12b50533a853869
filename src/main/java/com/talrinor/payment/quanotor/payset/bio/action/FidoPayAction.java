/*
 * Runs the fingerprint-payment toggle. A click first asks the device-side manager to check
 * fingerprint support. Then, in every outcome except a shown error, it fetches a signed risk token
 * and queries the server with the fingerprint pay-way type. The reply syncs the open flag. When
 * the method is enabled, a close-confirmation dialog opens; when it is disabled, the open page
 * opens, built from the set-up info plus the returned check type and password-change link. Success
 * in either flow writes the new flag through update.
 */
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
import com.talrinor.payment.quanotor.fido.CheckCallback;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.payset.bio.BioCallback;
import com.talrinor.payment.quanotor.payset.bio.BioData;
import com.talrinor.payment.quanotor.payset.bio.BioOpenData;
import com.talrinor.payment.quanotor.payset.bio.BioSetFragment;
import com.talrinor.payment.quanotor.payset.bio.common.BioCloseContract;
import com.talrinor.payment.quanotor.payset.bio.common.BioCloseDialog;
import com.talrinor.payment.quanotor.payset.bio.fido.FidoPayClosePresenter;
import com.talrinor.payment.quanotor.payset.bio.fido.FidoPayOpenContract;
import com.talrinor.payment.quanotor.payset.bio.fido.FidoPayOpenFragment;
import com.talrinor.payment.quanotor.payset.bio.fido.FidoPayOpenPresenter;

/**
 * 指纹支付<br>
 */
public class FidoPayAction extends BaseAction {

    public FidoPayAction(int recordKey,
                         BioData.ActionData data,
                         Callback callback) {
        super(recordKey, data, callback);
    }

    /**
     * Called only from the risk-code callback, so tdSignedData is always the token just obtained
     * for this toggle.
     */
    private void query(BaseFragment fragment,
                       String tdSignedData) {
        final CPFreeCheckParam param = new CPFreeCheckParam();
        param.setPayWayType("fingerprint");
        param.setTdSignedData(tdSignedData);
        // Loading events go to the page callback, so the page's indicator wraps the request.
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
                // A null payload is logged and dropped, and the flag is left untouched.
                if (data == null) {
                    BuryManager.getEllaRia().e("FingerPayAction_onSuccess_ERROR",
                            "FidoPayAction onSuccess 130  data=" + data + " msg=" + messageInfo + " ctrl=" + controlInfo + " ");
                    return;
                }
                boolean openState = data.isOpen();
                // The flag is synced before branching, so a later early return or cancel still
                // leaves the row showing the server's state. Unlike face pay there is no
                // verification-free branch: a disabled method always leads to the full open page
                // once paySetInfo is present.
                update(openState);
                if (!openState) {
                    final LocalPayWayResultData.PaySetInfo paySetInfo = data.getPaySetInfo();
                    if (paySetInfo == null) {
                        BuryManager.getEllaRia().e("FingerPayAction_onSuccess_ERROR",
                                "FingerPayAction onSuccess 147  paySetInfo=" + paySetInfo + " msg=" + messageInfo + " ctrl=" + controlInfo + " ");
                        return;
                    }
                    // checkType and the password-change URL are read from the top level of the
                    // response, not from paySetInfo, and are handed on to the presenter; the page
                    // itself is hosted by the fragment's activity.
                    openFido(fragment.getBaseActivity(), data.getCheckType(), data.getModifyPcPwdUrl(), paySetInfo);
                } else {
                    final LocalPayWayResultData.Dialog dialog = data.getDialog();
                    if (dialog == null) {
                        BuryManager.getEllaRia().e("FingerPayAction_onSuccess_ERROR",
                                "FidoPayAction onSuccess 164  dialog=" + dialog + " msg=" + messageInfo + " ctrl=" + controlInfo + " ");
                        return;
                    }
                    closeFido(fragment, dialog);
                }
            }

            @MainThread
            @Override
            public void onFailure(int errorType, @Nullable String errorCode, @Nullable String messageInfo, @Nullable Void controlInfo) {
                // A failure shows the server message and logs it; there is no state change and no
                // retry.
                ToastUtil.showText(messageInfo);
                BuryManager.getEllaRia().e("FidoPayAction_onFailure_ERROR",
                        "FidoPayAction onFailure 184  code=" + errorType + " errorCode=" + errorCode + " msg=" + messageInfo + " ctrl=" + controlInfo + " ");
            }

            @MainThread
            @Override
            public void onException(@NonNull String errorMessage, @NonNull Throwable tr) {
                // Exceptions get the same handling as failures: a toast and a log, with no state
                // change.
                ToastUtil.showText(errorMessage);
                BuryManager.getEllaRia().e("FidoPayAction_onFailure_EXCEPTION",
                        "FidoPayAction onFailure 200 msg=" + errorMessage);
            }
        });
    }

    /**
     * The page model and the presenter model are built separately. The page gets paySetInfo with
     * the brand description, and the presenter gets the brand description with checkType and
     * modifyPwdUrl.
     */
    private void openFido(BaseActivity activity,
                          String checkType,
                          String modifyPwdUrl,
                          LocalPayWayResultData.PaySetInfo paySetInfo) {
        final BioOpenData data = BioOpenData.create(paySetInfo, this.data.getBrandDesc());

        FidoPayOpenFragment.create(
                recordKey,
                activity,
                data,
                true,
                new FidoPayOpenContract.PresenterFactory() {
                    @NonNull
                    @Override
                    public FidoPayOpenContract.Presenter create(FidoPayOpenContract.View view) {
                        return FidoPayOpenPresenter.create(
                                recordKey,
                                view,
                                FidoPayOpenPresenter.Data.create(
                                        FidoPayAction.this.data.getBrandDesc(),
                                        checkType,
                                        modifyPwdUrl
                                ),
                                new BioCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Enabling succeeded, so the flag turns true; cancel and
                                        // failure leave the false value set by the query.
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

    private void closeFido(BaseFragment fragment,
                           LocalPayWayResultData.Dialog dialog) {
        // The close confirmation is built from the dialog payload using the same dialog type as
        // the face flow, paired with the fingerprint close presenter.
        BioCloseDialog.create(
                recordKey,
                fragment,
                new BioCloseDialog.ViewData(
                        dialog.getModeImgUrl(),
                        2131233941,
                        dialog.getTextMsg(),
                        dialog.getNextBtnText(),
                        dialog.getCloseBtnText()
                ),
                new BioCloseContract.PresenterFactory() {
                    @Override
                    public BioCloseContract.Presenter create(BioCloseContract.View view) {
                        return new FidoPayClosePresenter(
                                recordKey,
                                view,
                                FidoPayClosePresenter.Data.create(),
                                new BioCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Disabling succeeded, so the flag turns false and the
                                        // page redraws.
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
     * The device check comes before the server query. When no FidoManager instance is available
     * for this activity, the check is skipped and the query runs directly.
     */
    private void checkFingerStatus(final BaseFragment fragment) {
        FidoManager mgr = FidoManager.getInstance(fragment.getBaseActivity());
        if (mgr == null) {
            queryPayWayStatus(fragment);
        } else {
            mgr.checkFinger(
                    recordKey,
                    new CheckCallback() {
                        // Both loading hooks are empty, so the page shows no indicator during the
                        // device check; the indicator appears only later, during the server
                        // request.
                        @Override
                        public void onShowLoading() {
                        }

                        @Override
                        public void onDismissLoading() {
                        }

                        @Override
                        public void onSupported(String tdSignedData) {
                            //查询是否已开通
                            queryPayWayStatus(fragment);
                        }

                        @Override
                        public void onFailure(String partnerData, String checkType) {
                            //查询是否已开通
                            queryPayWayStatus(fragment);
                        }

                        @Override
                        public void onShowError(String errorMessage) {
                            // Only an error shown here stops the flow: the message is toasted and
                            // logged, and no query runs.
                            ToastUtil.showText(errorMessage);
                            BuryManager.getEllaRia().e("FidoPayAction_onShowError_ERROR",
                                    "FidoPayAction onShowError 67  msg=" + errorMessage + " ");
                        }
                    }
            );
        }
    }

    /**
     * Same two-step pattern as face pay: the risk code is fetched first, and the request is sent
     * only from onFinal with that token.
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

    @Override
    public void onToggle(BaseFragment fragment) {
        // The click is logged before the device check, so it is recorded whatever the outcome.
        BuryManager.getEllaRia().onClick("PAY_PAYSET_PAGE_PAY_FINGERPRINT", BioSetFragment.class);
        checkFingerStatus(fragment);
    }

}
