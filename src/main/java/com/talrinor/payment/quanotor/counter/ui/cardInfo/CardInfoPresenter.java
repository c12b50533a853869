/*
 * Drives the card-info step of a payment. start() fills the view, clears card data left from an
 * earlier attempt and captures the host activity. bindCard() optionally fetches a risk-signed
 * string and then calls bindCardPay, which builds the request from PayData, the model and the
 * view. The callback sends the response on to risk verification, a server-driven guide, a
 * face-detection guide, SMS verification, payment completion or an error dialog. PayData is shared
 * with the downstream screens and receives the response and routing flags before each hand-off.
 * mActivity is set only in start(), so start must run before bindCard or back handling.
 */
package com.talrinor.payment.quanotor.counter.ui.cardInfo;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.BindCardPayGuideVerifyFacePresenter;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterBankCard;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.StringUtils;

public class CardInfoPresenter implements CardInfoContract.Presenter {
    protected final CardInfoContract.View mView;
    protected final PayData mPayData;
    protected final CardInfoModel mModel;
    /**
     * Null until start() runs. Callbacks and back handling cast it to CounterActivity, so the host
     * must be that activity.
     */
    protected BaseActivity mActivity;
    protected final int recordKey;
    protected final Record record;

    public CardInfoPresenter(int recordKey, @NonNull CardInfoContract.View view,
                             @NonNull PayData payData, @NonNull CardInfoModel model) {
        this.recordKey = recordKey;
        // The record is looked up once, by the same key that every downstream presenter and
        // request receives.
        this.record = RecordStore.getRecord(recordKey);
        this.mView = view;
        this.mPayData = payData;
        this.mModel = model;
        // Registering here means that constructing the presenter is enough to wire it to its view.
        view.setPresenter(this);
    }

