/*
 * Shows a dialog-styled screen that signs a cached account in again, using an SMS code when the
 * cached user has the phone login type and a stored phone, and a password otherwise. onCreate
 * looks up the user in PinUserCache by the "extPin" extra, picks the mode, shows the matching
 * views, then attaches listeners and LiveData observers. The listeners call LoginViewModule, and
 * the observers react to its loginState, phoneCodeState and dialog flags. On loginState 1 it
 * writes viewModel.pin into the cached user's extraCode, notifies a router-resolved
 * UserCenterManager, posts an RxBus event and finishes. A one-second RxJava timer, held in
 * timerDis and guarded by isTiming, limits code resends and is disposed in onDestroy.
 */
package com.meltatix.login.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.sdk.login.databinding.DialogGeta2LayoutBinding
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.entity.RxBusRegetA2
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.usercenter.manager.UserCenterManager
import com.obdanor.mutual.MutualRouter
import com.meltatix.login.entity.LoginType
import com.meltatix.login.helper.LoginWarnDialogHelper
import com.meltatix.login.viewmodel.LoginViewModule
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.NetworkUtils
import com.meltatix.utils.StringUtils2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jd.fenlevo_sdk.util.MD5
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

@DorsaLiaUri(path = "/LoginModule/JMReGetA2Activity")
class ReGetA2Activity : JmBaseActivity() {
    /**
     * Copied from the "ddStatus" extra, or -1 when absent, and passed unchanged to
     * notifyRelativeUserA2IsRegeted and the RxBusRegetA2 event.
     */
    private var ddStatus: Int = 0
    private val viewModel: LoginViewModule by viewModels()
    private lateinit var viewBinding: DialogGeta2LayoutBinding

    /**
     * Key into PinUserCache; it is set to "" when the extra is missing, which makes onCreate
     * finish at once.
     */
    lateinit var pinRelative: String
    /**
     * Falls back to "86" when the cached value is null or blank; it is sent both when requesting a
     * code and when verifying it.
     */
    private var countryCode: String = ""

    private var timerDis: Disposable? = null
    /**
     * Seconds left in the resend countdown, seeded from viewModel.countdown and decremented on
     * each timer tick.
     */
    private var timeCount: Int = 0


    /**
     * True while a countdown runs; it stops startTimer from adding a second interval subscription.
     */
    private var isTiming: Boolean = false
    private var isPhoneLogin: Boolean = false
    /**
     * Holds the phone number in phone mode and the cached user name otherwise; it is both
     * displayed and sent to the view model as the account.
     */
    private lateinit var userName: String

    override fun initUiController(): JmUiController {
        return super.initUiController().apply {
            setNavBarEnabled(false)
        }
    }

    override fun getLayoutView(): View {
        viewBinding = DialogGeta2LayoutBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closes the screen when the user touches outside its window.
        setFinishOnTouchOutside(true)
        intent?.apply {
            pinRelative = getStringExtra("extPin") ?: ""
            ddStatus = getIntExtra("ddStatus", -1)
        }

        val userInfo = PinUserCache.getInstance().getUserInfoByPin(pinRelative)
        // Without a pin, a cached user, or at least one of phone and user name there is nothing to
        // sign in with, so the screen closes before any listener is attached.
        if (pinRelative.isBlank() || userInfo == null || (userInfo.phone.isNullOrEmpty() && userInfo.userName.isNullOrEmpty())) {
            finish()
            return
        }

        isPhoneLogin = userInfo.loginType == (LoginType.PHONE.code())

        // A phone login type with no stored phone falls back to password mode; e.g. the phone type
        // with phone "" gives isPhoneLogin false and userName from userInfo.userName.
        if (isPhoneLogin && userInfo.phone.isNullOrEmpty()) isPhoneLogin = false

        userName = if (isPhoneLogin) userInfo.phone else userInfo.userName

        countryCode =
            if (FormatUtils.isNullOrBlank(userInfo.countryCode)) "86" else userInfo.countryCode

        // Phone mode shows inputLayout and the send-code trigger textView2 and hides the password
        // field and its show-password toggle checkBox2; password mode does the reverse.
        if (isPhoneLogin) {
            viewBinding.apply {
                inputLayout.visibility = View.VISIBLE
                textView2.visibility = View.VISIBLE
                editText.visibility = View.GONE
                checkBox2.visibility = View.GONE
            }
        } else {
            viewBinding.apply {
                inputLayout.visibility = View.GONE
                textView2.visibility = View.GONE
                editText.visibility = View.VISIBLE
                checkBox2.visibility = View.VISIBLE
            }
        }
        viewBinding.textView4.text = userName

        viewBinding.apply {
            editText.bindClearView(imageView2)
        }

        // Listeners and observers are attached only after the early-finish check has passed.
        initListener()
        initDataObserver()
    }

