/*
 * Shows a countdown as formatted text, or passes the raw milliseconds and the formatted string to
 * a custom content lambda. The remaining time lives in a remembered Long state. That state is
 * handed to a CountdownController in a DisposableEffect, and the controller is cancelled when the
 * effect leaves composition. showFormatted fills the pattern's tokens, with each value padded by
 * showFormatTwoDigits.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutTypeScale
import java.text.DecimalFormat

@Composable
fun NutCountdown(
    endTime: Long? = null, // 截止时的毫秒数值
    format: String = "HH:mm:ss",
    remainingTime: Long = 1000L, // 倒计时的毫秒数值
    millisecond: Long = 500L, // 倒计时的间隔毫秒数值
    autoStart: Boolean = true, // 是否自动启动
    fontSize: TextUnit = NutTypeScale.bodySize, // 字号
    backgroundColor: Color = NutColors.backgroundColor, // 背景颜色
    contentColor: Color = NutColors.contentColor, // 文字颜色
    controller: CountdownController? = null, // 倒计时控制器，为空时内部创建
    onStateChange: ((NutCountdownState) -> Unit)? = null, // 监听状态NutCountdownState
    content: (@Composable (Long, String) -> Unit)? = null, // 自定义组合内容
) {
    // An endTime wins over remainingTime, and an endTime already past gives a negative value.
    val millisecondLocal = if (endTime != null) endTime - System.currentTimeMillis() else remainingTime
    // remember keeps only the first value, so a later endTime or remainingTime does not reset the
    // state.
    var remainingState = remember { mutableLongStateOf(millisecondLocal) }
    var countdownController: CountdownController? = null

    // The constant key runs the effect once per entry into composition, so later parameter changes
    // do not restart it.
    DisposableEffect("NutController") {
        countdownController = controller ?: CountdownController()
        countdownController?.start(
            millisecondLocal,
            millisecond,
            remainingState,
            autoStart,
            onStateChange
        )
        if (autoStart) {
            countdownController?.resume()
        }
        onDispose {
            countdownController?.cancel()
        }
    }

    if (content != null) {
        content(remainingState.longValue, showFormatted(remainingState.longValue, format))
    } else {
        Text(
            text = showFormatted(remainingState.longValue, format),
            modifier = Modifier
                .background(color = backgroundColor)
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .wrapContentHeight()
                .padding(horizontal = 12.dp),
            style = TextStyle(
                color = contentColor,
                fontSize = fontSize,
                fontWeight = FontWeight(400)
            )
        )
    }
}

/**
 * 返回两位数
 */
fun showFormatTwoDigits(str: Long): String {
    // Pads to at least two digits; larger values such as 100 keep all their digits.
    return DecimalFormat("00").format(str)
}

/**
 * 格式化时间
 *
 * @param millisecond 时间（毫秒）
 */
fun showFormatted(millisecond: Long, format: String): String {
    val sec = millisecond / 1000
    val min = sec / 60
    val hrs = min / 60
    val day = hrs / 24

    // Hours wrap at 24 only when the pattern also shows days.
    val hour = if (format.contains("dd")) hrs % 24 else hrs
    // Minutes wrap at 60 under HH, at a whole day under dd alone, and are total minutes otherwise;
    // for 3,723,456 ms, "HH:mm:ss" gives 01:02:03, while "mm:ss" gives 62:03.
    val minute = if (format.contains("HH")) min % 60 else if (format.contains("dd")) min % (24 * 60) else min

    // sss, the hundredths of a second, is replaced before ss, or ss would consume two of its
    // letters; 456 ms gives 45.
    return format
        .replace("dd", showFormatTwoDigits(day))
        .replace("HH", showFormatTwoDigits(hour))
        .replace("mm", showFormatTwoDigits(minute))
        .replace("sss", showFormatTwoDigits((millisecond % 1000 / 10)))
        .replace("ss", showFormatTwoDigits(sec % 60))
}
