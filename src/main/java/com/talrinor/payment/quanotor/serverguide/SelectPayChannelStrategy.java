/*
 * Clears the record's recommend-pay-tool flag, then asks CashierDistribute for the cashier
 * fragment built from the guide info's activity and pay data. When a fragment comes back, it is
 * opened either as a new entrance on the host activity or by starting it in place. The guide
 * info's isStartNewEntrance flag chooses between the two.
 */
package com.talrinor.payment.quanotor.serverguide;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.cashieroptimize.CashierDistribute;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;

/**
 * 跳转到收银台选择支付方式的策略
 */
class SelectPayChannelStrategy implements GuideStrategy {
    private void selectPayChannel(int record, @NonNull ServerGuideInfo pUARMInfo) {
        // The flag is switched off on the record before the cashier fragment is chosen, so it is
        // already off by the time the fragment is built.
        RecordStore.getRecord(record).setNeedShowRecommendPayTool(false);
        BaseFragment baseFragment = CashierDistribute.toCheckCashier(record, pUARMInfo.getBaseActivity(),
                pUARMInfo.getPayData());
        // A null fragment means no navigation happens and the method simply returns.
        if (baseFragment != null) {
            if (pUARMInfo.isStartNewEntrance()) {
                pUARMInfo.getBaseActivity().startNewEntrance(baseFragment);
            } else {
                baseFragment.start();
            }
        }
    }

    @Override
    public void toGuideFragment(int record, ServerGuideInfo pUARMInfo, CPPayInfo responseInfo) {
        BuryManager.getEllaRia().i("GUIDEBYSERVERUTIL_INFO", "SelectPayChannelStrategy toGuideFragment() case ResultData.UNION_CONTROL_TOSELECTPAYCHANNEL ");
        // Logs which branch ran and then delegates; responseInfo is not read by this strategy.
        selectPayChannel(record, pUARMInfo);
    }
}
