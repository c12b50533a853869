/*
 * Drives the screen for choosing and switching on a small password-free payment limit. It fills
 * the view with the limit options and records which option the user picked. It then turns that
 * option on, either through a password-check fragment or through a risk-code request followed by a
 * network switch call. A successful switch updates the shared PayData, then routes back to
 * whichever flow the control flags say the user came from. mWayResultData holds the selected
 * option id and is replaced by PayData's result data after each successful switch.
 */
package com.talrinor.payment.quanotor.payset.smallfreeinfoset;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPSmallFreeSwitchParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPaywayFragment;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPresenter;
import com.talrinor.payment.quanotor.payset.smallfreecheck.SmallFreeCheckPasswordFragment;
import com.talrinor.payment.quanotor.payset.smallfreecheck.SmallFreeCheckPasswordPresenter;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

public class SmallFreeInfoSetPresenter implements SmallFreeInfoSetContract.Presenter{

    private final SmallFreeInfoSetContract.View mView;
    private final PayData mPayData;
    /**
     * Key passed to RecordStore, the network calls and every fragment or dialog built here, so
     * they all work on the same record.
     */
    private final int recordKey;
    /**
     * Not final because smallFreeSetOnSuccess swaps it for PayData's current result data;
     * changeSmallFreeAmount writes the chosen option id into it, and unifiedSwitch and the
     * password check read that id back.
     */
    private LocalPayWayResultData mWayResultData;

    public SmallFreeInfoSetPresenter(int recordKey,@NonNull SmallFreeInfoSetContract.View view,@NonNull PayData payData,@NonNull LocalPayWayResultData localPayWayResultData) {
        this.recordKey = recordKey;
        mPayData = payData;
        mView = view;
        this.mWayResultData  = localPayWayResultData;

        // Registers with the view during construction, so the view holds this presenter before
        // start is called.
        view.setPresenter(this);
    }

    /**
     * Yields the empty string unless PayData reports a non-empty bottom description, in which case
     * the pay config's new bottom description is returned.
     */
    private String getBottomDescriptionURL() {
        String bottomDescUrl = "";
        if (mPayData != null && mPayData.isPayBottomDescNonEmpty()) {
            bottomDescUrl = mPayData.getPayConfig().getNewBottomDesc();
        }
        return bottomDescUrl;
    }

    /**
     * Builds the password-check fragment and its presenter, passing PayData's result data plus the
     * option id selected in mWayResultData, then starts the fragment. If PayData or its result
     * data is missing, it only logs an error and nothing is started.
     */
    private void goSettingSmallFreeVerifyPassword() {
        if(mPayData == null){
            BuryManager.getEllaRia().e("SMALL_FREE_INFO_SET_PRESENTER_GO_SETTING_SMALL_FREE_VERIFY_PASSWORD_E","SmallFreeInfoSetPresenter goSettingSmallFreeVerifyPassword 293 no PayData");
            return;
        }
        SmallFreeCheckPasswordFragment fragment = new SmallFreeCheckPasswordFragment(recordKey,mView.getBaseActivity());
        LocalPayWayResultData payWayResultData = mPayData.getPayWayResultData();
        if(payWayResultData == null){
            BuryManager.getEllaRia().e("JPPNavigation_goSettingSmallFreeVerifyPassword_ERROR","JPPNavigation goSettingSmallFreeVerifyPassword 267 "
                    + " payWayResultData=" + payWayResultData + " ");
            return;
        }
        new SmallFreeCheckPasswordPresenter(recordKey, fragment,mPayData,payWayResultData, true,mWayResultData.getOpenSmallFreeId());
        fragment.start();
    }

    /**
     * The two checks are independent: the record can hide the brand logo while the full view still
     * receives the bottom description.
     */
    private void setBottomLogo() {
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }

