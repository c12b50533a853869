package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.textDp

/**
 * Implementation of the NutSearchBar component
 * Includes a search box with optional components on either side
 * 
 * @param value Input box content
 * @param onValueChange Callback for when input box content changes
 * @param placeholder Placeholder text (shown when value is empty)
 * @param modifier Modifier to apply to the search bar layout
 * @param inputModifier Modifier to apply to the input box
 * @param enabled Whether in enabled state
 * @param readOnly Whether in read-only state
 * @param leftIn Left input box icon
 * @param rightIn Right input box icon
 * @param left Left related component
 * @param right Right related component
 * @param clearIcon Clear icon
 * @param onClear Callback when clear button is clicked
 * @param onClickTrailing Callback when rightIcon is clicked
 * @param onClickLeading Callback when leftIcon is clicked
 * @param onInputClick Callback when NutInput is clicked
 * @param onBlur Default callback when focus is lost
 * @param onFocus Default callback when gaining focus
 * @param textStyle Text style
 * @param placeholderTextStyle Placeholder text style, suggest setting font-family = iconFontFamily.
 * @param keyboardOptions Keyboard options
 * @param keyboardActions Keyboard actions
 * @param visualTransformation Visual transformation (e.g., password masking)
 * @param interactionSource Interaction source for monitoring interaction state
 * @param cursorBrush Cursor brush, default SolidColor(NutColors.colorToken06)
 * @param contentAlignment Content alignment
 * @param onTextLayout Callback for text layout
 */
@Composable
fun NutSearchBar(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,

    modifier: Modifier = Modifier,
    inputModifier: Modifier = Modifier
            .background(NutColors.colorToken05, RoundedCornerShape(NutDimens.dimenStep08))
            .padding(horizontal = NutLineHeights.lineHeightStep06, vertical = NutLineHeights.lineHeightStep02),

    enabled: Boolean = true,
    readOnly: Boolean = false,
    leftIn: @Composable (() -> Unit)? = null,
    rightIn: @Composable (() -> Unit)? = null,
    left: @Composable (() -> Unit)? = null,
    right: @Composable (() -> Unit)? = null,
    clearIcon: @Composable (() -> Unit)? = null,
    onClear: () -> Unit = {},
    onClickTrailing: () -> Unit = {},
    onClickLeading: () -> Unit = {},
    onInputClick: () -> Unit = {},
    onBlur: () -> Unit = {},
    onFocus: () -> Unit = {},
    textStyle: TextStyle = TextStyle(
        color = if (enabled && !readOnly) NutColors.colorToken33 else NutColors.colorToken35,
        fontSize = textDp(14),
        textAlign = TextAlign.Left
    ),
    placeholderTextStyle: TextStyle = TextStyle(
        color = if (enabled && !readOnly) NutColors.colorToken34 else NutColors.colorToken35,
        fontSize = textDp(14),
        fontFamily = NutFontFamilies(LocalContext.current).iconFontFamily
    ),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,

    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cursorBrush: Brush = SolidColor(NutColors.colorToken06),
    contentAlignment: Alignment = Alignment.CenterStart,
    onTextLayout: (TextLayoutResult) -> Unit = {},
){
    // Children are laid out left, input, right with Arrangement.Start, so a null slot takes no
    // space and the input sits flush against whichever neighbour is present. CenterVertically
    // aligns side components of differing heights with the input's centre line.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left component is only composed when supplied. It sits outside the input's
        // background and padding, unlike leftIn, which NutInput draws inside the box.
        left?.invoke()
        // Single-line input: singleLine and maxLines are fixed at true and 1, so a search query
        // never wraps or grows the bar's height. Callers cannot override this, because neither is
        // a parameter.
        NutInput(
            value = value,
            onValueChange = onValueChange,

            modifier = inputModifier,
            leading = leftIn,
            trailing = rightIn,
            clearIcon = clearIcon,
            onClear = onClear,
            onClickTrailing = onClickTrailing,
            onClickLeading = onClickLeading,
            onClick = onInputClick,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            placeholderTextStyle = placeholderTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,

            visualTransformation = visualTransformation,
            onTextLayout = onTextLayout,
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            placeholder = placeholder,
            onBlur = onBlur,
            onFocus = onFocus,
            contentAlignment = contentAlignment
        )
        // The right component is placed after the input and likewise sits outside its rounded
        // background. Since the input modifier sets no weight or width, the input takes its own
        // measured width, and the right component follows it rather than being pushed to the end
        // of the row.
        right?.invoke()
    }
}
