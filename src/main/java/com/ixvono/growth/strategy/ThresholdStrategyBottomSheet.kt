/*
 * Shows a bottom sheet that presents one product and its strategy data, built in Compose from a
 * WareStrategyRes read out of the sheet's arguments. ComposeContent reads that object and
 * dismisses at once if it is absent. Otherwise it sets the title, sends one exposure event and
 * stacks three constrained blocks: SkuInfo, Targets and a row of two action buttons. SkuInfo and
 * Targets only read that same object, and no state is kept between them. normalizeImageUrl turns
 * the raw image field into something the Glide painter can load.
 */
package com.ixvono.growth.strategy

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.glide.rememberGlidePainter
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.textDp
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.WareStrategyRes
import com.ixvono.R

/**
 * A Compose bottom sheet built on JmBottomSheetContainer; all content comes from the arguments
 * bundle, and the class holds no fields of its own.
 */
class ThresholdStrategyBottomSheet : JmBottomSheetContainer() {

    /**
     * Fixed identifiers that the base container asks for through these overrides; they are
     * constant strings and do not depend on the shown data.
     */
    override fun getPopupType(): String = "threshold"

    override fun getPopupId(): String = "ware_threshold_jm"

    // 空地址返回占位图，缺少协议时补全 https:
    private fun normalizeImageUrl(url: String?): Any {
        if (url.isNullOrEmpty()) return R.drawable.placeholder_default
        return if (url.startsWith("http:") || url.startsWith("https:")) {
            url
        } else {
            "https:$url"
        }
    }

