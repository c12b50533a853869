/*
 * Shows a bottom sheet that cannot be cancelled and that suggests a price for one SKU.
 * ComposeContent reads a PriceDialogResp from the fragment arguments and gets a PriceViewModel,
 * which turns the response into PriceDialogData. It then draws PriceDialogView, which stacks HTML
 * titles, SkuCard (image, SkuInfo, TargetInfo) and ButtonInfo. The exposure event, the close click
 * and both button clicks each send an analytics event built from the same buildTrackParams array.
 * Button clicks go through handleCommonClick. The right button's callback asks the view model to
 * adjust the price, and ComposeContent watches priceAdjustResult to show a toast and dismiss the
 * sheet.
 */
package com.ixvono.growth.strategy.priceCommonDialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.draw.paint
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.glide.rememberGlidePainter
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutIcon
import com.jd.nut.components.ui.data.Size
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.PriceButtonInfo
import com.obdanor.entity.PriceDialogData
import com.obdanor.entity.PriceDialogResp
import com.obdanor.mutual.MutualRouter
import com.ixvono.R
import com.ixvono.growth.utils.customPriceDisplay
import com.ixvono.growth.utils.resolveImageUrl
import com.ixvono.growth.utils.runIfNetworkConnected
import com.ixvono.view.HtmlText
import com.jd.jmworkstation.jmview.ToastUtils2

/**
 * The sheet's content comes only from the ComposeContent override, and the container gets its
 * popup identity from getPopupType and getPopupId.
 */
class PriceBottomSheet : JmBottomSheetContainer() {

    /**
     * Used only as the key of the exposure LaunchedEffect; because the key never changes, that
     * effect runs once each time the content enters composition, not on recompositions.
     */
    private val logTag = "PriceBottomSheet"

    companion object {
        /**
         * Passed as the page id to every analytics event this sheet sends, so all of its events
         * share one page.
         */
        const val pluginCenterId = "jmapp_cshophomepage_plugincenter"

        /**
         * The exposure event and every click event use this same parameter set, so events for one
         * SKU can be matched. Six entries come from data; the last three are fixed literals that
         * do not depend on data.
         */
        fun buildTrackParams(data: PriceDialogData): Array<TrackParam>? {
            return JdmaTracker.toParamArray(
                TrackParam.of("skuid", data.skuId),
                TrackParam.of("jm_chengzhang_nowDaoshoujia", data.handPrice),
                TrackParam.of("jm_chengzhang_jianyijia", data.benchPrice),
                TrackParam.of("jm_chengzhang_zhubiaoti", data.firstTitle),
                TrackParam.of("jm_chengzhang_fubiaoti", data.secondTitle),
                TrackParam.of("jm_chengzhang_strategytype", data.strategySceneType),
                TrackParam.of("jm_chengzhang_jingpinskuid", ""),
                TrackParam.of("pop_type", "1单品促销"),
                TrackParam.of("jm_motivation_type_cd", "price")
            )
        }
    }

