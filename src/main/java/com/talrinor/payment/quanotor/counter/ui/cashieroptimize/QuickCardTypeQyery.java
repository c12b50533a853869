/*
 * Looks up the card type for one-key card binding by token. If a bank comes back, it posts an
 * event so that card type selection can continue. Every other outcome takes a fallback path, which
 * either starts the counter presenter's quick-to-card query or opens the optimized card page. An
 * optional start listener is handed to whichever path runs.
 */
package com.talrinor.payment.quanotor.counter.ui.cashieroptimize;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.event.JPEventManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayChannel;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoPresenter;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectType;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.GetOneKeyCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetOneKeyCardInfoResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

public class QuickCardTypeQyery {


    private static final String TAG = "GuideBindCard";
    @NonNull
    private final BaseActivity mActivity;
    private final PayData mPayData;
    private final int recordKey;

    public QuickCardTypeQyery(int recordKey, @NonNull BaseActivity mActivity, @NonNull PayData mPayData) {
        this.recordKey = recordKey;
        this.mActivity = mActivity;
        this.mPayData = mPayData;
    }

    /**
     * Quick binding is tried only when the config is present and supports it. The CounterPresenter
     * gets the configured quick-bind timeout. If isCheckFail reports a failed check, control falls
     * through to the card page.
     */
    private void toQuickCardQuery(@Nullable CounterPresenter.FragmentStartListener startListener) {
        if (mPayData.getPayConfig()!=null && mPayData.getPayConfig().isSupQuickBindCard()) {
            CounterPresenter counterPresenter = new CounterPresenter(recordKey, mActivity, mPayData, true, mPayData.getPayConfig().getQuickBindCardTimeout());
            if (!counterPresenter.isCheckFail()) {
                counterPresenter.queryQuickToCardInfo(null, startListener);
                return;
            }
        }
        // The model takes its title from string resources. The fragment is created and started
        // only when checkModelData accepts the model; otherwise nothing opens and startListener is
        // never called.
        CardOptimizeModel cardOptimizeModel = new CardOptimizeModel(recordKey, mPayData,
                mActivity.getString(2131822728));
        if (CardOptimizeModel.checkModelData(cardOptimizeModel)) {
            final CardOptimizeFragment cardOptimizeFragment = CardOptimizeFragment.create(recordKey, mActivity,mPayData);
            // The presenter is built with the fragment and model and is not kept here.
            new CardOptimizePresenter(recordKey, cardOptimizeFragment, mPayData, cardOptimizeModel);
            cardOptimizeFragment.start();
            if(startListener != null) {
                startListener.onStart();
            }
        }
    }

    public void queryQuickCardTypeInfo(String key) {
        queryQuickCardTypeInfo(key, null);
    }

    public void queryQuickCardTypeInfo(String key, @Nullable CounterPresenter.FragmentStartListener startListener) {

        GetOneKeyCardInfoParam param = new GetOneKeyCardInfoParam(recordKey);
        // An empty token is only logged, and the request is still sent with it.
        if(TextUtils.isEmpty(key)){
            BuryManager.getEllaRia().e("BANDCARD_MARKETING_NONE_TOKEN", "QuickCardTypeQyery queryQuickCardTypeInfo 61 ");
        }
        param.setToken(key);
        NetHelper.getOneKeyBindCardInfo(recordKey,param, new BusinessCallback<GetOneKeyCardInfoResult, ControlInfo>() {

            @Override
            public void dismissLoading() {
                // dismissLoading and showLoading drive the activity's progress indicator around
                // the request.
                mActivity.dismissProcess();
            }

            @Override
            public void onException(@NonNull String type, @NonNull Throwable t) {
                // Exceptions and business failures are both logged, then take the fallback path.
                BuryManager.getEllaRia().onException("QUICK_CARD_TYPE_QUERY_E", "GuideBindCard queryQuickCardTypeInfo() onException() msg = " + type, t);
                toQuickCardQuery(startListener);
            }

            @Override
            public void showLoading() {
                mActivity.showProcess();
            }

            @Override
            public void onFailure(int type, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo ctr) {
                BuryManager.getEllaRia().e("QUICK_CARD_TYPE_QUERY_E", "GuideBindCard queryQuickCardTypeInfo() onFailure() errorCode = " + errorCode + " msg = " + msg + " ctr = " + ctr);
                toQuickCardQuery(startListener);
            }

            @Override
            public void onSuccess(@Nullable GetOneKeyCardInfoResult data, @Nullable String msg, @Nullable ControlInfo ctr) {
                if (data == null || data.getBindCard() == null) {
                    BuryManager.getEllaRia().e("QUICK_CARD_TYPE_QUERY_E", "GuideBindCard queryQuickCardTypeInfo() onSuccess() data == null || data.getBindCard() == null");
                    toQuickCardQuery(startListener);
                    return;
                }

                // Converts the bind card info into the local bank model. A null result also takes
                // the fallback path.
                LocalPayConfig.QuickCardSupportBank localBankInfo =
                        LocalPayConfig.QuickCardSupportBank.from(data.getBindCard());

                if (localBankInfo != null) {
                    final LocalQuickToCardResultData localQuickToCardResultData = LocalQuickToCardResultData.create();
                    final LocalPayConfig localPayConfig = mPayData.getPayConfig();
                    // Cert info and the real-name flag are copied only when the config and that
                    // part exist; otherwise the result keeps what create gave it.
                    if(localPayConfig != null) {
                        if(localPayConfig.getCertInfo() != null) {
                            localQuickToCardResultData.setUserMaskInfo(localPayConfig.getCertInfo());
                        }
                        if(localPayConfig.getAccountInfo() != null) {
                            localQuickToCardResultData.setRealName(localPayConfig.getAccountInfo().isRealName());
                        }
                    }
                    // Records a click event with the bank code and description before posting.
                    BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_CHOOSEBANK", PayChannel.create(localBankInfo.getBankCode(), localBankInfo.getDesc()), QuickCardTypeQyery.class);
                    // The event carries the presenter class name, the bank, the user data and the
                    // start listener. Handling is left to its subscribers.
                    JPEventManager.post(new QuickToCardSelectType(PayInfoPresenter.class.getName(), localBankInfo, localQuickToCardResultData, startListener));
                } else {
                    toQuickCardQuery(startListener);
                }


            }
        });
    }

}
