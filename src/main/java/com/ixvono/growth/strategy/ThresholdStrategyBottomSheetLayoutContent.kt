/*
 * Lays out a threshold-strategy bottom sheet inside a ConstraintLayout scope from one
 * WareStrategyRes: decorations, a close icon, two titles, a rounded card, two action buttons and a
 * logo over the card's lower corner. The class keeps the scope, the data, the sheet and a
 * callback, and calling it as a composable rebuilds every child against fresh references. The
 * sheet supplies the title font, the card's body rows and, through closeClick, moreClick and
 * openClick, the click handlers. The scope's helper hash is read before the scope is reset and
 * compared once all children are declared, and onHelpersChanged runs only when it differs.
 */
package com.ixvono.growth.strategy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.entity.WareStrategyRes
import com.ixvono.R
import com.ixvono.view.htmlText

/**
 * Children are declared through the scope passed in, so this content belongs to the
 * ConstraintLayout that owns that scope.
 */
internal class ThresholdStrategyBottomSheetLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val wareStrategyRes: WareStrategyRes,
    private val sheet: ThresholdStrategyBottomSheet
) {
    /**
     * Each call does a full pass over the scope: reset, create references, constrain every child,
     * then report helper changes.
     */
    @Composable
    operator fun invoke() {
        // The hash is read before reset so the check at the end compares against the state left by
        // the previous pass.
        val helpersHashCode = scope.helpersHashCode
        // Resetting clears the references and helpers from the previous pass, so createRefs below
        // yields a fresh set each recomposition.
        scope.reset()
        with(scope) {
            // Each of the eight references is bound to exactly one child through constrainAs, and
            // later children link to reference4, reference5 and reference3 by name.
            val (reference, reference1, reference2, reference3, reference4, reference5, reference6, reference7) =
                scope.createRefs()
            // Linking both top and bottom to parent.top centres the image on the parent's top
            // edge, and start plus end centres it horizontally; the 37dp offset then moves it
            // down.
            val toLogo1: ConstrainScope.() -> Unit = {
                bottom.linkTo(parent.top)
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            // Padding comes after the fixed size, so the 5dp end padding is taken out of the 125dp
            // box and FillBounds stretches the drawable into the remaining 120 by 99dp.
            Image(
                painter = painterResource(R.drawable.threshold_strategy_bottom_sheet_bg1),
                modifier =
                    Modifier.constrainAs(reference1, toLogo1).width(125.dp).height(99.dp).offset(y = 37.dp)
                        .padding(end = 5.dp),
                contentDescription = "装饰1",
                contentScale = ContentScale.FillBounds
            )
            val toReference: ConstrainScope.() -> Unit = {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            Image(
                painter = painterResource(R.drawable.threshold_strategy_bottom_sheet_bg2),
                modifier =
                    Modifier.constrainAs(reference, toReference).padding(start = 8.dp, top = 8.5.dp).width(12.5.dp)
                        .height(16.dp),
                contentDescription = "装饰2"
            )
            val toClose: ConstrainScope.() -> Unit = {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
            // Clickable comes before padding and size, so the touch area includes the padding: 12
            // + 18 = 30dp wide and 12 + 12 = 24dp tall around a 12dp icon.
            Image(
                painter = painterResource(R.drawable.jm_layout_close),
                modifier =
                    Modifier.noRippleClickable(closeClick(wareStrategyRes, sheet)).constrainAs(
                        reference2,
                        toClose
                    ).padding(top = 12.dp, end = 18.dp).size(12.dp),
                contentDescription = "关闭按钮"
            )
            // A null template becomes an empty string, so htmlText always receives a String.
            val firstTitle = wareStrategyRes.firstTitleTemplate ?: ""
            val toTitle: ConstrainScope.() -> Unit = {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            htmlText(
                firstTitle,
                modifier =
                    Modifier.constrainAs(reference4, toTitle).padding(start = 14.dp, top = 24.dp).wrapContentSize(),
                textSize = 18f
            )
            // The second title is placed 4dp under the first title's bottom and starts at the same
            // x, so both use the same 14dp inner start padding.
            val toSecondTitle: ConstrainScope.() -> Unit = {
                top.linkTo(reference4.bottom, 4.dp)
                start.linkTo(reference4.start)
            }
            Text(
                text = wareStrategyRes.secondTitle ?: "",
                modifier =
                    Modifier.constrainAs(reference5, toSecondTitle).padding(start = 14.dp),
                style =
                    TextStyle(
                        color = Color(0xFFED2828),
                        fontSize = 28.textDp,
                        fontFamily =
                            sheet.obtainLangzhengFont(
                                sheet.requireContext()
                            ),
                        lineHeight = 39.textDp
                    )
            )
            // The 14dp margin adds to the card's 16dp outer top padding, leaving a 30dp gap
            // between the second title and the card's visible top edge.
            val toBox: ConstrainScope.() -> Unit = {
                top.linkTo(reference5.bottom, 14.dp)
                start.linkTo(reference5.start)
            }
            // Modifier order matters here: outer padding, then clip and background, so the
            // background is inset by 14dp on each side and the final 14dp padding is inner
            // spacing.
            Box(
                modifier =
                    Modifier.constrainAs(reference3, toBox).padding(
                        start = 14.dp,
                        top = 16.dp,
                        end = 14.dp,
                        bottom = 14.dp
                    ).clip(
                        RoundedCornerShape(12.dp)
                    ).background(JmColors.cardBackground).fillMaxWidth().wrapContentHeight().padding(
                        14.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier =
                        Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The sheet composes the card's rows itself, SKU info first and targets below
                    // it, stacked by the Column.
                    sheet.invokeSkuInfo(wareStrategyRes)
                    sheet.invokeTargets(wareStrategyRes)
                }
            }
            // The card's 14dp bottom padding sits inside its bounds, so the row's top ends up 28dp
            // below the card's visible edge.
            val toRow: ConstrainScope.() -> Unit = {
                top.linkTo(reference3.bottom, 14.dp)
                start.linkTo(reference3.start)
            }
            Row(
                modifier =
                    Modifier.constrainAs(reference7, toRow).fillMaxWidth().padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take weight 1f around a 7dp spacer, so they split the row's width
                // equally. A missing button or name falls back to the built-in label.
                NutButtonFull(
                    text = wareStrategyRes.moreButton?.openName ?: "优化更多商品",
                    onClick = moreClick(sheet, wareStrategyRes),
                    customColorSet =
                        MutableColorSet(
                            containerDefaultColor = Color.White,
                            contentDefaultColor = Color(0xFF595959),
                            containerPressedColor = Color(0xFFED2828),
                            contentPressedColor = Color.White
                        ),
                    buttonHeight = 44.dp,
                    cornerRadius = 6.dp,
                    contentPadding = PaddingValues(vertical = 11.dp),
                    textFontWeight = FontWeight.W600,
                    fontSize = 16,
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(7.dp))
                // Default and pressed colours are the same, so this button shows no colour change
                // when pressed.
                NutButtonFull(
                    text = wareStrategyRes.openButton?.openName ?: "立即优化",
                    onClick = openClick(sheet, wareStrategyRes),
                    customColorSet =
                        MutableColorSet(
                            containerDefaultColor = Color(0xFF3768FA),
                            contentDefaultColor = Color.White,
                            containerPressedColor = Color(0xFF3768FA),
                            contentPressedColor = Color.White
                        ),
                    buttonHeight = 44.dp,
                    cornerRadius = 6.dp,
                    contentPadding = PaddingValues(vertical = 11.dp),
                    textFontWeight = FontWeight.W600,
                    fontSize = 16,
                    modifier = Modifier.weight(1f)
                )
            }
            // Worked trace: the top margin of -18.75dp and the image's 18.75dp top padding cancel
            // out, so the drawn logo starts at the card's bottom bound. The 7dp end margin plus
            // the 7dp end padding put its right edge 14dp in from the card's bound, in line with
            // the card's visible right edge.
            val toLogo: ConstrainScope.() -> Unit = {
                top.linkTo(reference3.bottom, (-18.75).dp)
                end.linkTo(reference3.end, 7.dp)
            }
            // The logo is declared after the buttons, so it draws above the row where its 32dp
            // height reaches into the row, 14dp below the card's bottom bound.
            Image(
                painter = painterResource(R.drawable.jm_strategy_logo),
                modifier =
                    Modifier.constrainAs(reference6, toLogo).padding(
                        top = 18.75.dp,
                        end = 7.dp
                    ).width(23.dp).height(32.dp),
                contentDescription = "装饰3"
            )
        }
        // Let the layout re-measure when helper constraints changed during this composition.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
