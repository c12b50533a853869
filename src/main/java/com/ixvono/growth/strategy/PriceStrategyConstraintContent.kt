/*
 * Builds the content of a price strategy bottom sheet inside a constraint layout scope. It lays
 * out a two-line title, a profit text, a container composed by the sheet, decorative images, a
 * close icon and a row of two buttons. Texts come from the DTO in the shared holder and fall back
 * to string resources when a title is null. Close, detail and confirm clicks are handed back to
 * the sheet, and confirm also gets a coroutine scope and the view model. The scope is reset before
 * any refs are created, and its helper hash is compared only after all content is declared.
 */
package com.ixvono.growth.strategy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.jd.nut.components.ui.NutButtonColors
import com.jd.nut.components.ui.NutButtonFull
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.entity.PriceStrategyDTO
import com.ixvono.R
import com.ixvono.view.HtmlText
import kotlin.jvm.internal.Ref

/**
 * The DTO arrives in a Ref.ObjectRef, a mutable holder, rather than as a value, so every read of
 * element, including those inside click lambdas, sees whatever the holder contains at that moment.
 */
class PriceStrategyConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val priceStrategyDTO: Ref.ObjectRef<PriceStrategyDTO?>,
    private val sheet: PriceStrategyBottomSheet,
    private val viewModel: PriceStrategyDialogViewModel
) {

    @Composable
    fun invoke() {
        // The helper hash is saved before reset so that the check at the end can tell whether this
        // pass declared a different set of helpers.
        val helpersHashCode = scope.helpersHashCode
        // This clears references and helpers left by the previous composition, so createRefs below
        // starts fresh and the final hash reflects only this pass.
        scope.reset()
        with(scope) {
            // Nine references come from one destructured call. A reference can serve as an anchor
            // before its own composable is declared, as ivBackground does with ll.top.
            val (icon, ivBadgeTimes, ivBackground, tvTitle, tvSubTitle, tvProfit, tvClose, ll, headerBadge) = createRefs()
            //头部光圈连帧
            Image(
                modifier = Modifier
                    .constrainAs(ivBackground) {
                        // The background is pinned to the end edge and sits just above the sku
                        // container ll. The 8dp y offset only shifts where it is drawn, so it
                        // overlaps ll's top edge by 8dp without moving any linked element.
                        end.linkTo(parent.end)
                        bottom.linkTo(ll.top)
                    }
                    .width(125.dp)
                    .height(99.dp)
                    .offset(y = 8.dp),
                painter = painterResource(id = R.drawable.professional_top_background),
                contentDescription = "装饰background",
                contentScale = ContentScale.FillBounds
            )
            // Both title lines share this style.
            val titleStyle = TextStyle(
                fontSize = 22.textDp,
                fontWeight = FontWeight.Bold,
                lineHeight = 28.textDp,
                color = Color(0xFF262626)
            )
            // If the DTO or its firstTitle is null, the resource string is shown.
            Text(
                text = priceStrategyDTO.element?.firstTitle ?: stringResource(id = R.string.buy_price_strategy_title),
                modifier = Modifier
                    .constrainAs(tvTitle) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 14.dp, top = 24.dp),
                style = titleStyle
            )

            Text(
                text = priceStrategyDTO.element?.secondTitle ?: stringResource(id = R.string.lib_common_store_sub_title),
                modifier = Modifier
                    .constrainAs(tvSubTitle) {
                        // The subtitle is chained under the title, so the title's 24dp top padding
                        // pushes both lines down together.
                        top.linkTo(tvTitle.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 14.dp),
                style = titleStyle
            )

            // The DTO is read once here for the profit text and the container. The click handlers
            // below read priceStrategyDTO.element again when tapped instead.
            val dto = priceStrategyDTO.element
            // A null DTO or template becomes an empty string, so HtmlText always receives a
            // non-null value.
            val profit = dto?.profitTemplate ?: ""
            HtmlText(
                profit,
                modifier = Modifier
                    .constrainAs(tvProfit) {
                        top.linkTo(tvSubTitle.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 14.dp, top = 8.dp, bottom = 24.dp)
                    .wrapContentSize()
            )

            // apply makes the sheet the receiver, so skuContainerCompose and requireContext
            // resolve on it.
            sheet.apply {
                skuContainerCompose(
                    modifier = Modifier
                        .constrainAs(ll) {
                            // Only the top of ll is constrained (to the bottom of the profit
                            // text). It has no horizontal link.
                            top.linkTo(tvProfit.bottom)
                        },
                    context = requireContext(),
                    priceStrategyDTO = dto
                )
            }

            // Because the clickable modifier comes before padding and size, the tap area includes
            // the padding: 12dp + 18dp = 30dp wide and 12dp + 12dp = 24dp tall, around a 12dp
            // icon.
            Image(
                modifier = Modifier
                    .noRippleClickable {
                        sheet.closeAction(priceStrategyDTO.element)
                    }
                    .constrainAs(tvClose) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 12.dp, end = 18.dp)
                    .size(12.dp),
                painter = painterResource(id = R.drawable.lib_common_ic_close),
                contentDescription = "关闭按钮"
            )

            // This small decoration sits in the top-start corner inside the title's 14dp/24dp
            // padding, so it does not push the title.
            Image(
                modifier = Modifier
                    .constrainAs(icon) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 8.dp, top = 9.dp)
                    .width(13.dp)
                    .height(16.dp),
                painter = painterResource(id = R.drawable.professional_title_left),
                contentDescription = "装饰1"
            )

            // Like ivBackground, this image is anchored to the end edge and to ll.top. Its 10dp
            // offset drops it 2dp lower than the background's 8dp.
            Image(
                modifier = Modifier
                    .constrainAs(ivBadgeTimes) {
                        end.linkTo(parent.end)
                        bottom.linkTo(ll.top)
                    }
                    .padding(end = 7.4.dp)
                    .width(23.dp)
                    .height(32.dp)
                    .offset(y = 10.dp),
                painter = painterResource(id = R.drawable.professional_title_right),
                contentDescription = "装饰2"
            )
            val productCode = priceStrategyDTO.element
            // The scope is tied to this composition, so coroutines that confirm launches on it are
            // cancelled when the content leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // The button row is placed under the sku container ll, so the container's height
            // decides where the buttons appear.
            Row(
                modifier = Modifier
                    .constrainAs(headerBadge) {
                        top.linkTo(ll.bottom)
                    }
                    .fillMaxWidth()
                    .padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons use weight(1f), so they split the row width that remains after the
                // 7dp spacer equally.
                NutButtonFull(
                    text = stringResource(id = R.string.buy_price_strategy_professional_detail),
                    onClick = {
                        sheet.openDetail(priceStrategyDTO.element)
                    },
                    colors = NutButtonColors(
                        backgroundColor = Color(0xFFFFFFFF),
                        contentColor = Color(0xFF595959),
                        borderColor = Color(0xFFED2828),
                        disabledBackgroundColor = Color(0xFFFFFFFF)
                    ),
                    height = 44.dp,
                    width = 6.dp,
                    modifier = Modifier.weight(1f),
                    fontSize = 16,
                    fontWeight = FontWeight.W600,
                    contentPadding = PaddingValues(vertical = 11.dp)
                )
                Spacer(modifier = Modifier.width(7.dp))
                // Confirm passes the current DTO, the remembered scope and the view model to the
                // sheet, which carries out the action.
                NutButtonFull(
                    text = stringResource(id = R.string.buy_price_strategy_confirm),
                    onClick = {
                        sheet.confirm(priceStrategyDTO.element, coroutineScope, viewModel)
                    },
                    colors = NutButtonColors(
                        backgroundColor = Color(0xFF3768FA),
                        contentColor = Color(0xFFFFFFFF),
                        borderColor = Color(0xFFED2828),
                        disabledBackgroundColor = Color(0xFFFFFFFF)
                    ),
                    height = 44.dp,
                    width = 6.dp,
                    modifier = Modifier.weight(1f),
                    fontSize = 16,
                    fontWeight = FontWeight.W600,
                    contentPadding = PaddingValues(vertical = 11.dp)
                )
            }
        }
        // Let the layout re-apply constraints when helper definitions changed
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
