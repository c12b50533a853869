/*
 * Backs a payment-channel list screen. start pushes the title and channel list from ChannelModel
 * to the view. selectItem stores the tapped channel as the default in the shared LocalPayConfig
 * and opens the next screen: a combined-payment list fetched over the network, a
 * certificate-install SMS screen, a quick bind-card query, a pay-with-hold screen or a
 * card-binding screen. PayData and the Record found by recordKey carry state to those screens. For
 * new-cashier configs, each follow-up passes a start listener that calls back() once the next
 * screen has started, so the channel list gives way to it.
 */
package com.talrinor.payment.quanotor.counter.ui.channel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.cashieroptimize.CashierDistribute;
import com.talrinor.payment.quanotor.counter.ui.cashieroptimize.QuickCardTypeQyery;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentModel;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentPresenter;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.PayCombinationByFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldFragment;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterDigitalCer;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.crypto.CertUtil;

public class ChannelPresenter implements ChannelContract.Presenter {

    /**
     * Checked together with normalBack: if either is true, leaving this screen is left to the view
     * or host instead of rebuilding an entrance screen.
     */
    private final boolean mIsFromLogin;
    /**
     * Key passed to every screen and presenter created here so they share one Record in
     * RecordStore.
     */
    protected final int recordKey;
    /**
     * Looked up once at construction; the base class's own methods look the record up again
     * through RecordStore each time they need it.
     */
    protected final Record record;
    protected final ChannelContract.View mView;
    @NonNull
    protected final BaseActivity mActivity;
    protected final PayData mPayData;
    protected final ChannelModel mModel;
    protected String mTempChannelId;
    private boolean normalBack;

    public ChannelPresenter(int recordKey, @NonNull ChannelContract.View view, @NonNull PayData payData, @NonNull ChannelModel model, boolean normalBack, boolean isFromLogin) {
        this.recordKey = recordKey;
        this.record = RecordStore.getRecord(recordKey);
        mView = view;
        mPayData = payData;
        mModel = model;
        this.normalBack = normalBack;
        mIsFromLogin = isFromLogin;
        // The field is @NonNull, so the view must already return its BaseActivity when this
        // constructor runs.
        mActivity = view.getBaseActivity();
        // Called after every field is assigned, so a view that calls into the presenter from
        // setPresenter finds them set.
        mView.setPresenter(this);
    }

    /**
     * If opened from login or with normalBack, the view pops itself. Otherwise a new entrance
     * replaces the stack: a pay-with-hold screen when the record says the flow came from one, else
     * whatever CashierDistribute.toCheckCashier returns, and nothing at all when that is null.
     */
    private void back() {
        final LocalPayConfig payConfig = mPayData.getPayConfig();
        if (mIsFromLogin || normalBack) {
            mView.back();
        } else {
            QuanoTorLog.e(QuanoTorLog.TAG, "startFromOpenLogin false");
            if (RecordStore.getRecord(recordKey).isFromPayWithHold()) {//如果是从签约页进入的快捷收银台
                PayInfoModel payInfoModel = PayInfoModel.getModel(recordKey, payConfig, mPayData.getOrderPayParam());
                PayWithHoldFragment payWithHoldFragment = PayWithHoldFragment.newInstance(recordKey, mActivity, mPayData);
                new PayWithHoldPresenter(recordKey, payWithHoldFragment, mPayData, payInfoModel);
                mActivity.backNewEntrance(payWithHoldFragment);
            } else {
                BaseFragment baseFragment = CashierDistribute.toCheckCashier(recordKey, mActivity, mPayData);
                if (baseFragment != null) {
                    mActivity.backNewEntrance(baseFragment);
                }
            }
        }
    }

    /**
     * Returning false lets the host handle back when opened from login or with normalBack.
     * Otherwise it rebuilds the entrance the same way back() does and returns true to consume the
     * event.
     */
    @Override
    public boolean onBackPressed() {
        if (mIsFromLogin || normalBack) {
            return false;
        }
        QuanoTorLog.e(QuanoTorLog.TAG, "onBackPressed");
        if (RecordStore.getRecord(recordKey).isFromPayWithHold()) {//如果是从签约页进入的快捷收银台
            PayInfoModel payInfoModel = PayInfoModel.getModel(recordKey, mPayData.getPayConfig(), mPayData.getOrderPayParam());
            PayWithHoldFragment payWithHoldFragment = PayWithHoldFragment.newInstance(recordKey, mActivity, mPayData);
            new PayWithHoldPresenter(recordKey, payWithHoldFragment, mPayData, payInfoModel);
            mActivity.backNewEntrance(payWithHoldFragment);
        } else {
            BaseFragment baseFragment = CashierDistribute.toCheckCashier(recordKey, mActivity, mPayData);
            if (baseFragment != null) {
                mActivity.backNewEntrance(baseFragment);
            }
        }
        return true;
    }

