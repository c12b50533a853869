/*
 * Handles the guide page's continue action by querying quick-pay data with sucReturnStr through
 * NetHelper.queryOKP, showing and hiding progress on the view through the request callbacks.
 * Non-null data opens the confirm page with the same recordKey, sucReturnStr, guide info and outer
 * Callback, and then closes this page. A failure with code OKP00001 reports onContinue and closes
 * the page. Other failures and exceptions only show a toast and leave the page open, and null data
 * shows a fallback toast and logs an error.
 */
package com.talrinor.payment.quanotor.counter.ui.quickpay;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQueryOKPResultData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

public class OpenQuickPayPresenter implements OpenQuickPayContract.Presenter {

    /**
     * The same key the fragment was started with, passed to the request and to the confirm page.
     */
    private final int recordKey;
    @NonNull
    private final OpenQuickPayContract.View view;
    @NonNull
    private final OpenQuickPayFragment.Callback callback;

    public OpenQuickPayPresenter(final int recordKey,
                                 @NonNull final OpenQuickPayContract.View view,
                                 @NonNull final OpenQuickPayFragment.Callback callback) {
        this.recordKey = recordKey;
        this.view = view;
        this.callback = callback;
    }

    /**
     * Nothing is loaded up front; all work starts from the continue button.
     */
    @Override
    public void start() {

    }

    @Override
    public void onOkButtonClick(final String sucReturnStr,
                                final LocalPayResponse.GuideOkpInfo guideOkpInfo) {
        BuryManager.getEllaRia().onClick("SPAY_KT_NEXTBTN", OpenQuickPayFragment.class);
        NetHelper.queryOKP(
                recordKey,
                sucReturnStr,
                new BusinessCallback<LocalQueryOKPResultData, Void>() {
                    @Override
                    @MainThread
                    public void dismissLoading() {
                        view.dismissProgress();
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull final String message,
                                            @NonNull final Throwable e) {
                        // An exception only shows its message; the page stays open with its button
                        // active.
                        ToastUtil.showText(message);
                    }

                    @Override
                    @MainThread
                    public void showLoading() {
                        view.showProgress();
                    }

                    @Override
                    @MainThread
                    public void onFailure(final int errorCode,
                                          @Nullable final String code,
                                          @Nullable final String message,
                                          @Nullable final Void ctrl) {
                        // OKP00001：继续付款
                        ToastUtil.showText(message);
                        // Any other failure code leaves the page open after the toast.
                        if ("OKP00001".equals(code)) {
                            callback.onContinue();
                            view.back();
                        }
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable final LocalQueryOKPResultData data,
                                          @Nullable String msg,
                                          @Nullable final Void ctrl) {
                        // Null data is treated as an error: fallback text when the message is
                        // empty, a logged error, and no navigation.
                        if (data == null) {

                            if (TextUtils.isEmpty(msg)) {
                                msg = "服务器繁忙，请稍后再试";
                            }
                            ToastUtil.showText(msg);

                            BuryManager.getEllaRia().e(
                                    "OPEN_QUICK_PAY_PRESENTER_ON_OK_BUTTON_CLICK_ON_SUCCESS_E",
                                    "OpenQuickPayPresenter onOkButtonClick onSuccess 47 " +
                                            "data=" + data +
                                            " msg=" + msg +
                                            " ctrl=" + ctrl +
                                            " ");
                            return;
                        }
                        // The confirm page opens before this one closes, and it receives the same
                        // callback, so the caller hears the outcome from there.
                        OpenQuickPayConfirmFragment.startNew(
                                recordKey,
                                view.getBaseActivity(),
                                data,
                                sucReturnStr,
                                guideOkpInfo,
                                callback);
                        view.back();
                    }
                }
        );
    }

}
