/*
 * Drives a card-binding page for a quick-pay flow, sitting between a view that collects card,
 * occupation and income input and a model that holds the server response and the user's entries.
 * start() prepares the view from the model, and getCardInfoByCardNum() verifies a card number and
 * stores the returned card-bin info and token in the shared PayData. bindCard() then branches on
 * PayData.isGuideByServer(): one path sends a verification SMS and opens an SMS fragment, and the
 * other optionally opens an address page or fetches a risk code before a bind-and-pay request
 * whose result is handed to server-driven navigation. start() must run before OCR and card
 * verification, because mActivity is only set there.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.address.ConfirmAddressFragment;
import com.talrinor.payment.quanotor.counter.ui.address.ConfirmAddressMode;
import com.talrinor.payment.quanotor.counter.ui.address.ConfirmAddressPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCardBinInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol.ProtocolBrowserFragment;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol.ProtocolCallback;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.loan.PaySMSPresenterLoan;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCardBinParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.OcrTokenParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryBtFastSendSmsParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTQuickSendSMSResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.BtFastResultDataResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.OcrTokenInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.ocr.OcrManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.ListUtil;

/**
 * The view, PayData and model are shared with the fragments this presenter opens, so changes made
 * here, such as to the bank card info, card-bin info and pay status, are what those later steps
 * read.
 */
public class CardOptimizeBtQuickPresenter implements CardOptimizeContract.Presenter {

    /**
     * Used only as a name; logging in this class goes through BuryManager with its own event keys.
     */
    private static final String TAG = "CardOptimizeBtQuickPresenter";


    /**
     * Passed unchanged into every request parameter, fragment and helper created here, so all of
     * them look up the same record.
     */
    protected final int recordKey;
    @NonNull
    protected final CardOptimizeContract.View mView;
    @NonNull
    protected final PayData mPayData;
    @NonNull
    protected final CardOptimizeModel mModel;

    protected final Record record;

    /**
     * Stays null until start() runs; invokeOcr() and toOcr() check for that and return early,
     * while the card-verification success callback calls it without a check.
     */
    protected BaseActivity mActivity;

    public CardOptimizeBtQuickPresenter(int recordKey,
                                        @NonNull final CardOptimizeContract.View mView,
                                        @NonNull final PayData payData,
                                        @NonNull final CardOptimizeModel model) {
        this.recordKey = recordKey;
        this.mView = mView;
        this.mPayData = payData;
        this.mModel = model;

        // The record is looked up once by key at construction.
        this.record = RecordStore.getRecord(recordKey);

        // The presenter registers itself with the view as part of construction, so creating the
        // object is enough to wire it up.
        mView.setPresenter(this);
    }

    /**
     * Runs the page setup in a fixed order: the activity is captured first, then market tips and
     * the default card are prepared before the view reads the model in initCard().
     */
    @Override
    public void start() {
        this.mActivity = mView.getBaseActivity();
        setMarketTips();
        initDefaultCardInfo();
        mView.initCard(mModel);
        mView.initTitleBar(mModel.getTitle(), mModel.getHelpUrl());

        // Re-shows the verified card form only when an SMS send has already succeeded (hasReturn),
        // a card number was verified, and no OCR result is waiting; toOcr() sets the OCR flag and
        // a successful card verification clears it again.
        if (mModel.isHasReturn() && mModel.isHasCheckCardNum() && !mModel.isHasOcrInvoke()) {
            mView.initCardInfo(mModel);
        }
        // Clears any card left in the shared PayData, so the send steps only see a card taken from
        // the view after this point.
        mPayData.setBankCardInfo(null);
        // The business type is copied into the pay parameters only when a pay config and pay info
        // both exist and the type is not empty; in any other case the pay parameters keep their
        // old value.
        if (mPayData.getPayConfig() != null && mModel.getPayInfo() != null && !TextUtils.isEmpty(mPayData.getBusinessType())) {
            mModel.getPayInfo().setBusinessTypeToPayParam(mPayData.getBusinessType());
        }
    }

    /**
     * 设置营销文案
     */
    private void setMarketTips() {
        // Shows the tip only when a response exists and its market text is not empty; a null
        // response or empty text hides the tip area.
        if (mModel.getResponse() != null && !TextUtils.isEmpty(mModel.getResponse().getMarketDoc())) {
            mView.showMarketTips(mModel.getResponse().getMarketDoc());
        } else {
            mView.hideMarketTips();
        }
    }

