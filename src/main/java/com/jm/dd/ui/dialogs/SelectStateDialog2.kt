/*
 * Wraps the user-status switch dialog so it can be handled as a PopupView, forwarding dismissal to
 * the given listener and showing itself on request.
 */
package com.jm.dd.ui.dialogs

import android.app.Activity
import android.content.Context

import com.obdanor.arch.window.PopupView

import jd.dd.waiter.ui.chat.widget.UserStatusSwitchDialog

class SelectStateDialog2(context: Context, pin: String) : UserStatusSwitchDialog(context, pin),PopupView {
    override fun getUniqueName(): String {
        return "SelectStateDialog"
    }

    override fun setDismissListener(onDismissListener: () -> Unit) {
        setOnDismissListener {
            onDismissListener()
        }
    }

    override fun onRemoved() {
        // Calls PopupView's implementation explicitly rather than the dialog superclass's.
        super<PopupView>.onRemoved()
    }

    override fun show(activity: Activity): Boolean {
        // Shows the dialog itself and reports success every time, whatever activity is passed.
        show()
        return true
    }
}
