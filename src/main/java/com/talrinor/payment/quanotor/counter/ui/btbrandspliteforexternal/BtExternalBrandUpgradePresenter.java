/*
 * Collects a user's name, vocation, income, address and ID photo on one screen, then runs face
 * verification, an upgrade request and a payment request in sequence. start() fills the view from
 * the model and seeds default selections, and the list and area pickers write the user's choices
 * back into the model. onNextListener may first show a protocol page; upgrade() checks the chosen
 * items, toIdentityFace gets a face token, toUpgrade posts it, and a successful upgrade leads to
 * toPay. toPay then routes on the response's next step to SMS, uplink SMS, risk verification,
 * password check, server guidance or finishing. The model's selections and the two boolean flags
 * carry state between these asynchronous callbacks.
 */
package com.talrinor.payment.quanotor.counter.ui.btbrandspliteforexternal;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.areapick.AreaPickFragment;
import com.talrinor.payment.quanotor.counter.ui.areapick.AreaPickPresenter;
import com.talrinor.payment.quanotor.counter.ui.btbrandsplit.BtBrandMakeupListFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol.ProtocolBrowserFragment;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol.ProtocolCallback;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.AddressQueryParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.BTBrandUpgradeParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTBrandUpgradeResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.FaceTokenInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.CheckUtil;
import com.talrinor.payment.quanotor.util.GetRefreshPreparePay;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.ListUtil;

/**
 * Presenter for the upgrade form; it owns no views itself and drives everything through mView,
 * mModel, mPayData and mPayInfo.
 */
public class BtExternalBrandUpgradePresenter implements BtExternalBrandUpgradeContract.Presenter {
    private static final String TAG = "BtExternalBrandSplitePresenter";
    private final BtExternalBrandUpgradeContract.View mView;
    private final PayData mPayData;
    private final CPPayInfo mPayInfo;
    private final BtExternalBrandUpgradeModel mModel;
    /**
     * Record scope passed to every network call, fragment, presenter and RecordStore lookup made
     * here, so all of them act on the same payment record.
     */
    private final int recordKey;
    /**
     * Set only when the user agrees on the protocol page; once true, later Next taps go straight
     * to upgrade() without showing the page again.
     */
    private boolean hasReadProtocol = false;
    /**
     * Becomes true only after the upgrade request succeeds without asking for another face check.
     * From then on Next and Back both refresh the prepare-pay data instead of upgrading again, and
     * toUpgrade's onFinal leaves the progress indicator up for the payment step.
     */
    private boolean hasUpgrade = false;

