/*
 * Shows a bottom sheet that cannot be cancelled by the user and that promotes up to three sample
 * products from an AdIncentivesResp passed in the fragment arguments, reporting exposure and
 * button clicks to JdmaTracker. ComposeContent checks the arguments and dismisses when they are
 * missing, have no products or are not marked showable. Otherwise it sends exposure tracking once
 * and renders AdIncentiveView, which stacks LabelView, GoodsInfoView (built from SpuItem cells)
 * and ButtonView. The close icon and the cancel button share handleNegativeClick, while the
 * confirm button routes to the response URL with an extra query parameter before tracking and
 * dismissing. Every tracking payload here is built by buildTrackParams in the companion.
 */
package com.ixvono.growth.strategy

import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.glide.rememberGlidePainter
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.theme.textDp
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutIcon
import com.jd.nut.components.ui.data.Size
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.util.DensityUtils
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.AdIncentivesResp
import com.obdanor.entity.SpuData
import com.obdanor.mutual.MutualRouter
import com.ixvono.R

/**
 * Bottom sheet whose Compose content is supplied through the ComposeContent override of
 * JmBottomSheetContainer; the two overrides below give the type and id it reports for this popup.
 */
class AdIncentiveBottomSheet : JmBottomSheetContainer() {

    override fun getPopupType(): String = "ad_incentive"

    /**
     * The tracking payloads in buildTrackParams repeat this id as a literal "popId", so the two
     * must be changed together.
     */
    override fun getPopupId(): String = "ad_excite"

    companion object {
        /**
         * Page id passed with every exposure and click event sent from this sheet.
         */
        const val PLUGIN_CENTER_PAGE_ID = "jmapp_cshophomepage_plugincenter"
        const val EXPLORE_EVENT = "JM_shouye_guanggaotanchuang_explore"
        const val CLICK_EVENT = "JM_shouye_guanggaotanchuang_click"

        /**
         * Builds the tracking payload, with isExposure choosing between the exposure shape (spuid
         * and popId) and the click shape, which adds button_name; buttonName is ignored for
         * exposure.
         */
        fun buildTrackParams(
            isExposure: Boolean,
            spuList: List<SpuData>?,
            buttonName: String
        ): Array<TrackParam>? {
            // Joins the product ids with commas and no leading separator, e.g. ids 11, 22, 33 give
            // "11,22,33"; a null list yields an empty string rather than omitting the parameter.
            val spuIds = spuList?.foldIndexed("") { index, acc, spu ->
                val separator = if (index > 0) "," else ""
                acc + separator + spu.spuId
            } ?: ""
            return if (isExposure) {
                JdmaTracker.toParamArray(
                    TrackParam.of("spuid", spuIds),
                    TrackParam.of("popId", "ad_excite")
                )
            } else {
                JdmaTracker.toParamArray(
                    TrackParam.of("spuid", spuIds),
                    TrackParam.of("popId", "ad_excite"),
                    TrackParam.of("button_name", buttonName)
                )
            }
        }
    }

    @Composable
    override fun ComposeContent() {
        // With this off, back presses and outside taps do not close the sheet, so the close icon
        // and the two buttons are the only ways out, and each of them sends a click event.
        setCancelable(false)
        // The response must arrive as a Serializable under this key; a missing or differently
        // typed argument dismisses the sheet and returns before anything is composed or tracked.
        val adVersionResp =
            arguments?.getSerializable("contentStyleId") as? AdIncentivesResp ?: run {
                dismiss()
                return
            }
        // canShow is compared with true, so a null flag counts as not showable, just like a null
        // or empty product list.
        val isNullShowData = adVersionResp.spuList.isNullOrEmpty() || adVersionResp.canShow != true

        if (isNullShowData) {
            dismiss()
            return
        }
        // The view model is obtained only after validation passes, so a sheet that dismisses early
        // never creates it.
        val model = viewModel<AdIncentiveDialogViewModel>()
        // Sets the sheet's title from label1 on every recomposition, with a null label becoming an
        // empty string.
        title = adVersionResp.label1.orEmpty()
        // The constant key makes this effect run once per entry into composition, so
        // recompositions do not resend exposure events or repeat the upload.
        LaunchedEffect("AdIncentiveBottomSheet") {
            handleExposure(model, adVersionResp)
        }

        AdIncentiveView(adVersionResp)
    }

