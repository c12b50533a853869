/*
 * Builds the Compose registration screen: a form for login account, phone number (typed or the
 * device's own), SMS code, password and privacy consent, plus an agreement dialog, a voice-code
 * dialog and a loading dialog. Every input reads and writes a RegisterViewStateHolder that is
 * remembered once per composition, while field validity is posted as flags into the
 * JmRegisterModel LiveData. On submit, those LiveData values are read back to decide between
 * registerWithPhone, startRegister or an error toast. One countdown in the holder drives three
 * timers (SMS button, voice button, voice retry) through a single LaunchedEffect keyed on its
 * running flag. openRegister and navigateToRegister choose between this Compose route and the
 * older activity using a remote config switch.
 */
@file:JvmName("JmRegisterScreenKt")

package com.meltatix.login.screen

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.textDp
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutCheckBox
import com.jd.nut.components.ui.NutDialog
import com.jd.nut.components.ui.NutIcon
import com.jd.nut.components.ui.NutInput
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Type
import com.jm.performance.JmConfig
import com.jm.performance.util.BaseInfoHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmLoadingDialog
import com.jm.ui.compose.jmClickable
import com.obdanor.mutual.MutualRouter
import com.obdanor.nutcomponentwrap.NutNavBarWrap
import com.obdanor.web.helper.WebLauncher
import com.meltatix.login.helper.LoginTracker
import com.meltatix.login.model.JmRegisterModel
import com.meltatix.utils.NetworkUtils
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import v4.StartDestinationArgs

/**
 * Destination name used by addRegisterDestination, navigateToRegister and the start-destination
 * bundle in openRegister, so all three always point at the same composable.
 */
const val ROUTE: String = "RegisterScreen"

/**
 * Sends one analytics event for the "BussinessRegister" page. Error code and message default to
 * empty strings, so success events still carry both keys.
 */
private fun reportEvent(
    context: Context,
    eventId: String,
    errorCode: String = "",
    errorMsg: String = "",
    extParams: Map<String, Any> = LinkedHashMap(),
) {
    // The try also covers building the params, so a failure reading the device id or transaction
    // id is dropped along with any send failure, and tracking never interrupts the form.
    try {
        JdmaTracker.sendEventWithPageParams(context, eventId, buildTrackParams(errorCode, errorMsg, extParams), "BussinessRegister", null)
    } catch (_: Exception) {
    }
}

/**
 * Builds the ordered param array for every register event: device id, login transaction id, error
 * code and error message first, then extParams. Because putAll on a LinkedHashMap overwrites
 * existing keys in place, an ext entry {"jm_login_errorcode": "E1"} replaces the errorCode
 * argument but keeps the third position.
 */
private fun buildTrackParams(
    errorCode: String = "",
    errorMsg: String = "",
    extParams: Map<String, Any> = LinkedHashMap(),
): Array<TrackParam> {
    val paramsMap = LinkedHashMap<String, Any>()
    paramsMap["jm_login_device_id"] = BaseInfoHelper.getAndroidId2()
    paramsMap["jm_login_transaction_id"] = LoginTracker.getInstance().tidStr
    paramsMap["jm_login_errorcode"] = errorCode
    paramsMap["jm_login_errorinfo"] = errorMsg
    paramsMap.putAll(extParams)
    // Each map entry becomes one TrackParam, in insertion order.
    return paramsMap.map { (k, v) -> TrackParam.of(k, v) }.toTypedArray()
}

/**
 * 新注册页总开关（Compose）：
 * 开启本开关后，注册入口和注册页都会进入 Compose 版本。
 */
private fun isComposeRegisterEnabled(): Boolean {
    // Reads the "compose_register" flag in the "phoneLogin" group, passing false as the default,
    // so the Compose path stays off unless the config turns it on.
    return JmConfig.getBoolean("phoneLogin", "compose_register", false)
}

/**
 * 判断手机号是否合法
 * */
private fun String.isNumberPhone() = Pattern
    .compile("^(13|14|15|16|17|18|19)\\d{9}$")
    .matcher(this)
    .matches()


/**
 * Used by ErrorText when a field is not enabled, so a hint is then shown in the normal body color
 * instead of red.
 */
private val TextColor = Color(0xFF262626)


/**
 * Red used by ErrorText for hints on fields whose enabled flag is true.
 */
private val ErrorColor = Color(0xFFED2868)


