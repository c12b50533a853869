/*
 * Builds a modal dialog from Material3's AlertDialog with free-form content. It stacks an optional
 * full-width illustration, then a padded block of icon, title and scrollable body text, then
 * either a caller-supplied composable or a footer of confirm and cancel buttons. footerDirection
 * picks the footer layout, and the two hide flags pick which buttons appear. Footer clicks only
 * forward to onConfirm or onCancel and never call onDismissRequest, so closing the dialog after a
 * button press is up to the caller. The file-level opt-in covers the experimental Material3 API
 * used here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jd.nut.components.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.jd.nut.components.extension.applyIf
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.textDp
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type

/**
 * Nut对话框
 *
 * @param title 标题栏文案
 * @param dismissOnBackPress 是否允许按返回键关闭，默认可以
 * @param dismissOnClickOutside 是否允许通过点击在窗口外关闭，默认可以
 * @param onDismissRequest 关闭弹窗回调
 * @param confirmText 明确按钮文案
 * @param cancelText 取消按钮文案
 * @param footerDirection footer按钮方向
 * @param hideConfirmButton 是否隐藏明确按钮,默认false不隐藏
 * @param hideCancelButton 是否隐藏取消按钮,默认false不隐藏
 * @param onConfirm 点击明确按钮回调
 * @param onCancel 点击取消按钮回调
 * @param content 弹窗文案
 * @param icon 标题上方图标
 * @param iconColor 标题上方图标颜色
 * @param customContent 自定义弹窗内容,传入后替换底部按钮区域
 * @param image 弹窗插图
 * @param textAlign 弹窗文本对齐方式
 * @param modifier Modifier
 */