    private fun initDataObserver() {
        // Every loginState value first dismisses any progress dialog, so the spinner shown by the
        // submit click never outlives a result.
        viewModel.loginState.observe(this, Observer { state ->
            uiController.dismissDialogs()
            when (state) {
                1 -> {
                    //重新获取的A2保存到数据库
                    val userInfo = PinUserCache.getInstance().getUserInfoByPin(pinRelative) ?: return@Observer
                    userInfo.extraCode = viewModel.pin
                    PinUserCache.getInstance().saveUserInfo(userInfo)

                    // The updated user is saved to the cache before the manager and RxBus
                    // notifications are sent.
                    val userManager =
                        Router.getServiceByUri(UserCenterManager::class.java, "/usercenter/UserManager")
                    userManager?.notifyRelativeUserA2IsRegeted(pinRelative, ddStatus)

                    //通知再次登录成功
                    RxBus2.getIns().post(RxBusRegetA2(true, pinRelative, ddStatus), "RXBUS_REGET_A2")

                    // GlobalScope keeps the push registration running after finish() destroys this
                    // activity on the next line.
                    GlobalScope.launch {
                        viewModel.addAccountToPushService(pinRelative)
                    }
                    finish()
                }

                21 -> {
                    // States 21 and 5 both open JmLoginWebActivity with extraData (or "") and
                    // needVerify once the user confirms; state 5 shows responseJson as its
                    // message, or user_security_des when that is empty.
                    LoginWarnDialogHelper.showMissingSecurityDialog(
                        this@ReGetA2Activity
                    ) {
                        JmLoginWebActivity.start(
                            this@ReGetA2Activity,
                            viewModel.extraData ?: "",
                            "",
                            "",
                            viewModel.needVerify
                        )
                    }
                }

                5 -> {
                    LoginWarnDialogHelper.showSecurityVerifyDialog(
                        if (StringUtils2.isEmpty(viewModel.responseJson)) {
                            getString(R.string.user_security_des)
                        } else {
                            viewModel.responseJson.orEmpty()
                        },
                        this@ReGetA2Activity
                    ) {
                        JmLoginWebActivity.start(
                            this@ReGetA2Activity,
                            viewModel.extraData ?: "",
                            "",
                            "",
                            viewModel.needVerify
                        )
                    }
                }

                else -> {
                    // Any other state toasts responseJson; when it is null nothing is shown and
                    // the screen stays open for another try.
                    viewModel.responseJson?.let {
                        ToastUtils2.showToast(this@ReGetA2Activity, R.drawable.icon_warn, it)
                    }
                }
            }
        })

        viewModel.phoneCodeState.observe(this, Observer { state ->
            uiController.dismissDialogs()
            when (state) {
                1 -> {
                    ToastUtils2.showToast(this@ReGetA2Activity, R.drawable.icon_success, "发送成功")
                    // A countdown below 1 leaves the resend trigger enabled and also skips
                    // clearing the code field.
                    if (viewModel.countdown < 1) return@Observer
                    timeCount = viewModel.countdown
                    startTimer()
                    // Clears any earlier code entry once a new code has been sent.
                    viewBinding.editText2.setText("")
                }

                else -> {
                    viewModel.pendingMessage?.let {
                        ToastUtils2.showToast(this@ReGetA2Activity, R.drawable.icon_warn, it)
                    }
                }
            }
        })

        // False shows a waiting spinner and true dismisses it; phoneDialogShown below does the
        // same with the sending-code text.
        viewModel.verifyDialogShown.observe(this) {
            if (it) uiController.dismissDialogs() else uiController.showSquareDialog(getString(R.string.login_progress_waiting))
        }

        viewModel.phoneDialogShown.observe(this) {
            if (it) uiController.dismissDialogs() else uiController.showSquareDialog(getString(R.string.login_sending_phone_loading))
        }
    }

    private fun initListener() {
        viewBinding.apply {
            textView3.setOnClickListener(View.OnClickListener {
                if (NetworkUtils.isAnyNetworkConnected(this@ReGetA2Activity)) {
                    // The license page opens only when some network is connected; otherwise a
                    // warning toast is shown.
                    MutualRouter.open(this@ReGetA2Activity, "mineLicense")
                } else {
                    ToastUtils2.showToast(
                        this@ReGetA2Activity,
                        R.drawable.icon_warn,
                        getString(R.string.meltatix_no_net_request_tips)
                    )
                }
            })

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // textView is the submit button; it is enabled while the password is
                    // non-empty, and the clear icon becomes INVISIBLE, keeping its space, when the
                    // field is empty.
                    textView.isEnabled = (p0?.toString()?.length ?: 0) > 0
                    imageView2.visibility =
                        if ((p0?.toString()?.length ?: 0) > 0) View.VISIBLE else View.INVISIBLE
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })

            editText2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // Both watchers write the same button, so whichever field was edited last
                    // decides whether it is enabled.
                    textView.isEnabled = (p0?.toString()?.length ?: 0) > 0
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })

            textView.setOnClickListener {
                CommonUtils.hideSoftInput(this@ReGetA2Activity, null)
                // The agreement checkbox must be checked before any request; if the password field
                // has focus, its keyboard is hidden before the warning toast.
                if (!checkBox.isChecked) {
                    if (editText.hasFocus()) CommonUtils.hideSoftInput(
                        this@ReGetA2Activity,
                        editText
                    )
                    ToastUtils2.showToast(
                        this@ReGetA2Activity,
                        R.drawable.icon_warn,
                        getString(R.string.login_no_check_txt)
                    )
                    return@setOnClickListener
                }

                // The network check runs only after the agreement check, so an unchecked box is
                // reported first.
                if (!NetworkUtils.isNetworkConnected(this@ReGetA2Activity)) {
                    ToastUtils2.showToast(
                        this@ReGetA2Activity,
                        R.drawable.icon_warn,
                        getString(R.string.jmui_no_net)
                    )
                    return@setOnClickListener
                }

                // Phone mode sends the typed code with no emptiness check, while password mode
                // ignores the click when the field is empty.
                if (isPhoneLogin) {
                    //手机登录 短验
                    viewModel.verifyPhoneCode(
                        countryCode,
                        userName,
                        editText2.text.toString(),
                        pinRelative
                    )
                } else {
                    //用户名登录
                    if (editText.text != null && editText.text!!.isNotEmpty()) {
                        // This spinner is dismissed by the loginState observer.
                        uiController.showSquareDialog(getString(R.string.login_progress_waiting))
                        // The trimmed password goes through MD5.encrypt32 and only that result
                        // reaches loginWithPassword; " abc " and "abc" give the same value.
                        val password =
                            MD5.encrypt32(editText.text.toString().trim())
                        viewModel.loginWithPassword(
                            this@ReGetA2Activity,
                            userName,
                            password
                        )
                    }
                }
            }

            // Checked shows the password as plain text, unchecked masks it.
            checkBox2.setOnCheckedChangeListener { _, isChecked ->
                editText.transformationMethod =
                    if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            }

            imageView2.setOnClickListener {
                editText.setText("")
                // Runs after the field is cleared, so it reads empty text and disables the submit
                // button.
                updateLoginBtn()
            }

            textView2.setOnClickListener {
                // This spinner is dismissed by the phoneCodeState observer.
                uiController.showSquareDialog(getString(R.string.login_sending_phone_loading))
                viewModel.sendVerifyCode(this@ReGetA2Activity, userName, countryCode)
            }

            button.setOnClickListener { finish() }
            // Opens the full login screen with the account pin and fromType 3, leaving this screen
            // on the back stack.
            textView7.setOnClickListener {
                val intent =
                    Intent(this@ReGetA2Activity, JMLoginActivity::class.java)
                intent.putExtra("account", pinRelative)
                intent.putExtra("fromType", 3)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the interval from writing to viewBinding after the activity is
        // destroyed.
        if (timerDis != null && !timerDis!!.isDisposed) {
            timerDis!!.dispose()
        }
    }

    private fun updateLoginBtn() {
        viewBinding.apply {
            if (editText.text != null) {
                // Sets the button from the current text, then clears the field; that clear fires
                // editText's watcher, which disables the button again.
                textView.isEnabled = editText.text!!.isNotEmpty()
            }
            editText.setText("")
        }
    }

    @SuppressLint("SetTextI18n")
    fun startTimer() {
        // Called only with timeCount of at least 1; e.g. 60 makes the first tick, one second after
        // subscribing, show "59 s后重试", and the tick that reaches 0 disposes the timer, shows
        // "重新发送", clears isTiming and re-enables textView2.
        if (isTiming) return
        isTiming = true
        viewBinding.textView2.isEnabled = false

        // Both subscribe and observe on the main thread, so each tick updates the label on the UI
        // thread.
        timerDis = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                timeCount--
                if (timeCount == 0) {
                    timerDis?.dispose()
                    viewBinding.textView2.text = "重新发送"
                    isTiming = false
                    viewBinding.textView2.isEnabled = true
                } else {
                    viewBinding.textView2.text = "$timeCount s后重试"
                }
            }
    }
}