    /**
     * Aborts with a toast and a log when the add-new-card channel, the order pay param or the card
     * bin info is missing. Otherwise it sends one bind-and-pay request. An empty or null signed
     * string is sent as null.
     */
    private void bindCardPay(String TDSignedData) {
        LocalPayConfig.CPPayChannel addNewCard = getAddNewCardPayChannel();
        if (addNewCard == null ||
                mPayData.getOrderPayParam() == null || mPayData.getCardBinInfo() == null) {
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("CARDINFOPRESENTER_ERROR", "CardInfoPresenter bindCardPay() addNewCard == null || " +
                    "mPayData.getOrderPayParam() == null || " +
                    "mPayData.cardBinInfo == null 数据错误");
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is null");
            return;
        }
        // The entered card is copied into PayData first, because bizData reads it back from
        // PayData a few lines below.
        mPayData.setBankCardInfo(mView.getBankCardInfo(mModel));
        CPPayParam payParam = new CPPayParam(recordKey);
        if (!TextUtils.isEmpty(TDSignedData)) {
            payParam.setTdSignedData(TDSignedData);
        } else {
            payParam.setTdSignedData(null);
        }
        payParam.setPayChannelId(mPayData.getComBankCardChannelid());
        // The pay enum is sent only for channels other than the add-new-card id. For that id it is
        // set explicitly to null.
        if (!"JDPAY_ADD_NEW_CARD".equals(addNewCard.getId())) {
            payParam.setPayEnum(addNewCard.getPayEnum());
        } else {
            payParam.setPayEnum(null);
        }
        payParam.setChannelSign(addNewCard.getChannelSign());
        // 这里应该使用新卡支付token
        payParam.setToken(mPayData.getCardBinInfo().getToken());
        payParam.setBizMethod(addNewCard.getBizMethod());
        payParam.clonePayParamByPayInfo(mModel.getPayInfo());
        PayBizData bizData = new PayBizData();
        bizData.setBankCard(mPayData.getBankCardInfo());
        //填写证件号等数据
        PayUtil.fillCert(recordKey, mView.getBaseActivity(), payParam, bizData);
        NetHelper.bindCardPay(recordKey, payParam, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @MainThread
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @MainThread
            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse response, @Nullable String desc, @Nullable ControlInfo control) {
                // A null response is only logged: no dialog appears and the screen stays as it is.
                if (response == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "combindPay");
                    BuryManager.getEllaRia().e("CARDINFOPRESENTER_ERROR", "CardInfoPresenter bindCardPay() onSuccess() data == null");
                    return;
                }
                // Each callback checks that the view is still attached before touching the UI, so
                // results that arrive after the screen has gone are dropped.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("CARDINFOPRESENTER_ERROR", "CardInfoPresenter bindCardPay() onSuccess() !mView.isViewAdded()");
                    return;
                }
                // The risk check runs first, so it takes priority over both the guide and the face
                // branches.
                if (RiskVerifyManager.needNewRisk(response.getNextStep())) {
                    toRiskVerify(response, payParam, bizData, addNewCard);
                    return;
                }
                // In guide mode the response and the came-from-card-view flag are stored on
                // PayData before the guide reads them.
                if (mPayData.isGuideByServer()) {
                    mPayData.setPayResponse(response);
                    mPayData.setComeFromBankCardView(true);
                    LocalControlInfo main = LocalControlInfo.from(control);
                    guideByServer(response, main, desc);
                } else {
                    // 下一步为人脸核验时进入刷脸引导页
                    if ("FaceDetect".equals(response.getNextStep())) {
                        mPayData.setPayResponse(response);
                        // The new presenter wires itself to the fragment through its constructor.
                        // It receives the same payParam and bizData so that the request can
                        // continue after face verification.
                        GuideOpenFacePayFragment guideOpenFacePayFragment = GuideOpenFacePayFragment.create(recordKey, mActivity, false);
                        new BindCardPayGuideVerifyFacePresenter(recordKey, guideOpenFacePayFragment, payParam, bizData, mPayData, addNewCard);
                        // Resets the guide flag before the face fragment starts.
                        mPayData.getControlViewUtil().setComePayGuide(false);
                        BuryManager.getEllaRia().i("CARDINFOPRESENTER_INFO",
                                "CardInfoPresenter bindCardPay() onSuccess() UNION_CONTROL_FACEDETECT GuideOpenFacePayFragment " +
                                        "GuideVerifyFacePayPresenter人脸核验");
                        guideOpenFacePayFragment.start();
                    } else {
                        ((CounterActivity) mActivity).finishPay(response);
                    }
                }
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse response, @Nullable String desc, @Nullable ControlInfo control) {
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("CARDINFOPRESENTER_ERROR", "CardInfoPresenter bindCardPay() onSMS() !mView.isViewAdded()");
                    return;
                }
                // A null response is ignored silently, leaving the user on this screen.
                if (response != null) {
                    mPayData.getControlViewUtil().setUseFullView(true);
                    mPayData.setComeFromBankCardView(true);
                    // 直接转到短验界面
                    SMSModel smsModel;
                    // Uses the model's pay info when it carries a channel. Otherwise it builds pay
                    // info from the add-new-card channel, so the SMS step always has a channel to
                    // refer to.
                    if (mModel.getPayInfo() != null && mModel.getPayInfo().getPayChannel() != null) {
                        smsModel = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), response);
                    } else {
                        CPPayInfo payInfo = CPPayInfo.getPayInfoFromPayChannel(mPayData, addNewCard);
                        smsModel = SMSModel.getSMSModel(mPayData, payInfo, response);
                    }
                    PaySMSFragment paySMSFragment = PaySMSFragment.create(recordKey, mActivity);
                    new PaySMSPresenterBankCard(recordKey, paySMSFragment, mPayData, smsModel);
                    BuryManager.getEllaRia().i("CARDINFOPRESENTER_INFO", "CardInfoPresenter " +
                            "bindCardPay() onSMS() PaySMSFragment start");
                    ((CounterActivity) mActivity).toSMS(paySMSFragment);
                }
            }

            @MainThread
            @Override
            public void onFailure(int errorCode, @Nullable String desc, @Nullable String message, @Nullable ControlInfo control) {
                BuryManager.getEllaRia().e("CARDINFOPRESENTER_ERROR", "CardInfoPresenter bindCardPay() onVerifyFailure() message=" + message +
                        " errorCode=" + desc +
                        " control=" + control +
                        " ");
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("CARDINFOPRESENTER_ERROR", "CardInfoPresenter bindCardPay() onVerifyFailure() !mView.isViewAdded()");
                    return;
                }
                // Converting the control info lets the dialog buttons route back through
                // controlBtnClick.
                LocalControlInfo controlinfo = LocalControlInfo.from(control);
                mView.showErrorDialog(message, controlinfo);
            }

            @MainThread
            @Override
            public void onException(@NonNull String errorCode, @NonNull Throwable tr) {
                BuryManager.getEllaRia().e("CARDINFOPRESENTER_ERROR",
                        "CardInfoPresenter bindCardPay() onFailure() " +
                                "message=" + errorCode +
                                " ");
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("CARDINFOPRESENTER_ERROR", "CardInfoPresenter bindCardPay() onFailure() !mView.isViewAdded()");
                    return;
                }
                // The error code itself becomes the dialog text, with no control buttons.
                mView.showErrorDialog(errorCode, null);
            }
        });
    }

    /**
     * Returns null unless PayData, its processor, its config and the common channel list are all
     * present. Otherwise it looks the channel up by the common bank-card channel id, which may
     * still yield null.
     */
    private LocalPayConfig.CPPayChannel getAddNewCardPayChannel() {
        if (mPayData != null && mPayData.getCounterProcessor() != null &&
                mPayData.getPayConfig() != null && mPayData.getPayConfig().getCommonPayChannelList() != null) {
            return mPayData.getPayConfig().
                    getPayChannel(mPayData.getComBankCardChannelid());
        } else {
            return null;
        }
    }

    /**
     * onFinal ignores errCode and always proceeds to bindCardPay with whatever signed string came
     * back.
     */
    private void getJDTDSecurityStringByType() {
        RiskCodeManager riskCodeManager = RiskCodeManager.getInstance(mActivity);
        riskCodeManager.getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int errCode, String tdSignedData) {
                bindCardPay(tdSignedData);
            }
        });
    }

    /**
     * Packs the response, the server message, the control info and the current fragment into
     * ServerGuideInfo. GuideByServerUtil then picks the next screen from nextStep.
     */
    private void guideByServer(LocalPayResponse data, @Nullable LocalControlInfo control, String desc) {
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(desc);
        serverGuideInfo.setNextStep(data.getNextStep());
        serverGuideInfo.setData(data);
        serverGuideInfo.setControlInfo(control);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mModel.getPayInfo());
    }

    /**
     * Returns an empty string unless PayData reports a non-empty bottom description, so the view
     * always receives a non-null value.
     */
    private String payBottomDesc() {
        String payBottom = "";
        if (mPayData != null && mPayData.isPayBottomDescNonEmpty()) {
            payBottom = mPayData.getPayConfig().getNewBottomDesc();
        }
        return payBottom;
    }

    /**
     * Stores the response on PayData, then passes the request param, bizData and channel so that
     * verification can resume this same bind-card payment. The flags mark a full-screen view and a
     * bank-card origin.
     */
    private void toRiskVerify(@NonNull LocalPayResponse response, CPPayParam payParam, PayBizData bizData,
                              LocalPayConfig.CPPayChannel addNewCard) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " CardInfoPresenter toRiskVerify() payData == null");
            return;
        }
        mPayData.setPayResponse(response);
        RiskVerifyInfo information = new RiskVerifyInfo(mPayData, response, mModel.getPayInfo());
        information.setUseFullView(true);
        information.setBankCardVerify(true); // 来自于绑卡认证
        information.setCurrentChannel(addNewCard);
        information.setPayParam(payParam);
        information.setBizData(bizData);
        information.setAddNewCard(addNewCard);
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), information);
    }

    @Override
    public void bindCard() {
        // 无需风控加密串时直接绑卡支付
        if (getAddNewCardPayChannel() == null || !getAddNewCardPayChannel().isNeedTdSigned()) {
            bindCardPay("");
            return;
        }
        // 获取金融防水墙加密串
        getJDTDSecurityStringByType();
    }

    @Override
    public void controlBtnClick(LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo) {
        // Delegates the button action to the control object, together with the fragment and
        // payment context it needs.
        control.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, mModel.getPayInfo());
    }

    @Override
    public void modifyCardNo() {
        // Its return value is ignored here. The view is popped regardless.
        onBackPressed();
        mView.back();
    }

    @Override
    public boolean onBackPressed() {
        ((CounterActivity) mActivity).resetPayInfo();
        return false;
    }

    @Override
    public void saveCertInfo(String certType, String certNo) {
        // The raw number and the mask are set to the same value. The model's originCertNum
        // baseline is not updated.
        mModel.getCertInfo().setDefaultCertType(certType);
        mModel.getCertInfo().setCertNum(certNo);
        mModel.getCertInfo().setCertNumMask(certNo);
    }

    @Override
    public void savePhoneNum(String phoneNum) {
        // Writes to the model's bank card info. originMobile keeps its constructor value.
        mModel.getBankCardInfo().setTelephone(phoneNum);
    }

    @Override
    public void start() {
        // The activity is captured first because later steps and every callback depend on it.
        mActivity = mView.getBaseActivity();
        mView.updateView(mModel);
        mView.setCardNumTipOnClickListener();
        mView.setNextButtonOnClickListener();
        // 清空上次填写的银行卡信息
        mPayData.setBankCardInfo(null);
        // Returning from a card-info edit consumes the flag once and skips forcing focus. Every
        // other entry sets focus on the card fields.
        if(mPayData.isModifyBankCardinfo()){
            mPayData.setModifyBankCardinfo(false);
        }else{
            mView.setCardInfoFocus();
        }
        // The business type is copied into the model's pay info only when the config exists and
        // the type is non-empty. mModel.getPayInfo() must be non-null here.
        if(mPayData.getPayConfig() != null && !StringUtils.isEmpty(mPayData.getBusinessType())){
            mModel.getPayInfo().setBusinessTypeToPayParam(mPayData.getBusinessType());
        }
        mView.clickBlankHideKeyBoard();
        mView.showBottomBrand(payBottomDesc());

        // Tips are shown only when the model's card info and the card bin info exist with
        // non-empty usage tips. Otherwise they are hidden explicitly, so tips from an earlier card
        // do not linger.
        if(mModel.getBankCardInfo() != null && mPayData.getCardBinInfo() != null &&
                !StringUtils.isEmpty(mPayData.getCardBinInfo().getUsageTips())){
            mView.showUserTips(mPayData.getCardBinInfo().getUsageTips());
        }else{
            mView.hiddenUserTips();
        }
    }

}
