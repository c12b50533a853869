/*
 * Drives a channel list that also shows a help image and a disabled-channel tip, reusing the base
 * presenter's fields but overriding all five of its presenter methods. Back always cancels the
 * payment through CounterActivity. Tapping the add-card entry runs a certificate check, then
 * either the quick bind-card query or the card-binding screen. Tapping any other non-combined
 * channel only changes the default, with no navigation. Settings are never shown.
 */
package com.talrinor.payment.quanotor.counter.ui.channel;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterDigitalCer;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.util.crypto.CertUtil;

public class DisablePaychannelPresenter extends ChannelPresenter {

    private static final String TAG = "DisablePaychannelPresenter";

    public DisablePaychannelPresenter(int recordKey, @NonNull ChannelContract.View view, @NonNull PayData payData,
                    @NonNull ChannelModel model, boolean isFromLogin) {
        // normalBack is always false for this screen.
        super(recordKey, view, payData, model, false, isFromLogin);
    }

    /**
     * Same certificate check as the base class, but with no start listener and using the record
     * taken at construction. Being private, it does not override the base method.
     */
    private boolean checkQrLimit(LocalPayConfig.CPPayChannel payChannel) {
        if (payChannel.isQrCodeLimit()) {
            record.setCertExists(CertUtil.checkCertExists(recordKey, mActivity, true));
            if (!record.isCertExists()) {
                SMSModel smsModel = SMSModel.getSMSModel(mPayData, new CPPayInfo(), LocalPayResponse.create());
                smsModel.setUseFullView(true);
                PaySMSFragment fragment = PaySMSFragment.create(recordKey, mActivity);
                new PaySMSPresenterDigitalCer(recordKey, fragment, mPayData, smsModel,
                                "INSTALL_CERT_FOR_PAY");
                fragment.start();
                return false;
            }

        }
        return true;
    }

    @Override
    public boolean onBackPressed() {
        ((CounterActivity) mActivity).payCancel();
        return true;
    }

    @Override
    public void selectItem(@NonNull LocalPayConfig.CPPayChannel item) {
        // Ordinary channels only update the default here; combined items neither update it nor
        // navigate.
        if (!"JDP_ADD_NEWCARD".equals(item.getId()) && !item.isNeedCombin()) {
            mPayData.getPayConfig().setDefaultPayChannel(item.getId());
        }
        if ("JDP_ADD_NEWCARD".equals(item.getId())) {
            if (!checkQrLimit(item)) {
                BuryManager
                        .getEllaRia()
                        .i("DISABLEPAYCHANNELPRESENTER_INFO",
                                "DisablePaychannelPresenter selectItem() JDP_ADD_NEWCARD 需要安装支付证书 ");
                return;
            }
            LocalPayConfig payConfig = mPayData.getPayConfig();
            if (payConfig != null && payConfig.isSupQuickBindCard()) {
                CounterPresenter counterPresenter = new CounterPresenter(recordKey, mView.getBaseActivity(), mPayData,
                                true, payConfig.getQuickBindCardTimeout());
                if (!counterPresenter.isCheckFail()) {
                    // The overload without a listener is used, so this screen stays under the next
                    // one.
                    counterPresenter.queryQuickToCardInfo();
                    return;
                }
            }
            CardOptimizeModel model =
                            new CardOptimizeModel(recordKey, mPayData, mActivity.getString(
                                            2131822728));
            // Invalid card data logs an error and stays on the list.
            if (!CardOptimizeModel.checkModelData(model)) {
                BuryManager
                        .getEllaRia()
                        .e("DISABLEPAYCHANNELPRESENTER_ERROR",
                                "DisablePaychannelPresenter selectItem() 新绑卡数据异常");
                return;
            }
            BuryManager
                    .getEllaRia()
                    .i("DISABLEPAYCHANNELPRESENTER_INFO",
                            "DisablePaychannelPresenter selectItem() 新绑卡 CardOptimizeFragment CardOptimizePresenter start");
            CardOptimizeFragment cardOptimizeFragment = CardOptimizeFragment.create(recordKey, mActivity, mPayData);
            new CardOptimizePresenter(recordKey, cardOptimizeFragment, mPayData, model);
            cardOptimizeFragment.start();
        }
    }

    @Override
    public void start() {
        // If either is null, nothing is drawn and only an error event is logged.
        if (mView != null && mModel != null) {
            mView.showCustomTitleBar(mModel.getTitle());
            mView.showHelpImg(mModel.getHelpImgUrl());
            mView.showDisablePayChannelTip(mModel.getDisablePayChannelTip());
            mView.showChannelList(mModel.getChannelList(), mModel.getSelectChannelId());
        } else {
            BuryManager
                    .getEllaRia()
                    .e("DISABLEPAYCHANNELPRESENTER_ERROR",
                            "DisablePaychannelPresenter start() mView == null || mModel == null ");
        }
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_DISABLE_CHANNEL_OPEN", ChannelFragment.class);
    }

    @Override
    public void setting() {
    }
}
