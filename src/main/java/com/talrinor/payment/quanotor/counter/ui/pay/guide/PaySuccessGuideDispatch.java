package com.talrinor.payment.quanotor.counter.ui.pay.guide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.event.JPEventManager;
import com.branorio.lib.event.JPRequestEvent;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.ui.btbrandsplit.BtBrandSplitFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidebt.GuideBtAfterPayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidebt.GuideBtAfterPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.quickpay.OpenQuickPayFragment;

/**
 * Picks the guide shown after a full payment from the pay answer's display data: the pay setting
 * guide the server asks for (set the mobile password, change the default pay tool, upgrade the
 * credit account), else the guide to open the quick pay, else the credit account's open-after-pay
 * page, else the credit account's upgrade offer (its vocation and income). Each guide page ends the pay
 * itself (a pay setting guide clears the answer's need-set flag and finishes the pay again); with
 * no guide to show, the callback is told at once.
 */
public class PaySuccessGuideDispatch {

    private static final String TAG = "PaySuccessGuideDispatch";

    protected final int recordKey;
    private final boolean needSet;
    @Nullable
    private final LocalPayResponse.PaySetInfo paySetInfo;
    @Nullable
    private final LocalPayResponse.GuideBt btGuideInfo;
    @Nullable
    private final LocalPayResponse.BtUpgradeAllowInfo btUpgradeAllowInfo;
    @Nullable
    private final LocalPayResponse.GuideOkpInfo guideOkpInfo;
    @Nullable
    private final String sucReturnStr;

    public PaySuccessGuideDispatch(int recordKey, @NonNull LocalPayResponse.DisplayData displayData) {
        this(recordKey, displayData.isNeedSet(), displayData.getPaySetInfo(), displayData.getBtGuideInfo(),
                displayData.getBtUpgradeAllowInfo(), displayData.getGuideOkpInfo(), displayData.getSucReturnStr());
    }

    protected PaySuccessGuideDispatch(int recordKey, boolean needSet, @Nullable LocalPayResponse.PaySetInfo paySetInfo,
                                      @Nullable LocalPayResponse.GuideBt btGuideInfo,
                                      @Nullable LocalPayResponse.BtUpgradeAllowInfo btUpgradeAllowInfo,
                                      @Nullable LocalPayResponse.GuideOkpInfo guideOkpInfo, @Nullable String sucReturnStr) {
        this.recordKey = recordKey;
        this.needSet = needSet;
        this.paySetInfo = paySetInfo;
        this.btGuideInfo = btGuideInfo;
        this.btUpgradeAllowInfo = btUpgradeAllowInfo;
        this.guideOkpInfo = guideOkpInfo;
        this.sucReturnStr = sucReturnStr;
    }

    public void dispatch(@NonNull CounterActivity host, @NonNull CounterProcessor processor, @NonNull final GuideCallback callback) {
        if (host.isFinishing()) {
            callback.onFinish();
            return;
        }
        if (needSet && paySetInfo != null && guidePaySet(paySetInfo.getSetType())) {
            return;
        }
        if (guideOkpInfo != null) {
            BuryManager.getEllaRia().i(TAG, "dispatch() OpenQuickPayFragment start");
            OpenQuickPayFragment.startNew(recordKey, host, guideOkpInfo, sucReturnStr == null ? "" : sucReturnStr,
                    new OpenQuickPayFragment.Callback() {
                        @Override
                        public void onBreak() {
                            callback.onFinish();
                        }

                        @Override
                        public void onContinue() {
                            callback.onFinish();
                        }
                    });
            return;
        }
        if (btGuideInfo != null) {
            BuryManager.getEllaRia().i(TAG, "dispatch() GuideBtAfterPayFragment start");
            String token = paySetInfo == null || paySetInfo.getPaySetToken() == null ? "" : paySetInfo.getPaySetToken();
            GuideBtAfterPayPresenter presenter = new GuideBtAfterPayPresenter(btGuideInfo, token);
            new GuideBtAfterPayFragment(recordKey, host, presenter, new GuideBtAfterPayFragment.OnExit() {
                @Override
                public void onExit() {
                    callback.onFinish();
                }
            }).start();
            return;
        }
        if (btUpgradeAllowInfo != null) {
            BuryManager.getEllaRia().i(TAG, "dispatch() BtBrandSplitFragment start");
            String token = paySetInfo == null ? null : paySetInfo.getPaySetToken();
            BtBrandSplitFragment.startNew(recordKey, host, token, btUpgradeAllowInfo, new BtBrandSplitFragment.Callback() {
                @Override
                public void onNext() {
                    callback.onFinish();
                }

                @Override
                public void onCancel() {
                    callback.onFinish();
                }
            });
            return;
        }
        callback.onFinish();
    }

    /**
     * The pay setting guides open through the cashier's navigation: 10 sets the password or opens
     * the small free pay (10004: their guide page), 11 the pay tool (10006: the credit account upgrade, else the default pay
     * tool).
     */
    public static boolean guidePaySet(@Nullable String setType) {
        BuryManager.getEllaRia().i(TAG, "guidePaySet() setType=" + setType);
        if (LocalPayResponse.PaySetInfo.SET_TYPE_PWD.equals(setType)
                || LocalPayResponse.PaySetInfo.SET_SAMLL_FREE.equals(setType)) {
            JPEventManager.post(new JPRequestEvent(10, PaySuccessGuideDispatch.class.getName(), 10004));
            return true;
        }
        if (LocalPayResponse.PaySetInfo.SET_DEFAULT_PAY_TOOL.equals(setType)) {
            JPEventManager.post(new JPRequestEvent(11, PaySuccessGuideDispatch.class.getName(), 10005));
            return true;
        }
        if (LocalPayResponse.PaySetInfo.SET_UPGRADE_ORDINARY_BT.equals(setType)) {
            JPEventManager.post(new JPRequestEvent(11, PaySuccessGuideDispatch.class.getName(), 10006));
            return true;
        }
        return false;
    }
}