/**
 * Hosts the whole register flow. The action listener below is the only route by which holder code
 * reaches the keyboard, focus, network, toasts, tracking and back navigation.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JmRegisterScreen() {
    val context = LocalContext.current
    // Scoped to the nearest ViewModelStoreOwner, so the model and its LiveData flags outlive
    // recomposition and are the state that submission reads.
    val viewModel: JmRegisterModel = viewModel()

    // Attached only to the SMS code input, which is the field that verifyPending focuses.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // A new object is built on every recomposition, but rememberRegisterState keeps only the first
    // one, so the holder always calls the listener from the first composition.
    val actionListener = object : RegisterActionListener {
        override fun hideKeyboard() {
            keyboardController?.hide()
        }

        override fun clearFocus() {
            focusManager.clearFocus()
        }

        override fun isNetworkAvailable(): Boolean {
            return NetworkUtils.isNetworkConnected(context)
        }

        // When errorCode is non-null it is a string resource id and replaces message. When both
        // are null no toast is shown. isError true picks the first of the two toast icon
        // resources.
        override fun toast(isError: Boolean, errorCode: Int?, message: String?) {
            val success = isError
            var message = message
            if (errorCode != null) {
                message = context.getString(errorCode)
            }
            if (message != null) {
                ToastUtils2.showToast(
                    context,
                    if (success) 2131233062 else 2131232868,
                    message
                )
            }
        }

        override fun trackClick(
            eventId: String,
            errorCode: String,
            errorMsg: String,
            extParams: Map<String, Any?>,
        ) {
            // Drops entries whose value is null, because reportEvent takes Map<String, Any> and
            // TrackParam gets only non-null values.
            reportEvent(context, eventId, errorCode, errorMsg, buildMap { extParams.forEach { (k, v) -> if (v != null) put(k, v) } })
        }

        // Does nothing when the context is not an Activity.
        override fun navigateBack() {
            (context as? Activity)?.onBackPressed()
        }
    }
    val viewState = rememberRegisterState(
        model = viewModel,
        actionListener = actionListener
    )

    // Keyed on Unit, so it runs once when the screen enters composition and not on later
    // recompositions. It fetches the prefilled mobile number and records the register-page visit.
    LaunchedEffect(Unit) {
        viewModel.fetchPreMobile()
        LoginTracker.getInstance().trackRegister(context)
    }


    /**
     * 判断密码合法性
     * */
    val isLegalPwd = {
        val password = viewState.passwordState.value
        when {
            // Rules run in order and the first failure wins: length, then character mix, then
            // equality with the account. Each failure sets the field hint and reports the same
            // event with that message. Example: "abcdefgh" passes the length rule and then fails
            // the mix rule, because it has only letters.
            password.isEmpty() || (password.length < 8 || password.length > 20) -> {
                viewState.passwordState.hint = "密码限8-20位，请重新设置"
                reportEvent(context, "BussinessRegister_VerifyPsw", errorMsg = "密码限8-20位，请重新设置")
                false
            }

            // The lookaheads reject passwords made only of digits, only of ASCII letters, or only
            // of other characters. The class allows digits, letters and \W. Underscore is a word
            // character, so "abc_1234" fails here even though it mixes types.
            !password.matches(Regex("^(?![0-9]+\$)(?![a-zA-Z]+\$)(?![^0-9a-zA-Z]+\$)[0-9A-Za-z\\W]{8,20}\$")) -> {
                viewState.passwordState.hint = "密码仅支持数字、字母、符号两种及以上组合"
                reportEvent(context, "BussinessRegister_VerifyPsw", errorMsg = "密码仅支持数字、字母、符号两种及以上组合")
                false
            }

            // Exact, case-sensitive comparison with the current account text. The account input's
            // onBlur calls checkPassword, so changing the account re-runs this rule.
            password == viewState.accountState.value -> {
                viewState.passwordState.hint = "密码与账号名不能相同"
                reportEvent(context, "BussinessRegister_VerifyPsw", errorMsg = "密码与账号名不能相同")
                false
            }

            else -> {
                // A passing check still reports the event, with empty error fields.
                reportEvent(context, "BussinessRegister_VerifyPsw")
                true
            }
        }
    }
    // An empty password resets the field instead of showing an error. Otherwise the value posted
    // is the negation of isLegalPwd, so enabledLiveData true means the password is invalid, and
    // submission requires it to be false.
    val checkPassword = {
        when {
            viewState.passwordState.value.isEmpty() -> viewState.passwordState.reset()
            else -> viewModel.enabledLiveData.postValue(!isLegalPwd())
        }
    }

    // The status-bar inset padding keeps the nav bar below the system bar. The header Image is
    // emitted before the Box, so the form is drawn over it.
    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars),
        backgroundColor = Color(0xFFF7F7F7),
    ) { paddingValues ->
        Image(
            painter = painterResource(id = 2131231801),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // Tapping outside any control hides the keyboard and clears focus, which also ends editing
        // on the focused input.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .jmClickable {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
        ) {
            val horizontalPadding = 14.dp
            // Indents hint lines so they start past the 64dp leading label plus a small gap, and
            // line up under the input text.
            val errorStartPadding = 70.dp
            val inputHeight = 36.dp
            Column {
                NutNavBarWrap(title = "0元开店")

                Spacer(modifier = Modifier.height(32.dp))
                Column(
                    modifier = Modifier
                        .padding(start = horizontalPadding),
                ) {

                    // onFocus clears the hint so an old error disappears while the user edits.
                    // onBlur re-checks the password against the new account value.
                    NutInput(
                        value = viewState.accountState.value,
                        onValueChange = {
                            viewState.accountState.value = it
                        },
                        modifier = Modifier
                            .padding(end = horizontalPadding)
                            .height(inputHeight),
                        leading = {
                            LeadingText(text = "登录账号")
                        },
                        trailing = {},
                        clearIcon = {
                            viewState.accountState.ClearIcon()
                        },
                        placeholder = "用于日常登录，注册后不可更改",
                        onBlur = {
                            checkPassword()
                        },
                        onFocus = {
                            viewState.accountState.hint = ""
                        }
                    )

                    val accountState = viewState.accountState
                    // The account hint is drawn only when the field is in error. When viewModel
                    // reports accountExists, the row also offers a "tap to change" link.
                    if (accountState.error) {
                        if (viewState.accountExists) {
                            Row(
                                modifier = Modifier
                                    .padding(start = errorStartPadding, end = horizontalPadding),
                            ) {
                                // Weight 1 without fill lets a long hint shrink and wrap, so the
                                // link beside it stays visible.
                                accountState.ErrorText(accountState.hint, Modifier.weight(1f, false))
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = "点击更换",
                                    modifier = Modifier.jmClickable {
                                        // Resetting the account and re-running checkPassword
                                        // clears the error and re-evaluates the
                                        // password-equals-account rule.
                                        viewState.accountState.reset()
                                        checkPassword()
                                    },
                                    color = Color(0xFF3768FA),
                                    fontSize = textDp(12),
                                    fontWeight = FontWeight.W400,
                                )
                            }
                        } else {
                            accountState.ErrorText(
                                accountState.hint,
                                Modifier.padding(start = errorStartPadding, end = horizontalPadding)
                            )
                        }
                    }
                    RowDivider()

                    Row(
                        modifier = Modifier.padding(end = horizontalPadding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        LeadingText(
                            "手机号"
                        )

                        // In local-number mode, the number is shown read-only with a "this phone"
                        // badge. Otherwise a phone input is shown, and it has its own validation.
                        if (viewState.useLocalPhone) {
                            Row(
                                modifier = Modifier
                                    .padding(end = horizontalPadding)
                                    .height(inputHeight)
                                    .weight(1f),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = viewState.phoneNumber,
                                    color = NutColors.textPrimary
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    modifier = Modifier
                                        .background(Color(0xFFEDF4FF), RoundedCornerShape(4.dp))
                                        .padding(horizontal = 6.dp, vertical = 2.dp),
                                    text = "本机号",
                                    color = Color(0xFF3768FA),
                                    fontSize = textDp(12),
                                )
                            }
                        } else {
                            // Phone input, used when the user types a number instead of using the
                            // local one.
                            NutInput(
                                value = viewState.phoneState.value,
                                onValueChange = {
                                    viewState.phoneState.value = it
                                },
                                modifier = Modifier
                                    .padding(end = horizontalPadding)
                                    .weight(1f)
                                    .height(inputHeight),
                                placeholder = "请输入手机号码",
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone
                                ),
                                singleLine = true,
                                maxLines = 1,
                                clearIcon = {
                                    viewState.phoneState.ClearIcon()
                                },
                                onFocus = { viewState.phoneState.hint = "" },
                                onBlur = {
                                    val invalid = !viewState.phoneState.value.isNumberPhone()
                                    applyFieldState(viewState.phoneState, invalid)
                                    viewModel.finishLiveData.postValue(invalid)
                                },
                            )
                        }
                        // The swap icon toggles between local-number and typed-number mode. It is
                        // shown only when the holder allows switching.
                        if (viewState.phoneSwitchVisible) {
                            StateIcon(
                                2131822314,
                                Color(0xFF8C8C8C),
                                Modifier.jmClickable {
                                    viewState.useLocalPhone = !viewState.useLocalPhone
                                }
                            )
                        }
                    }
                    // Placed outside the mode branch. ErrorText draws nothing unless phoneState is
                    // in error.
                    viewState.phoneState.ErrorText(
                        viewState.phoneState.hint,
                        Modifier.padding(start = errorStartPadding, end = horizontalPadding)
                    )
                    RowDivider()

                    // The SMS code row exists only when a number is typed. The local-number path
                    // registers without a code.
                    if (!viewState.useLocalPhone) {
                        NutInput(
                            value = viewState.codeState.value,
                            onValueChange = {
                                viewState.codeState.value = it
                            },
                            modifier = Modifier
                                .padding(end = horizontalPadding)
                                .height(inputHeight)
                                .focusRequester(focusRequester),
                            leading = {
                                LeadingText(text = "验证码")
                            },
                            trailing = {
                                Text(
                                    text = viewState.smsCodeButtonText,
                                    modifier = Modifier.jmClickable {
                                        // The button text is always clickable, so this flag is the
                                        // guard. A type-1 countdown clears it until the timer
                                        // finishes.
                                        if (viewState.smsCodeButtonEnabled) {
                                            actionListener.hideKeyboard()
                                            // Passes the hosting Activity and the phone text
                                            // exactly as typed. The phone is not validated again
                                            // at this point.
                                            viewModel.requestCaptchaSid(context as Activity, viewState.phoneState.value)
                                        }
                                    },
                                    color = Color(0xFF3768FA),
                                    fontSize = textDp(14),
                                )
                            },
                            clearIcon = {
                                viewState.codeState.ClearIcon()
                            },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),
                            singleLine = true,
                            maxLines = 1,
                            placeholder = "请输入短信验证码",
                            onBlur = {
                                applyFieldState(viewState.codeState, viewState.codeState.value.isEmpty())
                            },
                            onFocus = { viewState.codeState.hint = "" },
                        )
                        viewState.codeState.ErrorText(
                            "请获取验证码",
                            Modifier.padding(start = errorStartPadding, end = horizontalPadding)
                        )
                        RowDivider()
                    }

                    NutInput(
                        value = viewState.accountState.value,
                        onValueChange = {
                            viewState.accountState.value = it
                        },
                        modifier = Modifier
                            .padding(end = horizontalPadding)
                            .height(inputHeight),
                        leading = {
                            LeadingText(text = "登录账号")
                        },
                        trailing = {},
                        clearIcon = {
                            viewState.accountState.ClearIcon()
                        },
                        placeholder = "用于日常登录，注册后不可更改",
                        onBlur = {
                            checkPassword()
                        },
                        onFocus = {
                            viewState.accountState.hint = ""
                        }
                    )

                    val secondAccountState = viewState.accountState
                    if (secondAccountState.error) {
                        if (viewState.accountExists) {
                            Row(
                                modifier = Modifier
                                    .padding(start = errorStartPadding, end = horizontalPadding),
                            ) {
                                secondAccountState.ErrorText(secondAccountState.hint, Modifier.weight(1f, false))
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = "点击更换",
                                    modifier = Modifier.jmClickable {
                                        viewState.accountState.reset()
                                        checkPassword()
                                    },
                                    color = Color(0xFF3768FA),
                                    fontSize = textDp(12),
                                    fontWeight = FontWeight.W400,
                                )
                            }
                        } else {
                            secondAccountState.ErrorText(
                                secondAccountState.hint,
                                Modifier.padding(start = errorStartPadding, end = horizontalPadding)
                            )
                        }
                    }
                    RowDivider()

                    // The password is masked unless passwordVisible is set. Blur runs the full
                    // password check, and focus clears the previous hint.
                    NutInput(
                        value = viewState.passwordState.value,
                        onValueChange = {
                            viewState.passwordState.value = it
                        },
                        modifier = Modifier
                            .padding(end = horizontalPadding)
                            .height(inputHeight),
                        leading = {
                            LeadingText(text = "登录密码")
                        },
                        trailing = {},
                        clearIcon = {
                            viewState.passwordState.ClearIcon()
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password
                        ),
                        singleLine = true,
                        maxLines = 1,
                        visualTransformation = if (viewState.passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                        placeholder = "字母、数字、符号两种及以上组合",
                        onBlur = {
                            checkPassword()
                        },
                        onFocus = { viewState.passwordState.hint = "" },
                    )
                    viewState.passwordState.ErrorText(
                        viewState.passwordState.hint,
                        Modifier.padding(start = errorStartPadding, end = horizontalPadding)
                    )
                    RowDivider()

                    // Toggles consent. When it is still unchecked at submit time,
                    // validateAndSubmit opens the agreement dialog instead of registering.
                    NutCheckBox(
                        checked = viewState.agreed,
                        onChange = { viewState.agreed = !viewState.agreed },
                        modifier = Modifier.padding(end = horizontalPadding),
                        verticalAlignment = Alignment.Top,
                    ) {
                        viewState.PrivacyLink(viewModel.agreementTitle, viewModel.agreementUrl)
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                    // The button is always enabled. All gating happens in checkNetworkAndSubmit
                    // and validateAndSubmit, which show toasts or hints instead.
                    NutButtonFull(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                            .padding(end = horizontalPadding),
                        type = Type.PRIMARY,
                        buttonText = "注册",
                        onClick = {
                            checkNetworkAndSubmit(viewState)
                        },
                        enabled = true,
                    )
                    Spacer(modifier = Modifier.height(NutDimens.dimenStep06))

                    // Finishes the hosting Activity to return to login. Nothing happens if the
                    // context is not an Activity.
                    Text(
                        text = "已有账号，点击登录",
                        modifier = Modifier
                            .padding(end = horizontalPadding)
                            .align(Alignment.CenterHorizontally)
                            .jmClickable {
                                (context as? Activity)?.finish()
                            },
                        color = Color(0xFF3768FA),
                        fontSize = textDp(14),
                        fontWeight = FontWeight.W400,
                    )
                }
            }
        }
    }
    // Shown when a valid form is submitted without consent. Agreeing sets agreed and calls
    // submitRegister directly, so the network check and empty-field marking are not repeated, but
    // the LiveData validity checks in submitRegister still apply.
    if (viewState.agreementVisible) {
        NutDialog(
            onDismissRequest = {
                viewState.agreementVisible = false
            },
            customContent = {
                Box(modifier = Modifier.padding(24.dp)) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        viewState.PrivacyLink(viewModel.agreementTitle, viewModel.agreementUrl, true)
                        Spacer(modifier = Modifier.height(24.dp))
                        Row(modifier = Modifier.height(37.dp)) {
                            NutButtonFull(
                                fill = Fill.OUTLINE,
                                type = Type.DEFAULT,
                                buttonText = "我再想想",
                                onClick = {
                                    viewState.agreementVisible = false
                                },
                                fontWeight = FontWeight.SemiBold,
                                modifier = Modifier
                                    .width(112.dp)
                                    .height(36.dp),
                            )
                            Spacer(modifier = Modifier.width(NutDimens.dimenStep05))
                            NutButtonFull(
                                type = Type.PRIMARY,
                                buttonText = "同意",
                                onClick = {
                                    viewState.agreementVisible = false
                                    viewState.agreed = true
                                    submitRegister(viewState)
                                },
                                fontWeight = FontWeight.SemiBold,
                                modifier = Modifier
                                    .width(112.dp)
                                    .height(36.dp),
                            )
                        }
                    }
                }
            }
        )
    }

    // The voice-code dialog. Dismissing it restores the voice button label, disables the button
    // and resets the shared countdown, so an interrupted timer does not keep ticking.
    if (viewState.formEnabled) {
        NutDialog(
            onDismissRequest = {
                viewState.formEnabled = false
                viewState.voiceCodeButtonText = "获取验证码"
                viewState.voiceCodeButtonEnabled = false
                viewState.countdown.reset()
            },
            customContent = {
                Box(modifier = Modifier.padding(20.dp)) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "请输入语音验证码",
                            color = Color(0xFF262626),
                            fontSize = textDp(16),
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = stringResource(2131823303),
                            color = Color(0xFF595959),
                            fontSize = textDp(14),
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // While a type-3 countdown runs, the code input is replaced by a retry
                        // message showing the remaining seconds.
                        if (viewState.voiceCodeExpired) {
                            Text(
                                text = buildAnnotatedString {
                                    append("验证码已失效，请")
                                    withStyle(SpanStyle(color = Color(0xFFED2868))) {
                                        append("${viewState.voiceRetrySeconds}秒")
                                    }
                                    append("后重试")
                                },
                                modifier = Modifier.align(Alignment.Start),
                            )
                        } else {
                            NutInput(
                                value = viewState.voiceCodeState.value,
                                onValueChange = {
                                    viewState.voiceCodeState.value = it
                                },
                                modifier = Modifier,
                                trailing = {
                                    Text(
                                        text = viewState.voiceCodeButtonText,
                                        modifier = Modifier.jmClickable {
                                            if (viewState.voiceCodeButtonEnabled) {
                                                // A voice code can be requested only after an
                                                // earlier register call has stored registerResult;
                                                // it reuses that result's token, name and password.
                                                // With no result, the tap does nothing.
                                                viewState.registerResult?.let { viewModel.requestVoiceSms(it.token, it.name, it.passWord) }
                                            }
                                        },
                                        color = Color(0xFF3768FA),
                                        fontSize = textDp(14),
                                    )
                                },
                                clearIcon = {
                                    viewState.voiceCodeState.ClearIcon()
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number
                                ),
                                singleLine = true,
                                maxLines = 1,
                                placeholder = "请输入验证码",
                                onBlur = {
                                    applyFieldState(viewState.voiceCodeState, viewState.voiceCodeState.value.isEmpty())
                                },
                                onFocus = { viewState.voiceCodeState.hint = "" },
                            )
                        }
                        Divider(
                            modifier = Modifier
                                .padding(top = 15.dp, bottom = 24.dp)
                                .height(1.dp)
                                .fillMaxWidth(),
                            color = Color(0xFFEBEBEB),
                        )
                        Row(modifier = Modifier.height(37.dp)) {
                            NutButtonFull(
                                fill = Fill.OUTLINE,
                                type = Type.DEFAULT,
                                buttonText = "取消",
                                onClick = {
                                    viewState.formEnabled = false
                                },
                                fontWeight = FontWeight.SemiBold,
                                modifier = Modifier
                                    .width(112.dp)
                                    .height(36.dp),
                            )
                            Spacer(modifier = Modifier.width(NutDimens.dimenStep05))
                            // Confirm is disabled during the type-3 wait. It resubmits the
                            // registration through submitRegister.
                            NutButtonFull(
                                type = Type.PRIMARY,
                                buttonText = "确定",
                                onClick = {
                                    actionListener.hideKeyboard()
                                    viewState.formEnabled = false
                                    submitRegister(viewState)
                                },
                                enabled = viewState.voiceConfirmEnabled,
                                fontWeight = FontWeight.SemiBold,
                                modifier = Modifier
                                    .width(112.dp)
                                    .height(36.dp),
                            )
                        }
                    }
                }
            }
        )
    }

    // The loading dialog's own cancel callback is empty. Whether it can be cancelled by back press
    // or by tapping outside comes from dialogCancelable.
    if (viewState.codeSent) {
        JmLoadingDialog(
            viewState.loadingMessage,
            {},
            viewState.dialogCancelable,
            viewState.dialogCancelable,
        )
    }

    // 倒计时类型：1 短信验证码按钮，2 语音验证码按钮，3 语音验证码失效等待
    val onTick = remember {
        { seconds: Int ->
            if (viewState.countdown.type == 1) {
                // Type 1 locks the SMS button and shows the seconds left, for example "5s后重试" at 5
                // seconds.
                viewState.smsCodeButtonEnabled = false
                viewState.smsCodeButtonText = "${seconds}s后重试"
            }
            if (viewState.countdown.type == 2) {
                viewState.voiceCodeButtonEnabled = false
                viewState.voiceCodeButtonText = "${seconds}s后重试"
            }
            if (viewState.countdown.type == 3) {
                // Type 3 blocks confirm and feeds voiceRetrySeconds to the expired-code message.
                viewState.voiceConfirmEnabled = false
                viewState.voiceRetrySeconds = seconds
            }
        }
    }
    // Undoes what onTick locked for the same type. Types 1 and 2 re-enable their button with a
    // "resend" label; type 3 clears the expired state and re-enables confirm.
    val onFinish = remember {
        {
            if (viewState.countdown.type == 1) {
                viewState.smsCodeButtonEnabled = true
                viewState.smsCodeButtonText = "重新发送"
            }
            if (viewState.countdown.type == 2) {
                viewState.voiceCodeButtonEnabled = true
                viewState.voiceCodeButtonText = "重新发送"
            }
            if (viewState.countdown.type == 3) {
                viewState.voiceCodeExpired = false
                viewState.voiceConfirmEnabled = true
            }
        }
    }
    // Keyed only on running, so decrementing seconds inside the loop does not restart the effect.
    // With seconds = 3 it ticks 3, 2, 1, 0 at one-second steps, then finishes and resets.
    LaunchedEffect(viewState.countdown.running) {
        if (viewState.countdown.running) {
            onTick(viewState.countdown.seconds)
            // If running flips while the loop runs, the key changes and this coroutine is
            // cancelled before onFinish and reset.
            while (viewState.countdown.seconds > 0) {
                delay(1000L)
                viewState.countdown.seconds -= 1
                onTick(viewState.countdown.seconds)
            }
            onFinish()
            viewState.countdown.reset()
        } else if (viewState.countdown.seconds > 0) {
            onFinish()
        }
    }

    // Set elsewhere to move focus to the SMS code input. The flag is cleared after the request, so
    // the effect leaves composition and can run again the next time the flag is set.
    if (viewState.verifyPending) {
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            viewState.verifyPending = false
        }
    }
}

