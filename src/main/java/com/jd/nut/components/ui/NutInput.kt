/*
 * Draws a one-row text input with, in order, an optional leading slot, a text field that fills the
 * free width and shows a placeholder, an optional clear control and an optional trailing slot. The
 * caller owns the text: value comes in and each edit goes out through onValueChange, so the field
 * shows only what the caller passes back. Focus changes become onFocus and onBlur calls through a
 * remembered flag. Taps on the row, the leading slot, the clear control and the trailing slot each
 * go to their own callback, with no ripple.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.jd.nut.components.extension.noRippleClickable
import com.jd.nut.components.theme.LineHeightTokens
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.textDp

/**
 *
 * @param value 输入框的值
 * @param onValueChange 输入框值变化事件
 * @param modifier 修饰符
 * @param leading  左边区域
 * @param trailing  右边区域
 * @param clearIcon 清除图标
 * @param onClear 触发清除事件
 * @param onClickTrailing 右边区域点击事件
 * @param onClickLeading 左边区域点击事件
 * @param onClick 整个输入框点击事件
 * @param enabled enabled：是否启用输入框
 * @param readOnly  readOnly：是否只读模式
 * @param textStyle 文本风格
 * @param placeholderTextStyle 占位符文本风格
 * @param keyboardOptions 键盘选项
 * @param keyboardActions 键盘动作
 * @param singleLine 是否单行显示
 * @param maxLines 最大行数
 * @param visualTransformation 视觉转化
 * @param onTextLayout 文本布局事件回调
 * @param interactionSource 交互源
 * @param cursorBrush 光标画刷
 * @param placeholder 占位符
 * @param onBlur 失去焦点事件
 * @param onFocus 获得焦点事件
 * @param contentAlignment 内容对齐方式
 */
@Composable
fun NutInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    clearIcon: @Composable (() -> Unit)? = null,
    onClear: () -> Unit = {},
    onClickTrailing: () -> Unit = {},
    onClickLeading: () -> Unit = {},
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle(
        color = if (enabled && !readOnly) NutColors.textColor else NutColors.colorToken35,
        fontSize = textDp(14),
        textAlign = TextAlign.Left,
    ),
    placeholderTextStyle: TextStyle = TextStyle(
        color = if (enabled && !readOnly) NutColors.colorToken34 else NutColors.colorToken35,
        fontSize = textDp(14),
        fontFamily = NutFontFamilies(LocalContext.current).iconFontFamily
    ),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cursorBrush: Brush = SolidColor(NutColors.colorToken33),
    placeholder: String? = null,
    onBlur: () -> Unit = {},
    onFocus: () -> Unit = {},
    contentAlignment: Alignment = Alignment.CenterStart
) {

    // The whole row answers to onClick, so taps on empty space between the slots still reach it;
    // the text field below sets the same handler on its own area.
    Row(
        modifier = modifier
            .noRippleClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The flag keeps onBlur paired with an earlier onFocus. A focus event with no focus while
        // the flag is false calls nothing. Gaining focus sets it and calls onFocus. Losing focus
        // then calls onBlur and clears it. rememberSaveable keeps the flag across saved-state
        // restore.
        var hasFocus by rememberSaveable {
            mutableStateOf(false)
        }
        // The leading slot and its space8 gap are both added only when leading is non-null, so a
        // row without it has no empty margin.
        if (leading !== null) {
            Box(
                modifier = Modifier
                    .noRippleClickable(onClick = onClickLeading),
                contentAlignment = Alignment.TopStart,
            ) {
                leading.invoke()
            }
            Spacer(
                modifier = Modifier
                    .width(
                        LineHeightTokens.space8,
                    ),
            )
        }

        // weight(1f) gives the field all the width the leading, clear and trailing parts do not
        // use, so it shrinks as those appear.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .noRippleClickable(onClick = onClick)
                .onFocusChanged {
                    // hasFocus is true when the field or anything inside it holds focus. A repeat
                    // event that still has focus calls onFocus again.
                    if (it.hasFocus) {
                        hasFocus = true
                        onFocus()
                    } else {
                        // Losing focus is reported only if gaining it was seen first, so the event
                        // with no focus does not trigger onBlur.
                        if (hasFocus) {
                            onBlur()
                            hasFocus = false
                        }
                    }
                },
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            onTextLayout = onTextLayout,
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField ->
                Box(contentAlignment = contentAlignment) {
                    // 输入为空时显示占位符
                    if (value.isEmpty() && placeholder != null) {
                        // The placeholder shares the Box with the editable text. It shows only
                        // while value is empty and a placeholder string is given, and it
                        // disappears once the caller's value holds a character.
                        Text(
                            text = placeholder,
                            style = placeholderTextStyle
                        )
                    }
                    // The decoration box must call innerTextField or no editable text or cursor is
                    // drawn. Calling it after the placeholder draws it on top in the same aligned
                    // Box.
                    innerTextField() // 声明一个可编辑的占位区域
                }
            })

        // The clear control shows only while value is non-empty. It does not empty the text
        // itself, so onClear must pass an empty value back for the control to hide.
        if (value.isNotEmpty() && clearIcon !== null) {
            Box(
                modifier = Modifier
                    .noRippleClickable(onClick = onClear),
                contentAlignment = Alignment.TopStart
            ) {
                clearIcon()
            }
        }

        // The trailing slot gets a space8 gap before it, but the clear control has no gap on
        // either side.
        if (trailing !== null) {
            Spacer(
                modifier = Modifier.width(LineHeightTokens.space8)
            )
            Box(
                modifier = Modifier
                    .noRippleClickable(onClick = onClickTrailing)
                    .wrapContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // wrapContentSize keeps the trailing Box at the size of its content.
                trailing()
            }
        }
    }
}