    @Composable
    fun AdIncentiveView(adVersionResp: AdIncentivesResp) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFFFF1F0),
                            Color(0xFFFFEBE9)
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {

            // Canvas offsets are in pixels, so these dp distances are converted before use; the
            // values are the horizontal and upward shift of the circle's centre.
            val arc_radius = DensityUtils.dpToPx(LocalContext.current, 75f)
            val arc_orgin_offsetY = DensityUtils.dpToPx(LocalContext.current, 60f)

            // Decorative circle shifted toward the top-right corner
            Canvas(
                modifier = Modifier
                    .size(198.dp)
                    .align(Alignment.TopEnd)
            ) {
                // With no radius given, drawCircle uses half the smaller canvas side, here 99dp.
                // The centre moves from (99dp, 99dp) to about (174dp, 39dp), so the circle spills
                // past the right and top edges and is cut off by the outer Box's rounded clip.
                drawCircle(
                    color = Color(0xFFFFDEDA),
                    center = Offset(
                        x = center.x + arc_radius,
                        y = center.y - arc_orgin_offsetY
                    )
                )
            }

            Column(
                modifier = Modifier.padding(start = 14.dp, top = 11.dp, end = 14.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close icon reports the same negative click as the cancel button, so
                // analytics cannot tell the two apart.
                NutIcon(
                    iconResource = R.string.jm_popwin_close,
                    iconSize = 16,
                    modifier = Modifier
                        .align(Alignment.End)
                        .noRippleClickable {
                            handleNegativeClick(adVersionResp)
                        },
                    iconColor = Color(0xFF8C8C8C)
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 19.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LabelView(adVersionResp)
                    // GoodsInfoView is composed only for a non-empty list, which also keeps its
                    // size-based arrangement away from an empty row.
                    val spuList = adVersionResp.spuList?.takeIf { it.isNotEmpty() }
                    spuList?.let {
                        GoodsInfoView(it)
                    }
                }
                ButtonView(adVersionResp)
            }
        }
    }

    @Composable
    private fun LabelView(adVersionResp: AdIncentivesResp) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 2.dp, end = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Image(
                painter = painterResource(id = R.drawable.jm_ad_incentive_label_yen),
                contentDescription = null,
                modifier = Modifier
                    .width(74.dp)
                    .height(52.dp)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    NutText(
                        text = adVersionResp.label1.orEmpty(),
                        modifier = Modifier.padding(bottom = 2.dp),
                        color = colorResource(id = R.color.jm_common_text_1),
                        fontSize = textDp(22),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font("JDLangZhengTi.ttf", LocalContext.current.assets)),
                    )
                    NutText(
                        text = "高潜商品",
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(id = R.color.jm_common_primary),
                        fontSize = textDp(28),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font("JDLangZhengTi.ttf", LocalContext.current.assets)),
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .fillMaxWidth()
                        .height(34.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.jm_ad_incentive_label_msg_bg),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                    NutText(
                        text = adVersionResp.label2.orEmpty(),
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 14.dp),
                        color = Color(0xFFFFEEDA),
                        fontSize = textDp(14),
                    )
                }
            }
        }
    }

    @Composable
    private fun SpuItem(spuData: SpuData) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = rememberGlidePainter(
                    request = resolveImageUrl(spuData.imgUrl),
                    previewPlaceholder = R.drawable.badge_image_default_img
                ),
                contentDescription = "sku",
                modifier = Modifier
                    .size(94.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .border(
                        width = 0.5.dp,
                        color = colorResource(R.color.jm_common_divider),
                        shape = RoundedCornerShape(4.dp)
                    )
            )
            NutText(
                modifier = Modifier
                    .width(80.dp)
                    .padding(top = 8.dp),
                text = spuData.spuName.orEmpty(),
                color = colorResource(R.color.jm_common_text_1),
                fontSize = textDp(12),
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

    @Composable
    private fun GoodsInfoView(spuList: List<SpuData>) {
        // Shows at most the first three products; subList returns a view of the original list
        // rather than a copy.
        val finalSpuList = if (spuList.size > 3) spuList.subList(0, 3) else spuList

        // The border gradient's infinite offsets resolve to the drawing bounds, so the colours run
        // diagonally from the top-right corner to the bottom-left.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(
                    color = Color.White
                )
                .border(
                    width = 3.dp,
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFF895C1),
                            Color(0xFFFFD8E0),
                            Color(0xFFFF6C76)
                        ),
                        start = Offset(Float.POSITIVE_INFINITY, 0f),
                        end = Offset(0f, Float.POSITIVE_INFINITY)
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 20.dp, top = 22.dp, end = 20.dp, bottom = 34.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NutText(
                text = "高潜商品示意：",
                fontSize = textDp(14),
                fontWeight = FontWeight(600),
                color = colorResource(R.color.jm_common_text_1)
            )
            // Spreads the cells according to count: one centred, two with equal space around each,
            // three pinned to both edges. Since the list is capped at three and never empty here,
            // the else branch only guards sizes outside that range.
            val arrangement = when (finalSpuList.size) {
                1 -> Arrangement.Center
                2 -> Arrangement.SpaceAround
                3 -> Arrangement.SpaceBetween
                else -> Arrangement.Center
            }
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 21.dp),
                horizontalArrangement = arrangement,
            ) {
                // Items are keyed by position, so the list must not change between the size read
                // and the index lookup.
                items(finalSpuList.size) { index ->
                    SpuItem(finalSpuList[index])
                }
            }
        }
    }

    @Composable
    private fun ButtonView(adVersionResp: AdIncentivesResp) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            val blackBgColorSet = MutableColorSet(
                containerColor = Color.White,
                contentColor = Color(0xFF595959)
            )
            // Cancel button; the equal weights on both buttons split the row width evenly around
            // the 7dp spacer.
            NutButtonFull(
                size = Size.LARGE,
                buttonText = stringResource(R.string.jm_ad_incentive_view_cancel_btn),
                fontWeight = FontWeight.SemiBold,
                buttonColor = blackBgColorSet,
                onClick = {
                    handleNegativeClick(adVersionResp)
                },
                modifier = Modifier.weight(1f)
            )

            Spacer(modifier = Modifier.width(7.dp))

            val whiteBgColorSet = MutableColorSet(
                containerColor = Color(0xFFED2828),
                contentColor = Color.White,
            )
            // Confirm button: when a URL is present it navigates first, then it sends the click
            // event and dismisses. A null URL skips navigation, but tracking and dismissal still
            // happen.
            NutButtonFull(
                size = Size.LARGE,
                buttonText = stringResource(R.string.jm_ad_incentive_view_choose_btn),
                fontWeight = FontWeight.SemiBold,
                buttonColor = whiteBgColorSet,
                onClick = {
                    adVersionResp.url?.let { url ->
                        val androidRouterUri = Uri.parse(url)
                            .buildUpon()
                            .apply {
                                // Keeps any query the URL already has and appends jmPlatform at
                                // the end, so a URL that already carries this parameter ends up
                                // with two values for it.
                                appendQueryParameter(
                                    "jmPlatform",
                                    "jm_shouyetanchuang_app"
                                )
                            }.toString()
                        // Routing uses the sheet's own context and happens before dismiss on the
                        // last line of this handler.
                        MutualRouter.resolve(context, androidRouterUri, true, true)
                    }
                    val trackParams =
                        buildTrackParams(false, adVersionResp.spuList, getString(R.string.ad_incentive_pos_button_track))
                    JdmaTracker.sendEventWithPageParams(
                        context,
                        CLICK_EVENT,
                        trackParams,
                        PLUGIN_CENTER_PAGE_ID,
                        null
                    )
                    dismiss()
                },
                modifier = Modifier.weight(1f)
            )
        }
    }

    /**
     * Returns either a URL string or a drawable resource id, both of which the Glide painter
     * accepts as a request, which is why the result type is Any.
     */
    private fun resolveImageUrl(originUrl: String?): Any {
        return originUrl
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                if (it.startsWith("http:") || it.startsWith("https:")) it else "https:$it"
            } ?: R.drawable.badge_image_default_img
    }

    /**
     * Shared by the close icon and the cancel button: sends a click event carrying the negative
     * button label, then dismisses without any navigation.
     */
    private fun handleNegativeClick(
        adVersionResp: AdIncentivesResp
    ) {
        val trackParams =
            buildTrackParams(
                false,
                adVersionResp.spuList,
                getString(R.string.ad_incentive_neg_button_track)
            )
        JdmaTracker.sendEventWithPageParams(
            context,
            CLICK_EVENT,
            trackParams,
            PLUGIN_CENTER_PAGE_ID,
            null
        )
        dismiss()
    }

    /**
     * Called once from the LaunchedEffect in ComposeContent after the response has passed
     * validation.
     */
    private fun handleExposure(
        model: AdIncentiveDialogViewModel,
        adVersionResp: AdIncentivesResp,
    ) {
        // The empty button name has no effect because the exposure shape leaves button_name out.
        val trackParams =
            buildTrackParams(true, adVersionResp.spuList, "")
        // Uses the application-wide context from JmAppProxy rather than the sheet's context,
        // unlike the click handlers.
        JdmaTracker.sendExposureWithPage(
            JmAppProxy.getContext(),
            EXPLORE_EVENT,
            trackParams, PLUGIN_CENTER_PAGE_ID, null
        )
        // Reports the display to the view model after the exposure event has been sent.
        model.uploadDialogShow()
    }
}
