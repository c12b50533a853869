/*
 * Shows a bottom sheet that offers a lower price for one SKU. ComposeContent reads the price
 * strategy as JSON from the "contentStyleId" argument, parses it with Gson into a
 * PriceStrategyDTO, and lays out a header, the SKU card from skuInfoContent and two action
 * buttons. buildTrackParams turns the same DTO into analytics parameters, both for the exposure
 * event sent on entry and for click reports made through reportSearchPrice. The price-adjust
 * button gets a coroutine scope and a PriceStrategyDialogViewModel; the sheet observes that view
 * model's resultLiveData, shows a toast for the result and then dismisses itself. Missing
 * arguments or an empty or null strategy also make the sheet dismiss.
 */
package com.ixvono.growth.strategy

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.accompanist.glide.rememberGlidePainter
import com.google.gson.Gson
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.PriceStrategyDTO
import com.ixvono.R
import com.ixvono.utils.DecimalMath
import kotlin.jvm.internal.Ref

class SearchReduceBottomSheet : JmBottomSheetContainer() {

    /**
     * Lets code outside the class, such as the click handler classes, reach the private
     * reportSearchPrice without widening its visibility.
     */
    companion object {
        /** Reports a click of the sheet's buttons (AppMoreClick, ConfirmPriceClick) as the close icon's is reported. */
        fun reportSearchPriceFor(sheet: SearchReduceBottomSheet, eventId: String, strategyDTO: PriceStrategyDTO?) =
            sheet.reportSearchPrice(eventId, strategyDTO)
    }

    /**
     * The value never changes, and both LaunchedEffect calls below use it as their key, so each of
     * those effects starts once per entry into composition.
     */
    private val logTag = "SearchReduceBottomSheet"

    /**
     * Constant type and id strings handed to the JmBottomSheetContainer base for this sheet.
     */
    override fun getPopupType(): String {
        return "search_reduce"
    }

    override fun getPopupId(): String {
        return "search_reduce_price_jm"
    }

    private fun extractDate(source: String): String {
        if (source.isEmpty()) return ""
        val regex = Regex("""(\d{4})-(\d{2})-(\d{2})""")
        return regex.find(source)?.value.orEmpty()
    }