/**
 * Remember has no keys, so the lifecycle owner, model and listener from the first composition stay
 * in the holder for as long as the screen is composed.
 */
@Composable
private fun rememberRegisterState(
    model: JmRegisterModel,
    actionListener: RegisterActionListener,
): RegisterViewStateHolder {
    val lifecycleOwner = LocalLifecycleOwner.current
    return remember { RegisterViewStateHolder(lifecycleOwner, model, actionListener) }
}

/**
 * The fixed 64dp width aligns every input column; errorStartPadding depends on it.
 */
@Composable
private fun LeadingText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.width(64.dp),
        color = Color(0xFF262626),
        fontWeight = FontWeight.W400,
        fontSize = textDp(14)
    )
}

/**
 * 隐私政策链接，本机号注册时额外拼接第三方协议链接。
 */
@Composable
private fun RegisterViewStateHolder.PrivacyLink(
    thirdContent: String,
    thirdLink: String,
    dialog: Boolean = false,
) {
    // The "jm" annotation carries its own tag as its item and only marks the platform policy span
    // for hit-testing. The "third" annotation carries the third-party agreement URL, added only in
    // local-number mode.
    val linkTags = Pair("jm", "third")
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(color = Color(0xFF595959))) {
            append("我已阅读并同意")
        }
        pushStringAnnotation(linkTags.first, linkTags.first)
        withStyle(SpanStyle(color = Color(0xFF3768FA))) {
            append("《示例商家平台隐私政策》")
        }
        pop()
        if (useLocalPhone) {
            append(" ")
            pushStringAnnotation(linkTags.second, thirdLink)
            withStyle(SpanStyle(color = Color(0xFF3768FA))) {
                append(thirdContent)
            }
            pop()
        }
    }
    val context = LocalContext.current
    ClickableText(
        text = annotatedText,
        style = if (dialog) TextStyle.Default.copy(textAlign = TextAlign.Center) else TextStyle.Default,
        onClick = { offset ->
            annotatedText.getStringAnnotations(linkTags.first, offset, offset)
                .firstOrNull()?.let {
                    // Opens the platform license page only when online. Offline, it shows the same
                    // network-error string resource that checkNetworkAndSubmit uses.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        MutualRouter.open(context, "mineLicense")
                    } else {
                        ToastUtils2.showToast(
                            context,
                            2131232868,
                            context.getString(2131823034)
                        )
                    }
                }

            annotatedText.getStringAnnotations(linkTags.second, offset, offset)
                .firstOrNull()
                ?.let {
                    // Opens the URL stored in the annotation, under the "PrivacyAgreements" tag.
                    WebLauncher.openWebWithShare(context, it.item, null, "PrivacyAgreements", false)
                }
        },
    )

}