@Composable
fun NutDialog(
    title: String? = null,
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    confirmText: String? = null,
    cancelText: String? = null,
    footerDirection: ButtonGravity = ButtonGravity.HORIZONTAL,
    hideConfirmButton: Boolean = false,
    hideCancelButton: Boolean = false,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    content: String? = null,
    @DrawableRes icon: Int? = null,
    iconColor: Color? = null,
    customContent: (@Composable () -> Unit)? = null,
    @DrawableRes image: Int? = null,
    textAlign: TextAlign = TextAlign.Center,
    modifier: Modifier = Modifier
) {
    // Padding comes before clip and background, so the rounded background is inset from the window
    // edges by lineHeightStep10 on each side. Because usePlatformDefaultWidth is false, the
    // dialog's width comes from this modifier chain and the content, not from the platform's
    // default dialog width. Back presses and outside taps reach onDismissRequest only when their
    // flags are true.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier.padding(horizontal = NutLineHeights.lineHeightStep10).clip(RoundedCornerShape(NutDimens.dimenStep04)).background(NutColors.backgroundColor),
        properties = DialogProperties(dismissOnBackPress, dismissOnClickOutside, usePlatformDefaultWidth = false),
        content = {
            Column(modifier = Modifier) {
                // The illustration sits outside the padded column, so it spans the full dialog
                // width edge to edge. It is scaled to fill that width, and its height follows the
                // image's aspect ratio.
                image?.let { image ->
                    Image(
                        painter = painterResource(id = image),
                        contentDescription = "插图",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                }

                // Inner padding is dropped when customContent is given, leaving spacing to the
                // custom composable. Alignment.Start only affects the body text, because the icon
                // and the title center themselves.
                Column(
                    modifier = Modifier.applyIf(customContent == null) {
                        padding(horizontal = NutLineHeights.lineHeightStep07, vertical = NutLineHeights.lineHeightStep10)
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null iconColor falls back to the body text color.
                    icon?.let {
                        NutIcon(
                            iconResource = it,
                            iconSize = 32,
                            iconColor = iconColor ?: NutColors.textColor,
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                        // This gap is added after the icon even when neither a title nor content
                        // follows it.
                        Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep02))
                    }

                    if (!title.isNullOrEmpty()) {
                        Text(
                            text = title,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = NutColors.titleColor,
                            fontSize = textDp(20),
                            fontWeight = FontWeight.SemiBold
                        )
                        // The gap between title and body is added only when both are non-empty, so
                        // a dialog with only a title gets no extra space here.
                        if (!content.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep02))
                        }
                    }

                    // The body text scrolls vertically on its own, so long content is reached by
                    // scrolling inside the dialog. textAlign applies only to this text; the title
                    // is always centered.
                    if (!content.isNullOrEmpty()) {
                        Text(
                            text = content,
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                            color = NutColors.textColor,
                            fontSize = textDp(16),
                            fontWeight = FontWeight.Normal,
                            textAlign = textAlign
                        )
                    }
                }

                // A custom composable replaces the whole footer. In that case the hide flags,
                // button texts, footerDirection, onConfirm and onCancel all go unused.
                if (customContent != null) {
                    customContent()
                } else {
                    Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep09))

                    // Both branches share this label. It stays empty unless the second button's
                    // text is non-null in the two-button case; for example, confirmText = null
                    // gives an empty label, the same result as the ?: "" used on the other
                    // buttons.
                    var footerText = ""
                    when (footerDirection) {
                        ButtonGravity.HORIZONTAL -> {
                            // The row has a fixed height of 37dp. When both buttons are hidden the
                            // row is still laid out, leaving an empty 37dp strip below the spacer.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(37.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The three conditions exclude one another, so at most one branch
                                // runs. When both hide flags are true, none of them matches and no
                                // button is drawn.
                                if (hideCancelButton && !hideConfirmButton) {
                                    NutButtonFull(type = Type.PRIMARY, buttonText = confirmText ?: "", onClick = { onConfirm() }, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                                }

                                if (hideConfirmButton && !hideCancelButton) {
                                    NutButtonFull(fill = Fill.OUTLINE, type = Type.DEFAULT, buttonText = cancelText ?: "", onClick = { onCancel() }, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                                }

                                if (!hideCancelButton && !hideConfirmButton) {
                                    // Cancel is placed left of confirm. Each has weight 1f, so the
                                    // two split the width left over after the fixed spacer
                                    // equally.
                                    NutButtonFull(fill = Fill.OUTLINE, type = Type.DEFAULT, buttonText = cancelText ?: "", onClick = { onCancel() }, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))

                                    Spacer(modifier = Modifier.width(NutLineHeights.lineHeightStep03))

                                    confirmText?.let { footerText = confirmText }
                                    NutButtonFull(type = Type.PRIMARY, buttonText = footerText, onClick = { onConfirm() }, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                                }
                            }
                        }

                        // The vertical layout stacks confirm above cancel, each filling the width.
                        // With both buttons hidden, the column is empty and adds no height.
                        ButtonGravity.VERTICAL -> {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                if (hideCancelButton && !hideConfirmButton) {
                                    NutButtonFull(size = Size.NORMAL, type = Type.PRIMARY, buttonText = confirmText ?: "", onClick = { onConfirm() }, fontWeight = FontWeight.SemiBold, modifier = Modifier.fillMaxWidth())
                                }

                                if (hideConfirmButton && !hideCancelButton) {
                                    NutButtonFull(fill = Fill.OUTLINE, type = Type.DEFAULT, buttonText = cancelText ?: "", onClick = { onCancel() }, fontWeight = FontWeight.SemiBold, modifier = Modifier.fillMaxWidth())
                                }

                                if (!hideCancelButton && !hideConfirmButton) {
                                    NutButtonFull(size = Size.NORMAL, type = Type.PRIMARY, buttonText = confirmText ?: "", onClick = { onConfirm() }, fontWeight = FontWeight.SemiBold, modifier = Modifier.fillMaxWidth())

                                    Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep03))

                                    cancelText?.let { footerText = cancelText }
                                    NutButtonFull(size = Size.NORMAL, fill = Fill.OUTLINE, type = Type.DEFAULT, buttonText = footerText, onClick = { onCancel() }, fontWeight = FontWeight.SemiBold, modifier = Modifier.fillMaxWidth())
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}
