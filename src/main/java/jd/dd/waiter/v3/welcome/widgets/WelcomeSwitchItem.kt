/*
 * Draws one white row, 48dp tall with rounded corners, holding a label, a red asterisk and a
 * switch at the right edge. The switch shows isOpen, and when tapped while isEditable is true it
 * reports the flipped value, so the caller must pass the new state back in.
 */
package jd.dd.waiter.v3.welcome.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jd.dd.waiter.v3.compose.DDSwitchButton

@Composable
fun WelcomeSwitchItem(
    modifier: Modifier = Modifier,
    text: String,
    isOpen: Boolean = false,
    isEditable: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Clipping comes before the background, so the white fill is cut to the 8dp rounded corners.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .height(48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text,
            modifier = Modifier.padding(vertical = 12.dp),
            color = Color(0xFF262626),
            fontSize = 14.sp
        )
        Text("*", modifier = Modifier.padding(start = 6.dp), color = Color(0xFFD33C20))
        // The weighted spacer takes all leftover width, so the switch stays at the end however
        // long the label is.
        Spacer(modifier = Modifier.weight(1f))
        DDSwitchButton(
            checked = isOpen,
            onCheckedChange = {
                onCheckedChange.invoke(!isOpen)
            },
            trackWidth = 40.dp,
            trackHeight = 24.dp,
            thumbSize = 20.dp,
            trackColorWhenUnchecked = Color(0xFFF4F4F4),
            trackColorWhenChecked = Color(0xFF3768FA),
            thumbColor = Color.White,
            enabled = isEditable
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}
