package com.jd.sdk.imuiwidget.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * One loading dialog at a time: show puts a spinner over the given screen, dismiss takes it away.
 */
object LoadingDialog2 {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        dismiss()
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