        if (isFullView()) {
            mView.updateBottomLogo(getBottomDescriptionURL());
        }
    }

    /**
     * A next step of "JDP_CHECKPWD" diverts to the password check before PayData is touched.
     * Otherwise the response is stored as the pay config, mWayResultData is re-read from PayData
     * and the free remark is updated. Navigation then tests the account-security flag, then the
     * pay-set flag, then the pay-guide flag. The first two flags are cleared before leaving, so a
     * later success does not route the same way. If no flag is set, the screen stays as it is.
     */
    private void smallFreeSetOnSuccess(LocalPayWayResultData localPayWayResultData, String msg) {
        if(mView == null){
            return;
        }
        mView.dismissProgress();
        if(mPayData.getCounterProcessor() == null || localPayWayResultData == null){
            return;
        }

        if ("JDP_CHECKPWD".equals(localPayWayResultData.getNextStep())) {
            goSettingSmallFreeVerifyPassword();
            return;
        }

        if(mPayData.getCounterProcessor() != null){
            mPayData.setPayWayResultDataPayConfig(localPayWayResultData);
            mWayResultData = mPayData.getPayWayResultData();
            mPayData.getControlViewUtil().setPayWayInfoFreeRemark(localPayWayResultData.getRemark());
        }

        // Both entrance branches rebuild the pay-set page from the updated PayData; when
        // createFragment returns null the activity only returns to its entrance.
        if (mPayData.getControlViewUtil().isComeAccountSecurityEntrance()) {// mComeAccountSecurityEntrance为true，之前是从账户与安全页进来的
            mPayData.getControlViewUtil().setComeAccountSecurityEntrance(false);

            BaseActivity activity = mView.getBaseActivity();
            PaySetPaywayFragment fragment = PaySetPresenter.createFragment(recordKey,activity,mPayData);
            if (fragment != null) {
                activity.backToEntranceOrStartNew(fragment);
            } else {
                activity.backToEntrance();
            }
        } else if (mPayData.getControlViewUtil().isComePaySet()) {// mComePaySet为true，之前是PaySetFragment进来的
            mPayData.getControlViewUtil().setComePaySet(false);
            BaseActivity activity = mView.getBaseActivity();
            PaySetPaywayFragment fragment = PaySetPresenter.createFragment(recordKey,activity,mPayData);
            if (fragment != null) {
                activity.backToEntranceOrStartNew(fragment);
            } else {
                activity.backToEntrance();
            }
        } else if (mPayData.getControlViewUtil().isComePayGuide()) {// mComePayGuide为true，之前是来自支付指引页开启小额免密进来的
            // The toast appears only when the response says the option is now open; the pay
            // response is marked as not needing setup either way before payment finishes.
            if (localPayWayResultData.isOpen()) {
                ToastUtil.showPictureText(2131822720, 2131233895);
            }
            mPayData.getPayResponse().setNeedSet(false);
            ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
        }
    }

    /**
     * Logs the failure first. A control dialog is used only when the control info carries a
     * non-empty control list; otherwise the message is shown as a toast. Dismissing the dialog
     * reopens the password check, and its main button hands the error's link to the dialog's
     * default handler.
     */
    private void smallSetInfoOnVerifyFailure(String message, LocalControlInfo controlInfo) {
        BuryManager.getEllaRia().e("SmallFreeInfoSetPresenter_smallSetInfoOnVerifyFailure_ERROR","SmallFreeInfoSetPresenter smallSetInfoOnVerifyFailure 278 "
                + " message=" + message + " controlInfo=" + controlInfo + " ");
        boolean useNewControl = controlInfo != null && !ListUtil.isEmpty(controlInfo.getControlList());
        if (useNewControl) {
            final PayNewErrorDialog dialog = new PayNewErrorDialog(recordKey,mView.getBaseActivity());
            ((CounterActivity) mView.getBaseActivity()).initDialogBury(controlInfo);
            dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                    goSettingSmallFreeVerifyPassword();
                }

                @Override
                public void onMainClick(LocalControlInfo.ErrorInfo error) {
                    dialog.defaultBtnClick(error.getBtnLink());
                }
            });

            // Info and dialog are both non-null on this path, so processErrorControl shows the
            // control dialog rather than a toast.
            processErrorControl(message, controlInfo, dialog);
        } else {
            ToastUtil.showText(message);
        }
    }

    /**
     * Sends an "open" request for the small-free pay way, carrying the selected option id and the
     * signed risk data. Before sending, it sets the prepare-pay refresh flag on the shared control
     * state. A success with null data is logged and dropped. Failures go to
     * smallSetInfoOnVerifyFailure. Exceptions set the query status to failed and toast the reason.
     */
    private void unifiedSwitch(final String TDSignedData) {
        CPFreeCheckParam cParam = new CPFreeCheckParam();
        cParam.setOpType("open");
        cParam.setOpenSmallFreeId(mWayResultData.getOpenSmallFreeId());
        cParam.setPayWayType("smallfree");
        cParam.setTdSignedData(TDSignedData);
        mPayData.getControlViewUtil().setPreParePayFreshData(true);
        CPSmallFreeSwitchParam param = new CPSmallFreeSwitchParam(recordKey,cParam);
        NetHelper.unifiedSwitch(recordKey, param, new BusinessCallback<LocalPayWayResultData, ControlInfo>() {
            @MainThread
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayWayResultData data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                if(data == null){
                    BuryManager.getEllaRia().e("SmallFreeInfoSetPresenter_onSuccess_ERROR","SmallFreeInfoSetPresenter onSuccess 196 "
                            + " data=" + data + " msg=" + msg + " ctrl=" + ctrl + " ");
                    return;
                }
                smallFreeSetOnSuccess(data, msg);
            }

            @MainThread
            @Override
            public void onFailure(int code, @Nullable String reasonId, @Nullable String msg, @Nullable ControlInfo ctrl) {
                smallSetInfoOnVerifyFailure(msg,LocalControlInfo.from(ctrl));
            }

            @Override
            @MainThread
            public void onException(@NonNull String reason, @NonNull Throwable throwable) {
                if (mPayData != null) {
                    mPayData.setQueryStatus("JDP_QUERY_FAIL");
                }
                ToastUtil.showText(reason);
                BuryManager.getEllaRia().e("SmallFreeInfoSetPresenter_onFailure_ERROR","SmallFreeInfoSetPresenter onFailure 212 "
                        + " msg=" + reason + " ");
            }

        });
    }

    /**
     * Position indexes the option list. The picked option's pid becomes the selected id, a click
     * event is logged and the view is told about the choice. The list and description are then
     * redrawn. For example, position 1 picks the second option, and moneyAmount afterwards returns
     * that option's desc.
     */
    @Override
    public void changeSmallFreeAmount(int position) {
        LocalPayWayResultData.SmallFreeInfo smallFreeInfo = mWayResultData.getSmallFreeInfo().get(position);
        if (smallFreeInfo != null) {
            BuryManager.getEllaRia().onClick("PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_" + smallFreeInfo.getPid(), SmallFreeInfoSetFragment.class);
        }
        mWayResultData.setOpenSmallFreeId(smallFreeInfo.getPid());
        mView.smallFreeBury(smallFreeInfo);
        showSmallFreeList();
        updateSmallFreeInfoList();
    }

    @Override
    public LocalPayWayResultData getPayWayResultData() {
       return mPayData.getPayWayResultData();
    }

    @Override
    public boolean isFullView() {
        return mPayData.getControlViewUtil().isUseFullView();
    }

    /**
     * Treated as the opposite of the full view: a non-full view counts as the pay-success guide.
     */
    @Override
    public boolean isPaySuccessGuide() {
        return !isFullView();
    }

    @Override
    public boolean isSmallFreeInfoListEmpty() {
        return (mWayResultData == null || ListUtil.isEmpty(mWayResultData.getSmallFreeInfo()));
    }

    /**
     * Scans every option and keeps the desc of the one whose pid equals the selected id; with no
     * selected id, the first option's desc is used. For example, with options A and B and no id,
     * it returns A's desc; with B's pid selected, it returns B's desc. If an id is set but matches
     * no option, null is returned.
     */
    @Override
    public String moneyAmount() {
        String desc = null;
        for(int i=0;i<mWayResultData.getSmallFreeInfo().size();i++){
            LocalPayWayResultData.SmallFreeInfo smallFreeInfo = mWayResultData.getSmallFreeInfo().get(i);
            if(!TextUtils.isEmpty(mWayResultData.getOpenSmallFreeId()) && mWayResultData.getOpenSmallFreeId().equals(smallFreeInfo.getPid())){
                desc = smallFreeInfo.getDesc();
            }else if(TextUtils.isEmpty(mWayResultData.getOpenSmallFreeId()) && i == 0){
                desc = smallFreeInfo.getDesc();
            }
        }
        return desc;
    }

    /**
     * Skips setup: marks the pay response as not needing it and finishes payment, doing nothing
     * when PayData or its response is missing.
     */
    @Override
    public void onNotSetClick() {
        if(mPayData == null || mPayData.getPayResponse() == null){
            return;
        }
        mPayData.getPayResponse().setNeedSet(false);
        ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
    }

    /**
     * Always logs first, then shows the control dialog only when both the info and the dialog are
     * present; otherwise it falls back to a toast of the message.
     */
    public void processErrorControl(String message, LocalControlInfo info, final PayNewErrorDialog dialog) {
        BuryManager.getEllaRia().e("SmallFreeInfoSetPresenter_processErrorControl_ERROR","SmallFreeInfoSetPresenter processErrorControl 344 "
                + " message=" + message + " control=" + info + " ");
        boolean useNewControl = (info != null) && (dialog != null);
        if (useNewControl) {
            dialog.showControlDialog(info);
        } else {
            ToastUtil.showText(message);
        }
    }

    /**
     * The password check is used only when both the switch-should-check flag and the
     * need-check-password flag are true; otherwise the risk code and switch request run directly.
     */
    @Override
    public void setSmallFreeIsOpen() {
        if(mWayResultData.isSwitchShouldCheck() && mWayResultData.needCheckPassword()){
            goSettingSmallFreeVerifyPassword();
        }else{
            smallFreeChangeSet();
        }
    }

    @Override
    public void showSmallFreeList() {
        mView.initSmallFreeInfoView();
        mView.notifySmallFreeInfoDataSetChanged();
    }

    /**
     * Requests a risk code of the pay-verify query type. Result code 0 sends the switch with the
     * signed data, while any other code shows the view's dialog, and no request is made.
     */
    public void smallFreeChangeSet() {
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int resultCode, String tdSignedData) {
                if (resultCode == 0) {
                    unifiedSwitch(tdSignedData);
                } else {
                    mView.showDialog();
                }
            }
        });
    }

    /**
     * Order: title bar, list views, list contents, a not-set button with no text given, then the
     * bottom logo.
     */
    @Override
    public void start() {
        mView.initSmallFreeInfoTitleBar();
        showSmallFreeList();
        updateSmallFreeInfoList();
        mView.showNotSetButton(null);
        setBottomLogo();
    }

    /**
     * The list is hidden when there is no result data or no options. Otherwise it is filled from
     * PayData's result data, while the description comes from moneyAmount, which reads
     * mWayResultData.
     */
    @Override
    public void updateSmallFreeInfoList() {
        if (isSmallFreeInfoListEmpty()) {
            mView.hiddenSmallInfoList();
        } else {
            mView.showSmallInfoList(getPayWayResultData());
            mView.showRealNameDes(moneyAmount());
        }
    }
}
