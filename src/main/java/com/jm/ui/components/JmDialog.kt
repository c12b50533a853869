/*
 * Provides two Compose dialogs built on Material3 AlertDialog's custom-content form. One is a
 * fixed-size loading box with a spinner and a one-line message. The other is a titled dialog with
 * caller-supplied content and one or two buttons. Neither dialog hides itself: the caller must
 * stop composing it, usually by clearing a state flag in onDismissRequest, which every button also
 * calls before its own click handler.
 */
package com.jm.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.jm.ui.R
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.JmTextSize

/**
 * Shows a fixed 172x85 dp loading box whose message never makes it grow, because the text is
 * capped at one line and cut with an ellipsis.
 */
@Composable
fun JmLoadingDialog(
    message: String = "加载中，请稍后...",
    onDismissRequest: () -> Unit,  // 弹框取消回调
    dismissOnBackPress: Boolean = true,  //是否支持返回按键取消弹框
    dismissOnClickOutside: Boolean = true,  //是否支持点击外部区域取消弹框
) {
    // Modifier order matters here: clip comes before background, so the fill takes the rounded
    // corners, and padding comes after background, so the 16dp inset lies inside the coloured
    // area.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .width(172.dp)
            .height(85.dp)
            .background(JmColors.loadingBackgroundColor())
            .padding(16.dp),
        properties = DialogProperties(dismissOnBackPress, dismissOnClickOutside),
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 24dp spinner plus 2dp padding on each side takes 28dp. With the 8dp spacer,
                // that leaves about 17dp of the 53dp inner height (85 minus 2x16 padding) for the
                // text line.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(2.dp)
                        .size(24.dp)
                        .align(Alignment.CenterHorizontally),
                    color = JmColors.loadingContentColor(),
                    strokeWidth = 2.dp
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = message,
                    color = JmColors.loadingContentColor(),
                    fontSize = JmTextSize.fontSize(14),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        })
}

/**
 * The default title and button labels are read from string resources at composition time. The
 * caller's content slot sits between the title and the button row. The dialog has no fixed size,
 * so it wraps its content inside 24dp padding.
 */
@Composable
fun JmSimpleDialog(
    title: String = stringResource(id = R.string.jmui_dialog_default_tilte),
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    singleButton: Boolean = false,
    positiveText: String? = stringResource(id = R.string.jmui_confirm),
    positiveClick: () -> Unit = {},
    negativeText: String? = stringResource(id = R.string.jmui_cancel),
    negativeClick: () -> Unit = {},
    content: @Composable () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
            .padding(24.dp),
        properties = DialogProperties(dismissOnBackPress, dismissOnClickOutside),
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 标题
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = JmColors.titleTextColor(),
                    fontSize = JmTextSize.fontSize(16),
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.height(12.dp))

                //  内容
                content()

                Spacer(modifier = Modifier.height(27.dp))

                // 底部按钮
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // In single-button mode only the positive button is shown, with weight 1f so
                    // it spans the full row. negativeText and negativeClick are then ignored.
                    if (singleButton) {
                        // Each button runs onDismissRequest first and then its own click lambda,
                        // so the caller's dismissal state is already updated when positiveClick or
                        // negativeClick runs.
                        JmButton(
                            modifier = Modifier.weight(1f),
                            text = positiveText,
                            onClick = {
                                onDismissRequest.invoke()
                                positiveClick.invoke()
                            },
                        )
                    } else {
                        // Both buttons have weight 1f, so they split the row width equally after
                        // the 8dp spacer is taken out.
                        JmTextButton(
                            modifier = Modifier.weight(1f),
                            text = negativeText,
                            onClick = {
                                onDismissRequest.invoke()
                                negativeClick.invoke()
                            }
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        JmButton(
                            modifier = Modifier.weight(1f),
                            text = positiveText,
                            onClick = {
                                onDismissRequest.invoke()
                                positiveClick.invoke()
                            },
                        )
                    }
                }
            }
        }
    )
}

/**
 * Preview usage: the dialog is shown while showDialog is true. Any dismissal or button press sets
 * it to false, which removes the dialog from composition.
 */
@Preview
@Composable
fun TestDialog() {
    // remember keeps the flag across recompositions. Without it, each recomposition would reset
    // the flag to true and the dialog could never close.
    var showDialog by remember {
        mutableStateOf(true)
    }

    if (showDialog) {
        JmSimpleDialog(
            onDismissRequest = { showDialog = false },
            content = {}
        )
    }
}
