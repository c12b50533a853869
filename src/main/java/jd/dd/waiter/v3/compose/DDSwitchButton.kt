package jd.dd.waiter.v3.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Stateless switch: it never flips itself, the caller must pass the new checked value back, or the
 * thumb stays put. Defaults give a 64x36 track with a 28dp thumb.
 */
@Composable
fun DDSwitchButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    trackWidth: Dp = 64.dp,
    trackHeight: Dp = 36.dp,
    thumbSize: Dp = 28.dp,
    trackColorWhenChecked: Color = Color(0xFF2196F3), // Màu khi "ON"
    trackColorWhenUnchecked: Color = Color(0xFFF4F4F4), // Màu khi "OFF"
    thumbColor: Color = Color.White, // Màu của hình tròn
    thumbElevation: Dp = 2.dp,
    animationDuration: Int = 300,
    trackShape: Shape = RoundedCornerShape(50),
    thumbShape: Shape = CircleShape,
) {
    // 1. Tính toán màu nền track bằng animation mượt mà.
    val baseColor = if (checked) trackColorWhenChecked else trackColorWhenUnchecked
    // When disabled the track keeps its on/off colour at 80% alpha rather than greying out, and
    // the change animates like a toggle.
    val animatedTrackColor by animateColorAsState(
        targetValue = if (enabled) baseColor else baseColor.copy(alpha = 0.8f),
        animationSpec = tween(durationMillis = animationDuration),
        label = "TrackColorAnimation",
    )

    // 2. Tính toán vị trí của thumb bằng animation mượt mà.
    // Tọa độ tính từ cạnh trái của track.
    val thumbOffset by animateDpAsState(
        targetValue = if (checked) {
            // Vị trí khi BẬT: bên phải + 2dp padding
            trackWidth - thumbSize - 2.dp
        } else {
            // Vị trí khi TẮT: bên trái + 2dp padding
            2.dp
        },
        label = "",
        animationSpec = tween(durationMillis = animationDuration)
    )

    // 3. Xây dựng Layout với Box.
    Box(
        modifier = modifier
            .size(width = trackWidth, height = trackHeight)
            .clip(trackShape)
            .background(animatedTrackColor) // Vẽ hình nền của track.
            .clickable(
                enabled = enabled,
            ) {
                // Reports the opposite of the current checked value; clicks are ignored entirely
                // when disabled.
                onCheckedChange(!checked)
            }
    ) {
        // 4. Hình tròn (thumb) được đặt bên trong track.
        Box(
            modifier = Modifier
                .offset(x = thumbOffset, y = (trackHeight - thumbSize) / 2)
                .size(thumbSize)
                .shadow(if (enabled) thumbElevation else 0.dp, shape = thumbShape)
                .background(thumbColor, thumbShape) // Vẽ hình tròn màu trắng.
        )
    }
}
