/*
 * Renders a vertical list of radio rows in Compose and reports the id of a tapped option through
 * onOptionSelected. DDSingleChoice keeps no selection state: each option's selected and enabled
 * flags come from the caller, so a row's look only changes when the caller passes a new options
 * list. Each row pairs a radio button with either text or an image loaded by Glide. Taps on
 * disabled rows never reach the callback.
 */
package jd.dd.waiter.v3.compose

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
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Draws each option's selected flag as given, so it does not limit how many rows appear selected.
 */
@Composable
fun DDSingleChoice(
    modifier: Modifier = Modifier,
    options: List<DDSingleOption>,
    onOptionSelected: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Enabled is checked both here and inside the row, so a disabled option never reaches
        // onOptionSelected.
        options.forEach { option ->
            VerticalRadioItem(
                text = option.text,
                imageUrl = option.imageUrl,
                selected = option.selected,
                enabled = option.enabled,
                onClick = { if (option.enabled) onOptionSelected(option.id) }
            )
        }
    }
}

@Preview
@Composable
fun RadioGroupPreview() {
    // Covers all four combinations of the selected and enabled flags.
    val options = listOf(
        DDSingleOption("1", "选项1", selected = true),
        DDSingleOption("2", "选项2"),
        DDSingleOption("3", "选项3（禁用）", enabled = false),
        DDSingleOption("4", "选项4（已选禁用）", selected = true, enabled = false)
    )
    var selectedId by remember { mutableStateOf("1") }

    DDSingleChoice(
        options = options,
        onOptionSelected = { id -> selectedId = id }
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun VerticalRadioItem(
    text: String?,
    imageUrl: String?,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {

    // When disabled, the button is drawn with disabledColor whatever its state, so that color
    // follows selected. A selected disabled row gets the light blue, and an unselected disabled
    // row gets the same grey as an unselected enabled one.
    val radioColors = RadioButtonDefaults.colors(
        selectedColor = if (enabled) Color(0xFF3768FA) else Color(0xFFCCDEFB),
        unselectedColor = Color(0xFFEBEBEB),
        disabledColor = if (selected) Color(0xFFCCDEFB) else Color(0xFFEBEBEB)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                // The whole row is tappable, not just the button, so this guard is what drops taps
                // on disabled rows.
                if (enabled) {
                    onClick()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Passing enabled lets the material RadioButton ignore its own taps when disabled.
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier
                .size(20.dp)
                .padding(0.dp),
            enabled = enabled,
            colors = radioColors
        )
        Spacer(modifier = Modifier.width(6.dp))
        // Text takes precedence over the image when both are present
        if (!text.isNullOrEmpty()) {

            // Disabled is checked first, so a row that is both selected and disabled shows gray
            // text, not the primary color.
            val textColor = if (!enabled) Color.Gray else if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
            Text(text = text, color = textColor, style = MaterialTheme.typography.bodyLarge)
        } else if (!imageUrl.isNullOrEmpty()) {

            // Reached only when text is null or empty, so the image is dropped whenever text
            // exists. Height is fixed at 44dp and width follows the loaded image.
            GlideImage(
                model = imageUrl,
                contentDescription = "background",
                modifier = Modifier
                    .height(44.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
        }
    }
}
