package com.melredor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.res.colorResource
import com.jd.jmworkstation.view.BaseDialog2
import com.jd.nut.components.theme.NutTheme
import com.jm.performance.env.EnvHelper
import com.jm.performance.analytics.AnalyticsTracker
import com.obdanor.web.helper.WebLauncher
import com.melredor.JmMeService
import com.melredor.R
import com.melredor.model.JmDeregisterViewModel

/**
 * 账户注销页面
 */
class JmDeregisterComposeActivity : ComponentActivity() {
    private val viewModel: JmDeregisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The data request starts before setContent, so the view can receive it from the first
        // frame.
        viewModel.requestDeregisterData()
        setContent {
            NutTheme(window, statusBarColor = colorResource(R.color.common_grey_f6f6f6)) {
                JmDeregisterView(this, viewModel = viewModel) {
                    when (it) {
                        // Only the two deregister buttons are handled here, and every other click
                        // type is ignored.
                        ClickType.LIN_JM_BUTTON -> {
                            val de = DeregisterDialog(
                                this@JmDeregisterComposeActivity,
                                View.OnClickListener { viewModel.showDialog() })
                            de.w()
                            AnalyticsTracker.sendEvent(this@JmDeregisterComposeActivity, "MyDeregister_Deregister_JM")
                        }

                        ClickType.LIN_JD_BUTTON -> {
                            JmMeService.guideAccountClose(this@JmDeregisterComposeActivity)
                            AnalyticsTracker.sendEvent(this@JmDeregisterComposeActivity, "MyDeregister_Deregister_JD")
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private class DeregisterDialog(
        context: Context,
        clickListener: View.OnClickListener
    ) : BaseDialog2(context, R.style.dialogTransparent) {

        init {
            // Views are looked up through d()?.window, so each may be null; every later use is
            // null-safe and then does nothing.
            val mConfirmCheckBox =
                d()?.window?.findViewById<CheckBox>(R.id.cb_confirm)
            val mConfirmAgreement =
                d()?.window?.findViewById<TextView>(R.id.tv_confirm_agreement)
            mConfirmAgreement?.text =
                SpannableString(context.getString(R.string.jm_deregister_confirm_agreement)).apply {
                    // The span covers characters 8 to 19 of the string resource, so every
                    // translation must be at least 19 characters long and keep the link text at
                    // that position, or setSpan throws.
                    setSpan(
                        DeregisterLinkSpan(),
                        8,
                        19,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan, so the
            // link would not open.
            mConfirmAgreement?.movementMethod = LinkMovementMethod.getInstance()
            // 勾选确认后才允许点击确认按钮
            mConfirmCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                e?.isEnabled = isChecked
            }
            val deregisterButton =
                d()?.window?.findViewById<TextView>(R.id.tv_confirm)
            // The listener runs before b(), so viewModel.showDialog() is called while this dialog
            // is still active.
            deregisterButton?.setOnClickListener {
                clickListener.onClick(it)
                b()
            }

            u(R.string.jm_deregister_confirm_title)
        }

        private class DeregisterLinkSpan : ClickableSpan() {
            override fun onClick(widget: View) {
                WebLauncher.openWeb(widget.context, selectDeregisterUrl(widget.context))
            }

            /**
             * The base drawing is not applied, so the link text gets no underline and only this
             * opaque blue colour.
             */
            override fun updateDrawState(paramTextPaint: TextPaint) {
                paramTextPaint.color = Color.argb(255, 102, 141, 248)
            }
        }
    }

    companion object {
        /**
         * This key is public so that other classes can refer to it.
         */
        const val DISPLAY_JD_DEREGISTER = "displayJDAccountClose"

        private fun selectDeregisterUrl(context: Context): String {
            // Any prepare state other than 0 opens the beta page, and only 0 opens the release
            // page.
            return if (EnvHelper.getPrepareState(context) != 0) {
                "https://beta.portal.example/mobile/account_deregister.html" // 测试版本
            } else {
                "https://portal.example/mobile/account_deregister.html" // 发布版本
            }
        }

        /**
         * No extras are passed, so the page always starts with only the data it requests itself.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, JmDeregisterComposeActivity::class.java))
        }
    }
}
