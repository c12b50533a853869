/*
 * Composes one price strategy row in a ConstraintLayout scope: an attribute name, a hand price, a
 * star rating and a star strategy text. Each element is placed by a constraint object relative to
 * earlier references, chaining left to right from the name at the parent's bottom-start. The
 * helper hash is read before reset and compared afterwards, and a change calls the caller's
 * callback.
 */
package com.ixvono.growth.strategy

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.jm.ui.compose.textDp
import com.obdanor.entity.Attributions
import com.obdanor.entity.PriceStrategyDTO
import com.ixvono.growth.compositeFloor.obtainZhengHeiFont

/**
 * @闭包类
 *
 */
class SkuContainerLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val data: List<Any>,
    private val index: Int,
    private val sheet: PriceStrategyBottomSheet,
    private val context: Context,
    private val dto: PriceStrategyDTO?,
) {
    /**
     * Throws if index is outside data or the item there is not an Attributions; a null dto gives
     * empty price and strategy text.
     */
    @Composable
    fun invoke() {
        scope.run {
            // Captured before reset, so a change to the helpers during this pass can be detected
            // at the end.
            val helperHashCode = helpersHashCode
            reset()
            val (name, price, star, stra) = createRefs()
            // 描述名称
            Text(
                text = (data[index] as Attributions).key,
                modifier = Modifier.constrainAs(name, ParentBottomStartConstraint),
                style = TextStyle(
                    color = Color(0xff595959),
                    fontSize = textDp(12),
                    fontWeight = FontWeight.W400,
                ),
            )
            // 描述价格
            Text(
                modifier = Modifier
                    .constrainAs(price,remember(name) {
                    // Remembered with name as the key, so the same constraint instance is reused
                    // across recompositions until that reference changes.
                    AttributeNameConstraint(name) //约束描述
                })
                    .padding(start = 4.dp),
                text = sheet.customPriceDisplay(context, dto?.handPrice ?: "", color = Color(0xff262626)),
            )
            // 星级
            sheet.starRating(
                Modifier
                    .constrainAs(star,remember(price) {
                        // The star follows the price and is centered within the price text's
                        // height rather than aligned to its baseline.
                        AttributeValueConstraint(price) //约束星级
                    })
                    .padding(start = 7.dp),
                0,
                1,
                12.dp,
                0.dp
            )
            // 星级策略
            Text(
                text = dto?.priceStar.orEmpty(),
                modifier = Modifier
                    .constrainAs(stra, remember(star,price) {
                        // Keyed on both references it reads; the strategy text sits after the star
                        // but shares the price's baseline.
                        StarConstraint(star, price) //约束星级策略
                    }).padding(start = 4.dp),
                style = TextStyle(
                    color = Color(0xff262626),
                    fontSize = textDp(16),
                    fontWeight = FontWeight.W400,
                    lineHeight = textDp(18),
                    fontFamily = obtainZhengHeiFont(context),
                    textAlign = TextAlign.Start,
                ),
            )
            if (helpersHashCode != helperHashCode) {
                onHelpersChanged()
            }
        }
    }
}
