/*
 * Close-button handler for the NFC tip popup: it records a close_app_nfc_dialog tracking event,
 * then dismisses the popup with its exit animations.
 */
package app.readcard;

import app.report.EventTracker;

import android.view.View;

// 关闭按钮点击
public class PopupCloseClickListener implements View.OnClickListener {
    public final NfcTipPopup popup;

    public PopupCloseClickListener(NfcTipPopup nfcTipPopup) {
        this.popup = nfcTipPopup;
    }

    @Override
    public void onClick(View v) {
        // NFC引导页关闭点击事件
        EventTracker.InstanceHolder.instance.trackEvent("close_app_nfc_dialog");
        NfcTipPopup.dismissWithAnimation(popup);
    }
}
