/*
 * Draws a fixed-height, full-width title bar with a clickable back icon on the left, a centred
 * title and an optional clickable text button on the right. The title string is resolved first,
 * then the three children are placed over one another in a Box by alignment. Click callbacks pass
 * straight through, and onButtonClick can only fire when buttonText is non-empty. The private
 * preview shows three configurations under three preview annotations.
 */
package jd.dd.waiter.v3.compose

import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.platform.LocalContext
import jd.dd.waiter.R

/**
 * buttonTextStyle defaults to a copy of textStyle, but its colour, size, weight and alignment are
 * always overwritten. A caller's white textStyle, as in the preview, therefore still leaves the
 * button text in the default grey.
 */
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    titleText: String = "",
    @StringRes titleResId: Int = 0,
    @DrawableRes iconRes: Int = R.drawable.app_icon,
    backgroundColor: Color = Color.White,
    height: Dp = 50.dp,
    textStyle: TextStyle = LocalTextStyle.current.copy(
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    ),
    buttonText: String = "",
    buttonTextStyle: TextStyle = textStyle.copy(
        color = Color(0xFF262626),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    ),
    buttonPadding: Dp = 16.dp,
    onButtonClick: () -> Unit = {},
    onBackClick: () -> Unit
) {
    // The context is needed only to turn titleResId into a string during composition.
    val context = LocalContext.current
    // The remembered source survives recomposition and is used only by the back icon, whose
    // indication is null, so a tap gives no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // 获取最终显示的文本内容，资源ID优先级高于直接文本
    val finalTitle = if (titleResId != 0) {
        // 尝试解析资源ID
        try {
            // getString throws Resources.NotFoundException for an id with no matching string, and
            // that case is caught below.
            context.getString(titleResId)
        } catch (e: Resources.NotFoundException) {
            // 资源ID无效时回退到文本内容
            titleText.takeIf { it.isNotEmpty() } ?: ""
        }
    } else {
        // With the default titleResId of 0, the plain text is shown as is, including the empty
        // default.
        titleText
    }

    // Box does not share out space between its children, so the title is centred on the bar's full
    // width whatever the width of the icon or button.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(backgroundColor)
    ) {
        // 左侧返回按钮
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "Back",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(40.dp, 24.dp)
                .padding(start = 4.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onBackClick
                )
        )

        // 中间标题（支持自动换行）
        Text(
            text = finalTitle,
            modifier = Modifier.align(Alignment.Center),
            style = textStyle
        )

        // 右侧按钮
        if(buttonText.isNotEmpty()){
            // Padding comes before clickable, so the end gap is outside the touch area.
            Text(
                text = buttonText,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = buttonPadding)
                    .clickable(
                        indication = LocalIndication.current,
                        interactionSource = remember {
                            // This remember sits inside the if, so the source exists only while
                            // buttonText is non-empty and is recreated when the button reappears.
                            MutableInteractionSource()
                        },
                        onClick = onButtonClick
                    ),
                style = buttonTextStyle
            )
        }


    }
}

// 可视化预览
@Preview(name = "基础预览", showBackground = true)
@Preview(name = "深色主题", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "长文本", widthDp = 360)
@Composable
private fun TitleBarPreviews() {
    // The third bar takes its title through the resource-id path and is the only one that shows
    // the right-hand button.
    Column(modifier = Modifier) {
        // 正常标题
        TitleBar(
            titleText = "标准标题",
            onBackClick = {}
        )

        // 多行标题测试
        TitleBar(
            titleText = "这是一个非常长的标题需要测试换行效果",
            onBackClick = {}
        )

        // 带按钮预览
        TitleBar(
            titleResId = R.string.app_name,
            backgroundColor = Color.Blue,
            textStyle = LocalTextStyle.current.copy(color = Color.White,fontSize = 18.sp),
            buttonText = "aaa",
            onBackClick = {})
    }
}
