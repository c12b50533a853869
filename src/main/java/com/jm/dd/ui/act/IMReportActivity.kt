/*
 * Shows a report screen whose close button finishes at once. Its confirm button shows a loading
 * dialog, waits one second on a main-thread handler, then shows a wait-for-confirmation toast and
 * closes. onDestroy clears the same handler and dismisses the dialog, so nothing posted by a tap
 * outlives the screen.
 */
package com.jm.dd.ui.act

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.sdk.imui.group.settings.widget.LoadingDialog

class IMReportActivity : AppCompatActivity(), View.OnClickListener {

    private val handler = Handler(Looper.getMainLooper())

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.jimi_report_close_btn -> finish()
            v?.id == R.id.jimi_report_confirm_btn -> {
                LoadingDialog.show(this)
                // Earlier callbacks are dropped first, so repeated taps within the second leave a
                // single pending close.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    LoadingDialog.dismiss()
                    ToastUtils2.showToast(this, R.string.im_tip_reported_wait_confirm)
                    // The delayed callback is removed in onDestroy, so it does not run
                    // after the activity closes.
                    finish()
                }, 1000L)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_act_jimi_report)
        findViewById<View>(R.id.jimi_report_close_btn).setOnClickListener(this)
        findViewById<View>(R.id.jimi_report_confirm_btn).setOnClickListener(this)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        LoadingDialog.dismiss()
        super.onDestroy()
    }
}
