/*
 * Handles the upgrade screen's actions: it opens picker lists for occupation and income, opens the
 * ID-photo upload URL in the host activity, and submits the upgrade. On the upgrade path, the
 * protocol page is shown at most once per presenter and is skipped when no protocol URL is given.
 * The presenter then checks that neither chosen item is disabled before calling
 * NetHelper.upgradeSubmit. Results end in callback.onNext, except one failure code that keeps the
 * user on the screen and disables the button through the view.
 */
package com.talrinor.payment.quanotor.counter.ui.btbrandsplit;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol.ProtocolBrowserFragment;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol.ProtocolCallback;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

import java.util.ArrayList;

class BtBrandSplitPresenter implements BtBrandSplitContract.Presenter {
    private final int recordKey;
    @NonNull
    private final BtBrandSplitContract.View view;
    @NonNull
    private final BtBrandSplitFragment.Callback callback;

    /**
     * Becomes true once the user agrees on the protocol page and is never reset, so later upgrade
     * clicks on this presenter submit directly.
     */
    private boolean hasReadProtocol;

    public BtBrandSplitPresenter(int recordKey, @NonNull BtBrandSplitContract.View view, @NonNull BtBrandSplitFragment.Callback callback) {
        this.recordKey = recordKey;
        this.view = view;
        this.callback = callback;
    }

    //================================================================
    // Override Presenter
    //================================================================
    @Override
    public void start() {

    }

    @Override
    public void onVocationClick(@NonNull ArrayList<LocalPayConfig.JDPTypeOptionItem> vocationOptions,
                                @NonNull BtBrandMakeupListFragment.Callback callback) {
        // Opens a list under a fixed prompt, and the fragment's callback receives the pick or the
        // cancel.
        BtBrandMakeupListFragment.startNew(recordKey,
                view.getBaseActivity(),
                "请选择职业类型",
                vocationOptions,
                callback,
                true);
    }

    @Override
    public void onIncomeClick(@NonNull ArrayList<LocalPayConfig.JDPTypeOptionItem> incomeOptions,
                              @NonNull BtBrandMakeupListFragment.Callback callback) {
        // Same list screen as the occupation picker, with its own prompt and the income options.
        BtBrandMakeupListFragment.startNew(recordKey,
                view.getBaseActivity(),
                "请选择收入来源",
                incomeOptions,
                callback,
                true);
    }

    /**
     * The host activity must be a CounterActivity, or the cast throws. The runnable goes to
     * openUrl, and the fragment treats it as a successful upload.
     */
    @Override
    public void onIdentificationClick(@NonNull String identificationUrl, @NonNull Runnable callback) {
        ((CounterActivity) view.getBaseActivity()).openUrl(identificationUrl, false, callback);
    }

    @Override
    public void onNotSetClick() {
        // Leaves the screen through the view's back handling rather than through the callback.
        view.pressBack();
    }