    @Override
    public void selectItem(@NonNull final LocalPayConfig.CPPayChannel item) {
        final LocalPayConfig payConfig = mPayData.getPayConfig();
        // For a new cashier the item is moved to the head of its group and made default first,
        // even when it is the add-card entry or a combined item.
        if (payConfig.isNewCashier()) {
            LocalPayConfig.CPPlatChannel groupChannel = payConfig.getGroupChannel(mModel.getGroupType());
            if (groupChannel != null) {
                groupChannel.moveChannelToHead(item);
            }
            payConfig.setDefaultPayChannel(item.getId());
        }
        // Outside that case only real channels become the default; the add-card entry and combined
        // items leave the previous default in place.
        if (!"JDP_ADD_NEWCARD".equals(item.getId()) && !item.isNeedCombin()) {
            payConfig.setDefaultPayChannel(item.getId());
        }

        if (item.isNeedCombin()) {
            // back() runs only from the listener, after the request succeeds and the combined
            // screen starts; on failure or a null response the channel list stays.
            getHybridPayChannelList(item.getId(), new CounterPresenter.FragmentStartListener() {
                @Override
                public void onStart() {
                    if (payConfig.isNewCashier()) {
                        back();
                    }
                }
            });
            return;
        }

        if ("JDP_ADD_NEWCARD".equals(item.getId())) {
            // When a certificate is needed, the SMS install screen is opened, the listener may
            // call back(), and the method stops here.
            if (!checkQrLimit(item, new CounterPresenter.FragmentStartListener() {
                @Override
                public void onStart() {
                    if (payConfig.isNewCashier()) {
                        back();
                    }
                }
            })) {
                return;
            }
            if (RecordStore.getRecord(recordKey).isFromPayWithHold()) {//如果是从签约页进入的快捷收银台
                // The default is set before PayInfoModel reads payConfig, so the pay-with-hold
                // screen is built with the add-card entry selected.
                payConfig.setDefaultPayChannel(item.getId());
                PayInfoModel payInfoModel = PayInfoModel.getModel(recordKey, payConfig, mPayData.getOrderPayParam());
                PayWithHoldFragment payWithHoldFragment = PayWithHoldFragment.newInstance(recordKey, mActivity, mPayData);
                new PayWithHoldPresenter(recordKey, payWithHoldFragment, mPayData, payInfoModel);
                mActivity.backToEntranceOrStartNew(payWithHoldFragment);
            } else {
                if (payConfig.isSupQuickBindCard()) {
                    CounterPresenter counterPresenter = new CounterPresenter(recordKey, mView.getBaseActivity(),
                            mPayData, true, payConfig.getQuickBindCardTimeout());
                    // When the quick bind-card check passes, the query opens the next screen and
                    // this method ends. When it fails, the flow falls through to the regular
                    // card-binding screen.
                    if (!counterPresenter.isCheckFail()) {
                        counterPresenter.queryQuickToCardInfo(null, new CounterPresenter.FragmentStartListener() {
                            @Override
                            public void onStart() {
                                if (payConfig.isNewCashier()) {
                                    back();
                                }
                            }
                        });
                        return;
                    }
                }
                CardOptimizeModel model = new CardOptimizeModel(recordKey, mPayData, mActivity.getString(2131822728));
                // Invalid card data aborts without leaving the channel list.
                if (!CardOptimizeModel.checkModelData(model)) {
                    return;
                }
                CardOptimizeFragment cardOptimizeFragment = CardOptimizeFragment.create(recordKey, mActivity, mPayData);
                new CardOptimizePresenter(recordKey, cardOptimizeFragment, mPayData, model);
                cardOptimizeFragment.start();
                // Unlike the other branches, back() runs directly here because the card screen has
                // already been started synchronously.
                if (payConfig.isNewCashier()) {
                    back();
                }
            }
        } else if (item.isQuickBindCard()) {
            if (!checkQrLimit(item, new CounterPresenter.FragmentStartListener() {
                @Override
                public void onStart() {
                    if (payConfig.isNewCashier()) {
                        back();
                    }
                }
            })) {
                return;
            }

            QuickCardTypeQyery quickCardTypeQyery = new QuickCardTypeQyery(recordKey, mView.getBaseActivity(), mPayData);
            quickCardTypeQyery.queryQuickCardTypeInfo(item.getToken(), new CounterPresenter.FragmentStartListener() {
                @Override
                public void onStart() {
                    if (payConfig.isNewCashier()) {
                        back();
                    }
                }
            });
        } else {
            back();
        }
    }

