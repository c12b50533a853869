package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.event.JPDataEvent;
import com.branorio.lib.event.JPEventManager;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickBindCardVerifyParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickBindCardVerifyResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

/**
 * The quick bind card's verify pages send what the user proved (checkBindCardApi); a verified
 * answer goes back to the card type page as event 18 and the verify page closes.
 */
final class QuickBindCardVerifier {

    private QuickBindCardVerifier() {
    }

    static void check(final int recordKey, @NonNull final BaseView<?> view, @NonNull QuickBindCardVerifyParam param,
                      @Nullable final Runnable onFailure) {
        NetHelper.checkBindCardApi(recordKey, param, new BusinessCallback<QuickBindCardVerifyResult, Void>() {
            @Override
            @MainThread
            public void showLoading() {
                view.showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                view.dismissProgress();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable QuickBindCardVerifyResult data, @Nullable String message, @Nullable Void control) {
                if (data == null || TextUtils.isEmpty(data.getToken())) {
                    ToastUtil.showText(2131821970);
                    BuryManager.getEllaRia().e("QUICK_BIND_CARD_VERIFY_ERR", "Error:No token");
                    return;
                }
                view.back();
                JPEventManager.post(new JPDataEvent<>(18, QuickBindCardVerifier.class.getName(), data));
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showText(message);
                }
                BuryManager.getEllaRia().e("QUICK_BIND_CARD_VERIFY_ERR", "Error:" + resultCode + " Code:" + errorCode);
                if (onFailure != null) {
                    onFailure.run();
                }
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showText(message);
                }
                if (onFailure != null) {
                    onFailure.run();
                }
            }
        });
    }
}