    @Override
    public void onOkBtnClick(@Nullable String protocolUrl,
                             @Nullable String token,
                             @Nullable LocalPayConfig.JDPTypeOptionItem vocationRes,
                             @Nullable LocalPayConfig.JDPTypeOptionItem incomeRes) {
        // For example, a first click with a protocol URL shows the protocol page, and agreeing
        // sets the flag and submits. A retry after a failed submit then goes straight to upgrade.
        if (hasReadProtocol) {
            upgrade(token, vocationRes, incomeRes);
        } else {
            // With no URL the submit still goes ahead, and the missing URL is only logged as an
            // error event.
            if (TextUtils.isEmpty(protocolUrl)) {
                upgrade(token, vocationRes, incomeRes);
                BuryManager.getEllaRia().e("BT_BRAND_SPLIT_PRESENTER_ON_OK_BTN_CLICK_E","BtBrandSplitPresenter onOkBtnClick 69 protocolUrl is empty");
            } else {
                ProtocolBrowserFragment.create(recordKey, view.getBaseActivity(),
                        false,
                        protocolUrl,
                        true,
                        new ProtocolCallback() {
                            @Override
                            public boolean agree() {
                                BuryManager.getEllaRia().onClick("JDPAYBT_AGREED_BUNCLICK", BtBrandSplitFragment.class);
                                hasReadProtocol = true;
                                //继续提交
                                upgrade(token, vocationRes, incomeRes);
                                return false;
                            }
                        }).start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The user action is reported before onCancel hands control back.
        NetHelper.reportUserAction(recordKey, "BT_UPGRADE_ALLOW_BL_");
        callback.onCancel();
    }

    private void upgrade(@Nullable String token,
                         @Nullable LocalPayConfig.JDPTypeOptionItem vocationRes,
                         @Nullable LocalPayConfig.JDPTypeOptionItem incomeRes) {
        String vocation = null;
        String income = null;

        // A chosen item that is disabled shows its tip and stops the submit without any request.
        // Occupation is checked first, so when both are disabled only its tip appears.
        if (vocationRes != null) {
            if (vocationRes.isDisable()) {
                ToastUtil.showText(vocationRes.getDisableTips());
                BuryManager.getEllaRia().i("BT_BRAND_SPLIT_PRESENTER_UPGRADE_I","BtBrandSplitPresenter upgrade 87 disableTips="+vocationRes.getDisableTips());
                return;
            }

            // The item's value is submitted, not its display text, and an unselected field is sent
            // as null.
            vocation = vocationRes.getValue();
        }

        if (incomeRes != null) {
            if (incomeRes.isDisable()) {
                ToastUtil.showText(incomeRes.getDisableTips());
                BuryManager.getEllaRia().i("BT_BRAND_SPLIT_PRESENTER_UPGRADE_I","BtBrandSplitPresenter upgrade 100 disableTips="+incomeRes.getDisableTips());
                return;
            }

            income = incomeRes.getValue();
        }

        NetHelper.upgradeSubmit(recordKey, token, vocation, income, new BusinessCallback<VoidResultData, Void>() {
            @MainThread
            @Override
            public void dismissLoading() {
                // Loading callbacks map straight onto the view's progress indicator.
                view.dismissProgress();
            }

            @MainThread
            @Override
            public void onException(@NonNull String message, @NonNull Throwable exception) {
                ToastUtil.showText(message);
                // An exception still moves on to the next step after the toast.
                callback.onNext();
            }

            @MainThread
            @Override
            public void showLoading() {
                view.showProgress();
            }

            @MainThread
            @Override
            public void onFailure(int code,
                                  @Nullable String errorCode,
                                  @Nullable String errorMsg,
                                  @Nullable Void viewModel) {
                // For error code "3001" the screen stays open. The message falls back to a fixed
                // text, and updateIdentification(false) disables the upgrade button again when the
                // upload row is visible, so the user must upload again before retrying. Any other
                // failure shows a toast and proceeds through onNext.
                if ("3001".equals(errorCode)) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "请补录证件照";
                    }
                    ToastUtil.showText(errorMsg);
                    BuryManager.getEllaRia().e("BT_BRAND_SPLIT_PRESENTER_UPGRADE_ON_FAILURE_E","BtBrandSplitPresenter upgrade onFailure 137 code="+code+" errorCode="+errorCode+" msg="+errorMsg+" ctrl="+viewModel +" ");

                    view.updateIdentification(false);
                } else {
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "升级失败";
                    }
                    ToastUtil.showText(errorMsg);
                    BuryManager.getEllaRia().e("BT_BRAND_SPLIT_PRESENTER_UPGRADE_ON_FAILURE_E","BtBrandSplitPresenter upgrade onFailure 158 code="+code+" errorCode="+errorCode+" msg="+errorMsg+" ctrl="+viewModel +" ");

                    callback.onNext();
                }
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable VoidResultData data, @Nullable String successMsg, @Nullable Void viewModel) {
                //1、弹toast
                String tips = successMsg;
                // An empty success message falls back to a fixed text before the flow proceeds.
                if (TextUtils.isEmpty(tips)) {
                    tips = "升级成功";
                }
                ToastUtil.showText(tips);

                //且跳转页面
                callback.onNext();
            }
        });
    }
}