@Composable
private fun RowDivider(modifier: Modifier = Modifier) {
    // Eight dp above and below give the spacing between form rows.
    Divider(
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        color = Color(0xFFEBEBEB),
    )
}

@Composable
private fun StateIcon(
    id: Int,
    iconColor: Color,
    modifier: Modifier = Modifier,
) {
    // Every state icon on this screen is drawn at size 16.
    NutIcon(
        iconResource = id,
        iconSize = 16,
        iconColor = iconColor,
        modifier = modifier,
    )
}

/**
 * 清空按钮，清空输入内容并重置输入框状态。
 */
@Composable
private fun InputFieldState.ClearIcon(
    modifier: Modifier = Modifier,
    block: ((InputFieldState) -> Unit)? = null,
) {
    // The focused flag is used as the clear icon's visibility flag. applyFieldState sets it true
    // only for a non-empty field, so an empty field shows no icon. Tapping clears the value,
    // resets the field, then runs the optional block.
    if (focused) {
        StateIcon(
            2131822374,
            Color(0xFF8C8C8C),
            modifier
                .jmClickable {
                    value = ""
                    reset()
                    block?.invoke(this)
                },
        )
    }
}

/**
 * 错误提示。
 */
@Composable
private fun InputFieldState.ErrorText(
    error: String,
    modifier: Modifier = Modifier,
) {

    // The error flag decides whether anything is drawn. The enabled flag only picks the color: red
    // when true, body text color when false.
    if (this.error) {
        Text(
            text = error,
            modifier = modifier,
            color = if (enabled) ErrorColor else TextColor,
            fontWeight = FontWeight.W400,
            fontSize = textDp(12)
        )
    }
}

