/*
 * Provides two project-styled Material 3 buttons and a side-by-side preview of them. Each function
 * passes its styling parameters straight to `Button` and renders its label as medium-weight 15F
 * `textDp` text. The negative button is white with a thin outline. The positive button is filled
 * and has no border. Every styling parameter has a default, so callers usually pass only `onClick`
 * and perhaps a modifier.
 */
package com.jm.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jm.ui.compose.AppColors
import com.jm.ui.compose.textDp

/**
 * Outlined variant. When disabled, the label keeps its enabled color at alpha 0.5f, so it reads as
 * faded over the disabled container. Passing `border = null` removes the outline. The default
 * label is read with `stringResource`, so it follows the current locale.
 */
@Composable
fun JmNegativeButton(
    modifier: Modifier = Modifier, text: String = stringResource(id = R.string.neg_btn_content), shape: Shape = RoundedCornerShape(
        4.dp
    ), contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 8.dp), colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = Color.White,
        contentColor = AppColors.PALETTE_COLOR_09,
        disabledContainerColor = AppColors.PALETTE_COLOR_11,
        disabledContentColor = AppColors.PALETTE_COLOR_09.copy(
            alpha = 0.5f
        )
    ), border: BorderStroke? = BorderStroke(0.5.dp, SolidColor(AppColors.PALETTE_COLOR_11)),
    enabled: Boolean = true, onClick: () -> Unit
) {
    // Elevation always uses the library default and cannot be changed from outside. Every other
    // visual setting comes from the parameters above.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = ButtonDefaults.buttonElevation(),
        border = border,
        contentPadding = contentPadding
    ) {
        Text(text = text, fontSize = 15F.textDp(), fontWeight = FontWeight.Medium)
    }
}

/**
 * Filled variant. Unlike the negative button it takes no `border` parameter.
 */
@Composable
fun JmPositiveButton(
    modifier: Modifier = Modifier, text: String = stringResource(id = R.string.pos_btn_content), shape: Shape = RoundedCornerShape(
        4.dp
    ), contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 8.dp), colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AppColors.PALETTE_COLOR_01,
        contentColor = Color.White,
        disabledContainerColor = AppColors.PALETTE_COLOR_10,
        disabledContentColor = Color.White
    ), enabled: Boolean = true, onClick: () -> Unit
) {
    // The border is fixed to null here, so this button is never outlined, whatever the caller
    // passes.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = ButtonDefaults.buttonElevation(),
        border = null,
        contentPadding = contentPadding
    ) {
        // This label style matches the negative button, so a pair of buttons keeps the same text
        // size and weight.
        Text(text = text, fontSize = 15F.textDp(), fontWeight = FontWeight.Medium)
    }
}

@Preview(showBackground = true)
@Composable
fun TestButton() {
    var state by remember { mutableStateOf(true) }
    Row {
        // Inside `Row`, `weight(1F)` on both buttons splits the width left after the 10.dp spacer
        // equally between them.
        JmPositiveButton(modifier = Modifier.weight(1F)) {}
        Spacer(Modifier.width(10.dp))
        JmNegativeButton(modifier = Modifier.weight(1F)) {}
    }
}
