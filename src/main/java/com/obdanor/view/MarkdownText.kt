/*
 * Renders a Markdown string in a platform TextView inside Compose. It can cap the text at a
 * maximum height, with a gradient fade and an expand/collapse toggle. Two remembered flags,
 * expanded and content-exceeded, drive the fade and the toggle. The AndroidView factory builds a
 * styled TextView through createMarkdownView. The update block renders the markdown with a shared
 * Markwon instance, applies the current height cap, then posts an overflow check that writes the
 * content-exceeded flag. Pressing the toggle flips the expanded flag, which lifts the cap, and
 * reports the new value to the caller.
 */
package com.obdanor.view

import android.content.Context
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.annotation.IdRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.content.res.ResourcesCompat
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.textDp
import com.meltatix.helper.UrlClickMovementMethod
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.linkify.LinkifyPlugin

/**
 * 用于显示Markdown文本，需要注销线
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxHeight: Dp? = null,
    @FontRes fontResource: Int? = null,
    style: TextStyle = LocalTextStyle.current,
    @IdRes viewId: Int? = null,
    onMarkdownTextClick: ((String) -> Unit)? = null,
    showExpandButton: Boolean = true,  // 控制是否显示按钮
    onCustomerBtnClick: (Boolean) -> Unit,
    expandButton: @Composable (Context, Boolean, () -> Unit) -> Unit = { _, isExpanded, onToggle ->
        DefaultExpandButton(isExpanded, onToggle)
    }
) {
    val defaultColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
    val context = LocalContext.current
    val density = LocalDensity.current
    // Built once and kept across recompositions; it has no keys, so later changes to the context
    // do not rebuild it.
    val markdownRender = remember { createMarkwon(context) }
    val isExpanded = remember { mutableStateOf(false) }
    val isContentExceeded = remember { mutableStateOf(false) }
    val textViewState = remember { mutableStateOf<TextView?>(null) }

    // Converts the Dp cap to pixels, for example 100.dp at density 2.75 gives 275f.
    val maxHeightPx = maxHeight?.let { with(density) { it.toPx() } }
    // While expanded the cap is dropped, so the update block below sets an effectively unlimited
    // height.
    val displayMaxHeight = if (isExpanded.value) null else maxHeightPx

    // 创建 TextView 的 factory，只在必要时重新创建
    val factory = remember(
        color,
        defaultColor,
        fontSize,
        fontResource,
        style,
        displayMaxHeight,
        textAlign,
        viewId,
        onMarkdownTextClick,
        textViewState
    ) {
        { ctx: Context ->
            createMarkdownView(
                ctx, color, defaultColor, fontSize,
                fontResource, style, displayMaxHeight,
                textAlign, viewId, onMarkdownTextClick
            ).also { textViewState.value = it }
        }
    }

    // Children stack top to bottom: the text with its optional fade, then the optional toggle row.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // 使用 Box 来包含 AndroidView
        Box {
            AndroidView(
                factory = factory,
                update = { textView ->
                    // 只在内容真正变化时更新 Markdown
                    if (textView.text?.toString() != markdown) {
                        markdownRender.setMarkdown(textView, markdown)
                    }

                    // 更新 maxHeight
                    val maxHeightInt = displayMaxHeight?.toInt() ?: Int.MAX_VALUE
                    if (textView.maxHeight != maxHeightInt) {
                        // Int.MAX_VALUE stands for no cap, whether because maxHeight is null or
                        // because the text is expanded.
                        textView.maxHeight = maxHeightInt
                    }

                    // 使用 post 来确保在布局完成后检查溢出
                    textView.post {
                        checkContentOverflow(textView, maxHeightPx, isExpanded.value) {
                            isContentExceeded.value = it
                        }
                    }
                }
            )
            // 渐变遮罩（当有足够内容且未展开时显示）
            if (!isExpanded.value && isContentExceeded.value) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(20.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.bg_gradient_deep_to_transparent_vertical),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
        //展开/收起按钮区域
        if (showExpandButton && (isContentExceeded.value || isExpanded.value)) {
            Box(modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = 4.dp).zIndex(1f)) {
                // The state flips first, so the caller's callback receives the new expanded value:
                // true right after expanding.
                expandButton(context, isExpanded.value) {
                    isExpanded.value = !isExpanded.value
                    onCustomerBtnClick.invoke(isExpanded.value)
                }
            }
        }
    }
}

/**
 * Default toggle row showing a label and an arrow; the whole 20.dp-high row is clickable.
 */
