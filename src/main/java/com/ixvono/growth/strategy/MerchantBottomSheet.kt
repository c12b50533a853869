/*
 * Shows a bottom-sheet pop-up of goods opportunities taken from the fragment arguments, and sends
 * one analytics exposure event each time the content enters composition. ComposeContent reads
 * "style_id" and "key_data" and dismisses the sheet if no arguments are present or the data is not
 * an OpportunityStylePopupDTO. Otherwise it uses a ConstraintLayout to stack the SkuInfo rows, pin
 * a close icon at the top right, place an optional atmosphere text link under the list, and place
 * the operation-link buttons under that. buildTrackParams builds the exposure parameters and, as a
 * side effect, stores the pop-up's msgId in a public field. getPopupId depends on styleId, which
 * is only set once ComposeContent has run.
 */
package com.ixvono.growth.strategy

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.glide.rememberGlidePainter
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.OperationLink
import com.obdanor.entity.OpportunityStyleDTO
import com.obdanor.entity.OpportunityStylePopupDTO
import com.obdanor.login.db.PinUserCache
import com.meltatix.utils.FormatUtils
import com.ixvono.R
import com.ixvono.growth.utils.runIfNetworkConnected

// Placeholder drawable shown when the sku has no image
private const val MT_MERCHANT_BG = 2131231034

/**
 * A bottom-sheet container whose whole UI is built in ComposeContent from the fragment arguments;
 * the two popup getters identify it to the container.
 */
class MerchantBottomSheet : JmBottomSheetContainer() {

    /**
     * Public and mutable; buildTrackParams overwrites it with the DTO's msgId, or "" when that is
     * null, so it stays "" until the exposure parameters are first built.
     */
    var msgId: String = ""


    /**
     * Filled from the "style_id" argument during composition and read by getPopupId, which returns
     * "" before the first composition or when the argument is absent.
     */
    private var styleId: String = ""


    /**
     * Returns the style id read from the arguments, so the result depends on ComposeContent having
     * already run.
     */
    override fun getPopupId(): String {
        return styleId
    }

    /**
     * A fixed type key, the same for every instance, unlike getPopupId.
     */
    override fun getPopupType(): String {
        return "merchant"
    }


