/*
 * Shows the account-deregistration screen: on creation it asks the server which close options to
 * display, and shows the first layout only when the returned map holds true for the JD key.
 * Tapping the second layout runs a chain: a notice dialog whose checkbox drives its submit button,
 * then a confirm dialog, then the deregister request, which logs out on success or opens a failure
 * page and reports the error. Tapping the first layout hands off to JmMeService.guideAccountClose.
 * Both network calls wrap the callback-based ApiManager.post in suspendCancellableCoroutine on
 * Dispatchers.IO and then resume on the lifecycle scope.
 */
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
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.jd.jmworkstation.helper.DialogHelper
import com.jd.jmworkstation.view.BaseDialog2
import com.jm.memodule.R
import com.jm.memodule.databinding.JmMeDeregisterBinding
import com.jm.performance.env.EnvHelper
import com.jm.performance.JMCodeQuality
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.util.DuccUtil
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.melredor.JmMeService
import com.melredor.model.MapConverter
import com.melredor.model.StringConverter
import com.obdanor.web.helper.WebLauncher
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class JmDeregisterActivity : JmBaseActivity() {
    companion object Navigator {
        private const val DISPLAY_JM_ACCOUNT_CLOSE_KEY = "displayJMAccountClose"
        private const val DISPLAY_JD_ACCOUNT_CLOSE_KEY = "displayJDAccountClose"
        /**
         * Chooses the beta page whenever EnvHelper reports a non-zero prepare state, and the
         * production page only for zero; the notice dialog's link span opens this page.
         */
        private fun getUrl(context: Context): String =
            if (EnvHelper.getPrepareState(context) != 0) "https://beta.merchant.example/mobile/account_deregister.html" else "https://merchant.example/mobile/account_deregister.html"

        fun start(activity: Activity) {
            val intent = Intent(activity, JmDeregisterActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Inflated lazily on first access, so the binding exists once getLayoutView hands its root to
     * the base activity.
     */
    private val viewBinding by lazy { JmMeDeregisterBinding.inflate(layoutInflater) }

    override fun getLayoutView(): View? {
        return viewBinding.root
    }

    override fun getPageID(): String {
        return "MyDeregister"
    }

    override fun initUiController(): JmUiController {
        val controller = super.initUiController()
        controller.setBackgroundColor(-1)
        return controller
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController.setTitle(titleRes = R.string.jm_deregister_title)
        // The second layout starts the in-app deregister dialog flow, while the first layout
        // delegates to the external account-close guide.
        viewBinding.secondLayout.setOnClickListener(::onJmDeregisterClick)
        viewBinding.firstLayout.setOnClickListener(::onJdDeregisterClick)
        // Runs in lifecycleScope, so the request is cancelled with the activity and the visibility
        // update never touches a destroyed view.
        lifecycleScope.launch {
            val request = AccountDisplayRequest(
                "dsm.jm.user.accountCloseProvider.AccountCloseDisplay",
                "1.0"
            )
            request.converter = null
            if (Map::class.java == String::class.java) {
                request.converter = MapConverter()
            }
            // Resumes on the main dispatcher after withContext returns, which is why the view
            // binding can be changed directly afterwards.
            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<Map<String, Boolean>>> { continuation ->
                    ApiManager.post(continuation, request) {
                        // Skips the resume once the coroutine has been cancelled, for example
                        // after the activity is destroyed while the post is still in flight.
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            if (response.success()) {
                val dye = response.data
                // A null map, a missing key or false all hide the first layout; only an explicit
                // true shows it. For example, an empty map gives GONE.
                viewBinding.firstLayout.visibility = if (dye != null && dye[DISPLAY_JD_ACCOUNT_CLOSE_KEY] == true) View.VISIBLE else View.GONE
            } else {
                // On failure the visibility of the first layout is left unchanged, and only the
                // code and message are reported.
                JMCodeQuality.reportError(
                    this@JmDeregisterActivity, "logoutJM_entry", "JmDeregister", hashMapOf(
                        "code" to "${response.code}",
                        "msg" to "${response.msg}",
                    )
                )
            }
        }
    }

    /**
     * 注销
     */
    private fun doDeregister() {
        // Reached only after both dialogs have been accepted, through onConfirmDeregisterClick.
        lifecycleScope.launch {
            val request = DeregisterRequest(
                api = "dsm.jm.user.service.AccountManageProvider.accountClose",
                version = "1.0"
            )
            request.converter = null
            // The deregister response is parsed into ApiResponse of String, as declared by
            // DeregisterRequest.getType.
            request.converter = StringConverter()
            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<String>> { continuation ->
                    ApiManager.post(continuation, request) {
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            // Success triggers logout through the login helper when one exists; if getLoginHelper
            // returns null, nothing further happens on screen.
            if (response.success()) {
                // 注销成功后退出登录
                AccountHelper2.getLoginHelper()?.logoutModule(6, 0)
            } else {
                //跳失败页
                if(!DuccUtil.getBooleanConfig("uiComponentSwitch","jm_deregister_fail_page")){
                    // The remote switch selects the page: a false or absent value opens the
                    // compose failure page, and true opens JmDeregisterFailActivity.
                    val intent = Intent(
                        this@JmDeregisterActivity,
                        JmDeregisterFailComposeActivity::class.java
                    )
                    // The failure page starts only when the server sent a non-empty message, which
                    // it receives as the DeregisterFailReason extra; with an empty message the
                    // user stays here and only the error report below runs.
                    if (!response.msg.isNullOrEmpty()) {
                        intent.putExtra("DeregisterFailReason", response.msg)
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(this@JmDeregisterActivity, JmDeregisterFailActivity::class.java)
                    if (!response.msg.isNullOrEmpty()) {
                        intent.putExtra("DeregisterFailReason", response.msg)
                        startActivity(intent)
                    }
                }


                // Always runs on failure, whichever page was or was not opened; a null message is
                // reported as an empty string.
                JMCodeQuality.reportError(
                    this@JmDeregisterActivity, "logoutJM", "JmDeregister", hashMapOf(
                        "code" to "${response.code}",
                        "msg" to (response.msg?:""),
                    )
                )
            }
        }
    }

    /**
     * 我JM
     *
     * @param v View
     */
    private fun onJmDeregisterClick(v: View?) {
        // Opens the notice dialog and tracks the tap; deregistration itself waits for two later
        // confirmations.
        showDeregisterDialog()
        JdmaTracker.sendEvent(this, "MyDeregister_Deregister_JM")
    }

    /**
     * 京东
     *
     * @param v View
     */
    private fun onJdDeregisterClick(v: View?) {
        JmMeService.guideAccountClose(this)
        JdmaTracker.sendEvent(this, "MyDeregister_Deregister_JD")
    }

    /**
     * ：弹窗：注销须知
     */
    private fun showDeregisterDialog() {
        DeregisterConfirmDialog(this, ::onAgreeClick).show()
    }

    /**
     * 同意注销须知
     *
     * @param v View
     */
    private fun onAgreeClick(v: View?) {
        // Second step: the notice was accepted, so the user is asked once more before any request
        // is sent.
        showConfirmDialog()
    }

    /**
     * 弹窗：注销必要性校验
     */
    private fun showConfirmDialog() {
        // The confirm button leads to doDeregister, while the cancel button has no listener and
        // only closes the dialog.
        DialogHelper.showConfirmDialog(
            this, true, "再次确认",
            "请确认是否注销账号", "注销", getString(R.string.me_cancel),
            ::onConfirmDeregisterClick, null
        )
    }

    private fun onConfirmDeregisterClick(v: View?) {
        doDeregister()
    }

    /**
     * Sends an empty body; the API name and version come from the constructor, and getType tells
     * the parser to read data as a String-to-Boolean map.
     */
    private class AccountDisplayRequest(
        private val api: String,
        private val version: String,
    ) : ApiRequest<Map<String, Boolean>>() {
        override fun getApi(): String {
            return api
        }

        override fun getVersion(): String {
            return version
        }

        override fun getBody(): String {
            return ""
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<Map<String, Boolean>>>() {}.type
        }
    }

    /**
     * Same shape as AccountDisplayRequest, except the response data is read as a plain String.
     */
    private class DeregisterRequest(
        private val api: String,
        private val version: String,
    ) : ApiRequest<String>() {
        override fun getApi(): String {
            return api
        }

        override fun getVersion(): String {
            return version
        }

        override fun getBody(): String {
            return ""
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<String>>() {}.type
        }
    }


    /**
     * Wires its views in init through the alert dialog window, so each lookup yields null if the
     * layout lacks that id and the related setup is skipped.
     */
    private class DeregisterConfirmDialog(context: Context, clickListener: View.OnClickListener) : BaseDialog2(context, R.layout.me_alert_dialog_layout) {
        init {
            val view = getAlertDialog().window?.findViewById<CheckBox?>(R.id.checkBox)
            val tvContent = getAlertDialog().window?.findViewById<TextView>(R.id.tvContent)
            tvContent?.setText(buildPolicyText(context))
            tvContent?.setMovementMethod(LinkMovementMethod.getInstance())
            view?.setOnCheckedChangeListener(::onAgreeCheckChanged)
            val confirmView = getAlertDialog().window?.findViewById<TextView?>(R.id.tvConfirm)
            // Forwards the click to the caller's listener and then dismisses, so the next dialog
            // opens while this one closes.
            confirmView?.setOnClickListener {
                clickListener.onClick(it)
                dismiss()
            }
            confirmView?.setText(R.string.me_submmit)
        }

        /**
         * Keeps the submit button enabled only while the agreement checkbox is checked.
         */
        private fun onAgreeCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
            getAlertDialog().window?.findViewById<TextView?>(R.id.tvConfirm)?.isEnabled = isChecked
        }

        private fun buildPolicyText(context: Context): SpannableString {
            val content = context.getString(R.string.me_deregister_notice)

            val span = SpannableString(content)

            // Makes characters 8 through 18 of the notice string clickable; the notice text must
            // be at least 19 characters long, or setSpan throws.
            span.setSpan(PolicyLinkSpan(), 8, 19,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return span
        }

        private class PolicyLinkSpan : ClickableSpan() {
            override fun onClick(v: View) {
                WebLauncher.openWeb(v.context, Navigator.getUrl(v.context))
            }

            /**
             * Only the text colour is set here, and the default underline styling from
             * ClickableSpan is replaced rather than extended.
             */
            override fun updateDrawState(p0: TextPaint) {
                p0.color = Color.argb(0xFF, 0x66, 0x8D, 0xF8)
            }

        }
    }
}
