/*
 * Wraps one IUPPay implementation behind a lazily created shared instance. It logs each call as an
 * event and passes the library's exceptions back to the caller. Both payment starts use the fixed
 * server mode "01". checkWalletInstalled only logs exceptions and returns the library's answer.
 */
package com.talrinor.payment.quanotor.uppay;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.branorio.unionpay.IUPPay;
import com.branorio.unionpay.UPPayCallback;
import com.branorio.unionpay.impl.UPPayImpl;
import com.talrinor.payment.quanotor.bury.BuryManager;

/**
 * 对银联提供的核心支付实现进行包装。
 * 支付时候 serverMode 使用参数 01
 */
public class UPPayManager {

    private final String TAG = "UPPayManager";
    private static final String SERVER_MODE = "01";

    /**
     * The JVM initializes Holder, and with it the instance, on the first call to getInstance().
     * Class initialization makes this thread-safe without locking.
     */
    private static final class Holder {
        private static final UPPayManager UPPAY_MANAGER = new UPPayManager();
    }

    public static UPPayManager getInstance() {
        return Holder.UPPAY_MANAGER;
    }

    private final IUPPay mUPPay;

    /**
     * The constructor is public, so other instances, each with its own UPPayImpl, can be made
     * besides the shared one.
     */
    public UPPayManager() {
        mUPPay = new UPPayImpl();
    }

    /**
     * 检查是否安装银联钱包
     *
     * @param activity 传入当前的Activity
     * @return true 已经安装，false 未安装
     */
    public boolean checkWalletInstalled(@NonNull Activity activity) {
        BuryManager.getEllaRia().onEvent("UP_APP_CHECK_WALLET_INSTALLED");
        return mUPPay.checkWalletInstalled(activity, new UPPayCallback() {
            @Override
            public void onException(Throwable tr) {
                BuryManager.getEllaRia().e("UPPAY_MANAGER_ERROR", TAG + " checkWalletInstalled() tr = " + tr);
            }
        });
    }

    /**
     * 开始调用银联钱包支付
     *
     * @param activity 传入当前的Activity
     * @param tn       订单号
     * @param callback 回调处理
     */
    public void startPay(@NonNull Activity activity, String tn, final upAppPayCallBack callback) {
        BuryManager.getEllaRia().onEvent("UP_APP_START_PAY");
        mUPPay.startPay(activity, tn, SERVER_MODE, new UPPayCallback() {
            @Override
            public void onException(Throwable tr) {
                BuryManager.getEllaRia().e("UPPAY_MANAGER_ERROR", TAG + " startPay() tr = " + tr);
                // callback may be null, and then the exception is only logged.
                if (callback != null) {
                    callback.onException(tr);
                }
            }
        });
    }

    /**
     * 开始调用银联钱包支付
     *
     * @param activity  传入当前的Activity
     * @param tn        订单号
     * @param seType    卡产品类型
     * @param callback  回调处理
     */
    public void startSEPay(@NonNull Activity activity, String tn, String seType, final upAppPayCallBack callback) {
        BuryManager.getEllaRia().onEvent("UP_APP_START_SE_PAY");
        // Same as startPay, but also passes the card product type seType.
        mUPPay.startSEPay(activity, tn, SERVER_MODE, seType, new UPPayCallback() {
            @Override
            public void onException(Throwable tr) {
                BuryManager.getEllaRia().e("UPPAY_MANAGER_ERROR", TAG + " startSEPay() tr = " + tr);
                if (callback != null) {
                    callback.onException(tr);
                }
            }
        });
    }

    /**
     * Reports only launch exceptions to the caller. The payment result is handled by
     * UPAPPPay.disposeResult, not through this interface.
     */
    public interface upAppPayCallBack {
        void onException(Throwable tr);
    }

}
