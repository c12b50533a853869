/*
 * Draws a two-state switch as a rounded track row holding a 20 dp thumb, with an optional
 * composable inside the thumb and another beside it on the track. Thumb and track colours are each
 * chosen from the `SwitchColors` by the `enabled` and `checked` flags. The thumb is emitted before
 * or after the track content, so it sits at the start edge when unchecked and at the end edge when
 * checked. Toggle handling is added only when `onChange` is given.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.jd.nut.components.extension.conditional
import com.jd.nut.components.theme.NutDimens

@Composable
fun NutSwitch(
    checked: Boolean,
    onChange: ((Boolean) -> Unit)? = null,
    thumbContent: (@Composable () -> Unit)? = null,
    trackContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = SwitchColors()
) {
    // Enabled is tested first, then checked, so each of the four combinations maps to its own
    // colour, e.g. enabled=false, checked=true gives `disabledCheckedThumbColor`.
    val thumbColor =
        if (enabled) {
            if (checked) colors.checkedThumbColor else colors.uncheckedThumbColor
        } else {
            if (checked) colors.disabledCheckedThumbColor
            else colors.disabledUncheckedThumbColor
        }
    val trackColor =
        if (enabled) {
            if (checked) colors.checkedTrackColor else colors.uncheckedTrackColor
        } else {
            if (checked) colors.disabledCheckedTrackColor
            else colors.disabledUncheckedTrackColor
        }
    // `toggleable` is tied to the condition `onChange != null`, and the `!!` relies on that tie.
    // Each toggle passes `!checked` to `onChange`, and `indication = null` means no press effect
    // is drawn.
    val modifier =
        Modifier.conditional(onChange != null) {
            toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onChange!!,
            )
        }
    // With no track content the width is 40 dp, so 36 dp is left inside the padding and 16 dp
    // beside the thumb. With track content the width is 50 dp, which leaves 26 dp for that
    // content.
    Row(
        modifier =
            modifier
                .height(24.dp)
                .width(if (trackContent == null) 40.dp else 50.dp)
                .background(
                    color = trackColor,
                    shape = RoundedCornerShape(NutDimens.dimenStep05),
                ) // 轨道的圆角
                .padding(horizontal = 2.dp), // 滑块与轨道间距
        horizontalArrangement = if (!checked) Arrangement.Start else Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Emitting the thumb first, together with `Arrangement.Start`, puts it at the left edge
        // with any track content after it.
        if (!checked) {
            // 滑块未被选中时
            Box(
                modifier =
                    Modifier.background(
                        color = thumbColor,
                        shape = RoundedCornerShape(NutDimens.dimenFixed50),
                    )
                        .size(20.dp), // 滑块直径
                contentAlignment = Alignment.Center,
            ) {
                thumbContent?.invoke()
            }
        }
        // Track content fills the space between the thumb and the opposite edge of the track.
        trackContent?.invoke()
        // When checked, the thumb is emitted last and `Arrangement.End` pushes it to the right
        // edge.
        if (checked) {
            // 滑块选中时
            Box(
                modifier =
                    Modifier.background(
                        color = thumbColor,
                        shape = RoundedCornerShape(NutDimens.dimenFixed50),
                    )
                        .size(20.dp), // 滑块直径
                contentAlignment = Alignment.Center,
            ) {
                thumbContent?.invoke()
            }
        }
    }
}
