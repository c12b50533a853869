/*
 * Contract between the pay counter's presenter and its screen. The Presenter side starts access,
 * code pay, front verification and URL opening. The View side exposes what those flows need back
 * from the screen: progress, storage of the FIDO manager and its interrupt status, UI-thread
 * dispatch, starting activities, order placement, and the finish and exit callbacks that end a
 * payment or a verification.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.JDPayAuraHelper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.PayResultInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPUserInfoResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.FrontVerifyStatusData;
import com.talrinor.payment.quanotor.util.payloading.interf.FrontVerifyPayListener;
import com.talrinor.payment.quanotor.util.theme.IFeatureChange;

public interface CounterContract {

    /**
     * Operations the screen triggers; the payment operations take the current PayData.
     */
    interface Presenter {

        void access(PayData payData, boolean getCashDeskInfo);

        void get2CodePay(PayData payData, boolean firstFinger);

        void verifyFront(String verifyData, PayData payData, boolean firstFinger, BaseFragment splashFragment);

        void visitControl(PayData payData, boolean isPrepareFinger);

        /**
         * backUrlCallback may be null; requestCode goes with the launch so the result can be
         * matched later.
         */
        void openBrowser(String url, boolean isFront, int requestCode, @Nullable Runnable backUrlCallback, boolean isVerifyOnly);

        void dealH5Url(String url, boolean isFront, int requestCode, @Nullable Runnable backUrlCallback, boolean isVerifyOnly);

        void getUserNickName();

        void openUrl(String url, boolean isFront, int requestCode);

        void openUrl(@Nullable String url, boolean isFront, int requestCode, @Nullable Runnable backUrlCallback);

        void openUrlEncode(@Nullable String url, boolean isFront, int requestCode, @Nullable Runnable backUrlCallback);
    }

    /**
     * Callbacks that presenters use to reach the screen; it also receives feature-change
     * notifications through IFeatureChange.
     */
    interface View extends IFeatureChange {
        void showProcess();

        void dismissProcess();

        FidoManager getFidoManager();

        /**
         * Stores the manager so that getFidoManager returns it later; CounterFrontPresenter saves
         * one and then reads it back before starting FIDO transport.
         */
        void saveFidoManager(FidoManager fidoManager);

        /**
         * FIDO transport polls this through isInterrupted to decide whether to stop the
         * fingerprint flow.
         */
        boolean getFidoInterruptStatus();

        boolean abandonFrontVerifyDialog(String paymentType, String requireUUID, FrontVerifyStatusData data);

        /**
         * Lets a presenter run work on the activity's UI thread without holding the activity.
         */
        void activityRunOnUiThread(Runnable runnable);

        void getJDTDSecurityStringByType(String paymentType);

        void downgradeToFrontVerifyPassword(String paymentType, String requireUUID, FrontVerifyStatusData data);

        ServerGuideInfo getNextStepInfo(String interfaceType, String interfaceCode);

        void startActivity(Intent intent);

        void startActivityForResult(Intent intent, int requestCode);

        void exitSdk(JDPayAuraHelper.FrontError error);

        /**
         * The outcome arrives through the success, failure or timeout method of orderCallback.
         */
        void placeOneKeyOrder(LocalPayResponse.FrontVerifyResultInfo frontVerifyResultInfo, String payParam, JDPayAuraHelper.OrderCallback orderCallback);

        void updateUserInfo(CPUserInfoResultData data);

        /**
         * Both arguments may be null; CounterFrontPresenter passes null for each after setting a
         * failure status on PayData.
         */
        void payStatusFinish(PayResultInfo resultInfo, String errorInfo);

        void verifyStatusFinish(LocalPayResponse.FrontVerifyResultInfo info);

        void frontVerifyPay(JDPayAuraHelper.FrontOrderInfo frontOrderInfo, String settleToken, FrontVerifyPayListener listener);

        void showFrontFingerVerifyErrorMsg(String errorMsg, LocalControlInfo controlInfo);

        BaseActivity getBaseActivity();

        void setPresenter(Presenter presenter);

        void frontVerifyPassword(String paymentType, String requireUUID, boolean isSafeKeyboard, String verifyDesc, String modifyPwdUrl);

        /**
         * Ends the flow with a status string plus a server or local error code and message.
         */
        void exit(String payStatus, String code, String message);

        void savePayInfoInvoke(boolean canGet);

        void finishPay(LocalPayResponse data);
    }
}