    /**
     * Divides reducedPrice by handPrice through DecimalMath, with "0" and "" as the fallbacks for
     * a missing DTO or field. If the division throws, the stack trace is printed and the
     * "price_tag" tracking value becomes an empty string, so the analytics event is still sent.
     */
    private fun calcDiscountRatio(strategyDTO: PriceStrategyDTO?): String {
        return try {
            DecimalMath.divide(
                strategyDTO?.reducedPrice ?: "0",
                strategyDTO?.handPrice ?: "",
                2,
                true
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }
    }

    /**
     * Shared by the exposure event and the click reports, so both carry the same six keys. With a
     * null DTO, every field-based value is an empty string and only price_tag depends on the
     * division's outcome.
     */
    private fun buildTrackParams(strategyDTO: PriceStrategyDTO?): Array<TrackParam> {
        return JdmaTracker.toParamArray(
            TrackParam.of("skuid", strategyDTO?.skuId.orEmpty()),
            TrackParam.of("jm_chengzhang_targetDaoshoujia", strategyDTO?.goalPrice.orEmpty()),
            TrackParam.of("jm_chengzhang_nowDaoshoujia", strategyDTO?.handPrice.orEmpty()),
            TrackParam.of("price", strategyDTO?.reducedPrice.orEmpty()),
            TrackParam.of("livebenefit", strategyDTO?.secondTitle.orEmpty()),
            TrackParam.of("price_tag", calcDiscountRatio(strategyDTO))
        )
    }

    /**
     * A null URL becomes an empty request. URLs that already start with http: or https: pass
     * through unchanged, so an http: address is not upgraded. Anything else gets "https:"
     * prepended, so a value that begins with "//" gains the https scheme.
     */
    private fun ensureHttpsUrl(url: String?): String {
        if (url == null) return ""
        return when {
            url.startsWith("http:") || url.startsWith("https:") -> url
            else -> "https:$url"
        }
    }

    /**
     * Does nothing for a null DTO. Otherwise it sends the event under the same page id as the
     * exposure, using this fragment's context.
     */
    private fun reportSearchPrice(eventId: String, strategyDTO: PriceStrategyDTO?) {
        strategyDTO?.let {
            JdmaTracker.sendEventWithPageParams(
                context,
                eventId,
                buildTrackParams(it),
                "jmapp_cshophomepage",
                null
            )
        }
    }

    /**
     * Draws the SKU card: an 84dp thumbnail on the left and, to its right, the name, properties,
     * SKU id and the current price. Every field falls back to empty text when the DTO or the field
     * is null.
     */
    @Composable
    private fun skuInfoContent(strategyDTO: PriceStrategyDTO?) {
        // Top alignment keeps the thumbnail and the text column level at their tops when their
        // heights differ.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The image is clipped to 6dp rounded corners, and a 1dp light border is drawn on the
            // same shape. previewPlaceholder only takes effect when the composable runs in preview
            // tooling.
            Image(
                painter = rememberGlidePainter(
                    request = ensureHttpsUrl(strategyDTO?.skuImgUrl),
                    previewPlaceholder = R.drawable.icon_empty
                ),
                contentDescription = "sku",
                modifier = Modifier
                    .size(84.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .border(
                        1.dp,
                        Color(0xFFF0F0F0),
                        RoundedCornerShape(6.dp)
                    )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp)
            ) {
                Text(
                    text = strategyDTO?.skuName.orEmpty(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = JmColors.paletteColor12,
                        fontSize = 14.textDp,
                        fontWeight = FontWeight.W500
                    )
                )
                // Property values are joined with single spaces, so a list of "Red" and "XL" reads
                // "Red XL". A null list gives an empty line that still takes up its top padding.
                Text(
                    text = strategyDTO?.skuPropList?.joinToString(" ").orEmpty(),
                    modifier = Modifier.padding(top = 4.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = JmColors.paletteColor09,
                        fontSize = 12.textDp
                    )
                )
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "SKU编号",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = JmColors.paletteColor09,
                            fontSize = 12.textDp
                        )
                    )
                    Text(
                        text = strategyDTO?.skuId.orEmpty(),
                        modifier = Modifier.padding(start = 4.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = JmColors.paletteColor09,
                            fontSize = 12.textDp
                        )
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.jmui_SKU_RealPrice),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = JmColors.paletteColor09,
                            fontSize = 12.textDp
                        )
                    )
                    // The currency sign is always shown, so a missing handPrice leaves a lone "￥".
                    Text(
                        text = "￥${strategyDTO?.handPrice.orEmpty()}",
                        modifier = Modifier.padding(start = 4.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = JmColors.paletteColor12,
                            fontSize = 16.textDp
                        )
                    )
                }
            }

        }
    }

    /**
     * Builds a new FontFamily from the bundled asset file on each call. It is used for the price
     * figures in the header.
     */
    @Composable
    fun obtainLangzhengFont(mContext: Context): FontFamily {
        return FontFamily(
            Font("JDLangZhengTi.ttf", mContext.assets)
        )
    }

    /**
     * Same as above, but with the ZhengHei asset. It is used for the second title.
     */
    @Composable
    fun obtainZhengHeiFont(mContext: Context): FontFamily {
        return FontFamily(
            Font("JDZhengHei-01-Regular.ttf", mContext.assets)
        )
    }

    /**
     * Entry point for the sheet's UI. It first obtains the view model, then either builds the
     * layout from the arguments or, when there are none, shows a toast and dismisses.
     */
    @Composable
    override fun ComposeContent() {
        // 用作 ViewModel 的 owner
        val viewModelStoreOwner: ViewModelStoreOwner =
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        // The factory builds the view model with no constructor arguments; the view model gets
        // nothing from this fragment's arguments.
        val factory = viewModelFactory {
            initializer<PriceStrategyDialogViewModel> { PriceStrategyDialogViewModel() }
        }
        // The fixed key makes the owner return the same instance on every recomposition, so the
        // resultLiveData observed below is the one the confirm click writes to.
        val viewModel: PriceStrategyDialogViewModel = viewModel(
            modelClass = PriceStrategyDialogViewModel::class.java,
            viewModelStoreOwner = viewModelStoreOwner,
            key = "SearchReduceDialogViewModel",
            factory = factory,
            extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )
        // Setting isCancelable to false turns off the fragment's standard cancel paths, leaving
        // the close icon, the buttons and the result handling as the ways the sheet closes.
        isCancelable = false
        // The elvis branch at the end runs only when arguments is null, because this block ends
        // with a Unit-returning layout call and therefore never yields null.
        arguments?.let {
            val liveResult = viewModel.resultLiveData.observeAsState()
            // Nothing here composes until the view model posts a result. A failure with an empty
            // reason shows no toast but still dismisses the sheet.
            liveResult.value?.let { nonNUllResult ->
                val successText = stringResource(id = R.string.jmui_price_adjust_success)
                // Keyed on the result itself, so a new result that differs by equality shows its
                // toast again.
                LaunchedEffect(key1 = nonNUllResult) {
                    if (nonNUllResult.isSuccess) {
                        ToastUtils2.showIconToast(
                            requireContext(),
                            R.drawable.jmui_right_ic,
                            successText
                        )
                    } else if (!nonNUllResult.reason.isNullOrEmpty()) {
                        ToastUtils2.showIconToast(
                            requireContext(),
                            R.drawable.icon_error,
                            nonNUllResult.reason ?: ""
                        )
                    }
                }
                // Keyed on the constant logTag, so this effect runs once while the result branch
                // stays in composition, not on every recomposition.
                LaunchedEffect(key1 = logTag) {
                    dismiss()
                }
            }

            val styleId = it.getString("contentStyleId")
            // The argument holds the whole strategy as JSON. An empty or missing value dismisses
            // the sheet, and the code below still composes with a null DTO, so all texts fall back
            // to empty.
            val strategyDTO = if (styleId.isNullOrEmpty()) {
                dismiss()
                null
            } else {
                // Malformed JSON makes Gson throw, and it is not caught here. When the DTO has no
                // firstTitle, the title falls back to the string resource.
                Gson().fromJson(styleId, PriceStrategyDTO::class.java).also {
                    title = it?.firstTitle ?: stringResource(id = R.string.search_reduce_title)
                }
            }
            // Also covers non-empty input that Gson turns into null, such as the JSON literal
            // null.
            if (strategyDTO == null) {
                dismiss()
            }

            // Sent once per entry into composition, even with a null DTO, using the application
            // context from JmAppProxy instead of the fragment's context.
            LaunchedEffect(key1 = logTag) {
                JdmaTracker.sendExposureWithPage(
                    JmAppProxy.getContext(),
                    "APP_searchpricestrategy_expose",
                    buildTrackParams(strategyDTO),
                    "jmapp_cshophomepage",
                    null
                )
            }
            // The scope is tied to this composition, so work the confirm click launches in it is
            // cancelled when the sheet leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // Infinite offsets stand for the drawing area's full size, so the gradient runs
            // diagonally from the bottom-left corner to the top-right corner of whatever size the
            // layout gets.
            val brush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFFFFF1F0),
                    Color(0xFFFFEBE9)
                ),
                start = Offset(0f, Float.POSITIVE_INFINITY),
                end = Offset(Float.POSITIVE_INFINITY, 0f)
            )
            // The background and clip share the same shape, so only the top corners are rounded,
            // by 12dp; the bottom edge stays square against the screen edge.
            ConstraintLayout(
                modifier = Modifier
                    .background(
                        brush = brush,
                        shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .clip(
                        shape =
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .padding(
                        bottom = 14.dp
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The three blocks are stacked vertically: header at the top, SKU card linked
                // below the header, buttons linked below the card.
                val (header, skuInfo, buttons) = createRefs()
                Column(
                    modifier = Modifier
                        .constrainAs(header) {
                            top.linkTo(parent.top)
                        }
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 16.dp)
                        .padding(
                            bottom = 4.dp
                        )
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = strategyDTO?.topText ?: "",
                            color = JmColors.paletteColor12,
                            fontSize = 14.textDp
                        )
                        // latestPrice is shown large in the LangZheng font, and the reduction
                        // amount follows it in smaller type after the "降" prefix.
                        Text(
                            text = "${strategyDTO?.latestPrice ?: ""}",
                            modifier = Modifier.padding(start = 4.dp),
                            color = JmColors.paletteColor05,
                            fontWeight = FontWeight.W700,
                            fontSize = 20.textDp,
                            fontFamily = obtainLangzhengFont(requireContext())
                        )
                        Text(
                            text = "降${strategyDTO?.reducedPrice ?: ""}",
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .padding(bottom = 2.dp),
                            color = JmColors.paletteColor05,
                            fontSize = 12.textDp,
                            fontWeight = FontWeight.W600,
                            fontFamily = obtainLangzhengFont(requireContext())
                        )
                        // The weighted spacer takes all leftover width, which pushes the close
                        // icon to the row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        // A new holder wrapping the current strategyDTO is created on each
                        // recomposition and given to the close handler together with this sheet.
                        Image(
                            modifier = Modifier.padding(bottom = 2.dp).noRippleClickable(
                                CloseClick(this@SearchReduceBottomSheet, Ref.ObjectRef<PriceStrategyDTO?>().apply { element = strategyDTO })),
                            painter = painterResource(id = R.mipmap.icon_xstj_bc_close_64),
                            contentDescription = "close",
                            colorFilter = ColorFilter.tint(Color(0xFF1A1A1A))
                        )

                    }

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = 4.dp)
                            .padding(
                                bottom = 10.dp
                            ),
                        text = strategyDTO?.secondTitle ?: "",
                        color = JmColors.paletteColor05,
                        fontSize = 17.textDp,
                        fontWeight = FontWeight.W600,
                        fontFamily = obtainZhengHeiFont(requireContext())
                    )
                }
                Box(
                    modifier = Modifier
                        .constrainAs(skuInfo) {
                            top.linkTo(header.bottom)
                        }
                        .fillMaxWidth()
                ) {
                    skuInfoContent(strategyDTO)
                }
                // 查看更多调价建议 (the dto's more page) and 自动议价 (the price adjustment, whose result the
                // sheet observes above), half the width each
                val dtoRef = Ref.ObjectRef<PriceStrategyDTO?>().apply { element = strategyDTO }
                // The 14dp side padding applies before the weights split the width. On a
                // 360dp-wide sheet, each button gets (360 - 28 - 7) / 2 = 162.5dp.
                Row(
                    modifier = Modifier
                        .constrainAs(buttons) {
                            top.linkTo(skuInfo.bottom)
                        }
                        .fillMaxWidth()
                        .padding(start = 14.dp, top = 12.dp, end = 14.dp)
                ) {
                    // Shows the DTO's moreName when present, otherwise the fixed default label.
                    // Its handler gets the same dtoRef as the confirm button.
                    NutButtonFull(
                        buttonText = strategyDTO?.moreName ?: "查看更多调价建议",
                        onClick = AppMoreClick(this@SearchReduceBottomSheet, dtoRef),
                        buttonColor = MutableColorSet(
                            containerColor = Color.White, contentColor = Color(0xFF595959),
                            containerColorPress = Color(0xFFF5F5F5), contentColorPress = Color(0xFF595959)
                        ),
                        buttonHeight = 44.dp,
                        buttonCornerRadius = 6.dp,
                        textSize = 16,
                        fontWeight = FontWeight.W600,
                        modifier = Modifier.weight(1f)
                    )
                    // Fixed 7dp gap between the two equally weighted buttons.
                    Spacer(Modifier.width(7.dp))
                    // The only place the composition scope and view model are handed out; its
                    // outcome comes back through the resultLiveData observed near the top of this
                    // method.
                    NutButtonFull(
                        buttonText = "自动议价",
                        onClick = ConfirmPriceClick(this@SearchReduceBottomSheet, dtoRef, coroutineScope, viewModel),
                        buttonColor = MutableColorSet(
                            containerColor = Color(0xFFED2828), contentColor = Color.White,
                            containerColorPress = Color(0xFFC81E1E), contentColorPress = Color.White
                        ),
                        buttonHeight = 44.dp,
                        buttonCornerRadius = 6.dp,
                        textSize = 16,
                        fontWeight = FontWeight.W600,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        } ?: let {
            // Reached only without arguments: the sheet tells the user a required parameter is
            // missing and closes.
            ToastUtils2.show(requireContext(), "缺少必要参数")
            dismiss()
        }

    }

}
