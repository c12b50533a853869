package com.melredor.activity

import android.app.Activity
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutDialog
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import com.jm.memodule.R
import com.jm.performance.JmConfig
import com.obdanor.nutcomponentwrap.NutNavBarWrap
import com.obdanor.web.helper.WebLauncher
import com.melredor.model.JmDeregisterViewModel

@Composable
fun JmDeregisterView(
    activity: Activity,
    viewModel: JmDeregisterViewModel,
    onClick: (ClickType) -> Unit
) {
    // Remote switch: when on, deregistration is done on the web page
    val memberEnabled =
        JmConfig.getBoolean("Deregister", "JDDeregisterSwitch", true)
    // The nav bar sits outside the gray padded column, so it keeps its white background across the
    // full width.
    Column {
        NutNavBarWrap(
            modifier = Modifier.background(Color.White),
            title = stringResource(id = R.string.text_deregister_title)
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.bg_gray))
                .padding(20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The note text comes from remote config first, and the local string resource is used
            // only as the fallback.
            NutText(
                text = JmConfig.getString(
                    "Deregister",
                    "JDDeregisterDesc",
                    stringResource(id = R.string.text_deregister_note)
                ),
                color = colorResource(id = R.color.color_7f7f7f)
            )
            // The fixed 44dp height includes the 10dp bottom padding, so the buttons get 34dp of
            // the row's height.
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
                // When the switch is on, only the web button is shown and the in-app flow and its
                // ClickType callbacks are never reached from this row.
                if (memberEnabled) {
                    NutButtonFull(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        size = Size.NORMAL,
                        type = Type.PRIMARY,
                        title = JmConfig.getString(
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
                    // This button only reports the click; the deregistration work itself is left
                    // to the caller's onClick handler.
                    NutButtonFull(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        size = Size.NORMAL,
                        type = Type.PRIMARY,
                        title = stringResource(id = R.string.text_deregister_submit),
                        onClick = {
                            onClick.invoke(ClickType.LIN_JM_BUTTON)
                        }
                    )
                    // The second button shows only while the view model's loading flag is true,
                    // and each button takes weight 1f, so the row is split evenly between two
                    // buttons or filled by one.
                    if (viewModel.loading.value) {
                        Spacer(modifier = Modifier.width(20.dp))
                        NutButtonFull(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            size = Size.NORMAL,
                            type = Type.PRIMARY,
                            title = JmConfig.getString(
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

        // The dialog is drawn after the content column inside the outer Column, so its visibility
        // is driven only by the view model's dialogVisible state.
        if (viewModel.dialogVisible.value) {
            // Outside taps do not close the dialog; it closes through confirm, cancel or dismiss,
            // each of which calls hideDialog.
            NutDialog(
                title = stringResource(id = R.string.text_deregister_dialog_title),
                content = stringResource(id = R.string.text_deregister_fail),
                confirmTitle = stringResource(id = R.string.text_deregister_retry),
                cancelTitle = stringResource(id = R.string.text_deregister_cancel),
                dismissOnClickOutside = false,
                onConfirm = {
                    viewModel.doDeregister(activity)
                    viewModel.hideDialog()
                },
                onCancel = {
                    viewModel.hideDialog()
                },
                onDismiss = {
                    viewModel.hideDialog()
                }
            )
        }
    }
}
