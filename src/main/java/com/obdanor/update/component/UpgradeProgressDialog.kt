package com.obdanor.update.component

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The download progress of an app upgrade: the builder's title over a bar of 0 to 100. It cannot
 * be cancelled; the upgrade closes it.
 */
class UpgradeProgressDialog(activity: Activity, builder: ProgressDialogBuilder) : Dialog(activity) {
    private val bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    init {
        setCancelable(false)
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(activity).apply { text = builder.title })
            addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        })
        setProgress(builder.progress)
    }

    /** progress: 0 to 1. */
    fun setProgress(progress: Float) {
        bar.progress = (progress.coerceIn(0f, 1f) * 100).toInt()
    }

    fun setDialogVisible(visible: Boolean) {
        if (visible) show() else hide()
    }
}
