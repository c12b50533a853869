/*
 * Composable ConstraintLayout body that draws a one-line white subtitle from the shared
 * price-strategy DTO and a small blink icon pinned top-end. Each run either skips on unchanged
 * inputs, or resets the scope, binds each child to its caller-supplied reference through a
 * constraint block, and compares the scope's helper hash with the value taken before the reset.
 */
package com.ixvono.growth.strategy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.jm.ui.compose.textDp
import com.obdanor.entity.PriceStrategyDTO
import kotlin.jvm.internal.Ref

private class ConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val subTitleText: ConstrainedLayoutReference,
    private val priceStrategyDTO: Ref.ObjectRef<PriceStrategyDTO?>,
    private val blink: ConstrainedLayoutReference,
) : @Composable (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, changedFlags: Int) {
        // Skip when the caller reports unchanged inputs and recomposition may be skipped
        if ((changedFlags and 0xb xor 2) == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Captured before the reset so that a change in helper constraints made during this
            // pass can be detected at the end.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            val modifier1 = Modifier
            val modifier = scope.constrainAs(modifier1, subTitleText, SubTitleTextConstraint)
                .padding(horizontal = 9.dp)
            // Read through the shared reference each time this runs, so the latest element is
            // shown; a null element or a null secondTitle yields an empty label.
            val text = priceStrategyDTO.element?.secondTitle ?: ""
            val textSize = textDp(15)

            Text(
                modifier = modifier,
                text = text,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.White,
                    fontWeight = FontWeight.W600,
                    fontSize = textSize,
                    textAlign = TextAlign.Start
                )
            )

            // Starts from the same bare Modifier as the subtitle, so the subtitle's padding is not
            // carried over; padding and height are applied inside the constrained bounds.
            val modifier3 = scope.constrainAs(
                modifier1,
                blink,
                BlinkConstraint
            )
                .padding(
                    start = 0.dp, top = 1.dp, end = 4.dp, bottom = 0.dp
                )
                .height(10.dp)

            val painter = painterResource(R.drawable.ic_full_ast_blink)
            Image(
                painter = painter,
                contentDescription = "blink",
                modifier = modifier3
            )

            // Notifies the caller only when declaring the children changed the helper hash.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
