/*
 * Compose helpers for a shopping screen: price text styled as an AnnotatedString, image URLs
 * normalised to a loadable form, and a network check or finishing-activity check before an action
 * runs. The screen-width helpers divide the display width in pixels by density, so the value
 * compared against 720 and 1080 is in dp. The font-size and image-size helpers both use those
 * thresholds, and both throw when their config is null.
 */
package com.ixvono.growth.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.ixvono.R
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.compose.textDp
import com.meltatix.utils.NetworkUtils
import com.meltatix.utils.ResourceUtils

@Composable
fun customPriceDisplay(
    priceStr: String?,
    priceColor: Color = Color(0xFFED2828),
    DefaultPrice: String = "",
): AnnotatedString {
    // 首先检查是否为空或null
    if (priceStr.isNullOrEmpty()) {
        // Null or empty input returns DefaultPrice with no currency sign and no styling.
        return AnnotatedString(
            DefaultPrice
        )
    }

    // 查找小数点位置，如果没有小数点则宽松处理
    val dotIndex = priceStr.indexOf(".")

    // Only the first dot counts, so "12.34" splits into "12" and ".34".
    val hasDecimalPoint = dotIndex >= 0

    return buildAnnotatedString {
        // The outer span sets colour, weight and the asset font for every part, and the inner
        // spans only change size. Reading LocalContext here means this must run inside a
        // composition.
        withStyle(
            style = SpanStyle(
                color = priceColor,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(
                    Font(
                        path = "JDZhengHei-01-Regular.ttf", assetManager = LocalContext.current.assets
                    )
                )
            )
        ) {
            // 添加货币符号
            withStyle(
                style = SpanStyle(
                    fontSize = 12.textDp
                )
            ) {
                append("￥")
            }

            if (hasDecimalPoint) {
                // 有小数点的情况
                // 添加小数点前部分
                withStyle(
                    style = SpanStyle(
                        fontSize = 16.textDp
                    )
                ) {
                    // The integer part is the largest text, at 16, next to a 12 currency sign.
                    append(priceStr.substring(0, dotIndex))
                }

                // 添加小数点及后面部分
                withStyle(
                    style = SpanStyle(
                        fontSize = 13.textDp
                    )
                ) {
                    // The dot stays with the smaller 13 part, so "5." renders "5" then ".".
                    append(priceStr.substring(dotIndex))
                }
            } else {
                // 没有小数点的情况，全部按相同格式处理
                withStyle(
                    style = SpanStyle(
                        fontSize = 12.textDp
                    )
                ) {
                    // With no dot, as in "99", the whole value uses the currency sign's 12 size.
                    append(priceStr)
                }
            }
        }
    }
}

/**
 * 智能解析图片URL，处理null、空字符串和缺失协议的情况
 *
 * @param imageUrl 原始图片URL字符串
 * @return 解析后的图片资源（字符串URL或Int资源ID）
 */
fun resolveImageUrl(imageUrl: String?): Any {
    // 默认图片资源ID
    val defaultImage = R.drawable.icon_default

    return when {
        // A non-null result is either an Int drawable id or a String URL, so callers must accept
        // both.
        imageUrl == null -> defaultImage
        imageUrl.isEmpty() -> defaultImage
        // 检查是否以http:或https:开头
        !imageUrl.startsWith("http:") && !imageUrl.startsWith("https:") -> "https:$imageUrl"
        else -> imageUrl
    }
}

// 根据屏幕宽度确定屏幕尺寸分类
fun getScreenSizeCategory(widthPx: Float): ScreenSizeCategory {
    return when {
        // Bounds are inclusive: 720 is Small, 1080 Medium, 1081 Large.
        widthPx <= 720f -> ScreenSizeCategory.Small
        widthPx <= 1080f -> ScreenSizeCategory.Medium
        else -> ScreenSizeCategory.Large
    }
}

// 在 Compose 中获取当前屏幕宽度（dp）
@Composable
fun getScreenWidth(): Float {
    val density = LocalDensity.current
    val context = LocalContext.current
    // For example, 1080 px at density 3.0 gives 360.
    return context.resources.displayMetrics.widthPixels.toFloat() / density.density
}

// 动态字体大小文本
@Composable
fun DynamicFontSizeText(
    text: androidx.compose.ui.text.AnnotatedString,
    modifier: Modifier = Modifier,
    fontSizeConfig: FontSizeConfig?
) {
    val widthPx = getScreenWidth()

    // The same 720/1080 split as getScreenSizeCategory is repeated here rather than calling it.
    val fontSize = fontSizeConfig?.let {
        when {
            widthPx <= 720f -> it.smallSize.textDp
            widthPx <= 1080f -> it.mediumSize.textDp
            else -> it.largeSize.textDp
        }
    } ?: throw IllegalArgumentException("Font size config must not be null")

    // With maxLines set to 1, longer text does not wrap.
    androidx.compose.material.Text(
        text = text,
        fontSize = fontSize,
        modifier = modifier,
        maxLines = 1
    )
}


fun runIfNetworkConnected(currentContext: Context, content: () -> Unit) {
    val bln = NetworkUtils.isAnyNetworkConnected(currentContext)
    // Offline, the user sees a failure toast and content is skipped. Online, content runs at once
    // on the caller's thread.
    if (!bln) {
        ToastUtils2.showToast(currentContext, R.drawable.account_icon_status_failure, ResourceUtils.getString(R.string.no_net_tip))
    } else {
        content()
    }
}

/** The same check, called on the context as the pop-ups call it. */
@JvmName("runIfNetworkConnectedOn")
fun Context.runIfNetworkConnected(content: () -> Unit) = runIfNetworkConnected(this, content)

/** Runs [content] with [context] unless it is an activity already finishing or gone. */
fun runWithContext(context: Context, content: () -> Unit) {
    // Contexts that are not activities always run content.
    if (context is android.app.Activity && (context.isFinishing || context.isDestroyed)) return
    content()
}

/**
 * Being static, reading this without a provider throws "No Context provided".
 */
val LocalCurrentContext = staticCompositionLocalOf<Context> {
    error("No Context provided")
}


@Composable
fun getDynamicImageSize(
    modifier: Modifier = Modifier,
    imageSizeConfig: ImageSizeConfig? = null
): androidx.compose.ui.unit.Dp {
    val widthPx = getScreenWidth()

    val imageSize = when {
        // Only the size for the current width bucket must be non-null. A null config fails
        // requireNotNull with IllegalArgumentException.
        widthPx <= 720f -> requireNotNull(imageSizeConfig?.smallSize) { "Small image size must be set" }
        widthPx <= 1080f -> requireNotNull(imageSizeConfig?.mediumSize) { "Medium image size must be set" }
        else -> requireNotNull(imageSizeConfig?.largeSize) { "Large image size must be set" }
    }

    return imageSize
}
