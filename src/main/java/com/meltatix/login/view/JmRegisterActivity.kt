/*
 * Runs a registration screen with two modes. Phone mode needs a phone number, an SMS code, an
 * account name and a password. One-key mode shows a number the view model already holds, and it
 * needs only the account name and the password. Text watchers mark fields as unchecked and
 * recompute `enable`. Losing focus runs each field's check, and that check posts to the view
 * model's LiveData. The observers then draw the error state, clear the unchecked flag, and resume
 * a submit that was waiting on that check. The submit path is toRegister, then
 * checkAllInfoAvailable, then either registerAction or the privacy dialog. countDownCoroutines
 * drives the resend labels for both the SMS button and the voice-code dialog.
 */
package com.meltatix.login.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.jd.extension.hideKeyboard
import com.jd.jm.helper.BarHelper
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.util.BaseInfoHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.sdk.login.R
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding
import com.jm.sdk.login.databinding.DialogOneKeyPrivacyViewBinding
import com.jm.sdk.login.databinding.DialogOneKeyVoiceCodeViewBinding
import com.jm.ui.util.click
import com.jm.ui.util.clickWithTrigger
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.databinding.BindingAdapter
import com.obdanor.databinding.BindingAdapter.setVisibilityByFlag
import com.obdanor.databinding.BindingAdapter.setVisibleOrInvisible
import com.obdanor.databinding.ButtonColorOverride
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.ResourceHelperHolder
import com.obdanor.util.setTextStroke
import com.obdanor.web.helper.WebLauncher
import com.meltatix.login.customeview.DialogFactory2
import com.meltatix.login.entity.LoginType
import com.meltatix.login.entity.VoiceCodeInfo
import com.meltatix.login.helper.LoginEventReporter
import com.meltatix.login.helper.LoginTracker
import com.meltatix.login.model.JmRegisterModel
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.regex.Pattern

@DorsaLiaUri(path = "/LoginModule/JmRegisterActivity")
class JmRegisterActivity : JmBaseActivity() {

    /**
     * The three unchecked flags stay true until a check result for that field arrives. For the
     * phone, that happens when its length reaches 11 or when it loses focus with text in it. For
     * the name, it happens on any non-null accountNameState. For the password, it happens on any
     * passwordError value. Typing sets the name and password flags back to true. The phone flag
     * goes back to true whenever its length is not 11.
     */
    private var phoneUnCheck = true
    private var nameUnCheck = true
    private var passwordUnCheck = true

    /**
     * The dialog is reused while it is still showing, and it is rebuilt when it is null or hidden.
     */
    private var voiceCodeDialog: AlertDialog? = null
    /**
     * This is set on every tap of the get-code button, even when the number was rejected. Until it
     * is set, the code field always reports an error that asks the user to request a code.
     */
    private var obtainedCode = false
    private var isRegisterCheck = false

    /**
     * These hold the countdown jobs of the voice-code dialog. Both are cancelled when the dialog
     * is dismissed or cancelled, and that cancellation also runs their onFinish callbacks.
     */
    private var countdown: Job? = null
    private var failureCountdown: Job? = null

    /**
     * This is true when every field the current mode needs is non-empty. Only
     * uploadRegisterBtnBackGround recomputes it. checkAllInfoAvailable reads it to decide whether
     * to wait for checks that are still pending before it submits.
     */
    private var enable = false

    private val text1 = ResourceHelperHolder.getHelper().getString(R.string.jm_register_text_1)
    private val text2 = ResourceHelperHolder.getHelper().getString(R.string.jm_register_text_2)
    /**
     * This zero-width space is appended after the last clickable phrase, so the agreement text
     * always ends on a non-clickable character.
     */
    private val text3 = "\u200b"

    /**
     * Index 0 opens the privacy page through toPrivacy, and any other index opens the view model's
     * one-key protocol URL. setAgreementClickSpan lists text2 first and the one-key protocol name
     * second.
     */
    private val onPrivacyClick: (Int) -> Unit = { index: Int ->
        if (index == 0) {
            toPrivacy()
        } else {
            WebLauncher.openWeb(this, viewModel.oneKeyProtocolUrl)
        }
    }

    /**
     * This is assigned only in getLayoutView, and every helper called from onCreate reads it.
     */
    private lateinit var viewBinding: ActivityRegisterLayoutBinding
    private val viewModel: JmRegisterModel by viewModels()
    /**
     * This is assigned each time showVoiceCodeDialog builds a new dialog. The countdown callbacks
     * read it later, so they update the most recently built dialog.
     */
    private lateinit var dialogViewBind: DialogOneKeyVoiceCodeViewBinding

    //一键注册还是普通注册
    private var isOneKeyPhone: Boolean = false
    /**
     * This becomes true after the first get-code tap and is reset only when verifyCodePassed posts
     * true. While it is true, each further get-code tap reports a repeated-request event.
     */
    private var hasRequiredVerifyCode = false

    /**
     * The system navigation bar is turned off because this screen supplies its own back icon.
     */
    override fun initUiController(): JmUiController {
        return super.initUiController().apply {
            setNavBarEnabled(false)
        }
    }

    /**
     * This builds the binding. The helpers in onCreate run after super.onCreate and rely on this
     * having been called by then.
     */
    override fun getLayoutView(): View {
        viewBinding = ActivityRegisterLayoutBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order is views, then watchers, focus handlers and clicks, then observers. The
        // observers go last because they call back into the helpers set up before them.
        initViews(viewBinding)
        editTextChange(viewBinding)
        onFocusChange(viewBinding)
        onClickEvent(viewBinding)
        viewModelObserves(viewBinding)

        // initData is called after the observers exist, so the one-key availability results it
        // produces find their observers already registered.
        viewModel.initData()
        LoginTracker.getInstance().attachActivity(this)
    }

