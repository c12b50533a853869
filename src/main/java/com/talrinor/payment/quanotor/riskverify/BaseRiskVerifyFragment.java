package com.talrinor.payment.quanotor.riskverify;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

/**
 * A risk check page over the cashier (SMS code, face, password or a plain confirmation): a floating
 * popup over the page behind it, or on its own background when no page stays behind; it shows the
 * server's error dialog of a failed check.
 */
public abstract class BaseRiskVerifyFragment extends CPFragment {

    // Whether no cashier page stays behind the popup (its own background then stays).
    protected final boolean isNoHistoryBgPage;

    protected BaseRiskVerifyFragment(int recordKey, @NonNull BaseActivity activity, boolean isNoHistoryBgPage) {
        super(recordKey, activity, false);
        this.isNoHistoryBgPage = isNoHistoryBgPage;
    }

    /**
     * The page behind shows through: the popup's own background goes clear.
     */
    protected void hidePageBg(@Nullable View pageView) {
        if (pageView != null) {
            pageView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * A tap outside the popup closes the check as back does.
     */
    protected void pageBack() {
        pressBack();
    }

    /**
     * The server's error of a failed check: a toast when it names no buttons, else its dialog;
     * the main button goes to the page's callback.
     */
    public void showErrorDialog(@Nullable final LocalControlInfo info, @Nullable String message,
                                @Nullable final IRiskCtrlCallBack callBack) {
        BuryManager.getEllaRia().e("RISK_VERIFY_ERROR_DIALOG", getClass().getSimpleName() + " showErrorDialog() message=" + message);
        if (info == null || ListUtil.isEmpty(info.getControlList())) {
            ToastUtil.showText(message);
            return;
        }
        CounterActivity activity = (CounterActivity) getBaseActivity();
        activity.initDialogBury(info);
        PayNewErrorDialog errorDialog = new PayNewErrorDialog(recordKey, activity);
        errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                if (callBack != null) {
                    callBack.onErrorDialogMainClick(info, errorInfo);
                }
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onShow() {
            }
        });
        activity.processErrorControl(message, info, errorDialog);
    }
}
