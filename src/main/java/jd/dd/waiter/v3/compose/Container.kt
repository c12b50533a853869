package jd.dd.waiter.v3.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * An [Composable] : handy customizable [Box]
 * container.
 *
 * @param modifier Modifier supplied to this function
 * @param color Color (Transparent)
 * @param border BorderStroke (0dp)
 * @param shape Shape (RectangleShape)
 * @param onClick () -> Unit = null
 * @param alignment Alignment (TopStart)
 * @param content [Composable] () -> Unit = null
 */
@Composable
fun Container(
  modifier: Modifier = Modifier,
  color: Color = Color.Transparent,
  border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
  shape: Shape = RectangleShape,
  onClick: (() -> Unit)? = null,
  alignment: Alignment = Alignment.TopStart,
  content: @Composable (() -> Unit)? = null,
) {
  // The caller's modifier is chained after the clip, background, border and click handler, so any
  // padding or size it adds applies inside the shape and click area. Reordering would move the
  // clickable region and change what the clip covers.
  Box(
    modifier = Modifier
      .clip(shape)           // Apply clipping to match the shape
      .background(color, shape)
      .border(border, shape)
      // Clickable without ripple only when a click handler is given
      .then(onClick?.let { Modifier.noRippleClickable { it() } } ?: Modifier)
      .then(modifier), // This applies the passed modifier last
    contentAlignment = alignment
  ) {
    // With no content the Box still draws the shape, background and border, so it can serve as a
    // plain tappable or decorative surface.
    content?.invoke()
  }
}
