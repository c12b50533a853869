/*
 * Composes one product card inside a caller-owned ConstraintLayoutScope: a thumbnail, a one-line
 * name, a one-line property summary, a column of label and value rows, and a strategy panel drawn
 * by the sheet. Each child is pinned to a reference created in the same pass, and each constraint
 * object is remembered against the references it links to. The scope's helper hash is read before
 * reset and compared after every child is placed, so onHelpersChanged fires only when this pass
 * changed the helpers. Missing DTO fields fall back to empty text.
 */
package com.ixvono.growth.strategy

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.glide.rememberGlidePainter
import com.jm.ui.compose.textDp
import com.obdanor.entity.Attributions
import com.obdanor.entity.PriceStrategyDTO
import com.ixvono.R

/**
 * The scope belongs to the caller; invoke resets and refills it on each composition, and the
 * caller learns of helper changes only through onHelpersChanged.
 */
class SkuContainerContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val sheet: PriceStrategyBottomSheet,
    private val priceStrategyDTO: PriceStrategyDTO?,
    private val context: Context
) {

    @Composable
    operator fun invoke() {
        // Read before reset so the previous pass's value survives for the comparison at the end.
        val helpersHashCode = scope.helpersHashCode
        // Starts the scope over so the refs created below do not accumulate on top of those from
        // the previous composition.
        scope.reset()
        with(scope) {
            val (skuImg, skuNameRef, skuPropRef, attributionsRef, strategyRef) = createRefs()
            val imageSize = 84.dp
            // The sheet builds the URL and may receive null when the DTO or its image URL is
            // missing; the placeholder applies to preview rendering.
            val painter = rememberGlidePainter(
                request = sheet.buildImageUrl(priceStrategyDTO?.skuImgUrl),
                previewPlaceholder = R.drawable.ic_placeholder
            )
            // Padding comes before size, so the image is 84dp with a 14dp start and top inset
            // inside its constrained slot.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(skuImg, SkuImageConstraints)
                    .padding(start = 14.dp, top = 14.dp)
                    .size(imageSize)
                    .background(Color.White)
                    .clip(RoundedCornerShape(6.dp))
                    .border(1.dp, Color(0xFFF7F7F7), RoundedCornerShape(6.dp))
            )

            // Remembered per image ref, so recompositions reuse the same constraint object; it
            // places the name right of the image and stretches it to the parent end.
            val skuNameModifier = Modifier
                .constrainAs(skuNameRef, remember(skuImg) { SkuNameConstraints(skuImg) })
                .padding(start = 14.dp, top = 14.dp, end = 14.dp)
            val skuName = priceStrategyDTO?.skuName ?: ""
            val nameLineHeight = textDp(22)
            val nameFontSize = textDp(14)
            val nameStyle = TextStyle(
                color = Color(0xFF262626),
                fontSize = nameFontSize,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Start,
                lineHeight = nameLineHeight
            )
            Text(
                text = skuName,
                modifier = skuNameModifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = nameStyle
            )

            // Values are joined with single spaces, e.g. ["Red", "128GB"] becomes "Red 128GB"; a
            // null DTO or list gives "", which also sets the attribution top padding below.
            val skuProp = priceStrategyDTO?.skuPropList?.joinToString(" ") ?: ""
            val propFontSize = textDp(12)
            val propWeight = FontWeight(400)
            val propColor = Color(0xFF595959)
            val propLineHeight = textDp(18)
            val propStyle = TextStyle(
                color = propColor,
                fontSize = propFontSize,
                fontWeight = propWeight,
                lineHeight = propLineHeight
            )
            val skuPropModifier = Modifier.constrainAs(
                skuPropRef,
                remember(skuImg, skuNameRef) { SkuPropConstraints(skuImg, skuNameRef) }
            )
            Text(
                text = skuProp,
                modifier = skuPropModifier.padding(start = 14.dp, top = 4.dp, end = 14.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = propStyle
            )

            // Two fixed rows, phone then price, with labels from resources and values from the
            // DTO, shown as empty text when missing.
            val attributions = listOf(
                Attributions(
                    stringResource(R.string.price_strategy_bottom_phone),
                    priceStrategyDTO?.skuId ?: ""
                ),
                Attributions(
                    stringResource(R.string.price_strategy_bottom_price),
                    priceStrategyDTO?.handPrice ?: ""
                )
            )
            // Also keyed on skuProp, so the constraint object is rebuilt when the property text
            // changes, such as between empty and non-empty.
            val attributionsModifier = Modifier.constrainAs(
                attributionsRef,
                remember(skuProp, skuPropRef, skuNameRef, skuImg) {
                    SkuAttributionsConstraints(skuProp, skuPropRef, skuNameRef, skuImg)
                }
            )
            // Without property text the attributions need their own top spacing
            Column(
                modifier = attributionsModifier.padding(
                    start = 14.dp,
                    top = if (skuProp.isNotEmpty()) 0.dp else 4.dp,
                    end = 14.dp
                ),
                verticalArrangement = Arrangement.Bottom
            ) {
                for (index in attributions.indices) {
                    // Rows are matched by label text against the price string, so any row whose
                    // label equals it gets the two-text layout below; every other row goes through
                    // the sheet's item with the property style.
                    if (attributions[index].key == stringResource(R.string.price_strategy_bottom_price)) {
                        // The value starts at the key's end and both share the top edge, so the
                        // value sits right after the label.
                        ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(top = 2.dp)) {
                            val (keyRef, valueRef) = createRefs()
                            Text(
                                text = attributions[index].key,
                                modifier = Modifier.constrainAs(keyRef) {
                                    start.linkTo(parent.start)
                                    top.linkTo(parent.top)
                                }
                            )
                            Text(
                                text = attributions[index].value,
                                modifier = Modifier.constrainAs(valueRef) {
                                    start.linkTo(keyRef.end)
                                    top.linkTo(parent.top)
                                }
                            )
                        }
                    } else {
                        sheet.AttributionItem(
                            Modifier.fillMaxWidth().padding(top = 2.dp),
                            attributions[index].key,
                            attributions[index].value,
                            propStyle
                        )
                    }
                }
            }

            // The background follows the padding, so the rounded 8dp fill is inset 14dp on every
            // side of the full-width slot.
            val strategyModifier = Modifier
                .constrainAs(strategyRef, remember(skuImg) { StrategyPanelConstraints(skuImg) })
                .fillMaxWidth()
                .padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 14.dp)
                .background(Color(0xFFFFF6F4), RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp))
            sheet.SkuStrategyPanel(context, imageSize, strategyModifier, priceStrategyDTO)
        }
        // A differing hash means this pass changed the constraint helpers, so the caller is told.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