    @Composable
    private fun SkuCard(data: PriceDialogData) {

        // Order matters: clip comes before background so the white fill follows the 8dp corners,
        // and padding comes last so the 14dp inset lies inside the white area.
        val skuCardModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(14.dp)

        Column(
            modifier = skuCardModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The stored image URL is passed through resolveImageUrl before Glide loads it;
                // previewPlaceholder only affects Compose preview rendering, not the running app.
                val imgUrl = resolveImageUrl(data.skuImgUrl)
                Image(
                    painter = rememberGlidePainter(
                        imgUrl,
                        // placeholder drawable resource
                        previewPlaceholder = 2131231034
                    ),
                    contentDescription = "sku",
                    modifier = Modifier
                        .size(84.dp)
                        .clip(RoundedCornerShape(4.dp))
                )
                // SkuInfo takes the rest of the row, because its fillMaxWidth applies after the
                // fixed-size image and is offset by 12dp start padding.
                SkuInfo(data)
            }
            Spacer(Modifier.height(14.dp))
            TargetInfo(data)
        }
    }

    @Composable
    private fun SkuInfo(
        data: PriceDialogData,
    ) {

        val skuInfoModifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp)

        Column(
            modifier = skuInfoModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NutText(
                text = data.skuName,
                color = colorResource(id = R.color.neutral_950),
                fontSize = 14.textDp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            NutText(
                text = data.skuProp,
                color = colorResource(id = R.color.neutral_550),
                fontSize = 12.textDp,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 4.dp),
                maxLines = 1
            )
            Row(
                modifier = Modifier.padding(top = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                NutText(
                    text = stringResource(id = R.string.price_sku_id_label),
                    color = colorResource(id = R.color.neutral_550),
                    fontSize = 12.textDp,
                )
                NutText(
                    text = data.skuId,
                    color = colorResource(id = R.color.neutral_550),
                    fontSize = 12.textDp,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(start = 4.dp),
                    maxLines = 1
                )
            }
            Row(
                modifier = Modifier.padding(top = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                NutText(
                    text = stringResource(id = R.string.price_hand_label),
                    color = colorResource(id = R.color.neutral_550),
                    fontSize = 12.textDp,
                )
                // customPriceDisplay formats handPrice in dark grey and is given "--" as the
                // fallback when there is no price.
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = customPriceDisplay(
                        priceStr = data.handPrice,
                        priceColor = Color(0XFF262626),
                        DefaultPrice = "--"
                    )
                )
                // An empty priceStar hides both the star label and its value, so the price row
                // then holds only the hand price.
                if (data.priceStar.isNotEmpty()) {
                    NutText(
                        text = stringResource(id = R.string.price_star_label),
                        color = colorResource(id = R.color.neutral_550),
                        fontSize = 12.textDp,
                        modifier = Modifier.padding(start = 10.dp),
                    )
                    // The number font is built from a file in the app's assets, and only when the
                    // star value is shown.
                    val numberName = "JDZhengHei-01-Regular.ttf"
                    val numberFamily = FontFamily(
                        Font(numberName, LocalContext.current.assets)
                    )
                    NutText(
                        text = data.priceStar,
                        color = colorResource(id = R.color.neutral_950),
                        fontSize = 16.textDp,
                        fontFamily = numberFamily,
                        modifier = Modifier.padding(start = 4.dp),
                    )
                }
            }
        }
    }

    @Composable
    private fun TargetInfo(data: PriceDialogData) {
        val targetInfoModifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0XFFFFEDE8))
            .padding(14.dp)

        Column(
            modifier = targetInfoModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                NutText(
                    text = stringResource(id = R.string.price_hand_target_label),
                    color = colorResource(id = R.color.neutral_950),
                    fontSize = 14.textDp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Same formatter as the hand price but in red, again with "--" passed as the
                // fallback for a missing goalPrice.
                val mode = customPriceDisplay(
                    priceStr = data.goalPrice,
                    priceColor = Color(0XFFED2828),
                    DefaultPrice = "--"
                )
                Text(
                    text = mode,
                    color = colorResource(id = R.color.neutral_950),
                    fontSize = 16.textDp,
                    modifier = Modifier.padding(start = 4.dp, bottom = 2.dp),
                )
                // As in SkuInfo, an empty goalPriceStar drops both its label and its value from
                // the row.
                if (data.goalPriceStar.isNotEmpty()) {
                    NutText(
                        text = stringResource(id = R.string.price_star_target_label),
                        color = colorResource(id = R.color.neutral_950),
                        fontSize = 14.textDp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(start = 23.dp),
                    )
                    val numberName = "JDZhengHei-01-Regular.ttf"
                    val numberFamily = FontFamily(
                        Font(numberName, LocalContext.current.assets)
                    )
                    NutText(
                        text = data.goalPriceStar,
                        color = Color(0XFFED2828),
                        fontSize = 16.textDp,
                        fontFamily = numberFamily,
                        modifier = Modifier.padding(start = 4.dp, bottom = 2.dp),
                    )
                }
            }
            NutText(
                text = stringResource(id = R.string.price_target_desc),
                color = colorResource(id = R.color.neutral_550),
                fontSize = 14.textDp,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            )
            // Built from the display fields startTime and endTime, not from srcStartTime and
            // srcEndTime, which are only sent with the adjust request; long periods are ellipsized
            // to one line.
            NutText(
                text = "促销时间 ${data.startTime} 至 ${data.endTime}",
                color = colorResource(id = R.color.neutral_550),
                fontSize = 14.textDp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    /**
     * Nothing runs unless runIfNetworkConnected lets the block through. A null info does nothing.
     * Type 1 opens appOpenUrl and dismisses, but an empty URL leaves the sheet open. Type 2 runs
     * customHandle. Any other type is ignored. For example, a left button of type 2 does nothing,
     * because it gets the default empty callback.
     */
    private fun handleCommonClick(
        info: PriceButtonInfo?,
        customHandle: () -> Unit = {},
    ) {
        runIfNetworkConnected(requireContext()) {
            info?.let { info ->
                when (info.buttonType) {
                    1 -> {
                        if (!info.appOpenUrl.isNullOrEmpty()) {
                            // dismiss is called only after routing starts, and only on this
                            // branch; with type 2 the sheet stays open until the adjust result
                            // closes it.
                            MutualRouter.resolve(this.context, info.appOpenUrl, true, true)
                            // 关闭Dialog
                            dismiss()
                        }
                    }
                    2 -> {
                        customHandle()
                    }
                }
            }
        }
    }

    @Composable
    private fun ButtonInfo(data: PriceDialogData, viewModel: PriceViewModel) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val buttonSize = Size.LARGE
            val leftButtonText = data.leftButton?.openName ?: ""
            val rightButtonText = data.rightButton?.openName ?: ""

            NutButtonFull(
                size = buttonSize,
                buttonText = leftButtonText,
                modifier = Modifier.weight(1f),
                buttonColor = MutableColorSet(
                    containerColor = Color.White,
                    contentColor = Color(0xFF595959)
                ),
                fontWeight = FontWeight.SemiBold,
                onClick = {
                    JdmaTracker.sendEventWithPageParams(
                        context,
                        "jmapp_home_pricepopup_viewmore_click",
                        buildTrackParams(data),
                        pluginCenterId,
                        null,
                    )

                    handleCommonClick(data.leftButton)
                },
            )

            Spacer(modifier = Modifier.width(7.dp))

            NutButtonFull(
                size = buttonSize,
                buttonText = rightButtonText,
                modifier = Modifier.weight(1f),
                buttonColor = MutableColorSet(
                    containerColor = Color(0xFF3768FA),
                    contentColor = Color.White
                ),
                fontWeight = FontWeight.SemiBold,
                onClick = {
                    JdmaTracker.sendEventWithPageParams(
                        context,
                        "jmapp_home_pricepopup_adjustprice_click",
                        buildTrackParams(data),
                        pluginCenterId,
                        null,
                    )
                    handleCommonClick(data.rightButton) {
                        // Sends the SKU and SPU ids, the suggested price and the source promotion
                        // times; the outcome arrives later through priceAdjustResult, not as a
                        // return value.
                        viewModel.fetchPriceAdjustInfo(
                            data.skuId,
                            data.spuId,
                            data.benchPrice,
                            data.srcStartTime,
                            data.srcEndTime
                        )
                    }
                },
            )
        }
    }

    @Composable
    override fun ComposeContent() {
        // Back presses and outside taps cannot close the sheet; it closes only through dismiss
        // calls in this class.
        setCancelable(false)

        // The safe cast yields null for a missing argument or a value of another type, and both
        // cases dismiss without drawing anything.
        val itemData: PriceDialogResp? = arguments?.getSerializable("contentStyleId") as? PriceDialogResp
        val remindResp: PriceDialogResp = itemData ?: run {
            dismiss()
            return
        }
        // A response without curSku is also dropped before any view model or analytics work.
        if (remindResp.curSku == null) {
            dismiss()
            return
        }

        // The view model is scoped to the current LocalViewModelStoreOwner, so it survives
        // recompositions; if there is no owner, this throws instead of drawing.
        val model = LocalViewModelStoreOwner.current?.let { viewModelStoreOwner ->
            viewModel<PriceViewModel>(
                viewModelStoreOwner = viewModelStoreOwner
            )
        } ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // This is not remembered, so buildDialogData runs again on every recomposition of
        // ComposeContent, using the same remindResp.
        val data = model.buildDialogData(remindResp)

        LaunchedEffect(key1 = logTag) {
            // Sets the container's title to firstTitle, using an empty string when it is null;
            // this runs once together with the exposure event.
            title = remindResp.firstTitle ?: ""
            JdmaTracker.sendEventWithPageParams(
                JmAppProxy.getContext(),
                "jmapp_home_pricepopup_expo",
                buildTrackParams(data),
                pluginCenterId,
                null,
            )
        }

        // The state is null until the first result arrives, so nothing below runs until the adjust
        // request completes.
        model.priceAdjustResult.observeAsState().value?.let {
            // Read here because stringResource can only be called in composition, not inside the
            // effect's coroutine.
            val successText = stringResource(id = R.string.price_adjust_result_success)

            // Keying on the result means the toast and dismiss run once when a result arrives,
            // not on every recomposition.
            LaunchedEffect(key1 = it) {
                // Success shows the success toast. A failure shows a toast only when reason is
                // non-empty. In both cases, and also for a failure with no reason, the sheet is
                // dismissed.
                if (it.isSuccess) {
                    ToastUtils2.showToast(requireContext(), R.drawable.com_jm_success_1, successText)
                } else if (!it.reason.isNullOrEmpty()) {
                    ToastUtils2.showToast(requireContext(), R.drawable.ic_local_toast_fail, it.reason ?: "")
                }
                dismiss()
            }
        }

        PriceDialogView(data, model)
    }

    @Composable
    fun PriceDialogView(data: PriceDialogData, viewModel: PriceViewModel) {
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                RoundedCornerShape(
                    topStart = 12.dp, topEnd = 12.dp
                )
            )
            .paint(
                painter = painterResource(id = R.drawable.strategy_serious_bg),
                contentScale = ContentScale.FillBounds
            )
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, end = 14.dp, top = 11.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The close icon is pushed to the right edge; tapping it dismisses first and then
                // sends the close event.
                NutIcon(
                    iconResource = R.string.jmiconf_currency_classify_classifyclosengjianyi,
                    iconSize = 16,
                    iconColor = Color(0xFF8C8C8C),
                    modifier = Modifier
                        .align(Alignment.End)
                        .noRippleClickable {
                            dismiss()

                            JdmaTracker.sendEventWithPageParams(
                                context,
                                "jmapp_home_pricepopup_close_click",
                                buildTrackParams(data),
                                pluginCenterId,
                                null,
                            )
                        }
                )

                // firstTitle is always rendered as HTML, even when empty, while secondTitle and
                // its 14dp gap appear only when non-empty.
                val firstTitle = data.firstTitle
                HtmlText(
                    html = firstTitle,
                    textColor = "#262626",
                    modifier = Modifier
                        .padding(bottom = 18.dp, top = 0.dp)
                        .wrapContentSize(),
                )

                val secondTitle = data.secondTitle
                if (secondTitle.isNotEmpty()) {
                    HtmlText(
                        html = secondTitle,
                        textColor = "#262626",
                        modifier = Modifier
                            .padding(bottom = 14.dp, top = 0.dp)
                            .wrapContentSize(),
                    )
                }

                // After the titles come the SKU card, a 14dp gap and the two action buttons.
                SkuCard(data)

                Spacer(modifier = Modifier.height(14.dp))

                ButtonInfo(data, viewModel)
            }

        }
    }

    /**
     * Popup type string returned to the container.
     */
    override fun getPopupType(): String = "price_common"

    /**
     * Popup id string returned to the container.
     */
    override fun getPopupId(): String = "common_price_strategy_jm"

}
