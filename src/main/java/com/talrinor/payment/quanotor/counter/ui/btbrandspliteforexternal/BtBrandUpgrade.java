package com.talrinor.payment.quanotor.counter.ui.btbrandspliteforexternal;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.BTUpgradeQueryParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTUpgradeQueryResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

/**
 * The BT channel's upgrade from the pay page: asks the server what the upgrade takes, then opens
 * the upgrade page on it; a refused or empty answer only tells the user.
 */
public class BtBrandUpgrade {

    private static final String TAG = "BtBrandUpgrade";

    private final int recordKey;
    @NonNull
    private final BaseActivity activity;
    @NonNull
    private final PayData payData;
    @NonNull
    private final CPPayInfo payInfo;
    @NonNull
    private final LocalPayConfig.CPPayChannel payChannel;

    public BtBrandUpgrade(int recordKey, @NonNull BaseActivity activity, @NonNull PayData payData,
                          @NonNull CPPayInfo payInfo, @NonNull LocalPayConfig.CPPayChannel payChannel) {
        this.recordKey = recordKey;
        this.activity = activity;
        this.payData = payData;
        this.payInfo = payInfo;
        this.payChannel = payChannel;
    }

    public void upgradeQuery() {
        NetHelper.btUpgradeQuery(recordKey, new BTUpgradeQueryParam(recordKey), new BusinessCallback<BTUpgradeQueryResult, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                activity.showProcess();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                activity.dismissProcess();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable BTUpgradeQueryResult data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                if (data == null) {
                    BuryManager.getEllaRia().e("BT_BRAND_UPGRADE_E", TAG + " upgradeQuery() onSuccess() data == null");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showText(msg);
                    }
                    return;
                }
                BtExternalBrandUpgradeFragment fragment = new BtExternalBrandUpgradeFragment(recordKey, activity);
                new BtExternalBrandUpgradePresenter(recordKey, fragment, payData,
                        new BtExternalBrandUpgradeModel(payData, payInfo, payChannel, data));
                fragment.start();
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("BT_BRAND_UPGRADE_E", TAG + " upgradeQuery() onFailure() errorCode=" + errorCode + " msg=" + msg);
                ToastUtil.showText(msg);
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                BuryManager.getEllaRia().onException("BT_BRAND_UPGRADE_EX", TAG + " upgradeQuery() onException() msg=" + msg, e);
                ToastUtil.showText(msg);
            }
        });
    }
}
