/*
 * Drives a screen that confirms or cancels a login started by scanning a QR code, as one
 * composable that turns view-model responses into on-screen text and button behaviour. Three
 * LiveData responses (scan info, scan state, confirm result) are observed as Compose state, and a
 * numeric status read from the view model picks which of them is interpreted on each
 * recomposition. Interpreting them writes remembered state (message, confirm text and a parsed
 * numeric state) and calls back into the view model to start or cancel polling. The buttons read
 * that state and report the user's choice through modifyQRCodeLoginStatus before the activity
 * finishes, and a successful confirm result sets result code 100 and posts the platform on RxBus2.
 */
package com.meltatix.login.qr

import android.app.Activity
import android.text.TextUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.ui.container.NutNavBar
import com.obdanor.login.db.PinUserCache
import com.obdanor.protocol.buf.ScanLoginBuf
import com.meltatix.login.viewmodel.QrLoginActivityComposeViewModel
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.ResourceUtils
import com.meltatix.utils.StringUtils2

import tracking.DataTracker

import logging.Logger2

/**
 * qrId is passed to every view-model call that starts polling or changes the login status, and
 * activity is the one whose result is set and which is finished by the handlers below.
 */
@Composable
fun QrLogin(
    viewModel: QrLoginActivityComposeViewModel,
    qrId: String,
    activity: Activity
) {
    val context = LocalContext.current
    // Each observed value becomes null-safe Compose state, so a new LiveData value recomposes
    // QrLogin; until scan info arrives no branch below runs and the initial texts stay on screen.
    val scanInfoResp = viewModel.scanInfoLiveData.observeAsState().value
    val scanStateResp = viewModel.getScanStateLiveData().observeAsState().value
    val confirmResult = viewModel.getConfirmResultLiveData().observeAsState().value

    var message by remember {
        mutableStateOf<String?>("正在处理扫描的二维码信息...")
    }

    // confirmText doubles as the readiness flag: both buttons compare it with this initial text,
    // so the confirm button stays disabled and both labels stay grey until a branch below replaces
    // it.
    var confirmText by remember {
        mutableStateOf<String?>("正在处理")
    }

    // Holds the last successfully parsed state from whichever response the status selects, with -1
    // meaning nothing parsed yet; a failed parse keeps the previous value, and the button handlers
    // treat 0 as a login still awaiting the user's decision.
    var state by remember {
        mutableIntStateOf(-1)
    }

    var platform by remember(scanInfoResp?.platform) {
        mutableStateOf<String?>(scanInfoResp?.platform)
    }

    // 获取最新的status
    val status = viewModel.getStatusLiveData().value

    // Code 1 means the scan info was accepted; the status then selects the step: 5100 reads the
    // scan info, 5102 the polled scan state and 5101 the confirm result. Status is one value, so
    // at most one of the three blocks runs per recomposition.
    if (scanInfoResp != null && scanInfoResp.code == 1) {
        if (status != null && status == 5100) {
            // A missing platform gives an empty line, and any platform text containing
            // VIPPASSPORT-JD is replaced by its dedicated resource string.
            val platformText = scanInfoResp.platform?.let {
                stringResource(R.string.qr_login_platform, it)
            } ?: ""
            message = if (!TextUtils.isEmpty(platformText) && platformText.contains("VIPPASSPORT-JD")) {
                stringResource(R.string.qr_login_vip_platform)
            } else {
                platformText
            }
            // A null state turns into a string that does not parse, so the exception is printed
            // and state keeps its old value; a state of 0 parses to 0 and starts status polling
            // for qrId.
            val cPlatform: String = scanInfoResp.state.toString()
            try {
                state = cPlatform.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Replacing the placeholder here is what enables the confirm button.
            confirmText = stringResource(R.string.qr_login_confirm)
            // This call runs during composition, so it runs again on each recomposition while
            // status stays 5100 and state is 0.
            if (state == 0) {
                viewModel.startGetQRCodeStatus(qrId)
            }
        }
        if (status != null && status == 5102) {
            try {
                // A null scanStateResp also yields an unparseable string, leaving state at its
                // earlier value, for example the 0 set at step 5100, so the terminal handling
                // below is skipped.
                val cstate = scanStateResp?.state.toString()
                try {
                    state = cstate.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            } finally {
                // Any state other than 0 ends polling and shows the server's desc, or the
                // no-user-info text when desc is empty; switching confirmText to the confirm-login
                // text makes the confirm button only close the screen.
                if (state != 0) {
                    viewModel.cancelPolling()
                    if (message != null) {
                        if (!TextUtils.isEmpty(scanStateResp?.desc)) {
                            message = scanStateResp?.desc.toString()
                        } else {
                            message = stringResource(R.string.qr_login_no_user_info)
                        }
                    }
                    confirmText = stringResource(R.string.text_query_confirm_login)
                }
            }
            if (state != 0) {
                viewModel.cancelPolling()
                if (message != null) {
                    if (!TextUtils.isEmpty(scanStateResp?.desc)) {
                        message = scanStateResp?.desc.toString()
                    } else {
                        message = stringResource(R.string.qr_login_no_user_info)
                    }
                }
                confirmText = stringResource(R.string.text_query_confirm_login)
            }
        }
        if (status != null && status == 5101) {
            // Example: with a null confirmResult the parse fails, state stays at its earlier 0,
            // and the final else branch reports a failure; a parsed 1 means success and 213 means
            // the code expired.
            val cstateConfirm = confirmResult?.state.toString()
            try {
                state = cstateConfirm.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (state == 1) {
                // finish() makes isFinishing true, so later recompositions while status is 5101 do
                // not repeat the toast, the result or the bus post.
                if (!activity.isFinishing) {
                viewModel.cancelPolling()
                ToastUtils2.showToast(
                    context,
                    R.drawable.pop_icon_success, stringResource(R.string.qr_login_success)
                )
                // The same result code 100 is also set when the user taps confirm at state 0, so
                // the caller receives 100 both after sending a confirmation and after a completed
                // login.
                activity.setResult(100)
                activity.finish()
                // The platform passed to the bus is never null. It is seeded from scanInfoResp
                // whenever its platform changes, so a response without one becomes "" here.
                if (platform == null) {
                    platform = ""
                }

                RxBus2.getInstance().post(
                    platform,
                    "RXBUS_TAG_QRLOGIN_SUCCESS"
                )
                }
            } else if (state == 213) {
                // Expiry stops polling and switches the button to the confirm-login text, so a tap
                // only closes the screen.
                viewModel.cancelPolling()
                message = stringResource(R.string.qr_login_expired)
                confirmText = stringResource(R.string.text_query_confirm_login)
            } else {
                viewModel.cancelPolling()
                // A null or empty desc falls back to the failure string.
                val eString = confirmResult?.desc ?: ""
                if (!TextUtils.isEmpty(eString)) {
                    message = eString
                } else {
                    message = stringResource(R.string.qr_login_auth_failed)
                }
                confirmText = stringResource(R.string.text_query_confirm_login)
            }
        }
    } else if (scanInfoResp != null && scanInfoResp.code == 3) {
        // Code 3 stops polling whatever the status. At 5100 the string form of viewModel.extra
        // replaces the message when it is not empty; in any other status the message is cleared
        // and an error toast is shown.
        viewModel.cancelPolling()
        if (status != null && status == 5100) {
            if (!StringUtils2.isNullOrEmpty(viewModel.extra.toString())) {
                message = viewModel.extra.toString()
            }
        } else {
            // An empty message keeps the text element in the layout with nothing in it, because
            // only null hides it.
            message = ""
            // This toast is issued from an effect keyed on the response and status, so
            // recompositions in this branch do not show it again.
            val errorText = stringResource(R.string.qr_info_error)
            LaunchedEffect(scanInfoResp, status) {
                ToastUtils2.showToast(context, R.drawable.icon_common_tip, errorText)
            }
        }
        // Both outcomes leave the placeholder, so the buttons become active and confirm closes the
        // activity.
        confirmText = stringResource(R.string.text_query_confirm_login)
    }

    Column(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Logged on each composition of the column, so the log shows every state the screen is
        // drawn with.
        Logger2.logDebug("qrlog", "state1: $state")
        NutNavBar(leftActions = {
            Image(
                painter = painterResource(id = R.drawable.icon_login_qr_back_black),
                contentDescription = null,
                modifier = Modifier.clickable {
                    // Unlike the cancel button, the back arrow always cancels polling and sends a
                    // rejection for qrId, whatever the state, before finishing.
                    Logger2.logDebug("qrlog", "state1: $state")
                    viewModel.cancelPolling()
                    viewModel.modifyQRCodeLoginStatus(false, qrId)
                    activity.finish()
                })
        }, title = {})
        //头像
        Image(
            modifier = Modifier
                .padding(top = 58.dp)
                .width(180.dp)
                .height(148.dp),
            painter = painterResource(id = R.drawable.qr_img_default_headpic),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        if (message != null) {
            NutText(
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 16.dp),
                text = message!!,
                color = colorResource(id = R.color.black_23),
                style = TextStyle(
                    shadow = Shadow(
                        color = colorResource(id = R.color.black_15),
                        offset = Offset(0f, 0f),
                        blurRadius = 1f
                    ),
                    lineHeight = 3.sp
                )
            )
        }
        // The pin is read from the cache on each composition, not observed; with no user or an
        // empty pin the tip text is empty but still laid out with its padding.
        val pinUserInfo = PinUserCache.getInstance5().currentUserInfo
        val pin = pinUserInfo?.pin
        var userTips = ""
        if (pin != null && !FormatUtils.isEmpty(pin)) {
            userTips = stringResource(R.string.tips_login_qr_slogan, pin)
        }
        NutText(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 8.dp),
            text = userTips,
            color = colorResource(id = R.color.text_666666)
        )
        ConstraintLayout(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Cancel is anchored to the parent's bottom and confirm is linked above it, so the two
            // buttons stack from the bottom up.
            val (button_sure, cancelBtn) = createRefs()
            // 确认按钮
            val isConfirmed = confirmText != "正在处理"
            // remember keeps the same interaction source across recompositions, so the pressed
            // state collected from it stays tied to this button.
            val buttonConfirmInteractionSource = remember { MutableInteractionSource() }
            val isConfirmPressed = buttonConfirmInteractionSource.collectIsPressedAsState()
            // Both press branches pick the same colours, so the label is white when enabled and
            // the disabled colour otherwise, regardless of press.
            val textColorConfirm = if(isConfirmPressed.value){
                if(isConfirmed){
                    colorResource(R.color.white_1)
                } else {
                    colorResource(R.color.text_disabled)
                }
            } else {
                if(isConfirmed){
                    colorResource(R.color.white_1)
                } else {
                    colorResource(R.color.text_disabled)
                }
            }
            val confirmBgBrush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFF8FADFF),
                    Color(0xFF9FB8FE)
                ), start = Offset(
                    0f,
                    0f
                ), end = Offset(1000f, 1000f)
            )
            val confirmBgBrushPressed = Brush.linearGradient(
                colors = listOf(
                    Color(0xFF416BDF),
                    Color(0xFF4E79EE),
                    Color(0xFF4E79EE)
                ), start = Offset(
                    0f,
                    0f
                ), end = Offset(1000f, 1000f)
            )
            val confirmBgBrushDisabled = Brush.linearGradient(
                colors = listOf(
                    Color(0xFF4F7CF8),
                    Color(0xFF668DF8),
                    Color(0xFF668DF8)
                ), start = Offset(
                    0f,
                    0f
                ), end = Offset(1000f, 1000f)
            )
            // Selection by the code as written: enabled and pressed shows confirmBgBrushPressed,
            // enabled and not pressed shows confirmBgBrushDisabled, and the placeholder state
            // shows the lighter confirmBgBrush.
            val confirmBgBrushPressedColor =
                if(isConfirmed){
                    if(isConfirmPressed.value){
                        confirmBgBrushPressed
                    } else {
                        confirmBgBrushDisabled
                    }
                } else {
                    confirmBgBrush
                }

            // The gradient is painted by this modifier with a 50dp rounded shape; the Button
            // itself gets a transparent background and zero elevation, so the gradient is its only
            // visible fill.
            val confirmButtonModifier = Modifier
                .padding(start = 30.dp, end = 30.dp, bottom = 15.dp)
                .fillMaxWidth()
                .background(confirmBgBrushPressedColor, RoundedCornerShape(50.dp))
                .constrainAs(button_sure) {
                    bottom.linkTo(cancelBtn.top)
                }
            Button(interactionSource = buttonConfirmInteractionSource, modifier = confirmButtonModifier.height(44.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,      // 默认阴影高度
                    pressedElevation = 0.dp,     // 按下时阴影高度
                    hoveredElevation = 0.dp, // 悬停时阴影高度
                    focusedElevation = 0.dp  // 聚焦时阴影高度
                ),
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                onClick = {
                    if (confirmText == ResourceUtils.getString(R.string.text_query_confirm_login)) {
                        // The terminal branches assign this same resource text, so once the flow
                        // has ended a tap finishes the activity.
                        activity.finish()
                    }
                    if (state == 0) {
                        // At state 0 the confirmation is sent with qrId and result 100 is set
                        // without finishing, so the screen stays open for the status-5101 handling
                        // above.
                        DataTracker.track(context, "Start_ScanLogin_Confirm")
                        viewModel.modifyQRCodeLoginStatus(true, qrId)
                        activity.setResult(100)
                    } else {
                        // Any other state, including -1 when nothing parsed, just closes the
                        // screen.
                        activity.finish()
                    }
                }, enabled = isConfirmed) {
                NutText(
                    modifier = Modifier,
                    text = "确认登录",
                    color = textColorConfirm,
                    fontSize = 16.sp,
                    style = TextStyle(
                        shadow = Shadow(
                            color = colorResource(id = R.color.apptheme),
                            offset = Offset(0f, 0f),
                            blurRadius = 1f
                        )
                    )
                )
            }
            // 取消按钮
            val isCancelEnabled = confirmText != "正在处理"
            // Kept across recompositions like the confirm button's source, so the pressed state
            // follows this button.
            val buttonCancelInteractionSource = remember { MutableInteractionSource() }
            val isCancelPressed = buttonCancelInteractionSource.collectIsPressedAsState()
            // As with confirm, both press branches give the same colour, dark when the placeholder
            // is gone and the disabled colour before.
            val textColorCancel = if(isCancelPressed.value){
                if(isCancelEnabled){
                    colorResource(R.color.black_23)
                } else {
                    colorResource(R.color.text_disabled)
                }
            } else {
                if(isCancelEnabled){
                    colorResource(R.color.black_23)
                } else {
                    colorResource(R.color.text_disabled)
                }
            }
            val cancelButtonModifier = Modifier
                .padding(start = 30.dp, end = 30.dp, bottom = 70.dp)
                .height(44.dp)
                .fillMaxWidth()
                .constrainAs(cancelBtn) {
                    bottom.linkTo(parent.bottom)
                }
            // No enabled argument is passed, so cancel stays clickable even while confirmText is
            // the placeholder; isCancelEnabled only changes the label colour.
            Button(
                interactionSource = buttonCancelInteractionSource,
                modifier = cancelButtonModifier,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,      // 默认阴影高度
                    pressedElevation = 0.dp,     // 按下时阴影高度
                    hoveredElevation = 0.dp, // 悬停时阴影高度
                    focusedElevation = 0.dp  // 聚焦时阴影高度
                ),
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFF0F0F0),
                    contentColor = Color.Transparent,
                    disabledBackgroundColor = Color(0xFFF0F0F0),
                    disabledContentColor = Color(0xFFE1E1E1)
                ),
                onClick = {
                    if (state == 0) {
                        // A rejection is sent and polling stopped only at state 0; in every state
                        // the click then finishes the activity.
                        DataTracker.track(context, "Start_ScanLogin_Cancel")
                        viewModel.modifyQRCodeLoginStatus(false, qrId)
                        viewModel.cancelPolling()
                    }
                    activity.finish()
                }
            ) {
                NutText(
                    modifier = Modifier,
                    text = "取消登录",
                    color = textColorCancel,
                    fontSize = 16.sp,
                    style = TextStyle(
                        shadow = Shadow(
                            color = colorResource(id = R.color.apptheme),
                            offset = Offset(0f, 0f),
                            blurRadius = 1f
                        )
                    )
                )
            }
        }
    }
}
