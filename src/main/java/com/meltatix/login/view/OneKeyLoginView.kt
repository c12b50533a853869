/*
 * Hosts the one-key phone login inside a FrameLayout that stays hidden until the host shows it.
 * getMobile pre-fetches the masked number through OneKeyLoginManager, parses it into loginEntity,
 * and then fills the phone text and the operator agreement title, URL and clickable spans. Tapping
 * the title first checks agreement through onLoginAgreementStatus, or shows the agreement dialog.
 * Agreeing requests an access token, and the result goes to onOneKeyLoginSuccess or
 * onOneKeyLoginFail. The host wires every callback property, and getMobile should succeed before
 * any tap so that loginEntity and agreementTexts are filled.
 */
package com.meltatix.login.view

import android.app.Activity
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jm.performance.buried.APMLoginLinkNode
import com.jm.sdk.login.R
import com.jm.sdk.login.databinding.LoginOnekeyLoginLayoutBinding
import com.jm.ui.util.clickWithTrigger
import com.obdanor.databinding.BindingAdapter
import com.obdanor.web.helper.WebLauncher
import com.meltatix.login.customeview.DialogFactory2
import com.meltatix.login.entity.LoginType
import com.meltatix.login.entity.OneKeyLoginEntity
import com.meltatix.login.helper.LoginEventReporter
import com.meltatix.login.helper.LoginTracker
import com.meltatix.login.helper.OneKeyLoginManager
import com.fenlevo.onekey.sdk.common.listener.OnResponseCallback
import logging.Logger2
import org.json.JSONObject

class OneKeyLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Host callbacks; each is called with ?., so an unset one is skipped.
     */
    var onOneKeyLoginStatus: ((OneKeyLoginEntity?) -> Unit)? = null
    var onProtocolClick: (() -> Unit)? = null
    var onOtherLoginClick: ((Boolean) -> Unit)? = null
    var onLoginAgreementStatus: (() -> Boolean)? = null
    var onAgreeAgreement: (() -> Unit)? = null
    var onOneKeyLoginSuccess: ((code: String) -> Unit)? = null
    var onOneKeyLoginFail: ((err: String, node: APMLoginLinkNode) -> Unit)? = null
    /**
     * Stays empty until updateViewContent runs after a pre-fetch.
     */
    var operatorAgreementText: String = "" // 运营商-协议标题
        private set
    /**
     * Substrings of the dialog message that become clickable. Index 0 is privacyBody and index 1
     * is the operator title; onPrivacyClick depends on this order.
     */
    private val agreementTexts = mutableListOf<String>() // 协议标题
    private val privacyHeader: String = resources.getString(R.string.title_jm_login_privacy_header)
    private val privacyBody: String = resources.getString(R.string.title_jm_login_privacy_body)
    var operatorAgreementUrl: String = "" // 运营商-协议Url
        private set
    private var binding: LoginOnekeyLoginLayoutBinding
    /**
     * Set only in onAttachedToWindow when the context is an Activity. showAuthDialog and
     * onPrivacyClick read it, so using them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private var loginEntity: OneKeyLoginEntity? = null

    init {
        // The binding attaches the layout to this view.
        binding =
            LoginOnekeyLoginLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
        initClickListeners()
    }

    // 协议文本点击：第一个回调 onProtocolClick，其余打开运营商协议页面
    private val onPrivacyClick: (Int) -> Unit = {
        if (it == 0) {
            onProtocolClick?.invoke()
        } else {
            WebLauncher.openWeb(activity, operatorAgreementUrl)
        }
    }

    /**
     * Any other context type leaves activity unset.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (context is Activity) {
            activity = context as Activity
        }
    }

    private fun initClickListeners() {
        binding.titleText.clickWithTrigger {
            // A missing callback returns null, and null counts as not agreed.
            if (onLoginAgreementStatus?.invoke() != true) {
                showAuthDialog()
                return@clickWithTrigger
            }
            // The login type and phone are recorded after the token request, both on this direct
            // path and when agreeing through the dialog.
            requestAccessToken()
            setLoginTypeAndPhone()
        }

        // Both links hide the view and call onOtherLoginClick. The slogan passes true and is
        // tracked; the mask passes false and is not tracked.
        binding.sloganText.clickWithTrigger {
            visibility = GONE
            onOtherLoginClick?.invoke(true)
            LoginTracker.getInstance().trackPhoneLoginOther(context)
        }

        binding.maskText.clickWithTrigger {
            visibility = GONE
            onOtherLoginClick?.invoke(false)
        }
    }

    /**
     * 获取一键登录 token
     */
    private fun requestAccessToken() {
        LoginTracker.getInstance().trackLocalLogin(context)
        // At most one outcome is reported per response. A response that does not parse leaves
        // entity null and ends in the fallback fail. An empty accessCode fails at once. A valid
        // code with no success callback set also falls through to the fallback fail.
        OneKeyLoginManager.instance.helper.getAccessToken(object : OnResponseCallback {
            override fun onSuccess(jsonObject: JSONObject?) {
                jsonObject?.let {
                    val entity: OneKeyLoginEntity? = try {
                        Gson().fromJson(it.toString(), OneKeyLoginEntity::class.java)

                    } catch (e: Exception) {
                        null
                    }
                    var hasReported = false
                    entity?.let {
                        if (it.accessCode.isNullOrEmpty()) {
                            reportLoginFail(APMLoginLinkNode.GET_TOKEN)
                            hasReported = true
                        } else {
                            onOneKeyLoginSuccess?.let { callback ->
                                callback.invoke(it.accessCode!!)
                                hasReported = true
                            }
                        }
                    }
                    if (!hasReported) {
                        reportLoginFail(APMLoginLinkNode.GET_TOKEN)
                    }
                }
                // A null response reports the same GET_TOKEN failure.
                jsonObject ?: reportLoginFail(APMLoginLinkNode.GET_TOKEN)
            }

            override fun onFail(jsonObject: JSONObject?) {
                reportLoginFail(APMLoginLinkNode.GET_TOKEN)
                Logger2.logError(jsonObject?.toString())
                // A null response becomes the text "null".
                val failTip = "$jsonObject"
                LoginEventReporter.reportLoginFailure(
                    "BusinessLogin_Result_Local",
                    "", failTip,"getAccessToken"
                )
            }
        })
    }

    /**
     * Every failure gets the same message; only the node tells the stage apart.
     */
    private fun reportLoginFail(code: APMLoginLinkNode) {
        val errorTip = "一键登录失败，请选择其他方式登录"
        onOneKeyLoginFail?.invoke(errorTip, code)
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun showAuthDialog() {
        // The view is inflated with no parent because the dialog hosts it.
        val view = LayoutInflater.from(activity).inflate(R.layout.login_onekey_auth_dialog, null)
        val holder = BaseViewHolder(view)
        val otherLogin: TextView = holder.getView(R.id.other_login)
        val agree: TextView = holder.getView(R.id.agree)
        val message: TextView = holder.getView(R.id.message)
        // The message joins header, body and operator title. Before a pre-fetch succeeds, the
        // title is empty and agreementTexts has no entries, so no spans are made.
        message.text = privacyHeader + privacyBody + operatorAgreementText
        BindingAdapter.setClickableSpans(
            message,
            agreementTexts,
            R.color.global_appBlue,
            onPrivacyClick
        )
        val dialog = DialogFactory2.createDialog(
            activity,
            view,
            Gravity.CENTER,
            0F,
            0F,
            0.8F,
            1.0F,
        )
        // When no dialog is created, the tap does nothing more.
        if (dialog != null) {
            dialog.show()
            otherLogin.setOnClickListener {
                onDialogOtherLoginClick(dialog, otherLogin)
            }
            agree.setOnClickListener {
                onDialogAgreeClick(dialog, agree)
            }
        }
    }

    /**
     * This only closes the dialog and tracks choice 0. The view stays visible and
     * onOtherLoginClick is not called.
     */
    private fun onDialogOtherLoginClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        LoginTracker.getInstance().trackConfirmAgreement(true, true, context, 0)
    }

    private fun onDialogAgreeClick(dialog: AlertDialog, view: View) {
        // The host is told about the agreement before the token request starts. Choice 1 is
        // tracked after the dialog is dismissed.
        onAgreeAgreement?.invoke()
        requestAccessToken()
        setLoginTypeAndPhone()
        dialog.dismiss()
        LoginTracker.getInstance().trackConfirmAgreement(true, true, context, 1)
    }

    private fun setLoginTypeAndPhone() {
        LoginEventReporter.setLoginType(LoginType.ONE_KEY)
        // If no pre-fetch has succeeded yet, the user name is set to an empty string.
        val userName = loginEntity?.securityPhone ?: ""
        LoginEventReporter.setUserName(userName)
    }

    /**
     * 预取号数据处理
     */
    @SuppressLint("SetTextI18n")
    private fun updateViewContent() {
        binding.loginText.text = loginEntity?.securityPhone
        // Any code other than "CU" or "CM", including null from a failed parse, takes the last
        // branch.
        when (loginEntity?.operateType) {
            "CU" -> {
                operatorAgreementText = "《联通统一认证服务条款》"
                operatorAgreementUrl =
                    "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
                binding.otherLoginText.text = "手机号认证服务由中国联通提供"
            }
            "CM" -> {
                operatorAgreementText = "《移动统一认证服务条款》"
                operatorAgreementUrl = "http://wap.cmpassport.com/resources/html/contract.html"
                binding.otherLoginText.text = "手机号认证服务由中国移动提供"
            }
            else -> {
                operatorAgreementText = "《电信统一认证服务条款》"
                operatorAgreementUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
                binding.otherLoginText.text = "手机号认证服务由中国电信提供"
            }
        }
        // Titles are appended in body-then-operator order to match onPrivacyClick's index check.
        agreementTexts.add(privacyBody)
        agreementTexts.add(operatorAgreementText)
    }

    /**
     * 预取号
     */
    fun getMobile() {
        OneKeyLoginManager.instance.helper.preGetMobile(object : OnResponseCallback {
            override fun onSuccess(jsonObject: JSONObject?) {
                jsonObject?.let {
                    // A parse error still sets loginEntity to null. The host then receives null,
                    // and the view fills with the last-branch operator texts.
                    loginEntity = try {
                        Gson().fromJson(it.toString(), OneKeyLoginEntity::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    onOneKeyLoginStatus?.let { it(loginEntity) }
                    updateViewContent()
                }
            }

            // On failure onOneKeyLoginStatus is not called, so the host gets no status and the
            // view keeps its empty texts.
            override fun onFail(jsonObject: JSONObject?) {
                Logger2.logError(jsonObject?.toString())
                LoginTracker.getInstance().trackLoginError(
                    context, "preGetMobile", "-1", "", "0",
                    APMLoginLinkNode.GET_PHONE_PRE.value, ""
                )
            }
        })
    }
}