    /**
     * Builds the sheet during composition. The checks run in this order: missing arguments or a
     * wrong data type lead to dismiss(), and only a valid OpportunityStylePopupDTO produces any
     * UI. setCancelable(false) is called again on each recomposition, so the sheet is never made
     * cancelable.
     */
    @Composable
    override fun ComposeContent() {
        setCancelable(false)
        // The ?: dismiss() only fires when arguments is null, because the let block always returns
        // Unit from one of its branches.
        arguments?.let {
            // Missing key gives "", which getPopupId then returns.
            styleId = it.getString("style_id", "")
            val data = it.getSerializable("key_data")
            // The smart cast here lets the tracking call, the list and the buttons all use the
            // DTO's fields directly.
            if (data is OpportunityStylePopupDTO) {
                // The constant key makes the exposure event fire once per entry into composition,
                // not on every recomposition. It is sent only if the fragment still has a context
                // when the effect runs.
                LaunchedEffect(
                    key1 = "MerchantBottomSheet",
                    block = {
                        context?.let { ctx ->
                            JdmaTracker.sendExposureWithPage(
                                ctx,
                                "jmapp_homepage_shangjiPopup_expose",
                                buildTrackParams(data),
                                "jmapp_cshophomepage",
                                null
                            )
                        }
                    },
                )

                // The modifier order matters. The clip rounds only the top corners, the background
                // then fills the clipped area, and the bottom padding comes after the background,
                // so the gradient also covers the 14.dp gap under the buttons.
                ConstraintLayout(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFFEDF4FF),
                                    Color(0xFFFFE5DF)
                                ),
                                start = Offset(0f, Float.POSITIVE_INFINITY),
                                end = Offset(Float.POSITIVE_INFINITY, 0f)
                            )
                        )
                        .padding(bottom = 14.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Three refs chain the layout vertically: the list at the top, the atmosphere
                    // text under the list, and the buttons under the atmosphere text.
                    val (listRef, buttonsRef, atmosphereRef) = createRefs()
                    // Each opportunity gets one SkuInfo row. A null or empty list leaves the
                    // column empty, and the later items then sit at the top.
                    Column(modifier = Modifier.fillMaxWidth().constrainAs(listRef) { top.linkTo(parent.top) }) {
                        data.opportunityList?.forEach { item ->
                            SkuInfo(item)
                        }
                    }
                    // The close icon (the tree's DismissSheetAction), the sheet's only way out
                    val closeRef = createRef()
                    // Constrained only to the parent, so it overlays the top-right corner of the
                    // first SkuInfo row rather than pushing the list down.
                    Image(
                        modifier = Modifier
                            .constrainAs(closeRef) {
                                top.linkTo(parent.top, margin = 12.dp)
                                end.linkTo(parent.end, margin = 14.dp)
                            }
                            .noRippleClickable(DismissSheetAction(this@MerchantBottomSheet)),
                        painter = painterResource(id = R.mipmap.icon_xstj_bc_close_64),
                        contentDescription = "close"
                    )
                    // The operation links as buttons, the left one first (the tree's ButtonClickAction: each opens its
                    // page, chats with the buyer or finds supply by its code, and closes the sheet)
                    // The atmosphere entry under the goods when the pop-up names its page (the tree's OpenAtmosphereAction)
                    Text(
                        text = if (data.atmosphereUrl.isNullOrEmpty()) "" else data.atmosphereLinkName ?: "",
                        color = Color(0xFF3768FA),
                        fontSize = 12.textDp,
                        modifier = Modifier
                            .constrainAs(atmosphereRef) {
                                // The text is composed even when it is empty, so the button row
                                // always has this anchor to link to.
                                top.linkTo(listRef.bottom)
                                start.linkTo(parent.start, margin = 14.dp)
                            }
                            .noRippleClickable {
                                // Clicks on the blank text do nothing. OpenAtmosphereAction is
                                // built and invoked only when atmosphereUrl is non-empty, the same
                                // condition that decides whether a label is shown.
                                if (!data.atmosphereUrl.isNullOrEmpty()) OpenAtmosphereAction(this@MerchantBottomSheet, data)()
                            }
                    )
                    // The sort puts true before false and keeps the original order within each
                    // group, and a null isLeftButton counts as false. Example: [A(false), B(true),
                    // C(null)] becomes [B, A, C].
                    val links = data.operationLinks?.sortedByDescending { it.isLeftButton == true }.orEmpty()
                    // With no links the Row is not composed at all, and the sheet ends after the
                    // atmosphere text plus its 14.dp bottom padding.
                    if (links.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .constrainAs(buttonsRef) {
                                    // The row hangs below the atmosphere text. When that text is
                                    // empty, only the 16.dp top padding separates the row from the
                                    // list.
                                    top.linkTo(atmosphereRef.bottom)
                                }
                                .fillMaxWidth()
                                .padding(start = 14.dp, top = 16.dp, end = 14.dp)
                        ) {
                            // Each button has weight 1f, so all buttons share the width equally,
                            // with a 7.dp spacer only between neighbours.
                            links.forEachIndexed { index, link ->
                                if (index > 0) Spacer(Modifier.width(7.dp))
                                // Only the last button after sorting gets the red primary colors.
                                // With a single link, index 0 equals lastIndex, so that one button
                                // is red.
                                val primary = index == links.lastIndex
                                // The click handler is built with requireContext(), which throws
                                // if the fragment is not attached when this composes; a null
                                // urlName shows a blank label.
                                NutButtonFull(
                                    buttonText = link.urlName ?: "",
                                    onClick = ButtonClickAction(link, data, requireContext(), this@MerchantBottomSheet),
                                    buttonColor = MutableColorSet(
                                        containerColor = if (primary) Color(0xFFED2828) else Color.White,
                                        contentColor = if (primary) Color.White else Color(0xFF595959),
                                        containerColorPress = if (primary) Color(0xFFC81E1E) else Color(0xFFF5F5F5),
                                        contentColorPress = if (primary) Color.White else Color(0xFF595959)
                                    ),
                                    buttonHeight = 44.dp,
                                    buttonCornerRadius = 6.dp,
                                    textSize = 16,
                                    fontWeight = FontWeight.W600,
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                    }
                }
            } else {
                // This branch handles arguments that exist but hold no popup DTO, so the sheet
                // closes without drawing anything.
                dismiss()
            }
        } ?: dismiss()
    }

    /**
     * Does nothing without a context; otherwise it passes dismiss() as the block to
     * runIfNetworkConnected.
     */
    private fun btnClick(link: OperationLink, dto: OpportunityStylePopupDTO) {
        context?.let {
            runIfNetworkConnected(it) {
                dismiss()
            }
        }
    }

    /**
     * Used for the exposure event. The order matters: msgId is stored first, the business ids are
     * joined, and an interaction parameter is added only when isFullScreen is non-null.
     */
    internal fun buildTrackParams(
        bean: OpportunityStylePopupDTO,
        isFullScreen: Boolean? = null
    ): Array<TrackParam> {
        val buffer = StringBuilder()

        // This assignment is a side effect on the public field; it is done here, not during setup,
        // so the field matches the DTO whose parameters were last built.
        msgId = bean.msgId ?: ""
        // The ids are joined with commas, and a null id becomes an empty entry. Example: ids [12,
        // null, 7] give "12,,7"; a null or empty list gives "".
        bean.opportunityList?.forEachIndexed { index, item ->
            if (index > 0) {
                buffer.append(",")
            }
            buffer.append(item.id ?: "")

        }

        // A null isFullScreen leaves this null. true maps to "secondary" and false maps to
        // "primary" under the jm_sj_interaction key.
        val trackParam = isFullScreen?.let {
            val value = if (isFullScreen) "secondary" else "primary"
            TrackParam.of(
                "jm_sj_interaction", value
            )
        }


        // Both branches send the same three leading parameters, msgid, venderid and businessId.
        // venderid is the current user's belongBizId and may be null when there is no cached user.
        return if (trackParam == null) {
            JdmaTracker.toParamArray(
                TrackParam.of("msgid", msgId),
                TrackParam.of("venderid", PinUserCache.getInstance().getCurrentUser(true)?.belongBizId),
                TrackParam.of("businessId", buffer.toString())
            )
        } else {
            JdmaTracker.toParamArray(
                TrackParam.of("msgid", msgId),
                TrackParam.of("venderid", PinUserCache.getInstance().getCurrentUser(true)?.belongBizId),
                TrackParam.of("businessId", buffer.toString()),
                trackParam
            )
        }
    }

    /**
     * Maps a tag type to the recommendation-tag color used in SkuInfo.
     */
    private fun getRecTagColor(integer: Int?): Color {
        return when (integer) {
            // Types 1 and 2 share the orange color, which is also the text color of the
            // support-tag chip.
            1, 2 -> {
                Color(0xFFC96524)
            }

            3 -> {
                Color(0xFFF33B50)
            }

            4 -> {
                Color(0xFF00A980)
            }

            else -> {
                // Any other value, including null and 0, falls back to grey.
                Color(0xFF8C8C8C)
            }
        }
    }


    /**
     * Draws one opportunity as a row: an 84.dp image tile on the left, and on the right a column
     * of the name, heat, supply-demand ratio and a tag line. The column is fixed to the image's
     * height so both sides line up.
     */
    @Composable
    private fun SkuInfo(skuItem: OpportunityStyleDTO) {
        // The row hugs its content, and the rows in the list are stacked with no spacing between
        // them.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {


            // The tile's 1.dp padding inside the 84.dp background leaves a 1.dp frame in
            // paletteColor28 around the 82.dp image. Because it is a Box, the market tag is drawn
            // on top of the image's top-left corner.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(JmColors.paletteColor28)
                    .size(84.dp)
                    .padding(1.dp),
                content = {
                    Image(
                        painter = rememberGlidePainter(
                            request = skuItem.imageUrls?.firstOrNull() ?: MT_MERCHANT_BG,
                            previewPlaceholder = MT_MERCHANT_BG
                        ), contentDescription = "sku",
                        modifier = Modifier
                            .size(82.dp)
                            .clip(RoundedCornerShape(7.dp))
                    )
                    skuItem.marketTag?.let {
                        // The tag is drawn only when non-empty. Its corner shape (7, 1, 7, 1)
                        // rounds the top-start and bottom-end corners to match the image's 7.dp
                        // rounding.
                        if (it.isNotEmpty()) {
                            Text(
                                text = it,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(7.dp, 1.dp, 7.dp, 1.dp))
                                    .background(JmColors.paletteColor22)
                                    .padding(horizontal = 4.dp, vertical = 2.dp),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    color = JmColors.paletteColor04,
                                    fontSize = 12.textDp
                                )
                            )
                        }
                    }

                }
            )

            // The height is fixed at 84.dp and the arrangement is SpaceBetween, so the name sits
            // at the top, the last tag row sits at the bottom, and the rows in between spread out.
            // Long text is cut to one line with an ellipsis.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(84.dp)
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                content = {
                    Text(
                        text = skuItem.name ?: "",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = JmColors.paletteColor12,
                            fontSize = 14.textDp,
                            fontWeight = FontWeight.W500
                        )
                    )

                    Row(
                        modifier = Modifier.padding(top = 3.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                text = stringResource(2131822105),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    color = JmColors.paletteColor09,
                                    fontSize = 12.textDp
                                )
                            )

                            Text(
                                text = "${skuItem.jdHeat?.getShowVal()?:""}${skuItem.jdHeat?.unit?:""}",
                                modifier = Modifier.padding(start = 6.dp),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    color = JmColors.paletteColor12,
                                    fontSize = 12.textDp
                                )
                            )
                        }
                    )


                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                text = stringResource(2131823005),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    color = JmColors.paletteColor09,
                                    fontSize = 12.textDp
                                )
                            )

                            Text(
                                text = skuItem.supplyDemandRatio?.getShowVal() ?: "",
                                modifier = Modifier.padding(start = 6.dp),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    color = JmColors.paletteColor12,
                                    fontSize = 12.textDp
                                )
                            )
                        }
                    )

                    Row(
                        modifier = Modifier.padding(top = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            if (!FormatUtils.isNullOrBlank(skuItem.agentRecTag)) {
                                // This branch takes effect when FormatUtils reports agentRecTag as
                                // not null-or-blank. It shows a 12.dp icon followed by gradient
                                // text, in place of the support and rec tags.
                                Image(
                                    painter = painterResource(R.drawable.library_wqss_icon),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 2.dp)
                                        .size(12.dp)
                                )
                                // The gradient span is estimated from the character count at 12 px
                                // per character. Example: a 5-character tag runs from x =
                                // 5*12*-0.162 = -9.72 to 5*12*0.8849 = 53.094, and Clamp extends
                                // the end colors beyond those points.
                                skuItem.agentRecTag?.let { agentRecTag ->

                                    val mtColor = Brush.linearGradient(
                                        colorStops = arrayOf(
                                            0.0f to Color(0xFFF912B4),
                                            0.3738f to Color(0xFF7644FF),
                                            1f to Color(0xFF1E74F5)
                                        ),
                                        start = Offset(
                                            agentRecTag.length * 12f * -0.162f,
                                            0f
                                        ),
                                        end = Offset(agentRecTag.length * 12f * 0.8849f, 0f),
                                        tileMode = TileMode.Clamp
                                    )

                                    // weight(1f) gives the tag only the width left after the icon,
                                    // so long tags are ellipsized instead of overflowing the row.
                                    Text(
                                        text = agentRecTag,
                                        modifier = Modifier.weight(1f),
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        style = TextStyle(
                                            brush = mtColor,
                                            fontSize = 12.textDp
                                        )
                                    )
                                }
                            } else {
                                // The chip appears only for a non-empty supportTag. The border is
                                // drawn before the inner padding so it outlines the text plus its
                                // padding. includeFontPadding is turned off to keep the 10-size
                                // text tight inside that border.
                                skuItem.supportTag?.let {
                                    if (it.isNotEmpty()) {
                                        Text(
                                            text = it,
                                            modifier = Modifier
                                                .padding(end = 4.dp)
                                                .clip(RoundedCornerShape(2.dp))
                                                .border(
                                                    0.5f.dp,
                                                    Color(0xFFFFD9B3),
                                                    RoundedCornerShape(2.dp)
                                                )
                                                .padding(horizontal = 4.dp, vertical = 2.dp),
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                            style = TextStyle(
                                                color = Color(0xFFC96524),
                                                fontSize = 10.textDp,
                                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                                            )
                                        )
                                    }
                                }

                                // Always composed, even when recTag is null and the text is empty.
                                // Its color comes from recTagType via getRecTagColor, so a missing
                                // or unknown type shows grey.
                                Text(
                                    text = skuItem.recTag ?: "",
                                    modifier = Modifier,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = TextStyle(
                                        color = getRecTagColor(skuItem.recTagType),
                                        fontSize = 11.textDp
                                    )
                                )
                            }
                        }
                    )

                }
            )
        }
    }

    /**
     * Loads the font named "JDLangZhengTi.ttf" from the context's assets, and returns
     * FontFamily.Serif when no context is passed.
     */
    @Composable
    fun obtainLzFont(mContext: Context?): FontFamily {
        return mContext?.let {
            FontFamily(Font("JDLangZhengTi.ttf", it.assets))
        } ?: FontFamily.Serif
    }

}
