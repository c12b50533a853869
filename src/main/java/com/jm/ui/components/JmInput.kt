/*
 * Draws a one-row text input: a fixed-height white row holding an optional leading icon, an
 * optional label, a text field that fills the remaining width, and an optional trailing icon
 * button. The caller owns the text: `value` comes in, and every keystroke and the clear action go
 * out through `onValueChange`, so nothing changes on screen unless the caller stores the new
 * string. The decoration box shows the placeholder while `value` is empty and a delete icon while
 * it is not. With `hasBaseline`, the outer column's colour shows as a thin line under the row, and
 * `isError` only changes that line from gray to red.
 */
package com.jm.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Most parameters go unchanged to `BasicTextField`; `label`, the icons, `placeholder`, `isError`
 * and `hasBaseline` drive the surrounding layout.
 */
@Composable
fun JmInput(
    value: String,
    onValueChange: (String) -> Unit,
    trailingIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    @DrawableRes deleteIcon: Int? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cursorBrush: Brush = SolidColor(Color.Black),
    placeholder: String? = null,
    isError: Boolean = false,
    hasBaseline: Boolean = false,
) {
    // Kept with `rememberSaveable`, so it survives recreation such as rotation; the text field's
    // `onFocusChanged` callback writes it on each focus change.
    var hasFocus: Boolean by rememberSaveable { mutableStateOf(false) }
    // With a baseline, the colored background shows as a thin bottom line below the white row
    Column(
        modifier = if (hasBaseline) modifier
            .background(if (isError) Color.Red else Color.Gray)
            .padding(bottom = 0.5.dp) else modifier
    ) {
        // The row is a fixed 48dp tall and the column adds 0.5dp below it, so with a baseline the
        // whole input is 48.5dp tall.
        Row(
            modifier = Modifier
                .height(48.dp)
                .background(Color.White)
                .padding(start = 15.dp, end = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading icon is drawn at 8dp square and followed by an 8dp gap, so it takes 16dp
            // before the label or field.
            if (leadingIcon != null) {
                Image(
                    painter = painterResource(id = leadingIcon),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp),
                    contentScale = ContentScale.FillWidth,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            if (label != null) {
                Text(
                    text = label,
                )
                // The 39dp gap separates the label from the start of the editable text.
                Spacer(modifier = Modifier.width(39.dp))
            }
            // `weight(1f)` gives the field whatever width is left after the icons, label and
            // spacers are measured, so longer labels shrink the editing area.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged { hasFocus = it.isFocused },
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
                    Row(
                        modifier = Modifier.heightIn(min = 24.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The box takes all width beside the delete icon, and both children align
                        // at the top-left. The placeholder is drawn first and `innerTextField` on
                        // top, so the cursor sits over the placeholder's start.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // This tests the raw `value`, not the transformed text, so a
                            // placeholder appears only when the caller's string is truly empty.
                            if (value.isEmpty() && placeholder != null) {
                                Text(text = placeholder, modifier = Modifier)
                            }
                            innerTextField()
                        }
                        // Tapping the delete icon reports an empty string through `onValueChange`;
                        // the field clears only once the caller passes `""` back as `value`.
                        if (value.isNotEmpty() && deleteIcon != null) {
                            Image(
                                painter = painterResource(id = deleteIcon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable { onValueChange("") },
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                    }
                },
            )
            // The trailing icon gets an 8dp gap before it, and its `IconButton` is sized to 18dp,
            // the same as the image it wraps.
            if (trailingIcon != null) {
                Spacer(modifier = Modifier.width(8.dp))
                // Clicks go straight to `trailingIconClick`, which must be supplied even when
                // `trailingIcon` is null.
                IconButton(
                    onClick = trailingIconClick,
                    modifier = Modifier.size(18.dp),
                ) {
                    Image(
                        painter = painterResource(id = trailingIcon),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }
        }
    }
}
