/*
 * Shows the account deregistration screen and routes its button taps. The activity asks the
 * activity-scoped JmDeregisterViewModel for deregistration data, then hosts JmDeregisterView,
 * which reports taps back as ClickType values. A LIN_JM_BUTTON tap opens DeregisterDialog. Ticking
 * its checkbox enables confirm, and confirming calls viewModel.showDialog(). The composable reads
 * viewModel.dialogVisible to show a NutDialog whose confirm calls doDeregister(activity) and then
 * hideDialog(). When the JmConfig switch is on, the composable skips this path and opens a
 * configured web page instead.
 */
package com.melredor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.web.helper.WebLauncher
import com.melredor.JmMeService
import com.melredor.R
import com.melredor.model.JmDeregisterViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutDialog
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import com.jm.performance.JmConfig
import com.obdanor.nutcomponentwrap.NutNavBarWrap

/**
 * 账户注销页面
 */
class JmDeregisterComposeActivity : ComponentActivity() {
    /**
     * viewModels() ties the instance to this activity, so it outlives configuration changes. The
     * composable and both dialogs share this one instance.
     */
    private val viewModel: JmDeregisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including recreation after a configuration change, so the
        // retained ViewModel gets this request again each time.
        viewModel.requestDeregisterData()
        setContent {
            NutTheme(window, statusBarColor = colorResource(R.color.common_grey_f6f6f6)) {
                // The lambda receives the ClickType chosen by the composable. Only the two values
                // below act, and any other value falls through to the empty else.
                JmDeregisterView(this, viewModel = viewModel) {
                    when (it) {
                        ClickType.LIN_JM_BUTTON -> {
                            // A new dialog is built on each tap. Its listener only calls
                            // viewModel.showDialog(), which is how the confirm step reaches the
                            // Compose NutDialog further down.
                            val de = DeregisterDialog(
                                this@JmDeregisterComposeActivity,
                                View.OnClickListener { viewModel.showDialog() })
                            de.show()
                            // Sent right after show(), so the event is logged for every tap,
                            // whether or not the user later confirms.
                            JdmaTracker.sendEvent(this@JmDeregisterComposeActivity, "MyDeregister_Deregister_JM")
                        }

                        ClickType.LIN_JD_BUTTON -> {
                            JmMeService.guideAccountClose(this@JmDeregisterComposeActivity)
                            JdmaTracker.sendEvent(this@JmDeregisterComposeActivity, "MyDeregister_Deregister_JD")
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Uses the layout jm_deregister_confirm_dialog through BaseDialog2. All its wiring happens in
     * init, so the dialog is ready as soon as it is constructed.
     */
    private class DeregisterDialog(
        context: Context,
        clickListener: View.OnClickListener
    ) : BaseDialog2(context, R.layout.jm_deregister_confirm_dialog) {

        init {
            // Views are looked up in the dialog's window (its layout), so each may be null; every
            // later use is null-safe and then does nothing.
            val mConfirmCheckBox =
                getAlertDialog().window?.findViewById<CheckBox>(R.id.cb_confirm)
            val mConfirmAgreement =
                getAlertDialog().window?.findViewById<TextView>(R.id.tv_confirm_agreement)
            mConfirmAgreement?.text =
                SpannableString(context.getString(R.string.jm_deregister_confirm_agreement)).apply {
                    // The span covers characters 8 to 18, because the end index is exclusive. The
                    // resource string must be at least 19 characters long in every locale, or
                    // setSpan throws IndexOutOfBoundsException.
                    setSpan(
                        DeregisterLinkSpan(),
                        8,
                        19,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan,
            // and the link would do nothing.
            mConfirmAgreement?.movementMethod = LinkMovementMethod.getInstance()
            // 勾选确认后才允许点击确认按钮
            mConfirmCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                getAlertDialog().window?.findViewById<TextView>(R.id.tv_confirm)?.isEnabled = isChecked
            }
            val deregisterButton =
                getAlertDialog().window?.findViewById<TextView>(R.id.tv_confirm)
            // The listener runs before dismiss(), so viewModel.showDialog() is called while this
            // dialog is still active.
            deregisterButton?.setOnClickListener {
                clickListener.onClick(it)
                dismiss()
            }

            setTitle(context.getString(R.string.jm_deregister_confirm_title))
        }

        /**
         * A nested class may call the private selectDeregisterUrl in the outer companion object,
         * which is why that helper can stay private.
         */
        private class DeregisterLinkSpan : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is chosen at tap time from the tapped view's context, so it follows the
                // environment state at that moment.
                WebLauncher.openWeb(widget.context, selectDeregisterUrl(widget.context))
            }

            /**
             * Replaces the whole draw state without calling super, so the link gets this fixed
             * opaque color and none of ClickableSpan's default link color or underline.
             */
            override fun updateDrawState(paramTextPaint: TextPaint) {
                paramTextPaint.color = android.graphics.Color.argb(255, 102, 141, 248)
            }
        }
    }

    companion object {
        const val DISPLAY_JD_DEREGISTER = "displayJDAccountClose"

        private fun selectDeregisterUrl(context: Context): String {
            // Any nonzero state picks the first URL. For example, 0 gives the second URL, while 1
            // or -1 give the first.
            return if (EnvHelper.getPrepareState(context) != 0) {
                "https://beta.portal.example/mobile/account_deregister.html" // 测试版本
            } else {
                "https://portal.example/mobile/account_deregister.html" // 发布版本
            }
        }

        /**
         * A plain explicit intent with no extras. Callers only need a running Activity.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, JmDeregisterComposeActivity::class.java))
        }
    }
}

/**
 * Opens web pages directly through WebLauncher with the given activity. Every other action is
 * handed back through onClick, so the activity decides what each button does.
 */
@Composable
fun JmDeregisterView(
    activity: Activity,
    viewModel: JmDeregisterViewModel,
    onClick: (ClickType) -> Unit
) {
    // Remote switch: when on, deregistration is done on the web page
    val memberEnabled =
        JmConfig.getBoolean("Deregister", "JDDeregisterSwitch", true)
    // The NutDialog is declared after the content inside this Column, so it renders on top when
    // dialogVisible is true.
    Column {
        NutNavBarWrap(
            modifier = Modifier.background(Color.White),
            title = stringResource(id = R.string.text_deregister_title)
        )
        // fillMaxSize combined with SpaceBetween pins the description to the top and the button
        // row to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.bg_gray))
                .padding(20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The JmConfig value is shown, with the local string resource passed as the fallback
            // argument.
            NutText(
                text = JmConfig.getString(
                    "Deregister",
                    "JDDeregisterDesc",
                    stringResource(id = R.string.text_deregister_note)
                ),
                color = colorResource(id = R.color.color_7f7f7f)
            )
            // The padding comes after height(44.dp), so it is taken out of the 44dp. The buttons
            // get 34dp of height and sit 40dp in from each screen edge, counting the Column's
            // 20dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 10.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (memberEnabled) {
                    // This path never calls onClick, so the activity neither logs it nor sees it.
                    NutButtonFull(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        size = Size.NORMAL,
                        type = Type.PRIMARY,
                        buttonText = JmConfig.getString(
                            "Deregister",
                            "JDDeregisterBtnTitle",
                            stringResource(id = R.string.text_go_deregister)
                        ),
                        onClick = {
                            WebLauncher.openWeb(
                                activity, JmConfig.getString(
                                    "Deregister",
                                    "JDDeregisterUrl",
                                    "https://account.example/todo/cancel?s=200"
                                )
                            )
                        }
                    )
                } else {
                    // Its tap goes to the activity as LIN_JM_BUTTON, which opens the confirmation
                    // dialog.
                    NutButtonFull(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        size = Size.NORMAL,
                        type = Type.PRIMARY,
                        buttonText = stringResource(id = R.string.text_deregister_submit),
                        onClick = {
                            onClick.invoke(ClickType.LIN_JM_BUTTON)
                        }
                    )
                    if (viewModel.loading.value) {
                        Spacer(modifier = Modifier.width(20.dp))
                        // Both buttons have weight 1f, so they split the row width equally, less
                        // the 20dp spacer.
                        NutButtonFull(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            size = Size.NORMAL,
                            type = Type.PRIMARY,
                            buttonText = JmConfig.getString(
                                "Deregister",
                                "JDDeregisterBtnTitle",
                                stringResource(id = R.string.text_go_deregister)
                            ),
                            onClick = {
                                onClick.invoke(ClickType.LIN_JD_BUTTON)
                            }
                        )
                    }
                }
            }
        }

        // dismissOnClickOutside is false, so outside taps do not close it. Cancel and other
        // dismiss requests call hideDialog().
        if (viewModel.dialogVisible.value) {
            NutDialog(
                title = stringResource(id = R.string.text_deregister_dialog_title),
                content = stringResource(id = R.string.text_deregister_fail),
                confirmText = stringResource(id = R.string.text_deregister_retry),
                cancelText = stringResource(id = R.string.text_deregister_cancel),
                dismissOnClickOutside = false,
                onConfirm = {
                    viewModel.doDeregister(activity)
                    viewModel.hideDialog()
                },
                onCancel = {
                    viewModel.hideDialog()
                },
                onDismissRequest = {
                    viewModel.hideDialog()
                }
            )
        }
    }
}