@Composable
internal fun DefaultExpandButton(isExpanded: Boolean, onBtnClick: () -> Unit) {
    val text = if (isExpanded) "收起" else "展开更多"
    // 动画旋转角度
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(durationMillis = 300)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .clickable { onBtnClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 文本
        Text(
            text = text,
            color = ThemeColors.whiteAlpha002,
            fontSize = textDp(12),
            textAlign = TextAlign.Center
        )

        // 图标
        Image(
            painter = painterResource( id = R.drawable.nut_icon_arrow_up),
            contentDescription = if (isExpanded) "Collapse" else "Expand",
            modifier = Modifier
                .padding(start = 4.dp)  // 设置文本与图标之间的间距
                .size(12.dp)  // 设置图标大小
                .rotate(rotation)  // 动画旋转
        )
    }
}

/**
 * Reports through the callback whether the laid-out text is taller than the space it may use; it
 * measures the layout in pixels, padding included.
 */
private fun checkContentOverflow(
    view: TextView,
    maxHeightPx: Float?,
    isExpanded: Boolean,
    onContentExceeded: (Boolean) -> Unit
) {
    // While expanded, nothing is reported, so the caller's flag keeps its previous value.
    if (isExpanded) {
        return
    }
    // 未设置最大高度时，与 TextView 自身可用高度比较
    if (maxHeightPx == null) {
        val layout: Layout? = view.layout
        if (layout != null) {
            // Without a cap, the text height is compared with the view's inner height; for
            // example, a 300 px layout in a 250 px view with 10 px top and bottom padding gives
            // 300 > 230, so it reports true.
            onContentExceeded(layout.height > view.height - view.paddingTop - view.paddingBottom)
        } else {
            // A null layout means the view has not been laid out yet, so the check reports no
            // overflow.
            onContentExceeded(false)
        }
        return
    }
    val layout: Layout? = view.layout
    if (layout != null) {
        // With a cap, padding is added to the text height; for example, 300 + 20 = 320 against a
        // 275f cap reports true.
        onContentExceeded(layout.height + view.paddingTop + view.paddingBottom > maxHeightPx)
    } else {
        onContentExceeded(false)
    }
}

/**
 * The Markwon instance supports inline HTML, strikethrough and automatic linking of bare URLs, and
 * it draws every link in one fixed color.
 */
private fun createMarkwon(context: Context): Markwon {
    return Markwon.builder(context)
        .usePlugin(HtmlPlugin.create())
        .usePlugin(StrikethroughPlugin.create())
        .usePlugin(LinkifyPlugin.create())
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                builder.linkColor(android.graphics.Color.parseColor("#3768FA"))
            }
        })
        .build()
}

/**
 * Builds the TextView once per factory call, styled from the Compose arguments; the update block
 * later sets the height cap again.
 */
private fun createMarkdownView(
    context: Context,
    color: Color,
    defaultColor: Color,
    fontSize: TextUnit,
    @FontRes fontResource: Int?,
    style: TextStyle,
    maxHeight: Float?,
    textAlign: TextAlign?,
    @IdRes viewId: Int?,
    onMarkdownTextClick: ((String) -> Unit)?
): TextView {
    // 优先使用传入颜色，其次是样式颜色，最后是默认内容颜色
    val textColor = color.takeOrElse { style.color.takeOrElse { defaultColor } }
    // Merging overrides only the fields that are specified, so an unspecified fontSize keeps the
    // style's size.
    val mergedStyle = style.merge(TextStyle(color = textColor, fontSize = fontSize, textAlign = textAlign ?: TextAlign.Unspecified))
    val view = TextView(context)
    view.setTextColor(textColor.toArgb())
    // The merged size is applied as sp whatever unit the TextUnit carries.
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mergedStyle.fontSize.value)
    // Start, Justify and unspecified alignment fall through and keep the TextView's default
    // gravity.
    when (mergedStyle.textAlign) {
        TextAlign.Center -> view.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        TextAlign.Left -> view.gravity = Gravity.TOP or Gravity.LEFT
        TextAlign.Right -> view.gravity = Gravity.TOP or Gravity.RIGHT
        TextAlign.End -> view.gravity = Gravity.TOP or Gravity.END
        else -> Unit
    }
    if (maxHeight != null) {
        view.maxHeight = maxHeight.toInt()
    }
    if (viewId != null) {
        view.id = viewId
    }
    // Passing null when no font resource is given keeps the system default typeface.
    view.typeface = if (fontResource != null) ResourcesCompat.getFont(context, fontResource) else null
    // Link taps are handled by the given movement method, which receives the optional click
    // callback.
    view.movementMethod = UrlClickMovementMethod(onMarkdownTextClick)
    return view
}