    @Override
    public void start() {
        mView.showTitleBar(mModel.getTitle());
        mView.showChannelList(mModel.getChannelList(), mModel.getSelectChannelId());
    }

    @Override
    public void onCreate() {
    	BuryManager.getEllaRia().onPage("PAY_PAGE_CHANNEL_OPEN", ChannelFragment.class);
    }

    @Override
    public void setting() {
        // A null config or control util shows nothing. Otherwise the setting entry appears only
        // when account info allows the pay settings and the control util allows the button.
        if (mPayData.getPayConfig() == null || mPayData.getControlViewUtil() == null){
            return;
        }
        if (mPayData.getPayConfig().getAccountInfo() != null && mPayData.getPayConfig()
            .getAccountInfo().isShowPaySet() && mPayData.getControlViewUtil().isShowSetBtn()) {
            mView.showSetting();
        }
    }
    
    /**
     * Returns true when the channel has no QR limit or a certificate exists. Otherwise it stores
     * the fresh certificate check in the record, opens a full-view SMS screen that installs the
     * certificate, calls the optional listener, and returns false.
     */
    private boolean checkQrLimit(LocalPayConfig.CPPayChannel payChannel, @Nullable final CounterPresenter.FragmentStartListener startListener){

        if(payChannel.isQrCodeLimit()){
            Record record = RecordStore.getRecord(recordKey);
            record.setCertExists(CertUtil.checkCertExists(recordKey, mActivity, true));
            if(!record.isCertExists()) {
                SMSModel smsModel = SMSModel.getSMSModel(mPayData, new CPPayInfo(), LocalPayResponse.create());
                smsModel.setUseFullView(true);
                PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
                new PaySMSPresenterDigitalCer(recordKey, fragment, mPayData, smsModel, "INSTALL_CERT_FOR_PAY");
                fragment.start();
                if(startListener != null){
                    startListener.onStart();
                }
                return false;
            }

        }
        return true;
    }
    
    /**
     * 弹出混搭列表
     * @param paytype
     */
    private void getHybridPayChannelList(@NonNull String paytype, @Nullable final CounterPresenter.FragmentStartListener startListener) {
        // Progress and result callbacks are annotated @MainThread, so the view can be touched
        // directly in them.
        NetHelper.getCombinInfo(recordKey, mPayData.getBusinessType(), paytype, new BusinessCallback<LocalPayCombinationResponse, Void>() {

            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            @MainThread
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayCombinationResponse resp, @Nullable String optype, @Nullable Void aVoid) {
                // A null response only logs an event; no screen opens and the listener is not
                // called.
                if (resp != null) {
                    // Stored in PayData so the combined-payment screens can read the same
                    // response.
                    mPayData.setCombinationResponse(resp);
                    CombinePaymentModel combinePaymentModel = CombinePaymentModel.getModel(resp);
                    PayCombinationByFragment payCombinationByFragment = PayCombinationByFragment.getInstance(recordKey, mActivity);
                    new CombinePaymentPresenter(recordKey, mPayData, combinePaymentModel, payCombinationByFragment);
                    payCombinationByFragment.start();
                    if(startListener != null){
                        startListener.onStart();
                    }
                } else {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "getPayCombineBy");
                }
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String exception, @Nullable String msg, @Nullable Void aVoid) {
            	// Both failure paths show the server or exception message in a dialog and keep the
            	// channel list open.
            	mView.showErrorDialog(msg);
            	BuryManager.getEllaRia().e("CHANNEL_PRESENTER_GET_HYBRID_PAY_CHANNEL_LIST_ON_FAILURE_E", 
            			"ChannelPresenter getHybridPayChannelList onFailure 305 code=" + code
            			+ " errorCode=" + exception
            			+ " msg=" + msg
            			+ " ctrl=" + aVoid
            			+ " ");
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable ex) {
            	mView.showErrorDialog(message);
            	BuryManager.getEllaRia().e("CHANNEL_PRESENTER_GET_HYBRID_PAY_CHANNEL_LIST_ON_FAILURE_EX", 
            			"ChannelPresenter getHybridPayChannelList onFailure 323 msg=" + message
            			+ " ");
            }
        });
    }
}