    @Override
    public void onCreate() {
        // Logs one of three analytics events. The server-guided case is split by whether an
        // address is needed, which matches the branch that externalBindCard() takes later.
        if (mPayData.isGuideByServer()) {
            if (mModel.isNeedAddress()) {
                BuryManager.getEllaRia().onEvent("BT_QUICK_EXTERNAL_BIND_CARD_WITH_ADDRESS");
            } else {
                BuryManager.getEllaRia().onEvent("BT_QUICK_EXTERNAL_BIND_CARD");
            }
        } else {
            BuryManager.getEllaRia().onEvent("BT_QUICK_INTERNAL_BIND_CARD");
        }
    }

    /**
     * 初始化默认卡信息
     */
    private void initDefaultCardInfo() {
        // Both branches read mModel.getResponse() without a null check, so the model must hold a
        // response here. When there is no default card id, or the response has no bank cards, an
        // empty card record is built and only the response's phone mask is copied into it.
        if (TextUtils.isEmpty(mModel.getDefaultCardId()) || !ListUtil.isNotEmpty(mModel.getResponse().getBankCardList())) {
            mModel.setDefaultCardInfo(LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse.from(new BtFastResultDataResponse.BankCardInfoQueryBtFastResponse()));
            mModel.getDefaultCardInfo().setPhoneMask(mModel.getResponse().getPhoneMask());
        } else {
            // Otherwise the card is looked up by the default id through the model.
            mModel.setDefaultCardInfo(mModel.getDefaultBankCard(mModel.getDefaultCardId()));
        }
    }

    @Override
    public void bindCard() {
        // The same isGuideByServer() flag that onCreate() logs picks the flow: true leads to the
        // address or risk-code bind-and-pay path, and false leads to the SMS-send path.
        if (mPayData != null && mPayData.isGuideByServer()) {
            externalBindCard();
        } else {
            internalBindCard();
        }
    }


    @Override
    public void queryBindCardDisInfo() {

    }

    /*=================================================白条快捷支付：绑卡逻辑=============================================*/

    /**
     * 内部绑卡
     */
    private void internalBindCard() {
        // A disabled occupation stops the flow before any protocol or network step.
        if (!checkNextFeasible()) {
            return;
        }

        // When the response asks for a second protocol confirmation, the browser is shown only
        // until the user agrees once. After that, hasReadProtocol stays true for the life of this
        // presenter, and later calls go straight to the SMS send.
        if (isAgreementSeconds() && !hasReadProtocol) {
            // With no protocol URL there is nothing to show, so the confirmation step is skipped
            // instead of opening an empty browser.
            if (TextUtils.isEmpty(getBtProtocolUrl())) {
                btQuickPaySendSMS();
                return;
            }
            BuryManager.getEllaRia().onEvent("BT_QUICK_BIND_CARD_PROTOCOL_SECONDS");
            // The SMS send runs only from agree(), so closing the browser without agreeing leaves
            // the page where it is; toCheckSms() closes the browser once the SMS page opens.
            openProtocolBrowser(getBtProtocolUrl(), new ProtocolCallback() {
                @Override
                public boolean agree() {
                    hasReadProtocol = true;
                    btQuickPaySendSMS();
                    return true;
                }
            });
        } else {
            btQuickPaySendSMS();
        }
    }

    /**
     * Written from the protocol callback and read in internalBindCard(); it is never reset here.
     */
    private volatile boolean hasReadProtocol = false;
    /**
     * Kept so toCheckSms() can close the browser when the SMS page opens.
     */
    private ProtocolBrowserFragment mProtocolBrowserFragment = null;
    private void openProtocolBrowser(final String url, ProtocolCallback callback) {
        mProtocolBrowserFragment = ProtocolBrowserFragment.create(recordKey, mView.getBaseActivity(), false, url, false, callback);
        mProtocolBrowserFragment.start();
    }

    /**
     * Returns null when the response or its URL block is missing, and internalBindCard() treats
     * that the same as an empty URL.
     */
    private String getBtProtocolUrl() {
        if (mModel.getResponse() != null && mModel.getResponse().getUrl() != null) {
            return mModel.getResponse().getUrl().getBtProtocolURL();
        }
        return null;
    }