private fun checkNetworkAndSubmit(
    holder: RegisterViewStateHolder,
) {
    // The keyboard is hidden first so a toast or dialog is not covered. Offline, only the network
    // toast shows and no field is validated.
    holder.actionListener.hideKeyboard()
    if (!holder.actionListener.isNetworkAvailable()) {
        holder.actionListener.toast(
            false, 2131823034
        )
        return
    }
    validateAndSubmit(holder)
}

/**
 * When validateAndSubmit deferred a submit while fields were still validating, clears the pending
 * flag and runs the full submit once. Otherwise it does nothing.
 */
internal fun resumeRegister(
    holder: RegisterViewStateHolder,
) {
    if (holder.agreementPending) {
        holder.agreementPending = false
        checkNetworkAndSubmit(
            holder
        )
    }
}

private fun validateAndSubmit(
    holder: RegisterViewStateHolder,
) {
    // Empty-field checks mark errors through hints and LiveData posts. They do not return early,
    // so every empty field gets its hint in one pass.
    if (!holder.useLocalPhone) {
        if (holder.phoneState.value.isEmpty()) {
            holder.phoneState.hint = "手机号不能为空"
            holder.viewModel.finishLiveData.postValue(true)
        }
    }
    if (holder.passwordState.value.isEmpty()) {
        holder.passwordState.hint = "登录密码不能为空"
        holder.passwordState.enabled = true
        // Posting true keeps the password flag in its invalid state, so the password-empty case
        // fails the check below.
        holder.viewModel.enabledLiveData.postValue(true)
    }
    if (holder.accountState.value.isEmpty()) {
        holder.viewModel.inputErrorLiveData.postValue(JmRegisterModel.InputError(true).apply { hint = "登录账号不能为空" })
    }
    // 仍有输入框在校验时，先清除焦点，等校验结束后再继续提交。
    if (holder.submitEnabled && (holder.nameInput || holder.passwordInput || (!holder.useLocalPhone && holder.phoneInput))
    ) {
        holder.agreementPending = true
        holder.actionListener.clearFocus()
        return
    }

    // A null LiveData value never passes, because every test compares with false. For example, if
    // checkPassword never posted, enabledLiveData.value is null and the form fails. Typed-number
    // mode also needs the phone flag and the action flag to be false.
    val passed = if (holder.useLocalPhone) {
        (holder.viewModel.inputErrorLiveData.value?.suc == false) && holder.viewModel.enabledLiveData.value == false
    } else {
        if (holder.viewModel.finishLiveData.value == false && holder.viewModel.actionEnabledLiveData.value == false) {
            (holder.viewModel.inputErrorLiveData.value?.suc == false) && holder.viewModel.enabledLiveData.value == false
        } else {
            false
        }
    }
    if (!passed) {
        // One generic toast is shown for any failing flag; the per-field hints tell the user which
        // field to fix.
        holder.actionListener.toast(false, message = "信息校验未通过，请根据当前页面提示进行修改")
        return
    }
    if (!holder.agreed) {
        // Consent is checked last, so the agreement dialog appears only for a form that passed
        // validation.
        holder.agreementVisible = true
    } else {
        submitRegister(holder)
    }
}

