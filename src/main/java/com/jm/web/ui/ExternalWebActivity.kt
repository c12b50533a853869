/*
 * Shows a confirmation dialog over a translucent full-screen mask before handing the URL from the
 * intent's "url" extra to a browsable view intent. The layout and controller setup give a bare
 * backdrop with no back button or navigation bar. onResume then shows the dialog. One button opens
 * the URL and then finishes, and the other just finishes. A missing or empty URL finishes at once.
 */
package com.jm.web.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.meltatix.route.UrlRouter
import com.jd.jmworkstation.helper.DialogHelper

/**
 * 外部地址跳转拦截
 *
 */
class ExternalWebActivity : JmBaseActivity() {
    override fun getLayoutView(): View? {
        val layout = FrameLayout(this)
        layout.setBackgroundResource(R.drawable.standard_dialog_mask_color)
        return layout
    }

    override fun initUiController(): JmUiController {
        val uiController = JmUiController(this)
        uiController.navListener = this
        uiController.setShowBackButton(false)
        uiController.setNavBarEnabled(false)
        return uiController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Set just before the dialog is shown, so later resumes of the same instance skip it.
     */
    private var confirmDialogShown = false

    /**
     * Runs on every resume, but the dialog is shown only once per activity instance and stays up
     * until a button finishes it.
     */
    override fun onResume() {
        super.onResume()
        if (confirmDialogShown) {
            return
        }
        val url = intent.getStringExtra("url")
        // isEmpty covers both null and "", so the activity closes without a dialog.
        if (TextUtils.isEmpty(url)) {
            this@ExternalWebActivity.finish()
            return
        }
        confirmDialogShown = true
        DialogHelper.showConfirmDialog(this@ExternalWebActivity,
            false,
            resources.getString(R.string.warning_dialog_title),
            url,
            resources.getString(R.string.warning_dialog_hint),
            resources.getString(R.string.cancel),
            { _: View ->
                UrlRouter.startViewIntent(
                    this@ExternalWebActivity,
                    url,
                    Intent.CATEGORY_BROWSABLE
                )
                // Finishing after starting the intent keeps the mask from staying behind the
                // opened page.
                finish()
            }
        ) { _: View -> this@ExternalWebActivity.finish() }
    }
}