    /**
     * 弹框 UI 布局
     */
    @Composable
    @Preview
    override fun ComposeContent() {
        // Turns off cancelling, so back press or an outside tap will not close the sheet. It is
        // set during composition, so it is applied again on every recomposition.
        this.isCancelable = false

        // The "contentStyleId" argument must hold a serialized WareStrategyRes. A missing key or a
        // value of another type yields null through the safe cast, and then the sheet closes and
        // draws nothing.
        val res = arguments?.getSerializable("contentStyleId") as? WareStrategyRes
        if (res == null) {
            dismiss()
            return
        }

        // The constant key makes this block run once while ComposeContent stays in composition,
        // not on each recomposition. A null firstTitleTemplate gives an empty title, and a null
        // skuId or title is sent to the tracker as "".
        LaunchedEffect("ThresholdStrategyBottomSheet") {
            title = res.firstTitleTemplate ?: ""
            JdmaTracker.sendExposureWithPage(
                JmAppProxy.getContext(),
                "jmapp_Home_ThresholdPopup_Exposure",
                JdmaTracker.toParamArray(
                    TrackParam.of("skuid", res.skuId ?: ""),
                    TrackParam.of("clerk", res.firstTitleTemplate ?: ""),
                ),
                "jmapp_cshophomepage",
                null
            )
        }

        ConstraintLayout(
            modifier = Modifier
                .background(color = Color.White, shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                .paint(
                    painterResource(R.drawable.ware_jm_strategy_pre_alloc_bg),
                    contentScale = ContentScale.FillBounds
                )
                .padding(bottom = 14.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The blocks form a vertical chain: targets sit under the product block and take its
            // start, end and width. The buttons sit 14 dp below the targets. The 14 dp side
            // margins come from the product block's links, while the button row gets its margins
            // from its own horizontal padding.
            val (sku, targetLabels, buttons) = createRefs()
            Box(modifier = Modifier.constrainAs(sku) {
                top.linkTo(parent.top, 14.dp)
                start.linkTo(parent.start, 14.dp)
                end.linkTo(parent.end, 14.dp)
                width = Dimension.fillToConstraints
            }) {
                SkuInfo(res)
            }
            Box(modifier = Modifier.constrainAs(targetLabels) {
                top.linkTo(sku.bottom)
                start.linkTo(sku.start)
                end.linkTo(sku.end)
                width = Dimension.fillToConstraints
            }) {
                Targets(res)
            }
            // 优化更多商品 (the more page) and 立即优化 (the goods' page), half the width each; either closes the sheet
            Row(modifier = Modifier
                .constrainAs(buttons) {
                    top.linkTo(targetLabels.bottom, 14.dp)
                }
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
            ) {
                // Both buttons take weight 1f, so with the 7 dp spacer between them each gets half
                // of the remaining width. This one is white with grey text and turns red with
                // white text while pressed. A null moreButton or openName falls back to the
                // built-in label.
                NutButtonFull(
                    buttonText = res.moreButton?.openName ?: "优化更多商品",
                    onClick = MoreButtonClick(res, this@ThresholdStrategyBottomSheet),
                    buttonColor = MutableColorSet(
                        containerColor = Color.White, contentColor = Color(0xFF595959),
                        containerColorPress = Color(0xFFED2828), contentColorPress = Color.White
                    ),
                    buttonHeight = 44.dp,
                    buttonCornerRadius = 6.dp,
                    paddingValues = PaddingValues(vertical = 11.dp),
                    textSize = 16,
                    fontWeight = FontWeight.W600,
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(7.dp))
                // This button stays blue with white text in both states, so pressing gives no
                // colour change. A null openButton or openName falls back to "立即优化".
                NutButtonFull(
                    buttonText = res.openButton?.openName ?: "立即优化",
                    onClick = SingleItemClick(res, this@ThresholdStrategyBottomSheet),
                    buttonColor = MutableColorSet(
                        containerColor = Color(0xFF3768FA), contentColor = Color.White,
                        containerColorPress = Color(0xFF3768FA), contentColorPress = Color.White
                    ),
                    buttonHeight = 44.dp,
                    buttonCornerRadius = 6.dp,
                    paddingValues = PaddingValues(vertical = 11.dp),
                    textSize = 16,
                    fontWeight = FontWeight.W600,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }

    /**
     * Builds a font family from a TTF file in the given context's assets, loaded through its
     * AssetManager.
     */
    @Composable
    fun obtainLangzhengFont(mContext: Context): FontFamily {
        return FontFamily(
            Font(
                "JDLangZhengTi.ttf",
                assetManager = mContext.assets
            )
        )
    }

    @Composable
    private fun SkuInfo(res: WareStrategyRes) {
        // The row is fixed at 84 dp, the same as the product image, so the image fills it and the
        // three text lines are vertically centred beside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(84.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    painter = rememberGlidePainter(
                        request = normalizeImageUrl(res.skuImgUrl),
                        previewPlaceholder = R.drawable.placeholder_default
                    ),
                    contentDescription = "sku",
                    modifier = Modifier
                        .size(84.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .border(width = 1.dp, color = Color(0XFFF0F0F0), shape = RoundedCornerShape(6.dp))
                )
                // Drawn after the product image inside a TopStart box, so this 48×18 dp channel
                // badge sits over the image's top-left corner.
                Image(
                    painter = painterResource(id = R.drawable.ic_threshold_sku_channel),
                    contentDescription = "标签",
                    modifier = Modifier
                        .height(18.dp)
                        .width(48.dp)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = res.skuName ?: "",
                    maxLines = 1,
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                    style = TextStyle(
                        fontWeight = FontWeight.W500,
                        fontSize = textDp(14),
                        color = JmColors.paletteColor12
                    )
                )
                // Properties are joined with single spaces, so ["Red", "XL"] shows as "Red XL". A
                // null list shows an empty line that still takes its height and 4 dp padding.
                Text(
                    text = res.skuPropList?.joinToString(" ") ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    maxLines = 1,
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                    style = TextStyle(
                        fontSize = textDp(12),
                        color = JmColors.paletteColor09
                    )
                )
                // The "SKU编号" label is always shown; a null skuId leaves just the label followed
                // by a space.
                Text(
                    text = "SKU编号 ${res.skuId ?: ""}",
                    modifier = Modifier.padding(top = 4.dp),
                    maxLines = 1,
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                    style = TextStyle(
                        fontSize = textDp(12),
                        color = JmColors.paletteColor09
                    )
                )
            }
        }
    }

    @Composable
    private fun Targets(res: WareStrategyRes) {
        // Clip and border both use the 8 dp shape. Because the background comes after the clip,
        // the pink fill stays inside the rounded corners.
        Column(
            modifier = Modifier
                .padding(top = 14.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(Color(0XFFFFF7F6))
                .border(width = 1.dp, color = Color(0XFFFFD5D0), shape = RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both colour stops are the same, so the band renders as one flat tint. The infinite
            // offsets only set a diagonal direction from bottom-left to top-right.
            val gradient = Brush.linearGradient(
                colors = listOf(
                    Color(0XFFFFF2F1),
                    Color(0XFFFFF2F1)
                ),
                start = Offset(0f, Float.POSITIVE_INFINITY),
                end = Offset(Float.POSITIVE_INFINITY, 0f)
            )
            // wrapContentSize(Alignment.Center) lets the title take its own size and centres it in
            // the 30 dp band. Because of this, the TopStart content alignment has no visible
            // effect on a single text.
            Box(
                modifier = Modifier
                    .background(
                        brush = gradient,
                        shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
                    )
                    .height(30.dp)
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = res.profitTitle ?: "",
                    modifier = Modifier.padding(horizontal = 5.dp),
                    maxLines = 1,
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = Color(0xFFED2828),
                        fontSize = textDp(14),
                        fontWeight = FontWeight.W600,
                        lineHeight = textDp(22)
                    )
                )
            }
            // When profitDocs is null, the section below the title band is left out. An empty list
            // still adds the grid with its 11 dp vertical padding but no rows.
            res.profitDocs?.let {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(1),
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 11.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    // The grid has a single fixed column, so each doc string becomes one unstyled
                    // Text row, with 5 dp between rows.
                    items(it) { doc ->
                        Text(text = doc)
                    }
                }
            }
        }
    }
}
