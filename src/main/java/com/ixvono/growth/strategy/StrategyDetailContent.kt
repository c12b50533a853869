/*
 * Composable body that lays out the price strategy's detail block inside a ConstraintLayout scope:
 * a goal row made of a label, the goal price, a second label and the star value, then a time label
 * and the formatted promotion period. Each pass records the scope's helpers hash, resets the scope
 * and creates six fresh references. It then places each Text against the parent or a sibling, and
 * finally compares the hash to decide whether to call onHelpersChanged. Missing DTO fields become
 * empty strings, and price and time formatting is delegated to the sheet.
 */
package com.ixvono.growth.strategy

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.jm.ui.compose.textDp
import com.obdanor.entity.PriceStrategyDTO
import com.ixvono.growth.compositeFloor.FloorFontProvider

class StrategyDetailContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: Function0<Unit>,
    private val sheet: PriceStrategyBottomSheet,
    private val context: Context,
    private val priceStrategyDTO: PriceStrategyDTO?,
    private val dirty: Int
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Skips only when the masked flags equal exactly 2 and the composer allows skipping. Flags
        // 2 give (2 and 0xb) xor 2 = 0, so the body may skip. Flags 3 give 3 xor 2 = 1, so the
        // content is always emitted again.
        if ((changedFlags and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Captured before the reset so that the end of the pass can tell whether the set of
            // helpers changed.
            val helpersHashCode = scope.helpersHashCode
            // Clears the refs and helpers from the previous pass, so createRefs below starts from
            // a clean scope every time.
            scope.reset()
            with(scope) {
                // Exactly six references are created, one for each Text below, so adding a Text
                // needs another ref here.
                val (goalInfoRef, goalPriceRef, mainGoalPriceRef, mainGoalRef, goalTimeRef, timeRef) = createRefs()
                // Shared by both row labels so they match in colour, size, weight and line height.
                val titleStyle = TextStyle(
                    color = Color(0xFF262626),
                    fontSize = textDp(14),
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start,
                    lineHeight = textDp(22)
                )
                // Anchors the whole block: every other Text is placed relative to this one, either
                // directly or through a chain.
                Text(
                    text = stringResource(2131824234),
                    modifier = Modifier
                        .constrainAs(goalInfoRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .padding(start = 14.dp, top = 12.dp),
                    style = titleStyle
                )
                // A null DTO or goal price passes an empty string to goalPriceText. Linking both
                // top and bottom to the first label centres this text vertically on it.
                Text(
                    text = sheet.goalPriceText(context, priceStrategyDTO?.goalPrice ?: ""),
                    modifier = Modifier
                        .constrainAs(goalPriceRef) {
                            start.linkTo(goalInfoRef.end)
                            top.linkTo(goalInfoRef.top)
                            bottom.linkTo(goalInfoRef.bottom)
                        }
                        .padding(start = 4.dp)
                )
                // Chained after the goal price but still centred on the first label, so the row
                // aligns to that label rather than to its neighbour.
                Text(
                    text = stringResource(2131824240),
                    modifier = Modifier
                        .constrainAs(mainGoalPriceRef) {
                            start.linkTo(goalPriceRef.end)
                            top.linkTo(goalInfoRef.top)
                            bottom.linkTo(goalInfoRef.bottom)
                        }
                        .padding(start = 11.dp),
                    style = titleStyle
                )
                // A missing star value renders an empty Text, which keeps mainGoalRef in place for
                // the layout.
                val goalPriceStar = priceStrategyDTO?.goalPriceStar ?: ""
                // The font family comes from the sheet's own context via requireContext, not from
                // the context parameter.
                val family = FloorFontProvider.fontFamily(sheet.requireContext())
                Text(
                    text = goalPriceStar,
                    modifier = Modifier
                        .constrainAs(mainGoalRef) {
                            // Only the top edge is tied to the second label, with 1.5dp of extra
                            // top padding, unlike the vertically centred texts before it.
                            start.linkTo(mainGoalPriceRef.end)
                            top.linkTo(mainGoalPriceRef.top)
                        }
                        .padding(start = 4.dp, top = 1.5.dp),
                    style = TextStyle(
                        color = Color(0xFFED2828),
                        fontSize = textDp(16),
                        fontWeight = FontWeight(400),
                        fontFamily = family,
                        textAlign = TextAlign.Start,
                        lineHeight = textDp(22)
                    )
                )
                // Shared by the time label and the period line.
                val timeStyle = TextStyle(
                    color = Color(0xFF595959),
                    fontSize = textDp(14),
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Start,
                    lineHeight = textDp(22)
                )
                Text(
                    text = stringResource(2131824242),
                    modifier = Modifier
                        .constrainAs(goalTimeRef) {
                            // Starts the second row below the first label's bottom edge, not below
                            // the other texts in the first row.
                            top.linkTo(goalInfoRef.bottom)
                            start.linkTo(parent.start)
                        }
                        .padding(start = 14.dp, top = 4.dp),
                    style = timeStyle
                )
                // Both ends of the period go through formatTime, and a null DTO or a missing time
                // becomes an empty string.
                val startTime = sheet.formatTime(priceStrategyDTO?.startTime ?: "")
                // Joins a fixed prefix, the start time, a fixed separator and the end time. The
                // 14dp bottom padding gives the block its lower margin.
                Text(
                    text = "\u4fc3\u9500\u65f6\u95f4 " + startTime + " \u81f3 " +
                        sheet.formatTime(priceStrategyDTO?.endTime ?: ""),
                    modifier = Modifier
                        .constrainAs(timeRef) {
                            top.linkTo(goalTimeRef.bottom)
                            start.linkTo(parent.start)
                        }
                        .padding(start = 14.dp, top = 8.dp, bottom = 14.dp),
                    textAlign = TextAlign.Start,
                    style = timeStyle
                )
            }
            // Helpers were added or removed during this pass, so the layout must be rebuilt
            if (scope.helpersHashCode != helpersHashCode) {
                // Runs only after every Text has been placed, so the comparison covers the whole
                // pass.
                this.onHelpersChanged.invoke()
            }
        }
    }
}