    /**
     * mPayInfo is read from the model once here, so later changes to the model's pay info are not
     * seen. Registering with the view last means the view receives a presenter whose fields are
     * all set.
     */
    public BtExternalBrandUpgradePresenter(int recordKey, @NonNull BtExternalBrandUpgradeContract.View view, @NonNull PayData payData, @NonNull BtExternalBrandUpgradeModel model) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mPayData = payData;
        this.mModel = model;
        this.mPayInfo = mModel.getPayInfo();
        view.setPresenter(this);
    }

    /**
     * Goes back to the entrance without refreshing data; used when face verification or the
     * upgrade request fails.
     */
    private void backPayInfo() {
        this.mView.getBaseActivity().backToEntrance();
    }

    /**
     * Refreshes the prepare-pay data for this record from the current fragment; used once the
     * upgrade has succeeded, because the available options may have changed.
     */
    private void backPayInfoAndRefreshData() {
        new GetRefreshPreparePay(this.recordKey, this.mView.getBaseActivity(), this.mPayData, 3).refreshPreparePay(this.mView.getBaseFragment());
    }

    @Override
    public boolean hasUpgrade() {
        return hasUpgrade;
    }

    /**
     * Asks the server for the region list around an earlier selection, so the picker can open at
     * the province, city and area the user chose before.
     */
    private void getAddressQuery(@NonNull PayBizData.AddressInfo addressInfo) {
        AddressQueryParam param = new AddressQueryParam(recordKey);
        param.setProvinceId(addressInfo.getProvinceId());
        param.setCityId(addressInfo.getCityId());
        param.setAreaId(addressInfo.getAreaId());

        NetHelper.getAddressQueryList(
                recordKey,
                param,
                new BusinessCallback<AddressQueryResultData, ControlInfo>() {

                    @MainThread
                    @Override
                    public void showLoading() {
                        BtExternalBrandUpgradePresenter.this.mView.showProgress();
                    }

                    @MainThread
                    @Override
                    public void dismissLoading() {
                        BtExternalBrandUpgradePresenter.this.mView.dismissProgress();
                    }

                    @MainThread
                    @Override
                    public void onSuccess(@Nullable AddressQueryResultData data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                        // With no data the picker is not opened; the error is only logged, so
                        // tapping the area row appears to do nothing.
                        if (data == null) {
                            BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " getAddressQuery() data == null");
                            return;
                        }

                        // The picker's onSelect does the same thing as the one in onAreaListener:
                        // it stores the choice in the model, which toUpgrade later reads, and
                        // rebuilds the area text.
                        AreaPickFragment fragment = new AreaPickFragment(recordKey, mView.getBaseActivity(), false);
                        new AreaPickPresenter(recordKey, fragment, mPayData, data, new AreaPickPresenter.AreaCallBack() {
                            @Override
                            public void onSelect(@NonNull PayBizData.AddressInfo selectAddressInfo) {
                                mModel.setSelectAddressInfo(selectAddressInfo);
                                BtExternalBrandUpgradePresenter.this.updateArea(selectAddressInfo);
                            }
                        });
                        fragment.start();
                    }

                    @MainThread
                    @Override
                    public void onException(@NonNull String msg, @NonNull Throwable throwable) {
                        // The toast shows the callback's message, then the error is logged with
                        // the throwable.
                        ToastUtil.showText(msg);

                        BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E",
                                TAG + " getAddressQuery() " +
                                        "onException() " +
                                        "msg=" + msg +
                                        " throwable=" + throwable + " ");
                    }

                    @MainThread
                    @Override
                    public void onFailure(int code, @Nullable String errCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                        // The server message is shown as it is, and the call details are logged
                        // for diagnosis.
                        ToastUtil.showText(msg);

                        BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E",
                                TAG + " getAddressQuery() " +
                                        "onFailure() " +
                                        "code=" + code +
                                        " errorCode=" + errCode +
                                        " msg=" + msg +
                                        " ctrl=" + ctrl + " ");
                    }
                });
    }

    /**
     * Gets a signed risk string for a fixed pay type before paying. resultCode is not checked, so
     * toPay runs with whatever tdSignedData comes back.
     */
    private void getJDTDSecurityStringByType() {
        String payType = "TDSDK_TYPE_NOTHING_PAYWAY";

        RiskCodeManager.getInstance(this.mView.getBaseActivity()).getRiskCode(recordKey, payType, new RiskCodeCallback(){
            @Override
            protected void onFinal(int resultCode, String tdSignedData) {
                toPay(tdSignedData);
            }
        });
    }

    /**
     * Packs the pay response, its next step, control info, message and current fragment into a
     * ServerGuideInfo, and lets GuideByServerUtil pick the next screen.
     */
    private void guideByServer(@NonNull LocalPayResponse data, @Nullable LocalControlInfo ctrl, String msg) {
        ServerGuideInfo guideInfo = new ServerGuideInfo(this.mView.getBaseActivity());
        guideInfo.setPayData(mPayData);
        guideInfo.setErrorMessage(msg);
        guideInfo.setNextStep(data.getNextStep());
        guideInfo.setData(data);
        guideInfo.setControlInfo(ctrl);
        guideInfo.setFragment(this.mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(this.recordKey, guideInfo, this.mPayInfo);
    }

    /**
     * Fills every section of the form. setVocation and setIncome also store the default items in
     * the model, so upgrade() sends them even if the user never opens a list.
     */
    private void initViewData() {
        setTitle();
        setTopPrompt();
        setName();
        setVocation();
        setIncome();
        setIDPhoto();
        setArea();
        setPurpose();
        setNextBtn();
        setBottomBrand();
    }

    /**
     * Guard used by the sections that read the collect info; on false it logs, and callers hide
     * their section or fall back to "".
     */
    private boolean isBtCollectInfoValid() {
        if (this.mModel == null || this.mModel.getBtCollectInfo() == null) {
            BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " btCollectInfo is invalid");
            return false;
        }

        return true;
    }

    /**
     * Guard for the upgrade query result; on false it logs, and callers show "" for title, prompt,
     * purpose, button text and protocol URL.
     */
    private boolean isValidData() {
        if (this.mModel == null || this.mModel.getUpgradeQueryResult() == null) {
            BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " data is invalid");
            return false;
        }

        return true;
    }

    /**
     * With an earlier selection, the server region list for it is loaded first; otherwise the
     * picker opens on an empty AddressQueryResultData.
     */
    @Override
    public void onAreaListener() {
        if (this.mModel.getSelectAddressInfo() != null) {
            getAddressQuery(this.mModel.getSelectAddressInfo());
        } else {
            AreaPickFragment fragment = new AreaPickFragment(recordKey, this.mView.getBaseActivity(), false);
            new AreaPickPresenter(recordKey, fragment, mPayData, new AddressQueryResultData(), new AreaPickPresenter.AreaCallBack() {
                @Override
                public void onSelect(@NonNull PayBizData.AddressInfo selectAddressInfo) {
                    mModel.setSelectAddressInfo(selectAddressInfo);
                    BtExternalBrandUpgradePresenter.this.updateArea(selectAddressInfo);
                }
            });
            fragment.start();
        }
    }

    /**
     * Returns true, so the back press is consumed, only after a successful upgrade, and it
     * refreshes the data in that case. Before the upgrade it returns false so the default back
     * handling runs.
     */
    @Override
    public boolean onBack() {
        if (this.hasUpgrade) {
            backPayInfoAndRefreshData();
            return true;
        }

        return false;
    }

    /**
     * Passes the error dialog's main button click to the control info, together with this record's
     * fragment, pay data and pay info.
     */
    @Override
    public void onErrorDialogMainClick(LocalControlInfo ctrl, LocalControlInfo.ErrorInfo errorInfo) {
        ctrl.onButtonClick(this.recordKey, this.mView.getBaseFragment(), errorInfo, this.mPayData, this.mPayInfo);
    }

    /**
     * Opens the photo upload URL in the counter activity and passes confirmCallback along. The
     * cast requires the base activity to be a CounterActivity. An empty URL, including the case
     * where collect info is missing, only logs and returns.
     */
    @Override
    public void onIDPhotoListener(@NonNull Runnable confirmCallback) {
        String uploadCompleteUrl = isBtCollectInfoValid() ? this.mModel.getBtCollectInfo().getUploadCompleteUrl() : "";

        if (TextUtils.isEmpty(uploadCompleteUrl)) {
            BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " onIDPhotoListener() TextUtils.isEmpty(uploadCompleteUrl)");
            return;
        }

        ((CounterActivity) this.mView.getBaseActivity()).openUrl(uploadCompleteUrl, false, confirmCallback);
    }

    /**
     * Does nothing but log when there are no income options. Otherwise it opens a list picker; a
     * pick updates both the model and the view, and a cancel keeps the earlier selection.
     */
    @Override
    public void onIncomeListener() {
        if (ListUtil.isEmpty(this.mModel.getIncomes())) {
            BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " onIncomeListener() ListUtil.isEmpty(mModel.getIncomes())");
            return;
        }

        BtBrandMakeupListFragment.startNew(
                this.recordKey,
                this.mView.getBaseActivity(),
                "请选择收入来源",
                this.mModel.getIncomes(),
                new BtBrandMakeupListFragment.Callback() {
                    @Override
                    public void onSelect(@NonNull LocalPayConfig.JDPTypeOptionItem object) {
                        mModel.setSelectIncomeItem(object);
                        mView.setIncome(object.getText());
                    }

                    @Override
                    public void onCancel() {
                        //Ignore
                    }
                },
                false);
    }

    /**
     * After a successful upgrade, Next only refreshes data. Otherwise the protocol URL decides the
     * path.
     */
    @Override
    public void onNextListener() {
        if (this.hasUpgrade) {
            backPayInfoAndRefreshData();
            return;
        }

        // Example: with no query result the URL is "", CheckUtil.isURL rejects it, and upgrade()
        // runs at once without showing any protocol page.
        String protocolUrl = isValidData() ? this.mModel.getUpgradeQueryResult().getProtocolUrl() : "";

        if (!CheckUtil.isURL(protocolUrl)) {
            upgrade();
        } else if (this.hasReadProtocol) {
            upgrade();
        } else {
            // The protocol page is shown only when the URL is valid and has not yet been agreed
            // to. Agreeing records the flag first, so a later tap skips the page, and then
            // continues into upgrade().
            ProtocolBrowserFragment.create(this.recordKey, this.mView.getBaseActivity(), false,
                    protocolUrl, true, new ProtocolCallback() {
                        @Override
                        public boolean agree() {
                            BuryManager.getEllaRia().onEvent("BT_EXTERNAL_UPGRADE_PROTOCOL_AGREEB_BTNCLICK");
                            hasReadProtocol = true;
                            upgrade();
                            return false;
                        }
                    }).start();
        }
    }

    /**
     * Same flow as onIncomeListener, but for the vocation list; the picked item is stored through
     * setSelectVocationItm.
     */
    @Override
    public void onVocationListener() {
        if (ListUtil.isEmpty(this.mModel.getVocations())) {
            BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " onVocationListener() ListUtil.isEmpty(mModel.getVocations())");
            return;
        }

        BtBrandMakeupListFragment.startNew(
                this.recordKey,
                this.mView.getBaseActivity(),
                "请选择职业类型",
                this.mModel.getVocations(),
                new BtBrandMakeupListFragment.Callback() {
                    @Override
                    public void onSelect(@NonNull LocalPayConfig.JDPTypeOptionItem object) {
                        mModel.setSelectVocationItm(object);
                        mView.setVocation(object.getText());
                    }

                    @Override
                    public void onCancel() {
                        //Ignore
                    }
                },
                false);
    }

    /**
     * Listeners are attached before the data is filled in, and the Next button state is computed
     * last so that it reflects the defaults just seeded into the model.
     */
    @Override
    public void start() {
        this.mView.initListener();

        initViewData();

        this.mView.updateNextBtnState();
    }

    /**
     * Both address rows are hidden when the collect info has no address. Otherwise they start
     * blank; the area text is filled later by updateArea after a pick.
     */
    private void setArea() {
        if (!isBtCollectInfoValid() || TextUtils.isEmpty(this.mModel.getBtCollectInfo().getAddress())) {
            this.mView.hideAddressArea();
            this.mView.hideAddressDetail();
            return;
        }

        this.mView.showAddressArea("");
        this.mView.setAddressDetail("");
    }

    /**
     * When the record hides the brand, the view is hidden, but the description text is still set
     * on it.
     */
    private void setBottomBrand() {
        if (RecordStore.getRecord(this.recordKey).isHideBrand()) {
            this.mView.hideBottomBrand();
        }

        this.mView.setBottomBrand(this.mModel.getPayBottomDesc());
    }

    /**
     * The photo row is shown only when an upload URL exists, the same condition that
     * onIDPhotoListener requires before it opens the page.
     */
    private void setIDPhoto() {
        if (!isBtCollectInfoValid() || TextUtils.isEmpty(this.mModel.getBtCollectInfo().getUploadCompleteUrl())) {
            this.mView.hideIDPhoto();
            return;
        }

        this.mView.showIDPhoto();
    }

    /**
     * A null default leaves the model's income selection null and the view showing "", so
     * upgrade() would then send a null income.
     */
    private void setIncome() {
        if (!isBtCollectInfoValid() || ListUtil.isEmpty(this.mModel.getIncomes())) {
            this.mView.hideIncome();
            return;
        }

        this.mModel.setSelectIncomeItem(this.mModel.getDefaultSelectIncome());
        this.mView.setIncome(this.mModel.getDefaultSelectIncome() != null ? this.mModel.getDefaultSelectIncome().getText() : "");
    }

    /**
     * Falls back to an empty name when the collect info is missing.
     */
    private void setName() {
        String userName = isBtCollectInfoValid() ? this.mModel.getBtCollectInfo().getUserName() : "";
        this.mView.setName(userName);
    }

    /**
     * The button text comes from the upgrade query result, or "" when that result is missing.
     */
    private void setNextBtn() {
        this.mView.setNextBtn(isValidData() ? this.mModel.getUpgradeQueryResult().getAcceptButtonDesc() : "");
    }

    /**
     * Purpose text comes from the query result's getNineElementDesc, or "" when it is missing.
     */
    private void setPurpose() {
        this.mView.setPurpose(isValidData() ? this.mModel.getUpgradeQueryResult().getNineElementDesc() : "");
    }

    /**
     * Title comes from the upgrade query result, or "" when it is missing.
     */
    private void setTitle() {
        String title = isValidData() ? this.mModel.getUpgradeQueryResult().getTitle() : "";
        this.mView.setTitle(title);
    }

    /**
     * Prompt text comes from the query result's getInfo, or "" when it is missing.
     */
    private void setTopPrompt() {
        String prompt = isValidData() ? this.mModel.getUpgradeQueryResult().getInfo() : "";
        this.mView.setPrompt(prompt);
    }

    /**
     * Same as setIncome but for vocation: a null default leaves the selection null and the view
     * text "".
     */
    private void setVocation() {
        if (!isBtCollectInfoValid() || ListUtil.isEmpty(this.mModel.getVocations())) {
            this.mView.hideVocation();
            return;
        }

        this.mModel.setSelectVocationItm(this.mModel.getDefaultSelectVocation());
        this.mView.setVocation(this.mModel.getDefaultSelectVocation() != null ? this.mModel.getDefaultSelectVocation().getText() : "");
    }

    /**
     * A dialog is used only when ctrl has a non-empty control list, because its buttons come from
     * that list; otherwise the message is shown as a toast. Both cases are logged.
     */
    private void showControlDialog(String errorMsg, LocalControlInfo ctrl) {
        if (ctrl != null && !ListUtil.isEmpty(ctrl.getControlList())) {
            this.mView.showErrorDialog(errorMsg, ctrl);
        } else {
            ToastUtil.showText(errorMsg);
        }

        BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " showControlDialog() " +
                "errorMsg = " + errorMsg + " " +
                "control=" + ctrl + " ");
    }

    /**
     * Needs the face token info that the model holds. Without it the user sees a string resource
     * toast and is sent back to the entrance. Each callback reports to the same MethodMonitor, and
     * every outcome except success also returns to the entrance.
     */
    private void toIdentityFace(final String verifyVocation, final String verifyIncome) {
        if (this.mModel == null || this.mModel.getFaceTokenInfo() == null) {
            BuryManager.getEllaRia().w("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_W", TAG + " toIdentityFace() faceToken is invalid");
            ToastUtil.showText(this.mView.getBaseActivity().getResources().getString(2131822661));
            backPayInfo();
            return;
        }

        BuryManager.getEllaRia().onEvent("BT_EXTERNAL_UPGRADE_FACE_VERIFY");

        FaceTokenInfo faceTokenInfo = this.mModel.getFaceTokenInfo();

        final MethodMonitor monitor = MethodMonitor.obtain("METHOD_BT_BRAND_UPGRADE_FACE_VERIFY");

        FaceManager.getInstance().identity(this.mView.getBaseActivity(), faceTokenInfo.getBusinessId(), faceTokenInfo.getToken(), new FaceManager.FaceCallback() {
            @Override
            public void onSuccess(String faceVerifyToken) {
                BuryManager.getEllaRia().onEvent("BT_EXTERNAL_UPGRADE_FACE_SUCCESS");
                monitor.onSuccess();
                // The vocation and income values captured by upgrade() are carried through to the
                // upgrade request together with the new face token.
                toUpgrade(faceVerifyToken, verifyVocation, verifyIncome);
            }

            @Override
            public void onCancel() {
                monitor.onFailure(-1, "用户取消");
                BtExternalBrandUpgradePresenter.this.backPayInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg, String originMsg, String errorReason) {
                BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toIdentityFace() " +
                        "onFailure() " +
                        "errCode=" + errorCode +
                        " errMsg=" + msg +
                        " originMsg=" + originMsg +
                        " token=" + errorReason + " ");

                monitor.onFailure(errorCode, msg);

                // The message is chosen in this order: msg, then originMsg, then a string
                // resource. Example: msg "" and originMsg "x" gives the toast "x".
                if (TextUtils.isEmpty(msg)) {
                    if (!TextUtils.isEmpty(originMsg)) {
                        msg = originMsg;
                    } else {
                        msg = BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822661);
                    }
                }

                ToastUtil.showText(msg);
                BtExternalBrandUpgradePresenter.this.backPayInfo();
            }

            @Override
            public void onException(Throwable throwable) {
                BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toIdentityFace() " +
                        "onException() " +
                        "exception=" + throwable.getLocalizedMessage());

                monitor.onError(throwable);

                ToastUtil.showText(BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822661));
                BtExternalBrandUpgradePresenter.this.backPayInfo();
            }

            @Override
            public void onNoPermission() {
                monitor.onFailure(-1, "没有权限");
                BtExternalBrandUpgradePresenter.this.backPayInfo();
            }
        });
    }

    /**
     * Without pay info the flow stops: progress is dismissed, a toast is shown and the page is
     * made read-only, so the user cannot submit again.
     */
    private void toPay(String tdSignedData) {
        if (this.mPayInfo == null) {
            BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toPay() mPayInfo == null");
            this.mView.dismissProgress();
            ToastUtil.showText(this.mView.getBaseActivity().getResources().getString(2131822668));
            this.mView.setPageReadOnly();
            return;
        }

        // The channel, signed data ("" when the channel needs no signing) and business type must
        // be on mPayInfo before NetHelper.pay reads it.
        this.mPayInfo.setPayChannel(this.mModel.getCurrentPayChannel());
        this.mPayInfo.setTdSignedData(tdSignedData);
        this.mPayInfo.setBusinessTypeToPayParam(this.mPayData.getBusinessType());
        NetHelper.pay(
                this.recordKey,
                this.mView.getBaseActivity(),
                this.mPayInfo,
                new BusinessCallback<LocalPayResponse, ControlInfo>() {
                    // Nothing is shown here because the progress from the upgrade request stays up
                    // once hasUpgrade is true; dismissLoading below closes it.
                    @Override
                    public void showLoading() {
                        //Ignore
                    }

                    @Override
                    public void dismissLoading() {
                        BtExternalBrandUpgradePresenter.this.mView.dismissProgress();
                    }

                    // A null response ends the flow read-only; otherwise the SMS page opens with
                    // the response.
                    @Override
                    public void onSMS(@Nullable LocalPayResponse data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                        if (data == null) {
                            BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toPay() onSMS() data == null");
                            ToastUtil.showText(BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822668));
                            BtExternalBrandUpgradePresenter.this.mView.setPageReadOnly();
                            return;
                        }

                        BtExternalBrandUpgradePresenter.this.toSMS(data);
                    }

                    // The page is made read-only first, so none of the branches below can be
                    // triggered twice from this form.
                    @Override
                    public void onSuccess(@Nullable LocalPayResponse data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                        BtExternalBrandUpgradePresenter.this.mView.setPageReadOnly();

                        if (data == null) {
                            BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toPay() onSuccess() data == null");
                            ToastUtil.showText(BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822889));
                            return;
                        }

                        // The new risk check is tested before any next-step string, so it takes
                        // priority. Responses routed here are stored by toRiskVerify.
                        if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                            // 新风控
                            toRiskVerify(data);
                            return;
                        }

                        // SMS-type next steps store the response in pay data before routing, so
                        // the SMS pages can read it from there.
                        if (LocalPayResponse.smsVerify(data.getNextStep())) {
                            mPayData.setPayResponse(data);
                        }

                        // Routing example: nextStep "InputRiskDownVoice" matches the second branch
                        // and opens toSMS, the same page used for downlink SMS.
                        if ("ConfirmUpSMS".equals(data.getNextStep())) {
                            // 上行短信
                            BuryManager.getEllaRia().i("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_I", TAG + " toPay() onSuccess() UNION_CONTROL_CONFIRMUPSMS 上行短信");
                            toUPSMS(data);
                        } else if ("InputRiskDownSMS".equals(data.getNextStep()) || "InputRiskDownVoice".equals(data.getNextStep())) {
                            // 下行短信、下行语音
                            BuryManager.getEllaRia().i("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_I", TAG + " toPay() onSuccess() UNION_CONTROL_RISKDOWNSMS||UNION_CONTROL_RISKDOWNVOICE 下行短信");
                            toSMS(data);
                        } else if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                            BuryManager.getEllaRia().i("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_I", TAG + " toPay() onSuccess() JDP_CHECKPWD 降级短密");
                            mPayData.setPayResponse(data);
                            ((CounterActivity) BtExternalBrandUpgradePresenter.this.mView.getBaseActivity()).toPayCheck(BtExternalBrandUpgradePresenter.this.mPayInfo);
                        } else if ("FaceDetect".equals(data.getNextStep())) {
                            BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toPay() onSuccess() 不支持的加验类型 data.getNextStep()=" + data.getNextStep());
                            mPayData.setPayStatus("JDP_PAY_FAIL");
                            ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null);
                        } else {
                            // Any other next step goes to server guidance when pay data asks for
                            // it, with the response stored first; otherwise the activity finishes
                            // the payment with it.
                            if (mPayData.isGuideByServer()) {
                                mPayData.setPayResponse(data);
                                guideByServer(data, LocalControlInfo.from(ctrl), msg);
                            } else {
                                ((CounterActivity) BtExternalBrandUpgradePresenter.this.mView.getBaseActivity()).finishPay(data);
                            }
                        }
                    }

                    // An empty message is replaced by a string resource before the toast, and the
                    // page is then made read-only.
                    @Override
                    public void onException(@NonNull String msg, @NonNull Throwable throwable) {
                        BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toPay() onException() msg = " + msg + " throwable = " + throwable);
                        ToastUtil.showText(TextUtils.isEmpty(msg) ? BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822668) : msg);
                        BtExternalBrandUpgradePresenter.this.mView.setPageReadOnly();
                    }

                    // An empty message gets the string resource fallback before use. A non-null
                    // ctrl still goes through showControlDialog, which falls back to a toast when
                    // ctrl's control list is empty.
                    @Override
                    public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                        BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toPay() onFailure() code = " + code + " errorCode = " + errorCode + " msg = " + msg + " ctrl = " + ctrl);

                        if (TextUtils.isEmpty(msg)) {
                            msg = BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822668);
                        }

                        if (ctrl != null) {
                            showControlDialog(msg, LocalControlInfo.from(ctrl));
                        } else {
                            ToastUtil.showText(msg);
                        }

                        BtExternalBrandUpgradePresenter.this.mView.setPageReadOnly();
                    }
                });
    }

    /**
     * Stores the response in pay data, then starts risk verification with bank card verification
     * off, the current channel and the compact view.
     */
    private void toRiskVerify(@NonNull LocalPayResponse data) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", TAG + " toRiskVerify() payData == null");
            return;
        }

        mPayData.setPayResponse(data);

        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, data, mPayInfo);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(mModel.getCurrentPayChannel());
        riskVerifyInfo.setUseFullView(false);

        RiskVerifyManager.toRiskVerify(recordKey, this.mView.getBaseActivity(), riskVerifyInfo);
    }

    /**
     * Full view is turned off both on the control view util and on the SMS model. Creating
     * PaySMSPresenter binds it to the fragment before the activity shows that fragment.
     */
    private void toSMS(@NonNull LocalPayResponse data) {
        this.mPayData.getControlViewUtil().setUseFullView(false);

        PaySMSFragment paySMSFragment = PaySMSFragment.create(this.recordKey, this.mView.getBaseActivity());
        SMSModel paySMSModel = SMSModel.getSMSModel(mPayData, mPayInfo, data);
        paySMSModel.setUseFullView(false);
        new PaySMSPresenter(this.recordKey, paySMSFragment, mPayData, paySMSModel);

        ((CounterActivity) this.mView.getBaseActivity()).toSMS(paySMSFragment);
    }

    /**
     * Same setup as toSMS but with the uplink SMS page and presenter; here the SMS model's full
     * view flag is left as SMSModel.getSMSModel sets it.
     */
    private void toUPSMS(@NonNull LocalPayResponse data) {
        this.mPayData.getControlViewUtil().setUseFullView(false);

        PayUPSMSFragment upSmsFragment = PayUPSMSFragment.create(this.recordKey, this.mView.getBaseActivity());
        SMSModel smsModel = SMSModel.getSMSModel(mPayData, mPayInfo, data);
        new PayUPSMSPresenter(this.recordKey, upSmsFragment, mPayData, smsModel);

        ((CounterActivity) this.mView.getBaseActivity()).toSMS(upSmsFragment);
    }

    /**
     * The address detail is read from the view now, at submit time, and written into the selected
     * address object, which the model still holds. No address is sent when none was picked.
     */
    private void toUpgrade(String faceVerifyToken, String verifyVocation, String verifyIncome) {
        PayBizData.AddressInfo addressInfo = this.mModel.getSelectAddressInfo();

        if (addressInfo != null) {
            addressInfo.setAddrDetail(this.mView.getAddressDetail());
            addressInfo.setAddrType("1");
        }

        // The channel token and the face business and request ids are added only when their
        // sources are non-null; the face verify token is always set.
        BTBrandUpgradeParam param = new BTBrandUpgradeParam(this.recordKey);
        param.setVocation(verifyVocation);
        param.setIncome(verifyIncome);
        param.setAddrInfo(addressInfo);

        if (this.mModel.getCurrentPayChannel() != null) {
            param.setToken(this.mModel.getCurrentPayChannel().getToken());
        }

        if (this.mModel.getFaceTokenInfo() != null) {
            param.setFaceBusinessId(this.mModel.getFaceTokenInfo().getBusinessId());
            param.setFaceRequestId(this.mModel.getFaceTokenInfo().getRequestId());
        }

        param.setFaceVerifyToken(faceVerifyToken);

        NetHelper.btBrandUpgrade(this.recordKey, param, new BusinessCallback<BTBrandUpgradeResult, ControlInfo>() {
            @Override
            public void showLoading() {
                BtExternalBrandUpgradePresenter.this.mView.showProgress();
            }

            @Override
            public void dismissLoading() {
                //Ignore
            }

            // Progress is dismissed here only when the upgrade did not succeed; after success it
            // stays up until the payment callbacks close it.
            @Override
            public void onFinal() {
                super.onFinal();

                if (!hasUpgrade) {
                    BtExternalBrandUpgradePresenter.this.mView.dismissProgress();
                }
            }

            @Override
            public void onSuccess(@Nullable BTBrandUpgradeResult data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                // A null result is handled like a finished upgrade whose state is unknown, so the
                // prepare-pay data is refreshed rather than the user being sent back.
                if (data == null) {
                    BuryManager.getEllaRia().w("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_W", TAG + " toUpgrade() onSuccess() data == null");
                    ToastUtil.showText(TextUtils.isEmpty(msg) ? BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822671) : msg);
                    backPayInfoAndRefreshData();
                    return;
                }

                // The server wants another face check: the new token replaces the old one and
                // hasUpgrade stays false. The next Next tap then runs toIdentityFace with this
                // token.
                if (data.isNeedFaceCheck()) {
                    mModel.setFaceTokenInfo(data.getFaceTokenInfo());
                    ToastUtil.showText(TextUtils.isEmpty(msg) ? BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822672) : msg);
                    BtExternalBrandUpgradePresenter.this.mView.updateIDPhoto(false);
                    return;
                }

                // Set before the channel check, so even the null-channel branch below counts as
                // upgraded for Back and Next.
                hasUpgrade = true;

                BuryManager.getEllaRia().onEvent("BT_EXTERNAL_UPGRADE_SUCCESS");

                // onFinal will not dismiss progress once hasUpgrade is true, so this branch
                // dismisses it itself before refreshing.
                if (mModel.getCurrentPayChannel() == null) {
                    BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toUpgrade() onSuccess() mModel.getCurrentPayChannel() == null");
                    BtExternalBrandUpgradePresenter.this.mView.dismissProgress();
                    ToastUtil.showText(BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822668));
                    backPayInfoAndRefreshData();
                } else if (mModel.getCurrentPayChannel().isNeedTdSigned()) {
                    getJDTDSecurityStringByType();
                } else {
                    toPay("");
                }
            }

            // A transport error counts as a failed upgrade: it is tracked, a message is shown (a
            // string resource when msg is empty), and the user returns to the entrance.
            @Override
            public void onException(@NonNull String msg, @NonNull Throwable throwable) {
                BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toUpgrade() " +
                        "onException() " +
                        "msg=" + msg +
                        " Throwable=" + throwable.getLocalizedMessage() + " ");
                BuryManager.getEllaRia().onEvent("BT_EXTERNAL_UPGRADE_FAILURE");
                ToastUtil.showText(TextUtils.isEmpty(msg) ? BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822671) : msg);
                backPayInfo();
            }

            // A server failure is handled the same way as an exception: it is tracked, the message
            // or a string resource fallback is shown, and the user returns to the entrance without
            // a refresh.
            @Override
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E", TAG + " toUpgrade() " +
                        "onFailure() " +
                        "code=" + code +
                        " errorCode=" + errorCode +
                        " msg=" + msg +
                        " ctrl=" + ctrl + " ");
                BuryManager.getEllaRia().onEvent("BT_EXTERNAL_UPGRADE_FAILURE");
                ToastUtil.showText(TextUtils.isEmpty(msg) ? BtExternalBrandUpgradePresenter.this.mView.getBaseActivity().getResources().getString(2131822671) : msg);
                backPayInfo();
            }
        });
    }

    /**
     * Joins the non-empty region names in order with no separator. Example: province "A", city "",
     * area "C", town "D" gives "ACD".
     */
    private void updateArea(@NonNull PayBizData.AddressInfo addressInfo) {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(addressInfo.getProvinceName())) {
            builder.append(addressInfo.getProvinceName());
        }

        if (!TextUtils.isEmpty(addressInfo.getCityName())) {
            builder.append(addressInfo.getCityName());
        }

        if (!TextUtils.isEmpty(addressInfo.getAreaName())) {
            builder.append(addressInfo.getAreaName());
        }

        if (!TextUtils.isEmpty(addressInfo.getTownName())) {
            builder.append(addressInfo.getTownName());
        }

        this.mView.updateArea(builder.toString());
    }

    /**
     * Checks the chosen vocation, then the chosen income. The first disabled item shows its tips
     * and stops, so a disabled vocation hides any income tip. A null item sends a null value.
     */
    private void upgrade() {
        String verifyVocation = null;

        LocalPayConfig.JDPTypeOptionItem verifyVocationItm = this.mModel.getSelectVocationItm();

        if (verifyVocationItm != null) {
            if (verifyVocationItm.isDisable()) {
                ToastUtil.showText(verifyVocationItm.getDisableTips());
                BuryManager.getEllaRia().i("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_I", TAG + " upgrade() disableTips=" + verifyVocationItm.getDisableTips());
                return;
            }

            verifyVocation = verifyVocationItm.getValue();
        }

        String verifyIncome = null;

        LocalPayConfig.JDPTypeOptionItem verifyIncomeItm = this.mModel.getSelectIncomeItem();
        if (verifyIncomeItm != null) {
            if (verifyIncomeItm.isDisable()) {
                ToastUtil.showText(verifyIncomeItm.getDisableTips());
                BuryManager.getEllaRia().i("BT_EXTERNAL_BRAND_SPLITE_PRESENTER_I", TAG + " upgrade() disableTips=" + verifyIncomeItm.getDisableTips());
                return;
            }

            verifyIncome = verifyIncomeItm.getValue();
        }

        toIdentityFace(verifyVocation, verifyIncome);
    }
}