    /**
     * 验证下一步是否可进行，对不支持的职业不能进入下一步
     */
    private boolean checkNextFeasible() {
        // An empty occupation or an empty option list passes. Otherwise the loop blocks only on an
        // option whose value equals the chosen occupation and is marked disabled, so an enabled
        // option with the same value does not block. Example: choosing "A" with options [A
        // enabled, A disabled] shows the second option's tip and returns false.
        String occuption = mView.getOccuption();
        if (TextUtils.isEmpty(occuption)) {
            return true;
        }
        if (mModel.getOccuptionInfo() == null || ListUtil.isEmpty(mModel.getOccuptionInfo().getOptions())) {
            return true;
        }
        for (LocalPayConfig.JDPTypeOptionItem item : mModel.getOccuptionInfo().getOptions()) {
            if (occuption.equals(item.getValue()) && item.isDisable()) {
                BuryManager.getEllaRia().onEvent("BT_QUICK_BIND_CARD_VOCATION_NO_SUPPORT");
                ToastUtil.showText(item.getDisableTips());
                return false;
            }
        }
        return true;
    }

    /**
     * 发送白条快捷绑卡验证码
     */
    private void btQuickPaySendSMS() {
        // The card is read from the view again each time, so it reflects the form as it is at the
        // moment of sending.
        mPayData.setBankCardInfo(mView.getBtBankCardInfo(mModel));

        // The card-bin info is stored only by a successful getCardInfo() call, so the number has
        // to be verified before sending. If any of the three objects is missing, a toast and an
        // error log are produced and no request is sent.
        if (mPayData.getBankCardInfo() == null || mPayData.getOrderPayParam() == null || mPayData.getCardBinInfo() == null) {
            String showText = mView.getBaseActivity().getString(2131821973);
            ToastUtil.showText(showText);
            BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter btQuickPaySendSMS() " + showText);
            return;
        }

        QueryBtFastSendSmsParam param = new QueryBtFastSendSmsParam(recordKey);
        param.setPayChannelInfo(mModel.getPayInfo().getPayChannel());
        // 设置支付渠道 ID
        param.setPayChannelId("JDP_ADD_NEWCARD");
        // The pay parameters are cloned from the pay info after the channel info and id are set;
        // the card info, token, occupation and income are set after the clone.
        param.clonePayParamForBTQuickNewCard(mModel.getPayInfo());
        param.setCardInfo(mModel.getDefaultCardInfo().getCardInfo());
        // Reuses the token from card-bin verification rather than the one in the model's response.
        param.setToken(mPayData.getCardBinInfo().getToken());
        param.setVocation(mView.getOccuption());
        param.setIncome(mView.getRevenue());
        PayBizData bizData = new PayBizData();
        bizData.setBankCard(mPayData.getBankCardInfo()); //获取卡号信息
        NetHelper.btQuickPaySendSMS(recordKey, param, bizData, new BusinessCallback<BTQuickSendSMSResponse, ControlInfo>() {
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
            public void onSuccess(@Nullable BTQuickSendSMSResponse data, @Nullable String message, @Nullable ControlInfo ctrl) {
                // A success with no body is only logged, and the page stays as it is.
                if (data == null) {
                    BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter onSuccess() data == null ");
                    return;
                }
                // Marks that the send succeeded, which start() checks when the page starts again.
                mModel.setHasReturn(true);
                toCheckSms(data);
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo ctrl) {
                // Both the failure and exception paths mark the shared pay status as failed and
                // show the message as a toast.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter onFailure() code=" + resultCode + " msg=" + message + " errorCode=" + errorCode + " ctrl=" + ctrl + " ");
            }

            @MainThread
            @Override
            public void onException(@NonNull String exceptionMsg, @NonNull Throwable tr) {
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ToastUtil.showText(exceptionMsg);
                BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter onVerifyFailure() msg=" + exceptionMsg + " ");
            }

            @MainThread
            @Override
            public void onSMS(@Nullable BTQuickSendSMSResponse data, @Nullable String message, @Nullable ControlInfo ctrl) {
                // Unlike onSuccess, this path opens the SMS page even when data is null and does
                // not set hasReturn.
                toCheckSms(data);
            }
        });
    }

