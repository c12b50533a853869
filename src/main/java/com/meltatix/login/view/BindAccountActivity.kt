/*
 * Binds an account to the session token that arrives as the "token" intent extra. It collects a
 * username and password, hashes the password, and sends everything through
 * JdLoginHelper.bindJdAccount. onCreate reads the token and only then calls initView, which wires
 * every listener. The binding is lateinit and set only in getLayoutView, so it must be inflated
 * before initView touches it. Two text watchers enable the submit view only while both fields hold
 * text. On success the screen returns result 3003 and closes, while some failure codes send the
 * user to a web verification page instead.
 */
package com.meltatix.login.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.buried.APMLoginLinkNode
import com.jm.sdk.login.databinding.ActivityBindAccountBinding
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.meltatix.login.helper.BaseLoginHelper
import com.meltatix.login.helper.JdLoginHelper
import com.meltatix.login.helper.LoginWarnDialogHelper
import jd.fenlevo_sdk.util.MD5

@DorsaLiaUri(path = "/LoginModule/BindAccountActivity")
class BindAccountActivity : JmBaseActivity() {

    /**
     * Set only in onCreate. Since the screen closes when this is null or empty, the submit handler
     * only ever passes a non-empty token to bindJdAccount.
     */
    private var token: String? = ""
    /**
     * When false the password is masked. The same flag also picks which drawable clearIcon shows.
     */
    private var isPasswordShow = false
    /**
     * Reading this before getLayoutView runs throws, because the property is lateinit.
     */
    private lateinit var binding: ActivityBindAccountBinding

    override fun initUiController(): JmUiController {
        return JmUiController(this).apply {
            setNavBarEnabled(false)
            setImmersiveStatusBar(true)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityBindAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        token = intent.getStringExtra("token")
        // An absent or empty token leaves nothing to bind, so the screen closes before any
        // listener is wired.
        if (token.isNullOrEmpty()) {
            finish()
            return
        }
        initView()
    }

    private fun initView() {
        // Applies the starting masked state so the field matches isPasswordShow before the first
        // toggle.
        binding.etPassword.transformationMethod =
            if (isPasswordShow) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()

        // label3 and label1 open the same pre-login route. Only the destination string in the
        // bundle differs.
        binding.label3.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("destination", "requestView")
            Router.buildPostcard(this, "/JmApp/JMbeforeLoginActivity").withBundle(bundle).navigate()
        }
        binding.label1.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("destination", "forgetPwdTipsView")
            Router.buildPostcard(this, "/JmApp/JMbeforeLoginActivity").withBundle(bundle).navigate()
        }
        binding.accountIcon.setOnClickListener {
            finish()
        }

        // Each tap flips the masking and then moves the caret to the end of the text.
        binding.clearIcon.setOnClickListener {
            isPasswordShow = !isPasswordShow
            binding.etPassword.transformationMethod =
                if (isPasswordShow) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            // 设置光标到文字末尾
            binding.etPassword.setSelection(binding.etPassword.text?.length ?: 0)
            // The drawable is chosen from the same flag as the transformation method, so the icon
            // and the masking stay in step.
            binding.clearIcon.background =
                ContextCompat.getDrawable(
                    this,
                    if (isPasswordShow) 2131232901 else 2131232900
                )
        }

        binding.cetUsername.bindClearView(binding.eyeIcon)
        binding.etPassword.bindClearView(binding.passwordIcon)

        // Submit handler. Only the output of MD5.encrypt32 is passed on, so bindJdAccount never
        // receives the typed password text.
        binding.titleText.setOnClickListener {
            val jdLoginHelper = JdLoginHelper()
            val username = binding.cetUsername.text.toString()
            val password: String = MD5.encrypt32(binding.etPassword.text.toString())
            jdLoginHelper.bindJdAccount(
                token, username, password, object : BaseLoginHelper.LoginListener {
                    override fun onCompanyLoginSuccess(code: Int, message: String?) {
                        ToastUtils2.showToast(
                            this@BindAccountActivity,
                            2131233062,
                            "绑定成功"
                        )
                        // The result code is set before finish so that the caller receives it. It
                        // is set only on this success path.
                        setResult(3003)
                        finish()
                    }

                    override fun onLoginResult(phone: String?, uuid: String?) {}

                    override fun onFailure(
                        apmBuriedNode: APMLoginLinkNode?,
                        code: Int,
                        error: String?,
                        jumpUrl: String?,
                        isPhone: Boolean
                    ) {
                        // Codes -128 through -113, inclusive, with a non-empty jumpUrl show a
                        // security-verify dialog whose action opens jumpUrl in JmLoginWebActivity.
                        // For example, -120 with a URL shows the dialog, while -112, or -120 with
                        // an empty URL, falls through to the toast.
                        if (code in -128..-113) {
                            if (!jumpUrl.isNullOrEmpty()) {
                                LoginWarnDialogHelper.instance.showSecurityVerifyDialog(
                                    error ?: getString(2131823268),
                                    this@BindAccountActivity
                                ) {
                                    JmLoginWebActivity.start(
                                        this@BindAccountActivity,
                                        jumpUrl,
                                        "",
                                        "",
                                        isPhone
                                    )
                                }
                                // Returning here keeps the error toast from also appearing
                                // alongside the dialog.
                                return
                            }
                        }
                        // A null error shows nothing at all.
                        error?.let {
                            ToastUtils2.showToast(
                                this@BindAccountActivity,
                                2131232868,
                                error
                            )
                        }
                    }

                    override fun onVerifyRequired() {

                    }

                    override fun onDismissVerifyDialog() {}
                }
            )
        }

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Enabled only when both fields are non-empty. Each watcher tests its own text
                // plus the other field, so an edit to either one re-evaluates the state.
                binding.titleText.isEnabled = (s?.length ?: 0) > 0
                            && (binding.cetUsername.text?.length ?: 0) > 0
            }
        })

        binding.cetUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                binding.titleText.isEnabled = (s?.length ?: 0) > 0
                        && (binding.etPassword.text?.length ?: 0) > 0
                // Clearing the username also clears the password
                if (s != null && s.isEmpty()) {
                    // Setting the text fires the password watcher, which keeps submit disabled
                    // because both fields are now empty.
                    binding.etPassword.setText("")
                }
            }
        })
    }


}
