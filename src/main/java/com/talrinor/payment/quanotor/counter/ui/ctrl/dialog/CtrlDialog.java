/*
 * Base for the control dialogs. It holds the control info, fills the shared message,
 * recommended-channel and protocol views, and turns a button's link into an action. Subclasses
 * inflate their own layout, call displayTextView, displayChannel and displayProtocol from
 * onViewCreated, and route each button tap to performButtonClick. The dialog starts
 * non-cancelable, and handleNoButton is the only call in these files that makes it cancelable.
 * That flag decides whether back press ends the payment through CounterActivity.
 */
package com.talrinor.payment.quanotor.counter.ui.ctrl.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.CtrlButton;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.ctrl.util.CtrlActionUtil;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.bean.response.impl.RaiseBankLimitInfo;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.widget.dialog.BaseDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

public abstract class CtrlDialog extends BaseDialog {
    @NonNull
    protected final LocalControlInfo controlInfo;
    /**
     * Read once from controlInfo at construction and passed to each payStatusFinish call made by
     * this dialog.
     */
    @Nullable
    private final String errorCode;
    /**
     * Passed unchanged to JPBrowserFragment.startNew and CtrlActionUtil.recommendPay.
     */
    protected final int recordKey;

    public CtrlDialog(int recordKey, @NonNull BaseActivity activity, @NonNull LocalControlInfo controlInfo) {
        super(activity);
        // Starts non-cancelable; handleNoButton lifts this when no button could be shown.
        this.setCancelable(false);
        this.setWidthPercent(0.8F);
        this.recordKey = recordKey;
        this.controlInfo = controlInfo;
        this.errorCode = controlInfo.getErrorCode();
    }

    /**
     * Does nothing for a null url, which leaves the dialog open. The request code depends only on
     * exitSdk. The dialog is dismissed through the Runnable given to openUrl rather than right
     * here.
     */
    private void openBrowser(@NonNull CounterActivity activity, String url, boolean exitSdk) {
        if (url != null) {
            int requestCode;
            if (exitSdk) {
                requestCode = 10011;
            } else {
                requestCode = 10010;
            }

            activity.openUrl(url, false, requestCode, new Runnable() {
                public void run() {
                    CtrlDialog.this.dismiss();
                }
            });
        }

    }

    /**
     * Shows the channel view only when a recommended channel exists and its desc is non-empty. A
     * missing channel is silent, while an empty desc is also reported. marketDesc may still be
     * empty, and then displayTextView hides just that line.
     */
    protected final void displayChannel(@NonNull View channelView, @NonNull CPImageView logoView, @NonNull TextView descView, @NonNull TextView marketDescView) {
        LocalControlInfo.PayChannel recommendChannel = this.controlInfo.getRecommendChannel();
        if (recommendChannel == null) {
            channelView.setVisibility(8);
        } else if (TextUtils.isEmpty(recommendChannel.getDesc())) {
            channelView.setVisibility(8);
            BuryManager.getEllaRia().e("CTRL_DIALOG_DISPLAY_CHANNEL_E", "CtrlDialog displayChannel 95 desc is empty");
        } else {
            channelView.setVisibility(0);
            logoView.setImageUrl(recommendChannel.getLogo());
            FontUtil.applyBold(descView, marketDescView);
            this.displayTextView(descView, recommendChannel.getDesc());
            this.displayTextView(marketDescView, recommendChannel.getMarketDesc());
        }

    }

    /**
     * The protocol link needs the bank limit info, its protocol name and its protocol URL all
     * present, and an empty name or URL is reported separately. A tap opens the URL in
     * JPBrowserFragment with this dialog's recordKey.
     */
    protected final void displayProtocol(@NonNull TextView protocolView) {
        RaiseBankLimitInfo bankLimitInfo = this.controlInfo.getBankLimitInfo();
        if (bankLimitInfo == null) {
            protocolView.setVisibility(8);
        } else {
            String protocolName = bankLimitInfo.getProtocolName();
            if (TextUtils.isEmpty(protocolName)) {
                protocolView.setVisibility(8);
                BuryManager.getEllaRia().e("CTRL_DIALOG_DISPLAY_PROTOCOL_E", "CtrlDialog displayProtocol 62 protocolName is empty");
            } else {
                final String protocolUrl = bankLimitInfo.getProtocolUrl();
                if (TextUtils.isEmpty(protocolUrl)) {
                    protocolView.setVisibility(8);
                    BuryManager.getEllaRia().e("CTRL_DIALOG_DISPLAY_PROTOCOL_E", "CtrlDialog displayProtocol 70 protocolUrl is empty");
                } else {
                    protocolView.setVisibility(0);
                    protocolView.setText(protocolName);
                    protocolView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            JPBrowserFragment.startNew(CtrlDialog.this.recordKey, CtrlDialog.this.getBaseActivity(), false, protocolUrl, true);
                        }
                    });
                }
            }
        }

    }

    protected final void displayTextView(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * Subclasses call this when no button is shown, so that back press can still leave the dialog
     * (see onBackPressed).
     */
    protected final void handleNoButton() {
        this.setCancelable(true);
    }

    protected boolean onBackPressed() {
        // A cancelable dialog shown at entrance ends the payment flow instead of just closing
        if (this.cancelable && this.isBelongToEntrance() && this.getBaseActivity() instanceof CounterActivity) {
            ((CounterActivity)this.getBaseActivity()).payStatusFinish(null, this.errorCode);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * The click is recorded first, so it is logged even for a null or unsupported link. NONE, and
     * any unsupported non-URL link, end the payment when the dialog belongs to the entrance and
     * otherwise only dismiss. CLOSESDK always ends the payment. RECOMMENDCHANNEL dismisses and
     * then pays with the button's channel. A URL link opens the browser.
     */
    protected final void performButtonClick(@NonNull final LocalControlInfo.ErrorInfo info) {
        String btnLink = info.getBtnLink();
        BuryManager.getEllaRia().onClick("CTRL_DIALOG_PERFORM_BUTTON_CLICK_C", CtrlButton.create(info.getBtnText(), btnLink), CtrlDialog.class);
        // Handled before the switch because switching on a null String throws
        // NullPointerException.
        if (btnLink == null) {
            this.dismiss();
            BuryManager.getEllaRia().e("CTRL_DIALOG_PERFORM_BUTTON_CLICK_E", "CtrlDialog performButtonClick 81 btnLink=" + btnLink + " ");
        } else {
            final CounterActivity activity = (CounterActivity)this.getBaseActivity();
            switch (btnLink) {
                case "NONE":
                    if (this.isBelongToEntrance()) {
                        activity.payStatusFinish(null, this.errorCode);
                    } else {
                        this.dismiss();
                    }
                    break;
                case "RECOMMENDCHANNEL":
                    // Dismissed first, so the dialog is closed before the recommended payment
                    // starts.
                    this.dismiss();
                    CtrlActionUtil.recommendPay(this.recordKey, activity, info.getPayChannel());
                    break;
                case "CLOSESDK":
                    activity.payStatusFinish(null, this.errorCode);
                    break;
                default:
                    if (info.isUrl()) {
                        this.openBrowser(activity, btnLink, info.isExitSdk());
                    } else {
                        if (this.isBelongToEntrance()) {
                            activity.payStatusFinish(null, this.errorCode);
                        } else {
                            this.dismiss();
                        }

                        BuryManager.getEllaRia().e("CTRL_DIALOG_PERFORM_BUTTON_CLICK_E", "CtrlDialog performButtonClick 110 no support btnLink:" + btnLink + " ");
                    }
                    break;
            }
        }

    }
}