/**
 * Marks the field touched when the flag is true, and sets focused (the clear-icon flag) only when
 * the field is both flagged and non-empty. Example: blurring an empty code field gives touched
 * true and focused false.
 */
private fun applyFieldState(
    field: InputFieldState,
    enabled: Boolean,
    onChange: ((InputFieldState) -> Unit)? = null,
) {
    field.touched = enabled
    field.focused = enabled && field.value.isNotEmpty()
    onChange?.invoke(field)
}

/**
 * Repeats the LiveData validity checks because the agreement and voice dialogs call this directly.
 * The typed-number path also needs all four fields non-empty, and returns silently when one is
 * blank.
 */
private fun submitRegister(
    holder: RegisterViewStateHolder,
) {
    val account = holder.accountState.value
    val password = holder.passwordState.value
    if (!holder.useLocalPhone &&
        holder.viewModel.finishLiveData.value == false &&
        holder.viewModel.actionEnabledLiveData.value == false &&
        (holder.viewModel.inputErrorLiveData.value?.suc == false) &&
        holder.viewModel.enabledLiveData.value == false
    ) {
        val phone = holder.phoneState.value
        val code = holder.codeState.value
        if (
            account.isNotEmpty() &&
            phone.isNotEmpty() &&
            code.isNotEmpty() &&
            password.isNotEmpty()
        ) {
            holder.viewModel.registerWithPhone(
                userName = account,
                phoneNum = phone,
                messageCode = code,
                passWord = password
            )
        }
        return
    }
    // The local-number path sends only account and password; the number itself is not passed from
    // here.
    if (holder.useLocalPhone &&
        (holder.viewModel.inputErrorLiveData.value?.suc == false) &&
        holder.viewModel.enabledLiveData.value == false
    ) {
        if (account.isNotEmpty() && password.isNotEmpty()) {
            holder.viewModel.startRegister(account, password)
        }
        return
    }
    // Reached when neither mode's validity flags all pass.
    holder.actionListener.toast(false, message = "请检查输入项是否符合条件要求")
}

/**
 * Adds the screen to a NavHost graph under ROUTE. navigateToRegister depends on this registration.
 */
fun NavGraphBuilder.addRegisterDestination() {
    composable(ROUTE) {
        JmRegisterScreen()
    }
}

fun openRegister(context: Context) {
    // With the switch on, the before-login activity is opened with ROUTE as its start destination.
    // With it off, the older register activity opens instead.
    if (isComposeRegisterEnabled()) {
        Router.buildPostcard(context, "/JmApp/JMbeforeLoginActivity")
            .withBundle(StartDestinationArgs.putStartDestination(Bundle(), ROUTE))
            .navigation()
    } else {
        Router.buildPostcard(context, "/LoginModule/JmRegisterActivity")
            .navigation()
    }
}

fun NavController.navigateToRegister(context: Context, navOptions: NavOptions? = null) {
    // With the switch on, navigates inside the current graph, which must contain
    // addRegisterDestination. With it off, navOptions is ignored and the older activity is opened.
    if (isComposeRegisterEnabled()) {
        navigate(ROUTE, navOptions)
    } else {
        Router.buildPostcard(context, "/LoginModule/JmRegisterActivity")
            .navigation()
    }
}
