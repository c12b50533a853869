/*
 * Keeps the registration screen's Compose state in step with JmRegisterModel: init observes each
 * of its LiveData for the lifecycle owner and writes every emission into flags, state fields and
 * the per-field InputFieldState objects. Name, password and code results then call resumeRegister
 * with this holder, the SMS and voice results start the shared countdown, and refreshSubmitState
 * derives submitEnabled from the field values.
 */
package com.meltatix.login.screen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import com.meltatix.login.entity.VoiceCodeBean
import com.meltatix.login.model.JmRegisterModel

internal class RegisterViewStateHolder(
    lifecycleOwner: LifecycleOwner,
    val viewModel: JmRegisterModel,
    val actionListener: RegisterActionListener
) {
    var submitting: Boolean = false
    var firstLaunch: Boolean = true
    var canSubmit: Boolean = true
    var nameAvailable: Boolean by mutableStateOf(false)
    var accountExists: Boolean by mutableStateOf(false)
    /**
     * Set from the name check's hint only when that check succeeds with a non-empty hint;
     * otherwise it keeps its previous value.
     */
    var existingAccount: String = ""
    var phoneSwitchVisible: Boolean by mutableStateOf(false)
    var agreed: Boolean = false
    var useLocalPhone: Boolean by mutableStateOf(false)
    var agreementPending: Boolean = true
    var phoneNumber: String by mutableStateOf("")
    var countdownRunning: Boolean by mutableStateOf(false)
    var smsCodeButtonText: String by mutableStateOf("获取验证码")
    var smsCodeButtonEnabled: Boolean by mutableStateOf(false)
    var codeValid: Boolean by mutableStateOf(false)
    var buttonEnabled: Boolean by mutableStateOf(true)
    var submitEnabled: Boolean by mutableStateOf(false)
    var codeSent: Boolean by mutableStateOf(false)
    var loadingMessage: String by mutableStateOf("加载中...")
    var dialogCancelable: Boolean by mutableStateOf(true)
    var inProgress: Boolean by mutableStateOf(false)
    var formEnabled: Boolean by mutableStateOf(false)
    var agreementVisible: Boolean by mutableStateOf(false)
    var voiceCodeButtonText: String by mutableStateOf("获取验证码")
    var verifyPending: Boolean by mutableStateOf(false)
    /**
     * Latest voice code result that was shown; emissions with isShow false leave it unchanged.
     */
    var registerResult: VoiceCodeBean? = null
    var passwordVisible: Boolean by mutableStateOf(false)
    var voiceCodeButtonEnabled: Boolean by mutableStateOf(false)
    var voiceCodeExpired: Boolean by mutableStateOf(false)
    var voiceConfirmEnabled: Boolean by mutableStateOf(true)
    var voiceRetrySeconds: Int by mutableIntStateOf(0)
    // Set while a field's check is still running; validateAndSubmit waits for them.
    var nameInput: Boolean = false
    var passwordInput: Boolean = false
    var phoneInput: Boolean = false

    val accountState: InputFieldState = InputFieldState()
    var passwordState: InputFieldState = InputFieldState()
    var phoneState: InputFieldState = InputFieldState()
    var codeState: InputFieldState = InputFieldState()
    var voiceCodeState: InputFieldState = InputFieldState()

    var countdownSeconds: Int by mutableIntStateOf(0)
    var loginEnabled: Boolean by mutableStateOf(true)
    /**
     * Created once and never replaced; the SMS path starts it with type 1 and the voice path with
     * 2 or 3.
     */
    val countdown: CountdownTimer by mutableStateOf(CountdownTimer())

    init {
        viewModel.inputErrorLiveData.observe(lifecycleOwner) {
            this.inProgress = true
            // A successful check marks the field as error and the name as unavailable; example:
            // suc true with hint "abc" sets error, takes the else branch, stores "abc" in
            // existingAccount and shows the exists hint.
            this.nameAvailable = !it.suc
            this.accountState.error = it.suc
            if (!it.suc || it.hint.isEmpty()) {
                this.accountState.enabled = it.suc
                this.accountState.hint = it.message
            } else {
                this.accountExists = true
                this.existingAccount = it.hint
                this.nameAvailable = false
                this.accountState.hint = "账号已存在"
                this.accountState.enabled = true
            }
            this.canSubmit = false
            resumeRegister(this)
            this.actionListener.trackClick(
                "BussinessRegister_VerifyName",
                it.code,
                it.message
            )
        }

        viewModel.phoneReadyLiveData.observe(lifecycleOwner) {
            // The switch and useLocalPhone follow the emitted flag together; a false emission
            // leaves phoneNumber as it was.
            this.phoneSwitchVisible = it
            this.useLocalPhone = it
            if (it) {
                this.phoneNumber = this.viewModel.securityPhone
            }
        }

        viewModel.loadingLiveData.observe(lifecycleOwner) {
            // The emitted value is not read; every emission hides the switch and recomputes
            // submitEnabled.
            this.phoneSwitchVisible = false
            refreshSubmitState()
        }

        viewModel.enabledLiveData.observe(lifecycleOwner) {
            this.passwordState.error = it
            this.passwordState.enabled = it
            resumeRegister(this)
        }

        viewModel.finishLiveData.observe(lifecycleOwner) {
            // Unlike the password and code results, a phone result does not call resumeRegister.
            this.phoneState.error = it
            this.phoneState.enabled = it
        }

        viewModel.codeSentLiveData.observe(lifecycleOwner) {
            if (it.first) {
                // 未给出有效时长时按60秒倒计时
                val duration = if (it.second > 0) it.second else 60
                // Only a result whose first element is true starts the countdown; a false result
                // changes nothing here.
                this.countdownRunning = true
                countdown.start(1, duration)
            }
        }

        viewModel.actionEnabledLiveData.observe(lifecycleOwner) {
            this.codeState.error = it
            this.codeState.enabled = it
            // agreementPending is cleared before resumeRegister runs on each code result.
            this.agreementPending = false
            resumeRegister(this)
        }

        viewModel.voiceBeanLiveData.observe(lifecycleOwner) {
            if (!it.isShow) {
                // A hidden result only disables the form and keeps the previous registerResult and
                // countdown.
                this.formEnabled = false
                return@observe
            }
            // Ends any loading state from processLiveData and clears the last typed voice code
            // before the new countdown starts.
            this.codeSent = false
            this.registerResult = it
            this.voiceCodeState.value = ""
            this.voiceCodeExpired = it.isFailure
            // Type 3 marks an expired voice code and 2 a valid one; countdownTime is used as
            // given, with no 60 second fallback.
            val action = if (this.voiceCodeExpired) 3 else 2
            countdown.start(action, it.countdownTime)
            this.formEnabled = true
        }

        viewModel.toastLiveData.observe(lifecycleOwner) {
            this.actionListener.toast(it.suc, message = it.message)
            // Every toast also ends the loading state set by processLiveData.
            this.codeSent = false
        }

        viewModel.processLiveData.observe(lifecycleOwner) {
            // Null emissions are ignored and leave codeSent and loadingMessage as they were.
            it?.let { process ->
                if (process.show) {
                    this.codeSent = true
                    this.loadingMessage = process.message
                    // The dialog is cancelable only once the process reports finished.
                    this.dialogCancelable = process.finished
                } else {
                    this.codeSent = false
                }
            }
        }
    }

    /**
     * The submit button stays off while any required field is empty; with useLocalPhone set, only
     * account and code are required.
     */
    fun refreshSubmitState() {
        val isUsernameEmpty = accountState.value.isEmpty()
        val isPasswordEmpty = passwordState.value.isEmpty()
        val isPhoneEmpty = phoneState.value.isEmpty()
        val isCodeEmpty = codeState.value.isEmpty()
        val isButtonEnable = if (useLocalPhone) {
            // Example: useLocalPhone true, account "a", code "", so this is true and submitEnabled
            // becomes false.
            isUsernameEmpty || isCodeEmpty
        } else {
            // Without the local phone all four fields are required; example: account, code and
            // password filled but phone "" gives true, so submitEnabled is false.
            isUsernameEmpty || isCodeEmpty || isPasswordEmpty || isPhoneEmpty
        }
        this.submitEnabled = !isButtonEnable
    }
}