    /**
     * This entry point is also re-entered from checkContinueRegister, from checkPhoneOnLossFocus
     * and from the privacy dialog's agree button. It records the login type and the account before
     * the network check, so those are reported even when the device is offline.
     */
    private fun toRegister() {
        LoginEventReporter.setLoginType(if (isOneKeyPhone) LoginType.ONE_KEY else LoginType.PHONE)
        updateRegistAccount()
        hideKeyboard()
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils2.showToast(this, R.drawable.vector_toast_error, getString(R.string.meltatix_no_net_request_tips))
            return
        }
        checkAllInfoAvailable()
    }

    /**
     * In one-key mode the account is the displayed one-key number, and in phone mode it is the
     * typed phone text.
     */
    fun updateRegistAccount() {
        val name = if (isOneKeyPhone) {
            viewBinding.tvOneKeyPhone.text
        } else {
            viewBinding.etPhoneRegister.text
        }
        LoginEventReporter.setRegisterAccount(name.toString())
    }

    /**
     * This works in three stages: flag the empty fields, wait for checks still pending, then judge
     * the current error values. For example, in phone mode with all fields filled but the password
     * never blurred, `enable` is true and passwordUnCheck is true. The method then sets
     * isRegisterCheck and clears focus. The password's focus-loss check posts passwordError, whose
     * observer clears passwordUnCheck and calls toRegister again through checkContinueRegister.
     */
    private fun checkAllInfoAvailable() {
        if (!isOneKeyPhone && viewBinding.etPhoneRegister.text.isNullOrEmpty()) {
            viewBinding.registerText.setText("手机号不能为空")
            viewModel.phoneError.postValue(true)
        }

        if (viewBinding.etPasswordRegister.text.isNullOrEmpty()) {
            viewBinding.tvPasswordErrorRegister.setText("登录密码不能为空")
            viewModel.passwordError.postValue(true)
        }

        if (viewBinding.etAccountNameRegister.text.isNullOrEmpty()) {
            viewModel.accountNameState.postValue(JmRegisterModel.AccountNameState(true).also { it.message = "登录账号不能为空" })
        }

        // The method waits only when every required field is filled. The phone flag counts only in
        // phone mode, because one-key mode has no phone input.
        if (enable && (nameUnCheck || passwordUnCheck || (!isOneKeyPhone && phoneUnCheck))) {
            // Consumed by checkContinueRegister and checkPhoneOnLossFocus; it stays set until one
            // of them clears it, so a later check result can still start registration.
            isRegisterCheck = true
            // Clearing focus makes the focused field lose it, and that runs the field's pending
            // check.
            clearFocus()
            return
        }

        // A null LiveData value fails these `== false` comparisons, so a field that was never
        // checked blocks the submit. One-key mode skips the phone and code results.
        if ((isOneKeyPhone && viewModel.accountNameState.value?.isError == false && viewModel.passwordError.value == false)
            || (!isOneKeyPhone && (viewModel.phoneError.value == false && viewModel.verifyCodeError.value == false)
                    && (viewModel.accountNameState.value?.isError == false && viewModel.passwordError.value == false))
        ) {
            // When the box is unticked, the privacy dialog opens. Its agree button ticks the box
            // and calls toRegister again.
            if (viewBinding.agreeCheckBox.isChecked) {
                registerAction(viewModel)
            } else {
                showPrivacyDialog()
            }
        } else {
            ToastUtils2.showToast(this, R.drawable.vector_toast_error, "信息校验未通过，请根据当前页面提示进行修改")
        }
    }

    private fun clearFocus() {
        hideKeyboard()
        viewBinding.root.clearFocus()
    }

    /**
     * The mode conditions are checked again against the model, and the texts must be non-empty.
     * When a text is empty inside a passing branch, the method does nothing and shows no toast.
     */
    private fun registerAction(model: JmRegisterModel) {
        val account = viewBinding.etAccountNameRegister.text.toString()
        val password = viewBinding.etPasswordRegister.text.toString()
        if ((isOneKeyPhone == false && model.phoneError.value == false && model.verifyCodeError.value == false && model.accountNameState.value?.isError == false && model.passwordError.value == false)) {
            val phone = viewBinding.etPhoneRegister.text.toString()
            val verifyCode = viewBinding.etVerificationCodeRegister.text.toString()
            if (account.isNotEmpty() && phone.isNotEmpty() && verifyCode.isNotEmpty() && password.isNotEmpty()) {
                viewModel.register(accountV = account, phoneV = phone, smsCodeV = verifyCode, passwordV = password)
            }
        } else if (isOneKeyPhone == true && model.accountNameState.value?.isError == false && model.passwordError.value == false) {
            if (account.isNotEmpty() && password.isNotEmpty()) {
                viewModel.oneKeyRegister(account, password)
            }
        } else {
            ToastUtils2.showToast(this, R.drawable.vector_toast_error, "请检查输入项是否符合条件要求")
        }
    }

    private fun initViews(binding: ActivityRegisterLayoutBinding) {
        // The layout is drawn behind a transparent status bar, with dark status icons over a white
        // navigation bar.
        window.let {
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            it.navigationBarColor = Color.WHITE
            it.statusBarColor = Color.TRANSPARENT
            BarHelper.setLightStatusBar(it, true)
        }
        with(ButtonColorOverride) {
            binding.tvOneKeyPhoneSign.buttonColorOverride(R.dimen.dp_4, R.color.jmui_color_444444)
        }
        viewBinding.tvAccountName.setTextStroke(1.2f)
        viewBinding.tvAccountGuide.setTextStroke(1.2f)
        viewBinding.tvAccount.setTextStroke(1.2f)
        viewBinding.tvVerificationCode.setTextStroke(1.2f)
        viewBinding.tvVerificationCodeGuide.setTextStroke(1.2f)
        viewBinding.tvPassword.setTextStroke(1.2f)
    }

    private fun onClickEvent(binding: ActivityRegisterLayoutBinding) {

        // Tapping the background clears focus, which runs the focus-loss checks of the field that
        // was being edited.
        binding.root.clickWithTrigger {
            clearFocus()
        }

        // This button is clickable only after the phone watcher has seen a valid number, and it is
        // blocked again while the SMS countdown runs.
        binding.labelConfirm.clickWithTrigger {
            if (!NetworkUtils.isNetworkConnected(this)){
                ToastUtils2.showToast(this, R.drawable.vector_toast_error, getString(R.string.meltatix_no_net_request_tips))
                return@clickWithTrigger
            }
            val number = binding.etPhoneRegister.text.toString()
            if (number.isNotEmpty() && isPhoneNum(number)) {
                updateRegistAccount()
                uiController.showLoadingView("发送中", showShade = true)
                // The repeat report is sent only for the second and later requests made before a
                // code has passed.
                if (hasRequiredVerifyCode) {
                    LoginEventReporter.reportVerify(
                        errorCode = "",
                        errorInfo = "",
                        eventId = "Multi_getVerificationCode"
                    )
                }
                hasRequiredVerifyCode = true
                // verifyCodePassed is reset before sending. Clearing the code field afterwards
                // makes its watcher post verifyCodeError again.
                viewModel.verifyCodePassed.postValue(false)
                viewModel.sendSmsCode(this@JmRegisterActivity, number)
                binding.etVerificationCodeRegister.text.clear()
            } else {
                ToastUtils2.showToast(this, R.drawable.vector_toast_error, "获取验证码前请输入手机号")
            }
            // These run whatever happened above, so the code error is hidden even when the number
            // was rejected.
            obtainedCode = true
            binding.tvCodeErrorRegister.setVisibleOrInvisible(false)
            binding.lineCodeError.setBackgroundResource(R.color.jmui_color_d9d9d9)
            trackClick("BussinessRegister_GetCode")
        }

        // The button starts unclickable until the phone watcher accepts a number.
        binding.labelConfirm.isClickable = false

        // This clears the phone number and its error. The phone watcher then also marks the phone
        // as unchecked and wipes the code.
        binding.closeIcon.clickWithTrigger {
            binding.etPhoneRegister.text?.clear()
            viewModel.phoneError.postValue(false)
            it.visibility = View.INVISIBLE
        }

        // This clears the account name field and posts a non-error state. The observer then marks
        // the name as checked.
        binding.togglePasswordIcon.clickWithTrigger {
            binding.etAccountNameRegister.text?.clear()
            viewModel.accountNameState.postValue(JmRegisterModel.AccountNameState(false))
            it.visibility = View.INVISIBLE
        }

        // This clears the password. Posting false lets the passwordError observer mark the
        // password as checked.
        binding.avatarIcon.clickWithTrigger {
            binding.etPasswordRegister.apply {
                clearFocus()
                text?.clear()
            }
            viewModel.passwordError.postValue(false)
            it.visibility = View.INVISIBLE
        }

        binding.toggleConfirmIcon.clickWithTrigger {
            binding.etVerificationCodeRegister.text?.clear()
            it.visibility = View.INVISIBLE
        }
        // The login type is reported before the flip, so it names the mode being left.
        // switchRegisterView sets isOneKeyPhone again to the same value.
        binding.ivSwitch.clickWithTrigger {
            LoginEventReporter.setLoginType(if (isOneKeyPhone) LoginType.ONE_KEY else LoginType.PHONE)
            isOneKeyPhone = !isOneKeyPhone
            switchRegisterView(isOneKeyPhone)
            uploadRegisterBtnBackGround()
        }

        // This flag lives in onCreate's scope, so it allows at most one logo click every five
        // seconds. The click itself has no other effect.
        var logoClickEnabled = true
        binding.logoIcon.click {
            if (logoClickEnabled) {
                logoClickEnabled = false

                // 延迟 5秒后重置可以点击标志
                lifecycleScope.launch {
                    delay(5000)
                    logoClickEnabled = true
                }
            }
        }

        binding.submitButton.clickWithTrigger {
            toRegister()
            trackClick(if (isOneKeyPhone) "BussinessRegister_Register_Local" else "BussinessRegister_Register_Other")
        }

        binding.agreeCheckBox.setOnCheckedChangeListener { cb, isChecked ->
        }

        binding.hintText.clickWithTrigger {
            toLogin()
            trackClick("BussinessRegister_SwitchToLogin")
        }

        binding.backIcon.clickWithTrigger {
            finish()
        }
    }

    /**
     * The flow emits total, total−1, and so on down to 0, one second apart. For total 60 that is
     * 61 ticks. Emission runs on IO, while onStart, onEach and onCompletion run in the collecting
     * scope, so the callbacks may touch views. onCompletion also fires when the job is cancelled,
     * and cancelling the returned Job, or ending lifecycleScope, stops the ticks.
     */
    private fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // 每秒发出一次剩余秒数，直到 0
        return flow {
            for (second in total downTo 0) {
                emit(second)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.IO)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(scope)
    }

    private fun editTextChange(binding: ActivityRegisterLayoutBinding) {
        binding.etPhoneRegister.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // isPhoneNum accepts exactly 11 digits that begin with 13 to 19. The emptiness
                    // test adds nothing beyond that.
                    val fits = (isPhoneNum(s.toString()) && s.toString().isNotEmpty())
                    binding.labelConfirm.isClickable = fits
                    binding.labelConfirm.setTextColor(
                        if (fits) {
                            Color.parseColor("#3768FA")
                        } else {
                            Color.parseColor("#734D80F0")
                        }
                    )

                    // An error is shown only at exactly 11 characters. For example, "1234567890"
                    // (10 characters) clears any error and marks the phone unchecked.
                    // "12345678901" posts the format error, because it does not begin with 13 to
                    // 19.
                    if (s.toString().length == 11) {
                        if (!fits) {
                            viewModel.phoneError.postValue(true)
                            binding.registerText.setText("请输入正确格式的手机号")
                        } else {
                            viewModel.phoneError.postValue(false)
                        }
                        phoneUnCheck = false
                    } else {
                        phoneUnCheck = true
                        viewModel.phoneError.postValue(false)
                    }

                    // Any edit to the phone number wipes the code, which runs the code watcher.
                    binding.etVerificationCodeRegister.text.clear()

                    binding.closeIcon.visibility = if (s.toString().isEmpty() || !binding.etPhoneRegister.hasFocus()) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    uploadRegisterBtnBackGround()
                }
            })
        }
        binding.etVerificationCodeRegister.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The code counts as an error while it is empty or while no code has been
                    // requested. The message shown depends on which of the two applies.
                    viewModel.verifyCodeError.postValue(s.toString().isEmpty() || obtainedCode == false)
                    if (!obtainedCode) binding.tvCodeErrorRegister.setText("请获取验证码")
                    else if (s.toString().isEmpty()) binding.tvCodeErrorRegister.setText("请输入正确的验证码")

                    binding.toggleConfirmIcon.visibility = if (s.toString().isEmpty() || !binding.etVerificationCodeRegister.hasFocus()) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    uploadRegisterBtnBackGround()
                }
            })
        }

        binding.etAccountNameRegister.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Any edit makes the earlier account result stale. A new accountNameState
                    // arriving clears the flag again.
                    nameUnCheck = true
                    resetAccountEditStatus()
                    binding.togglePasswordIcon.visibility = if (s.toString().isEmpty() || !binding.etAccountNameRegister.hasFocus()) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    uploadRegisterBtnBackGround()
                }
            })
        }

        binding.etPasswordRegister.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The password check result becomes stale on any edit, and its error UI is
                    // hidden until the next check.
                    passwordUnCheck = true
                    resetPasswordEditStatus()
                    binding.avatarIcon.visibility = if (s.toString().isEmpty() || !binding.etPasswordRegister.hasFocus()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    uploadRegisterBtnBackGround()
                }
            })
        }
    }

    /**
     * Despite its name, this method only recomputes `enable` and changes no view. Phone mode also
     * needs the phone and code fields to be non-empty.
     */
    private fun uploadRegisterBtnBackGround() {
        val accountIsEmpty = when {
            viewBinding.etAccountNameRegister.text.isNullOrEmpty() -> true  // 账号名为空
            else -> false
        }
        val phoneIsEmpty = when {
            viewBinding.etPhoneRegister.text.isNullOrEmpty() -> true // 手机号为空
            else -> false
        }
        val codeIsEmpty = when {
            viewBinding.etVerificationCodeRegister.text.isNullOrEmpty() -> true // 验证码为空
            else -> false
        }
        val passwordIsEmpty = when {
            viewBinding.etPasswordRegister.text.isNullOrEmpty() -> true   // 密码为空
            else -> false
        }
        if ((isOneKeyPhone && accountIsEmpty == false && passwordIsEmpty == false) ||
            (!isOneKeyPhone && accountIsEmpty == false && passwordIsEmpty == false && phoneIsEmpty == false && codeIsEmpty == false)
        ) {
            enable = true
        } else enable = false
    }

    private fun onFocusChange(binding: ActivityRegisterLayoutBinding) {
        binding.etPhoneRegister.setOnFocusChangeListener { view, hasFocus ->
            binding.closeIcon.visibility = if (hasFocus) {
                if (binding.etPhoneRegister.text.isEmpty()) View.INVISIBLE else View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // The phone is checked only on focus loss. Gaining focus only records a tracking
            // event.
            if (!hasFocus) {
                checkPhoneOnLossFocus()
            } else {
                trackClick("BussinessRegister_PhoneInput")
            }
        }

        binding.etAccountNameRegister.setOnFocusChangeListener { view, hasFocus ->
            binding.togglePasswordIcon.visibility = if (hasFocus) {
                if (binding.etAccountNameRegister.text.isEmpty()) View.INVISIBLE else View.VISIBLE
            } else {
                View.INVISIBLE
            }
            if (hasFocus) {
                // The status icon is hidden while the name is being edited. It may be showing from
                // an earlier account-exists result.
                binding.ivAccountStatus.visibility = View.GONE
                trackClick("BussinessRegister_Namenput")
            } else {
                // The account is checked on focus loss. checkAccountName also checks the password
                // again, because the password must differ from the name.
                checkAccountName(binding.etAccountNameRegister.text.toString())
            }
        }

        binding.etPasswordRegister.setOnFocusChangeListener { view, hasFocus ->
            binding.avatarIcon.visibility = if (hasFocus) {
                if (binding.etPasswordRegister.text.isEmpty()) View.GONE else View.VISIBLE
            } else {
                View.INVISIBLE
            }
            if (hasFocus) {
                trackClick("BussinessRegister_PasswordInput")
            } else {
                checkPassword()
            }
        }

        binding.etVerificationCodeRegister.setOnFocusChangeListener { view, hasFocus ->
            binding.toggleConfirmIcon.visibility = if (hasFocus) {
                if (binding.etVerificationCodeRegister.text.isEmpty()) View.INVISIBLE else View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // The code field checks itself only when it gains focus, and only to report that no
            // code has been requested.
            if (hasFocus) {
                checkVerificationOnHasFocus()
                trackClick("BussinessRegister_CodeInput")
            }
        }
    }

    private fun checkVerificationOnHasFocus() {
        if (obtainedCode == false) {
            // This always posts true, because the branch is reached only when obtainedCode is
            // false.
            viewModel.verifyCodeError.postValue(!obtainedCode)
            viewBinding.tvCodeErrorRegister.setText("请获取验证码")
        }
    }

    private fun checkPhoneOnLossFocus() {
        // An empty phone is neither checked nor marked as checked, so a waiting submit is not
        // resumed from here.
        if (viewBinding.etPhoneRegister.text.toString().isNotEmpty()) {
            if (!isPhoneNum(viewBinding.etPhoneRegister.text.toString())) {
                viewModel.phoneError.postValue(true)
                viewBinding.registerText.setText("请输入正确格式的手机号")
                trackClick("BussinessRegister_VerifyPhone", errorInfo = viewBinding.registerText.text.toString())
            } else {
                trackClick("BussinessRegister_VerifyPhone")
                viewModel.phoneError.postValue(false)
            }
            phoneUnCheck = false
            if (isRegisterCheck) {
                isRegisterCheck = false
                toRegister()
            }
        }
    }

    private fun checkAccountName(name: String) {
        // For an empty name, only the UI is reset and nothing is posted, so nameUnCheck stays as
        // it is.
        if (name.isEmpty()) resetAccountEditStatus()
        else {
            // The password is checked first because its rule compares it with the current account
            // name. The name itself is checked by the view model, and the result comes back
            // through accountNameState.
            checkPassword()
            viewModel.checkAccountName(name)
        }
    }

    private fun checkPassword() {
        val password = viewBinding.etPasswordRegister.text.toString()
        // For an empty password, nothing is posted, so passwordUnCheck keeps its value.
        if (password.isEmpty()) {
            resetPasswordEditStatus()
        } else {
            val result = isLegalPwd(password)
            viewModel.passwordError.postValue(!result)
        }
    }

    /**
     * This consumes the waiting-submit flag once, so each observer callback can start at most one
     * toRegister.
     */
    private fun checkContinueRegister() {
        if (isRegisterCheck) {
            isRegisterCheck = false
            toRegister()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun isLegalPwd(password: String): Boolean {
        val regex="^(?![0-9]+\$)(?![a-zA-Z]+\$)(?![^0-9a-zA-Z]+\$)[0-9A-Za-z\\W]{8,20}\$"
        var resu = true
        when {
            password.isNullOrEmpty()||password.length<8||password.length>20 -> {
                viewBinding.tvPasswordErrorRegister.setText("密码限8-20位，请重新设置")
                trackClick("BussinessRegister_VerifyPsw", errorInfo = "密码限8-20位，请重新设置")
                resu = false
            }
            !regex.toRegex().matches(password) -> {
                viewBinding.tvPasswordErrorRegister.setText("密码仅支持数字、字母、符号两种及以上组合")
                trackClick("BussinessRegister_VerifyPsw", errorInfo = "密码仅支持数字、字母、符号两种及以上组合")
                resu = false
            }                                                         //密码和账号名不能相同
            password == viewBinding.etAccountNameRegister.text.toString() -> {
            viewBinding.tvPasswordErrorRegister.setText("密码与账号名不能相同")
            trackClick("BussinessRegister_VerifyPsw", errorInfo = "密码与账号名不能相同")
            resu = false
            }
        }
        if (resu)trackClick("BussinessRegister_VerifyPsw")
        return resu
    }

    /**
     * This returns the account field to its neutral look: no status icon, no message, and a grey
     * divider.
     */
    private fun resetAccountEditStatus() {
        viewBinding.ivAccountStatus.setVisibilityByFlag(false)
        viewBinding.tvAccountErrorRegister.setText("")
        viewBinding.tvAccountErrorRegister.setVisibleOrInvisible(false)
        viewBinding.divider1.setBackgroundResource(R.color.jmui_color_d9d9d9)
    }

    private fun resetPasswordEditStatus() {
        viewBinding.tvPasswordErrorRegister.setVisibleOrInvisible(false)
        viewBinding.divider4.setBackgroundResource(R.color.jmui_color_d9d9d9)
    }

    /**
     * This opens the login screen with a fromType extra and does not finish this activity.
     */
    private fun toLogin() {
        val extras = Bundle()
        extras.putInt("fromType", 9)
        Router.buildPostcard(this, "/LoginModule/JMLoginActivity")
                .withBundle(extras)
                .navigate()
    }

    @SuppressLint("SetTextI18n")
    private fun viewModelObserves(binding: ActivityRegisterLayoutBinding) {
        val ErrorColor = Color.parseColor("#ED2828")
        val color262626 = Color.parseColor("#262626")
        val colorD9D9D9 = Color.parseColor("#D9D9D9")

        viewModel.phoneError.observe(this@JmRegisterActivity) { error ->
            if (error == true) {
                binding.registerText.setVisibleOrInvisible(true)
                binding.registerText.setTextColor(ErrorColor)
            } else {
                binding.registerText.setVisibleOrInvisible(false)
                binding.registerText.setTextColor(color262626)
            }
        }

        viewModel.verifyCodeError.observe(this@JmRegisterActivity) { error ->
            if (error == true) {
                // The request-a-code message overrides any other code message while no code has
                // been requested.
                if (!obtainedCode) {
                    binding.tvCodeErrorRegister.text = "请获取验证码"
                }
                binding.tvCodeErrorRegister.setVisibleOrInvisible(true)
                binding.tvCodeErrorRegister.setTextColor(ErrorColor)
                binding.lineCodeError.setBackgroundColor(ErrorColor)
            } else {
                binding.tvCodeErrorRegister.setVisibleOrInvisible(false)
                binding.tvCodeErrorRegister.setTextColor(color262626)
                binding.lineCodeError.setBackgroundColor(colorD9D9D9)
            }
        }

        viewModel.accountNameState.observe(this@JmRegisterActivity) { errorInfo ->
            if (errorInfo?.isError == true) {
                binding.tvAccountErrorRegister.text = errorInfo.message
                binding.tvAccountErrorRegister.setVisibleOrInvisible(true)
                binding.tvAccountErrorRegister.setTextColor(ErrorColor)
                binding.divider1.setBackgroundColor(ErrorColor)
                binding.ivAccountStatus.setVisibilityByFlag(false)
                trackClick("BussinessRegister_VerifyName", errorInfo = errorInfo.message.toString())
            } else if (errorInfo?.isAccountExist == true) {
                replaceAccountName(errorInfo.message.toString())
                trackClick("BussinessRegister_VerifyName", errorInfo = errorInfo.message.toString())
            } else {
                binding.tvAccountErrorRegister.setVisibleOrInvisible(false)
                binding.tvAccountErrorRegister.setTextColor(color262626)
                binding.divider1.setBackgroundColor(colorD9D9D9)
            }
            // Any non-null state counts as a finished check, including one posted by the clear
            // icon.
            if (errorInfo != null) {
                nameUnCheck = false
                checkContinueRegister()
            }
        }

        // When one-key is available, the switch icon appears and the screen enters one-key mode.
        // Otherwise the icon is hidden and phone mode is shown.
        viewModel.oneKeyAvailable.observe(this@JmRegisterActivity) { hasSuccess ->
            viewBinding.ivSwitch.setVisibilityByFlag(hasSuccess)
            switchRegisterView(hasSuccess)
        }

        viewModel.oneKeyUnavailable.observe(this@JmRegisterActivity) {
            switchRegisterView(false)
            uploadRegisterBtnBackGround()
        }

        viewModel.passwordError.observe(this@JmRegisterActivity) { error ->
            if (error == true) {
                binding.tvPasswordErrorRegister.setVisibleOrInvisible(true)
                binding.tvPasswordErrorRegister.setTextColor(ErrorColor)
                binding.divider4.setBackgroundColor(ErrorColor)
            } else {
                binding.tvPasswordErrorRegister.setVisibleOrInvisible(false)
                binding.tvPasswordErrorRegister.setTextColor(color262626)
                binding.divider4.setBackgroundColor(colorD9D9D9)
            }
            // Every value marks the password as checked, including false posted when the password
            // is cleared.
            passwordUnCheck = false
            checkContinueRegister()
        }

        viewModel.sendCodeResult.observe(this@JmRegisterActivity) {
            if (it.first) {
                // it.first marks success and it.second is the countdown in seconds. A non-positive
                // value falls back to 60, which gives 61 ticks from "60s" down to "0s" before the
                // resend label appears.
                val time = if (it.second > 0) it.second else 60
                viewBinding.etVerificationCodeRegister.requestFocus()
                CommonUtils.showSoftInput(this, viewBinding.etVerificationCodeRegister)
                // This job is not stored, so only lifecycleScope ending stops it early.
                countDownCoroutines(total = time,
                    scope = this@JmRegisterActivity.lifecycleScope,
                    onTick = {
                        binding.labelConfirm.text = "${it}s后重试"
                        binding.labelConfirm.isClickable = false
                    }, onStart = {}, onFinish = {
                        binding.labelConfirm.text = "重新发送"
                        binding.labelConfirm.isClickable = true
                    })
            }
        }

        viewModel.voiceCodeInfo.observe(this@JmRegisterActivity) {
            showVoiceCodeDialog(it)
        }

        viewModel.toastMessage.observe(this@JmRegisterActivity) {
            ToastUtils2.showToast(
                this@JmRegisterActivity,
                if (it.isSuccess) R.drawable.vector_toast_success else R.drawable.vector_toast_error,
                it.message
            )
            // Every toast also dismisses any loading view, such as the one shown while sending a
            // code.
            uiController.dismissDialogs()
        }
        viewModel.loadingState.observe(this@JmRegisterActivity) {
            it?.let {
                if (it.isShow){
                    uiController.showLoadingView(it.text, showShade = it.showShade)
                }else{
                    uiController.dismissDialogs()
                }
            }
        }

        // A passing code ends the repeat-request run, so the next request is not reported as a
        // repeat.
        viewModel.verifyCodePassed.observe(this@JmRegisterActivity) {
            if (it) {
                hasRequiredVerifyCode = false
            }
        }
    }

    /**
     * This is the only place, apart from the switch click, that changes isOneKeyPhone. Entering
     * one-key mode wipes the typed phone. The agreement spans are rebuilt so that the one-key
     * protocol appears only in that mode.
     */
    private fun switchRegisterView(isShow: Boolean){
        if (isShow){
            viewBinding.etPhoneRegister.text.clear()
        }
        isOneKeyPhone = isShow
        viewBinding.etPhoneRegister.setVisibleOrInvisible(!isShow)
        viewBinding.tvOneKeyPhone.setVisibilityByFlag(isShow)
        viewBinding.tvOneKeyPhone.text = viewModel.oneKeyPhoneNumber
        viewBinding.tvOneKeyPhoneSign.setVisibilityByFlag(isShow)
        viewBinding.verificationCodeView.setVisibilityByFlag(!isShow)
        viewBinding.lineCodeError.setVisibilityByFlag(!isShow)
        viewBinding.tvCodeErrorRegister.setVisibilityByFlag(!isShow)
        setAgreementClickSpan(viewBinding.tvAgreement)
    }

    /**
     * In phone mode the text is text1 + text2 + zero-width space, and only text2 is clickable. In
     * one-key mode the protocol name is inserted before the zero-width space and added as a second
     * clickable phrase. It reads the current isOneKeyPhone, so callers set the mode first.
     */
    private fun setAgreementClickSpan(view: TextView) {
        val onekeyText = viewModel.oneKeyProtocolName

        view.text = if (isOneKeyPhone) {
            "$text1$text2$onekeyText$text3"
        } else {
            "$text1$text2$text3"
        }
        val clickableList = ArrayList<String>()
        clickableList.add(text2)
        if (isOneKeyPhone) {
            clickableList.add(onekeyText)
        }

        BindingAdapter.setClickableSpans(view, clickableList, R.color.jmui_auth_color_blue, onPrivacyClick)
    }

    private fun showPrivacyDialog() {
        val privacyViewBind = DialogOneKeyPrivacyViewBinding.inflate(layoutInflater)
        // When the factory returns null, no dialog is shown and the submit ends silently.
        val dialog = DialogFactory2.createDialog(this, privacyViewBind.root, Gravity.CENTER, 0f, 0f, 0.8f, 1.0f)
        if (dialog != null) {
            dialog.show()
            setAgreementClickSpan(privacyViewBind.tvAgreement)
            // The choice is tracked as 0 for disagree and 1 for agree, under the same key in both
            // modes.
            privacyViewBind.btnDisagree.setOnClickListener {
                dialog.dismiss()
                trackClick(
                    if (isOneKeyPhone) "BussinessRegister_ConfirmAgreement_Local" else "BussinessRegister_ConfirmAgreement_Other",
                    keyAndValue = mutableMapOf("jm_login_BussinessRegister_ConfirmAgreement_Other_Choice" to 0)
                )
            }
            privacyViewBind.btnAgree.setOnClickListener {
                viewBinding.agreeCheckBox.isChecked = true
                toRegister()
                dialog.dismiss()
                trackClick(
                    if (isOneKeyPhone) "BussinessRegister_ConfirmAgreement_Local" else "BussinessRegister_ConfirmAgreement_Other",
                    keyAndValue = mutableMapOf("jm_login_BussinessRegister_ConfirmAgreement_Other_Choice" to 1)
                )
            }
        }
    }

    private fun toPrivacy() {
        if (NetworkUtils.isNetworkConnected(this)){
            MutualRouter.open(this, "mineLicense")
        } else {
            ToastUtils2.showToast(this, R.drawable.vector_toast_error, getString(R.string.meltatix_no_net_request_tips))
        }
    }

    /**
     * The parameter is the suggested account name that the account-exists state carries as its
     * message.
     */
    private fun replaceAccountName(string: String) {
        val viewBinding = this.viewBinding
        viewBinding.ivAccountStatus.visibility = View.VISIBLE
        viewBinding.ivAccountStatus.setImageResource(R.drawable.jd_modify_ic_edit_black_left_arrow)
        viewBinding.divider1.setBackgroundColor(Color.parseColor("#ED2828"))

        viewBinding.tvAccountErrorRegister.setTextColor(ResourceHelperHolder.getHelper().getColor(R.color.jmui_color_999999))
        // 点击"点击更换"换用推荐的账号名
        val key = "点"
        val message = "账号已存在 点击更换"
        val builder = SpannableStringBuilder()
        // The span runs from the first "点" to the end, so only the trailing click-to-change phrase
        // is clickable.
        val startIndex = message.indexOf(key)
        val endIndex = message.length

        val clickableSpan = object : ClickableSpan() {
            // This fills in the suggested name and runs the account check again. The new result
            // arrives through accountNameState.
            override fun onClick(widget: View) {
                viewBinding.etAccountNameRegister.setText(string)
                viewModel.checkAccountName(string)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        builder.append(message)
        builder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewBinding.tvAccountErrorRegister.apply {
            setText(builder, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showVoiceCodeDialog(mParam: VoiceCodeInfo) {
        if (!mParam.needShowDialog) {
            voiceCodeDialog?.dismiss()
            return
        }

        if (voiceCodeDialog == null || voiceCodeDialog?.isShowing == false) {
            dialogViewBind = DialogOneKeyVoiceCodeViewBinding.inflate(layoutInflater)
            voiceCodeDialog = DialogFactory2.createDialog(this, dialogViewBind.root, Gravity.CENTER, 0f, 0f, 0.8f, 1.0f)
            voiceCodeDialog?.let {
                it.setCanceledOnTouchOutside(false)
                // Both listeners cancel the two countdowns, so no tick writes to a dialog that is
                // gone.
                it.setOnDismissListener {
                    countdown?.cancel()
                    failureCountdown?.cancel()
                }
                it.setOnCancelListener {
                    countdown?.cancel()
                    failureCountdown?.cancel()
                }
            }

            dialogViewBind.textView5.setOnClickListener {
                uiController.showLoadingView("发送中", showShade = true)
                viewModel.sendVoiceCode(mParam)
            }

            dialogViewBind.etVerificationCode.setOnFocusChangeListener { view, hasFocus ->
                dialogViewBind.imageView.visibility =
                    if (hasFocus && dialogViewBind.etVerificationCode.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

            dialogViewBind.etVerificationCode.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    dialogViewBind.imageView.visibility =
                        if (s.toString().length > 0 && dialogViewBind.etVerificationCode.hasFocus()) View.VISIBLE else View.INVISIBLE
                }
            })

            dialogViewBind.imageView.setOnClickListener {
                dialogViewBind.etVerificationCode.setText("")
            }

            dialogViewBind.textView.setOnClickListener {
                voiceCodeDialog?.dismiss()
            }

            dialogViewBind.textView2.setOnClickListener {
                val authCode = dialogViewBind.etVerificationCode.text.toString()
                if (authCode.isEmpty()) {
                    ToastUtils2.showToast(this, R.drawable.vector_toast_error, "请输入验证码")
                } else {
                    // The code is checked against the one-key number held by the view model, not
                    // against any typed phone.
                    viewModel.verifyVoiceCode(mParam, authCode, viewModel.oneKeyPhoneNumber)
                }
            }
        }

        voiceCodeDialog?.show()

        // For an invalid code, the confirm button is disabled and an expiry message counts down.
        // Otherwise the resend button counts down, then becomes clickable again.
        if (mParam.isCodeInvalid) {
            failureCountdown =
                countDownCoroutines(total = mParam.countDownSeconds, scope = this.lifecycleScope,
                    onTick = {
                        dialogViewBind.textView4.text = Html.fromHtml("验证码已失效，请<font color='#ED2828'>${it}秒</font>后重试")
                    },
                    onStart = {
                        dialogViewBind.textView3.visibility = View.INVISIBLE
                        dialogViewBind.textView4.visibility = View.VISIBLE
                        dialogViewBind.textView2.isEnabled = false
                    }, onFinish = {
                        dialogViewBind.textView3.visibility = View.VISIBLE
                        dialogViewBind.textView4.visibility = View.GONE
                        dialogViewBind.textView2.isEnabled = true
                    })
        } else{
            countdown = countDownCoroutines(total = mParam.countDownSeconds, scope = this.lifecycleScope,
                    onTick = {
                        dialogViewBind.textView5.text = "${it}s后重试"
                        dialogViewBind.textView5.isClickable = false

                    },
                    onStart = { },
                    onFinish = {
                        dialogViewBind.textView5.text = "重新发送"
                        dialogViewBind.textView5.isClickable = true
                    }
                )
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity goes, which also cancels its countdowns.
        voiceCodeDialog?.dismiss()
        super.onDestroy()
        // 移除协议文本上的全部 span
        val spannable = viewBinding.tvAgreement.text
        if (spannable is Spannable) {
            val spans = spannable.getSpans(0, spannable.length, Any::class.java)
            for (span in spans) {
                spannable.removeSpan(span)
            }
        }
    }
    override fun getPageID() = "BussinessRegister"

    /**
     * These public accessors expose the repeat-request flag outside the class.
     */
    fun setHasRequiredVerifyCode(value: Boolean) {
        hasRequiredVerifyCode = value
    }

    fun getHasRequiredVerifyCode() = hasRequiredVerifyCode

    /**
     * The phone rule is exactly 11 digits whose first two are 13 to 19. For example, "13800000000"
     * passes and "12800000000" fails.
     */
    private fun isPhoneNum(phone: String): Boolean {
        val pattern: Pattern
        val PHONE_REGEX = "^(13|14|15|16|17|18|19)\\d{9}$"
        pattern = Pattern.compile(PHONE_REGEX)
        return pattern.matcher(phone).matches()
    }

    /**
     * Any exception from building or sending the event is swallowed, so tracking never interrupts
     * the registration flow.
     */
    private fun trackClick(action: String,
                           errorCode: String = "",
                           errorInfo: String = "",
                           keyAndValue: Map<String, Any> = mutableMapOf()) {
        try {
            val categories =  getTrackClickParams(errorCode, errorInfo, keyAndValue)
            JdmaTracker.sendEventWithPageParams(this, action, categories, getPageID(), null)
        } catch (_: Exception) {
        }
    }

    private fun getTrackClickParams(errorCode:String = "",
                                    errorInfo:String = "",
                                    data:Map<String, Any> = mutableMapOf()): Array<TrackParam> {
        // Every event carries the device id, transaction id, error code and error info. Keys in
        // the passed map are added last and replace a base key with the same name.
        val categories = mutableMapOf<String, Any?>(
            "jm_login_device_id" to BaseInfoHelper.getAndroidId2(),
            "jm_login_transaction_id" to LoginTracker.getInstance().tidStr,
            "jm_login_errorcode" to errorCode,
            "jm_login_errorinfo" to errorInfo,
        ).apply {
            putAll(data)
        }.map {
            TrackParam.of(it.key,it.value)
        }.toTypedArray()
        return categories
    }
}