    /**
     * Hands off to the SMS step: it clears the selected pay type, builds an SMS model carrying the
     * default card, the send response, channel id, occupation and income, and then opens the SMS
     * fragment.
     */
    private void toCheckSms(BTQuickSendSMSResponse data){
        //清空当前支付方式
        mPayData.getControlViewUtil().clearPayType();
        PaySMSFragment fragment = PaySMSFragment.create(this.recordKey, mView.getBaseActivity(), false);
        SMSModel model = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), LocalPayResponse.create());
        model.setBankCardInfoQueryBtFastResponse(mModel.getDefaultCardInfo());
        model.setQuickSendSMSResponse(data);
        model.setUseFullView(true);
        model.setLocalMarkChannelId("JDP_ADD_NEWCARD");
        model.setVocation(mView.getOccuption());
        model.setIncome(mView.getRevenue());
        // Built with the same record key, fragment, PayData and SMS model; the object is not kept
        // in this class.
        PaySMSPresenterLoan presenter = new PaySMSPresenterLoan(this.recordKey, fragment, mPayData, model);
        // The cast requires the view's activity to be a CounterActivity; any other activity would
        // throw a ClassCastException here.
        CounterActivity mCounterActivity = (CounterActivity) mView.getBaseActivity();
        mCounterActivity.toSMS(fragment);
        // Closes the protocol browser, which is still open when the SMS send was started from its
        // agree() callback.
        if(mProtocolBrowserFragment != null){
            mProtocolBrowserFragment.back();
        }
    }



    /*=================================================外单绑卡逻辑=======================================================*/

    /**
     * 外单绑卡
     */
    private void externalBindCard() {
        // The address flag from the model decides whether the user is taken to an address page or
        // straight to the bind request.
        if (mModel.isNeedAddress()) {
            BuryManager.getEllaRia().i("CARDOPTIMIZEBTQUICKPRESENTER_INFO", "CardOptimizeBtQuickPresenter externalBindCard() 白条外单绑卡有地址");
            externalWithAddress();
        } else {
            BuryManager.getEllaRia().i("CARDOPTIMIZEBTQUICKPRESENTER_INFO", "CardOptimizeBtQuickPresenter externalBindCard() 白条外单绑卡无地址");
            externalWithoutAddress();
        }
    }

    /**
     * 【绑卡流程】【跳转地址页】
     */
    private void externalWithAddress() {
        // The card is stored in PayData before the address mode is built from PayData.
        mPayData.setBankCardInfo(mView.getBtBankCardInfo(mModel));

        ConfirmAddressMode addressMode = new ConfirmAddressMode(mPayData, mModel.getResponse(), mModel.getPayInfo());
        // Face token, business id and request id are copied only when a response exists; with no
        // response they are left unset on the address mode.
        addressMode.setBindCardPayVerify(true);
        // 附带face信息
        if (mModel.getResponse() != null) {
            addressMode.setFaceToken(mModel.getResponse().getFaceToken());
            addressMode.setFaceBusinessId(mModel.getResponse().getFaceBusinessId());
            addressMode.setFaceRequestId(mModel.getResponse().getFaceRequestId());
        }
        // The address mode checks its own inputs. When that check fails, the step is logged and
        // the page stays where it is.
        if (addressMode.isCheckFail()) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter externalWithAddress() addressMode.isCheckFail() 外单白条快捷 - 需要地址信息数据异常");
            return;
        }
        ConfirmAddressFragment fragment = ConfirmAddressFragment.create(recordKey, mView.getBaseActivity(), false);
        // The presenter is not stored; it is constructed with the fragment and the address mode
        // before the fragment starts.
        new ConfirmAddressPresenter(this.recordKey, fragment, addressMode);
        fragment.start();
    }

    /**
     * 【绑卡流程】【无地址页】
     */
    private void externalWithoutAddress() {
        // When the model asks for a signed risk string, it is fetched first and the bind runs from
        // that callback; otherwise the bind runs at once with an empty string.
        if (mModel.needTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            toBindCardSMS("");
        }
    }


    /**
     * 获取风控信息
     */
    public void getJDTDSecurityStringByType() {
        // Asynchronous. onFinal ignores resultCode and always continues to toBindCardSMS() with
        // whatever signed data it receives.
        RiskCodeManager.getInstance(mView.getBaseActivity())
                .getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int resultCode, String tdSignedData) {
                        toBindCardSMS(tdSignedData);
                    }
                });
    }

    /**
     * 【绑卡流程】【验证并获取验证码】
     */
    private void toBindCardSMS(String tdSignedData) {
        // Uses the same guard as btQuickPaySendSMS(): a card from the view, an order pay param and
        // verified card-bin info must all be present, or a toast is shown and no request goes out.
        mPayData.setBankCardInfo(mView.getBtBankCardInfo(mModel));

        if (mPayData.getBankCardInfo() == null || mPayData.getOrderPayParam() == null || mPayData.getCardBinInfo() == null) {
            String showText = mView.getBaseActivity().getString(2131821973);
            ToastUtil.showText(showText);
            BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter toBindCardSMS() toast " + showText);
            return;
        }

        CPPayParam paramReq = new CPPayParam(recordKey);
        // The signed risk data is set first, then the channel info and cloned pay parameters, and
        // finally the token from card-bin verification.
        paramReq.setTdSignedData(tdSignedData);
        paramReq.setPayChannelInfo(mModel.getPayInfo().getPayChannel());
        paramReq.clonePayParamForBTQuickNewCard(mModel.getPayInfo());
        paramReq.setToken(mPayData.getCardBinInfo().getToken());
        PayBizData payBizData = new PayBizData();
        payBizData.setBankCard(mPayData.getBankCardInfo());
        // Unlike the SMS path, this request carries the address info from PayData, which the
        // address page fills in before it calls back.
        payBizData.setAddressInfo(mPayData.getAddressInfo());
        // The certificate data is added to both the request and the business data before the call.
        PayUtil.fillCert(recordKey, mView.getBaseActivity(), paramReq, payBizData);
        NetHelper.bindCardPay(recordKey, paramReq, payBizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {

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
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo ctrl) {
                // A response that arrives after the view is detached is only logged, so nothing
                // touches a view that is gone.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter toBindCardSMS() onSuccess() !mView.isAdded()");
                    return;
                }

                if (data == null) {
                    BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter toBindCardSMS() onSuccess() data == null ");
                    return;
                }
                // Only the server-guided case acts on the result. It saves the guide info in
                // PayData and then decides the next page; bindCard() reaches this method only when
                // that flag was true.
                if (mPayData.isGuideByServer()) {
                    mPayData.saveServerGuideInfo(data);
                    guideByServer(data, LocalControlInfo.from(ctrl), message);
                }
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo ctrl) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter onFailure() resultCode=" + resultCode + " message=" + message + " errorCode=" + errorCode + " ");
            }

            @MainThread
            @Override
            public void onException(@NonNull String exceptionMsg, @NonNull Throwable tr) {
                ToastUtil.showText(exceptionMsg);
                BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter onVerifyFailure() message=" + exceptionMsg + " ");
            }

        });
    }

    /*=======================================Server端引导===========================================*/
    private void guideByServer(LocalPayResponse data, @Nullable LocalControlInfo ctrl, String message) {
        // Packs the bind result, error message, next step, control info, fragment and address into
        // a ServerGuideInfo, marked as an external quick case that does not affect the previous
        // page. GuideByServerUtil then picks the next fragment.
        ServerGuideInfo guideData = new ServerGuideInfo(mView.getBaseActivity());
        guideData.setPayData(mPayData);
        guideData.setErrorMessage(message);
        guideData.setNextStep(data.getNextStep());//下一步信息
        guideData.setData(data);
        guideData.setControlInfo(ctrl);
        guideData.setFragment(mView.getBaseFragment());
        guideData.setAddressInfo(mPayData.getAddressInfo());
        guideData.setExterBtQuick(true);
        guideData.setAffectPre(false);
        GuideByServerUtil.toGuideFragment(recordKey, guideData, mModel.getPayInfo());
    }

    /*===========================================弹窗区域=========================================*/

    @Override
    public void controlBtnClick(LocalControlInfo ctrl, LocalControlInfo.ErrorInfo errorInfo) {
        // The control info itself handles the button, using this page's fragment, PayData and pay
        // info.
        ctrl.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, mModel.getPayInfo());
    }

    /*============================================卡保留弹窗 部分===================================================*/

    @Override
    public boolean checkRetainDialog(boolean isEsc) {
        // Built again on every call from the general retain info, which a successful card
        // verification sets, and the quick-card retain info. The boolean that disposeRetainDialog
        // returns is passed straight to the caller.
        BindCardRetain bindCardRetain = new BindCardRetain(recordKey, mView.getBaseFragment(), mModel.getGeneralBindCardRetain(), mModel.getQuickCardRetain());
        return bindCardRetain.disposeRetainDialog(isEsc);
    }


    /* ========================================白条其他区域=========================================*/

    @Override
    public boolean isSupportSearch() {
        // This presenter reports none of the search, quick-to-card, installment or
        // bind-card-discount features; those methods return false or null.
        return false;
    }

    @Override
    public boolean isSupportQuickToCard() {
        return false;
    }

    @Override
    public boolean creditCardInstallment() {
        return false;
    }

    @Override
    public void toQuickCardSelectType(@NonNull LocalPayConfig.QuickCardSupportBank bank) {

    }

    @Override
    public String getQuickCardSubTitle() {
        return null;
    }

    @Override
    public boolean isSupportBindCardDis() {
        return false;
    }


    @Override
    public LocalBtFastResultDataResponse getBtFastData() {
        // Returns the model's response as it is, which may be null.
        return mModel.getResponse();
    }

    /*=======================================白条其他区域 收入项========================================*/
    @Override
    public void updateIncome(String revenueId) {
        // An empty id is ignored, so the previous selection is kept.
        if (!TextUtils.isEmpty(revenueId)) {
            mModel.setCurrentSelectRevenue(revenueId);
        }
    }

    @Override
    public String getDefaultRevenue() {
        return mModel.getDefaultRevenue();
    }

    @Override
    public boolean isAgreementSeconds() {
        // False when the model has no response.
        return mModel.getResponse() != null && mModel.getResponse().isAgreementSeconds();
    }

    /*========================================白条其他区域 Ocr========================================*/
    @Override
    public void invokeOcr() {
        // Without an activity, which start() sets, OCR cannot be launched, so the call is logged
        // and dropped before any token request.
        if (mActivity == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter invokeOcr() mActivity == null ");
            return;
        }

        OcrTokenParam param = new OcrTokenParam(recordKey);
        NetHelper.ocrGetToken(recordKey, param, new BusinessCallback<OcrTokenInfo, ControlInfo>() {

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
            public void onSuccess(@Nullable OcrTokenInfo data, @Nullable String message, @Nullable ControlInfo ctrl) {
                // A missing body and an empty token are both treated as failure, with the same
                // toast used by onFailure and onException.
                if (data == null || TextUtils.isEmpty(data.getOcrToken())) {
                    String showText = mView.getBaseActivity().getResources().getString(2131822889);
                    ToastUtil.showText(showText);
                    BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter invokeOcr() onSuccess() data=" + data + " msg=" + message + " ctrl=" + ctrl + " " + showText);
                    return;
                }
                toOcr(data.getOcrToken());
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo ctrl) {
                String showText = mView.getBaseActivity().getResources().getString(2131822889);
                ToastUtil.showText(showText);
                BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter invokeOcr() onFailure() code=" + resultCode + " errorCode=" + errorCode + " message=" + message + " ctrl=" + ctrl + " " + showText);
            }

            @MainThread
            @Override
            public void onException(@NonNull String exceptionMsg, @NonNull Throwable tr) {
                ToastUtil.showText(mView.getBaseActivity().getResources().getString(2131822889));
                BuryManager.getEllaRia().e("CARD_OPTIMIZE_BT_QUICK_PRESENTER_INVOKE_OCR_ON_FAILURE_EX", "CardOptimizeBtQuickPresenter invokeOcr onFailure 915 msg=" + exceptionMsg + " ");
            }
        });
    }

    /**
     * OCR入口
     *
     * @param ocrToken
     */
    private void toOcr(String ocrToken) {
        // Checks again because toOcr() runs from a network callback, and the token must not be
        // empty.
        if (mActivity == null || TextUtils.isEmpty(ocrToken)) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter toOcr() mActivity == null || TextUtils.isEmpty(ocrToken) ");
            return;
        }
        OcrManager.getInstance().startOcr(mActivity, ocrToken, new OcrManager.Callback() {
            @Override
            public void onSuccess(String cardNo) {
                // An empty recognized number shows a busy-style toast and fills nothing in.
                if (TextUtils.isEmpty(cardNo)) {
                    String showText = mView.getBaseActivity().getResources()
                            .getString(2131822796);
                    ToastUtil.showText(showText);
                    BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter toOcr() bankCardScanListener onSuccess() 当前系统繁忙，请重试");
                    return;
                }
                // The view must still be attached before the number is written into it.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().e("CardOptimizeBtQuickPresenter_onSuccess_ERROR",
                            "CardOptimizeBtQuickPresenter onSuccess 839 !mView.isViewAdded()");
                    return;
                }
                mView.backfillCardNo(cardNo);
                // Setting the flag stops start() from re-showing the earlier verified card form
                // over the scanned number until a new verification clears it.
                mModel.setHasOcrInvoke(true);
            }

            @Override
            public void onFailWithoutTip(int errorType, String message) {

            }

            @Override
            public void onFailWithTip(String errorMsg) {
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter toOcr() onMessage() " + errorMsg);
            }

            @Override
            public void onException(Throwable tr) {
                String showText = mView.getBaseActivity().getResources().getString(2131822889);
                ToastUtil.showText(showText);
                BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter toOcr() onFail() exception " + showText + " " + Log.getStackTraceString(tr));
            }
        });
    }

    /*==============================================卡号校验===================================================*/

    @Override
    public void getCardInfoByCardNum(@NonNull String user, @NonNull String number) {
        // The second argument is written into the model's cert info as the full name before the
        // lookup, and that same cert info object is passed on as the origin for the
        // certificate-level rule.
        LocalPayConfig.CertInfo origin = mModel.getCertInfo();
        origin.setFullName(number);
        CPOrderPayParam payParam = mPayData.getOrderPayParam();
        // With no order pay param or no response there is no way to build the request, so each
        // case is logged and the method returns.
        if (payParam == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter getCardInfoByCardNum() payParam == null ");
            return;
        }

        LocalBtFastResultDataResponse response = mModel.getResponse();
        if (response == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter getCardInfoByCardNum() response == null ");
            return;
        }

        // The token comes from the model's response, not from PayData.
        getCardInfo(payParam, user, number, response.getToken(), origin);
    }

    /**
     * 验证卡号
     *
     * @param payParam
     * @param num
     * @param name
     * @param token
     * @param origin
     */
    private void getCardInfo(CPOrderPayParam payParam, final String num, final String name, String token, final LocalPayConfig.CertInfo origin) {
        // A missing token, an empty num or a null pay param shows a toast and stops. The log
        // writes only "empty" or "***" for num and token, so their values never reach the log.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(num) || payParam == null) {
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter getCardInfo() payParam=" + payParam
                    + " num=" + (TextUtils.isEmpty(num) ? "empty" : "***") + " name=" + name
                    + " token=" + (TextUtils.isEmpty(token) ? "empty" : "***") + " originCertInfo=" + origin + " 数据错误");
            return;
        }

        CPCardBinParam paramReq = new CPCardBinParam(recordKey);
        // num is sent as the card number and name as the card holder, with a fixed page enum and
        // business type.
        paramReq.setPageEnum("bc_cardno");
        paramReq.setToken(token);

        PayBizData bizData = new PayBizData();
        bizData.setCardHolder(name);
        bizData.setCardNo(num);
        bizData.setBizType("btQuickAddNewCard");

        NetHelper.verifyCardBin(recordKey, paramReq, bizData, new BusinessCallback<LocalCardBinInfo, ControlInfo>() {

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
            public void onSuccess(@Nullable LocalCardBinInfo data, @Nullable String message, @Nullable ControlInfo ctrl) {

                // Results that arrive after the view is detached are dropped.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter onSuccess() !mView.isViewAdded()");
                    return;
                }

                // Data that fails the check is only logged, and the model is left unchanged.
                if (!LocalCardBinInfo.checkData(data)) {
                    BuryManager.getEllaRia().e("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter onSuccess() !CPCardBinInfo.checkData(data) ");
                    return;
                }
                LocalPayConfig.BankCardInfo bankCardInfo = data.getBankCardInfo();
                LocalPayConfig.CertInfo certInfo = bankCardInfo.getCertInfo();
                // 证件等级为2时沿用原持证人信息
                if ("2".equals(origin.getCertlevel())) {
                    certInfo.setCertlevel(origin.getCertlevel());
                    certInfo.setShowCertInfo(origin.isShowCertInfo());
                    certInfo.setNameMask(origin.isNameMask());
                    certInfo.setEditNameMask(origin.isEditNameMask());
                    certInfo.setEditFullName(origin.isEditFullName());
                }

                // Stores the card-bin info and its token in PayData, which both the SMS-send and
                // bind-and-pay paths require.
                mPayData.setCardBinInfo(data);
                mPayData.setComBankCardToken(data.getToken());

                // Unlike invokeOcr(), this reads mActivity without a null check. The default title
                // comes from a resource and is replaced by the response's title description when a
                // response exists.
                String title = mActivity.getString(2131822729);
                if (mModel.getResponse() != null) {
                    title = mModel.getResponse().getTitleDesc(title);
                } else {
                    BuryManager.getEllaRia().w("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter getCardInfo() mModel.getResponse() == null ");
                }

                mModel.setName(name);
                mModel.setBankCardInfo(bankCardInfo);
                mModel.setCardBinH5Url(data.getUrl());
                mModel.setCertInfo(bankCardInfo.getCertInfo());
                mModel.setCardNum(num);
                mModel.setTitle(title);
                // Marks the number as verified and clears the OCR flag, so start() will show this
                // card form again after an SMS send.
                mModel.setHasCheckCardNum(true);
                mModel.saveCertInfo();
                mModel.setHasOcrInvoke(false);
                mModel.setSecondPageUserTips(data.getUsageTips());
                mModel.setShading(data.getShading());
                // The cancel-notify info becomes the general retain data that checkRetainDialog()
                // uses later.
                mModel.setGeneralBindCardRetain(data.getCancelNotifyInfo());
                mView.initCardInfo(mModel);
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo ctrl) {
                // The failure is logged even when the view is detached; the error dialog is shown
                // only while the view is attached.
                BuryManager.getEllaRia().e("CARD_OPTIMIZE_BT_QUICK_PRESENTER_GET_CARD_INFO_ON_FAILURE_E", "CardOptimizeBtQuickPresenter getCardInfo onFailure 799 code=" + resultCode + " errorCode=" + errorCode + " msg=" + message + " ctrl=" + ctrl + " ");
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("CARDOPTIMIZEBTQUICKPRESENTER_ERROR", "CardOptimizeBtQuickPresenter onFailure() !mView.isViewAdded() ");
                    return;
                }
                mView.showErrorDialog(message, LocalControlInfo.from(ctrl));
            }

            @MainThread
            @Override
            public void onException(@NonNull String exceptionMsg, @NonNull Throwable tr) {
                BuryManager.getEllaRia().e("CARD_OPTIMIZE_BT_QUICK_PRESENTER_GET_CARD_INFO_ON_FAILURE_EX", "CardOptimizeBtQuickPresenter getCardInfo onFailure 821 msg=" + exceptionMsg + " ");
                if (!mView.isAdded()) {
                    return;
                }
                // Exceptions have no control info, so the dialog gets null for it.
                mView.showErrorDialog(exceptionMsg, null);
            }
        });
    }

    @Override
    public void savePhoneNum(String phoneNum) {
        // Needs the model's bank card info, which a successful card verification sets.
        mModel.getBankCardInfo().setTelephone(phoneNum);
    }

    @Override
    public void saveCertInfo(String key, String value) {
        // The same value is stored as both the cert number and its mask.
        mModel.getCertInfo().setDefaultCertType(key);
        mModel.getCertInfo().setCertNum(value);
        mModel.getCertInfo().setCertNumMask(value);
    }

    @Override
    public void saveFullName(String saveFullName) {
        mModel.getCertInfo().setFullName(saveFullName);
    }

    @Override
    public void saveCertNum(String saveCertNum) {
        mModel.getCertInfo().setCertNum(saveCertNum);
    }

    @Override
    public CardOptimizeModel getModel() {
        return mModel;
    }

    @Override
    public LocalPayConfig.CPPayChannel getAddNewCardPayChannel(String payChannelId) {
        // Returns null when there is no pay data or no pay config; otherwise the lookup by channel
        // id is left to the config.
        return mPayData == null || mPayData.getPayConfig() == null ? null : mPayData.getPayConfig().getPayChannel(payChannelId);
    }

    @Override
    public void setRevenueHasShow(boolean hasShowRevenue) {
        // Only records the flag in the model.
        mModel.setRevenueHasShow(hasShowRevenue);
    }


}
