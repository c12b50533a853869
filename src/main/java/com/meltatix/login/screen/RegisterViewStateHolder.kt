package com.meltatix.login.screen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import com.meltatix.login.entity.VoiceCodeBean
import com.meltatix.login.model.JmRegisterModel

/**
 * Bridges JmRegisterModel LiveData into Compose state; each observer is bound to lifecycleOwner,
 * so updates stop once it is destroyed.
 */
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
    var existingAccount: String = ""
    var agreementChecked: Boolean by mutableStateOf(false)
    var agreed: Boolean = false
    var passwordValid: Boolean by mutableStateOf(false)
    var agreementPending: Boolean = true
    var phoneNumber: String by mutableStateOf("")
    var countdownRunning: Boolean by mutableStateOf(false)
    var countdownLabel: String by mutableStateOf("获取验证码")
    var codeButtonEnabled: Boolean by mutableStateOf(false)
    var codeValid: Boolean by mutableStateOf(false)
    var buttonEnabled: Boolean by mutableStateOf(true)
    var submitEnabled: Boolean by mutableStateOf(false)
    var codeSent: Boolean by mutableStateOf(false)
    var loadingText: String by mutableStateOf("加载中...")
    var sendingCode: Boolean by mutableStateOf(true)
    var inProgress: Boolean by mutableStateOf(false)
    var busy: Boolean by mutableStateOf(false)
    var formEnabled: Boolean by mutableStateOf(false)
    var agreementVisible: Boolean by mutableStateOf(false)
    var voiceCodeLabel: String by mutableStateOf("获取验证码")
    var verifyPending: Boolean by mutableStateOf(false)
    var registerResult: VoiceCodeBean? = null

    val accountState: InputFieldState = InputFieldState()
    var passwordState: InputFieldState = InputFieldState()
    var phoneState: InputFieldState = InputFieldState()
    var codeState: InputFieldState = InputFieldState()
    var nameInput: InputFieldState = InputFieldState()

    var countdownSeconds: Int by mutableIntStateOf(0)
    var loginEnabled: Boolean by mutableStateOf(true)
    val countdownTimer: CountdownTimer by mutableStateOf(CountdownTimer())

    init {
        viewModel.inputErrorLiveData.observe(lifecycleOwner) {
            this.inProgress = true
            // A successful check means the name is taken, so availability is the inverse of
            // isSuccess.
            this.nameAvailable = !it.isSuccess
            this.accountState.setError(it.isSuccess)
            // A non-empty hint on success carries the existing account; failure or an empty hint
            // just shows the model's message.
            if (!it.isSuccess || it.hint.isEmpty()) {
                this.accountState.setEnabled(it.isSuccess)
                this.accountState.setHint(it.message)
            } else {
                this.accountExists = true
                this.existingAccount = it.hint
                this.nameAvailable = false
                this.accountState.setHint("账号已存在")
                this.accountState.setEnabled(true)
            }
            // Cleared after every name check, whatever the result, before onResume runs.
            this.canSubmit = false
            onResume(this)
            this.actionListener.trackClick(
                "BussinessRegister_VerifyName",
                it.codeText,
                it.message
            )
        }

        viewModel.phoneReadyLiveData.observe(lifecycleOwner) {
            this.agreementChecked = it
            this.passwordValid = it
            if (it) {
                this.phoneNumber = this.viewModel.getSecurityPhone()
            }
        }

        viewModel.loadingLiveData.observe(lifecycleOwner) {
            this.agreementChecked = false
            refreshSubmitState()
        }

        viewModel.enabledLiveData.observe(lifecycleOwner) {
            this.passwordState.setError(it)
            this.passwordState.setEnabled(it)
            onResume(this)
        }

        viewModel.finishLiveData.observe(lifecycleOwner) {
            this.phoneState.setError(it)
            this.phoneState.setEnabled(it)
        }

        viewModel.codeSentLiveData.observe(lifecycleOwner) {
            if (it.first) {
                // 未给出有效时长时按60秒倒计时
                val duration = if (it.second > 0) it.second else 60
                this.countdownRunning = true
                // Type 1 marks an SMS code countdown, as opposed to the voice types 2 and 3 below.
                countdownTimer.start(1, duration)
            }
        }

        viewModel.actionEnabledLiveData.observe(lifecycleOwner) {
            this.codeState.setError(it)
            this.codeState.setEnabled(it)
            this.agreementPending = false
            onResume(this)
        }

        viewModel.voiceBeanLiveData.observe(lifecycleOwner) {
            // A hidden bean only disables the form and leaves registerResult and the countdown
            // untouched.
            if (!it.isShow) {
                this.formEnabled = false
                return@observe
            }
            this.busy = false
            this.registerResult = it
            // Clears the name field before the countdown for the new code starts.
            this.nameInput.setValue("")
            this.agreementVisible = it.isFailure
            // Failure picks countdown type 3, otherwise 2, so the UI can tell the two voice-code
            // cases apart.
            val action = if (this.agreementVisible) 3 else 2
            countdownTimer.start(action, it.countdownTime)
            this.formEnabled = true
        }

        viewModel.toastLiveData.observe(lifecycleOwner) {
            this.actionListener.toast(it.isSuccess, message = it.message)
            this.busy = false
        }

        viewModel.processLiveData.observe(lifecycleOwner) {
            // Null emissions are ignored and leave busy and loadingText as they were.
            it?.let { process ->
                if (process.isShow) {
                    this.busy = true
                    this.loadingText = process.message
                    this.sendingCode = process.finished
                } else {
                    this.busy = false
                }
            }
        }
    }

    /**
     * The submit button stays off while any required field is empty; with passwordValid set, only
     * account and code are required.
     */
    fun refreshSubmitState() {
        val isUsernameEmpty = accountState.getValue().isEmpty()
        val isPasswordEmpty = passwordState.getValue().isEmpty()
        val isPhoneEmpty = phoneState.getValue().isEmpty()
        val isCodeEmpty = codeState.getValue().isEmpty()
        val isButtonEnable = if (passwordValid) {
            // Example: passwordValid true, account "a", code "", so this is true and submitEnabled
            // becomes false.
            isUsernameEmpty || isCodeEmpty
        } else {
            isUsernameEmpty || isCodeEmpty || isPasswordEmpty || isPhoneEmpty
        }
        this.submitEnabled = !isButtonEnable
    }
}
