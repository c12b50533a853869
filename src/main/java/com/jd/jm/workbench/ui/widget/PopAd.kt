/*
 * Shows an advertising popup from an Advertising.NewAppPopup as a non-cancelable BaseDialog2 and
 * reports when it closes. show builds the dialog, sets its content, wires buttons from the popup
 * data, shows it and returns true. setDismissListener stores a callback that the dialog's dismiss
 * listener reads when it fires, so it may be set before or after show.
 */
package com.jd.jm.workbench.ui.widget

import android.app.Activity
import com.jd.jmworkstation.view.BaseDialog2
import com.jm.performance.analytics.EventTracker
import com.obdanor.arch.window.PopupView
import com.obdanor.protocol.buf.Advertising
import com.obdanor.web.helper.WebLauncher

class PopAd(private val appPopup: Advertising.NewAppPopup) : PopupView {
    /**
     * Null means dismissal is not reported.
     */
    private var onDismissListener: (() -> Unit)? = null

    override fun show(activity: Activity): Boolean {
        val dialog = BaseDialog2(activity).apply {
            // Link buttons (type 2) open their page; every button closes the dialog
            val clickFun: (Advertising.NewAppPopupButton) -> Unit = { button ->
                if (button.type == 2) {
                    // The tracking event is sent before the link opens, and only for link buttons.
                    EventTracker.sendEventWithPage(activity, "Workstation_PopupWindow", "Workstation")
                    WebLauncher.openWeb(activity, button.link)
                }
                dismiss()
            }

            // Back presses and outside taps cannot close the dialog.
            setCancelable(false)
            setContent(appPopup.content)
            setOnDismissListener { onDismissListener?.invoke() }

            // One button becomes the single button. With more than one, only the first two become
            // left and right. With zero, no button is set.
            if (appPopup.buttonCount == 1) {
                val button = appPopup.getButton(0)
                showSingleButton(true)
                setSingleButton(button.name) {
                    clickFun(button)
                }
            } else if (appPopup.buttonCount > 1) {
                val leftButton = appPopup.getButton(0)
                val rightButton = appPopup.getButton(1)
                setLeftButton(leftButton.name) {
                    clickFun(leftButton)
                }
                setRightButton(rightButton.name) {
                    clickFun(rightButton)
                }
            }
        }
        dialog.show()
        return true
    }

    override fun setDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }
}
