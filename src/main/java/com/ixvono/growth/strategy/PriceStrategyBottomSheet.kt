/*
 * Shows a bottom sheet that proposes a price change for one SKU, built from a PriceStrategyDTO
 * passed as JSON in the fragment arguments. ComposeContent parses the arguments, sends an exposure
 * event once and lays out a header, the SKU card from SkuContainerCompose, tag chips and a confirm
 * button in one ConstraintLayout. Confirming launches
 * PriceStrategyDialogViewModel.loadPriceAdjustResult, and the composable observes resultLiveData
 * to show a toast and dismiss when a result arrives. Clicks go through trackClick with the same
 * five DTO fields as the exposure event, and helpers build the styled price and profit strings and
 * normalize picture URLs.
 */
package com.ixvono.growth.strategy

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.gson.Gson
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.noRippleClickable
import kotlin.jvm.internal.Ref
import com.jm.ui.compose.textDp
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.PriceAdjustResDTO
import com.obdanor.entity.PriceStrategyDTO
import com.obdanor.web.helper.WebLauncher
import com.ixvono.R
import com.ixvono.growth.compositeFloor.obtainSemiBoldFont
import com.ixvono.growth.compositeFloor.obtainZhengHeiFont
import com.ixvono.growth.utils.runIfNetworkConnected
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import kotlinx.coroutines.launch

/**
 * 提价到手价策略弹窗
 */
class PriceStrategyBottomSheet : JmBottomSheetContainer() {

    /**
     * Fixed identifiers handed to JmBottomSheetContainer for this sheet; the type and the id are
     * separate strings returned by the two overrides.
     */
    override fun getPopupType(): String = "price_strategy"

    override fun getPopupId(): String = "price_star_reduce_price"

    /**
     * Runs on every recomposition, so the argument parsing and the checks before the layout are
     * repeated each time; the DTO is rebuilt by Gson on each pass.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun ComposeContent() {
        // Cancelling is switched off on every composition, so closing is left to the close icon,
        // the result handling and the SKU jump button in this class.
        isCancelable = false
        val args = arguments
        // Without an arguments bundle there is nothing to show: a toast is raised, the sheet is
        // dismissed and composition stops here.
        if (args == null) {
            ToastUtils2.showToast(requireContext(), "缺少必要参数")
            dismiss()
            return
        }
        // The "contentStyleId" argument carries the DTO as JSON; a null or empty value dismisses
        // and yields null. Malformed JSON makes Gson's fromJson throw, and nothing here catches
        // it.
        val priceStrategyDTO: PriceStrategyDTO? = args.getString("contentStyleId").let {
            if (it.isNullOrEmpty()) {
                dismiss()
                null
            } else {
                Gson().fromJson(it, PriceStrategyDTO::class.java)
            }
        }
        // A null DTO dismisses but composition continues, so every later read goes through ?. and
        // falls back to a string resource or "".
        if (priceStrategyDTO == null) {
            dismiss()
        }
        // The fixed key makes each recomposition get the same view model instance and therefore
        // the same resultLiveData; the factory lambda is only called when no instance exists yet.
        val viewModel: PriceStrategyDialogViewModel = viewModel(
            key = "PriceStrategyDialogViewModel",
            factory = viewModelFactory {
                initializer { PriceStrategyDialogViewModel() }
            }
        )
        // A constant key runs this block once when the content enters composition, not on each
        // recomposition: it sets the container's title (firstTitle, else a resource string) and
        // sends the exposure event, with null DTO fields sent as "".
        LaunchedEffect(key1 = "PriceStrategyBottomSheet") {
            title = priceStrategyDTO?.firstTitle ?: getString(R.string.home_jmapp_csh_promotion_bat)
            JdmaTracker.sendExposureWithPage(
                JmAppProxy.getContext(),
                "pricestrategy_jingmai_expose",
                JdmaTracker.toParamArray(
                    *arrayOf(
                        TrackParam.of("skuid", priceStrategyDTO?.skuId ?: ""),
                        TrackParam.of("jm_chengzhang_targetDaoshoujia", priceStrategyDTO?.goalPrice ?: ""),
                        TrackParam.of("jm_chengzhang_nowDaoshoujia", priceStrategyDTO?.handPrice ?: ""),
                        TrackParam.of("livebenefit", priceStrategyDTO?.cateTradePromote ?: ""),
                        TrackParam.of("jm_chengzhang_zhibiaoCurrentValue", priceStrategyDTO?.priceStar ?: "")
                    )
                ),
                "jmapp_cshophomepage",
                null
            )
        }
        // observeAsState starts at null, so the result branch below stays idle until the view
        // model posts a PriceAdjustResDTO.
        val result: PriceAdjustResDTO? = viewModel.resultLiveData.observeAsState().value
        if (result != null) {
            val successText = stringResource(R.string.jd_studio_toast_set_success)
            // The toast and dismiss run from a LaunchedEffect, once per result, not in the
            // composition pass itself.
            LaunchedEffect(key1 = result) {
                // Success shows the success icon toast; a failure shows its reason only when the
                // reason is non-empty, so a failure without a reason shows no toast. dismiss runs
                // in both cases.
                if (result.isSuccess) {
                    ToastUtils2.showIconToast(requireContext(), R.drawable.ic_popup_message_success, successText)
                } else if (!result.reason.isNullOrEmpty()) {
                    ToastUtils2.showIconToast(requireContext(), R.drawable.ic_popup_message_failure, result.reason ?: "")
                }
                dismiss()
            }
        }
        // The white rounded fill is drawn first and the strategy background drawable is painted
        // over it, stretched to the full box with FillBounds.
        ConstraintLayout(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
                )
                .paint(
                    painterResource(R.drawable.jm_mt_mjm_price_strategy_bg),
                    contentScale = ContentScale.FillBounds
                )
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // skuLayout and flowStrategy are attached only when their blocks below are composed,
            // while the chains at the end always name them.
            val (guideLine, titleRef, skuLayout, flowStrategy, btnRef) = createRefs()
            val (closeRef, moreRef) = createRefs()
            // The title sits 14dp in from the start and stops 8dp before the close icon;
            // fillToConstraints width makes long text wrap instead of running under the icon.
            Text(
                text = priceStrategyDTO?.descDoc ?: getString(R.string.home_jmapp_csh_desc_strategy),
                color = Color(0xFF763C00),
                fontSize = textDp(14),
                fontFamily = obtainZhengHeiFont(requireContext()),
                fontWeight = FontWeight.W400,
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start, margin = 14.dp)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                    end.linkTo(closeRef.start, margin = 8.dp)
                }
            )
            // The close icon reports the close and dismisses (the tree's CloseClickAction), the sheet's only way out
            // without adjusting or jumping
            Image(
                modifier = Modifier
                    .constrainAs(closeRef) {
                        // Pinned to the top end corner, 14dp in, level with the title's top; its
                        // click handler gets the sheet and a Ref holding the DTO, which may be
                        // null.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end, margin = 14.dp)
                    }
                    .noRippleClickable(CloseClickAction(this@PriceStrategyBottomSheet,
                        Ref.ObjectRef<PriceStrategyDTO?>().apply { element = priceStrategyDTO })),
                painter = painterResource(id = R.mipmap.icon_xstj_bc_close_64),
                contentDescription = "close",
                colorFilter = ColorFilter.tint(Color(0xFF1A1A1A))
            )
            // The SKU card is only composed with a DTO, placed 5dp under the title and spanning
            // the full width; the card adds its own 14dp side padding.
            if (priceStrategyDTO != null) {
                SkuContainerCompose(modifier = Modifier
                    .then(
                        Modifier.constrainAs(skuLayout) {
                            start.linkTo(parent.start)
                            top.linkTo(titleRef.bottom, margin = 5.dp)
                            width = Dimension.fillToConstraints
                            end.linkTo(parent.end)
                        }
                    ), context = requireContext(), priceStrategyDTO = priceStrategyDTO)
            }
            // Chips appear only when businessModelInfoVOS has entries; with maxItemsInEachRow = 3,
            // five tags become a row of three and a row of two, and a row also wraps earlier if
            // the width runs out.
            if (priceStrategyDTO != null && !priceStrategyDTO.businessModelInfoVOS.isNullOrEmpty()) {
                FlowRow(
                    maxItemsInEachRow = 3,
                    modifier = Modifier.constrainAs(flowStrategy) {
                        start.linkTo(parent.start, margin = 14.dp)
                        top.linkTo(skuLayout.bottom)
                        width = Dimension.fillToConstraints
                        end.linkTo(parent.end, margin = 14.dp)
                    },
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Each entry shows its title, or "" when null, as a white chip with a 1dp
                    // light border and 4dp rounded corners.
                    priceStrategyDTO.businessModelInfoVOS?.forEach {
                        Text(text = it.title ?: "",
                            fontFamily = obtainZhengHeiFont(requireContext()),
                            fontSize = textDp(14),
                            color = Color(0xff373E4E),
                            fontWeight = FontWeight.W500,
                            modifier = Modifier
                                .background(Color.White, RoundedCornerShape(4.dp))
                                .border(1.dp, Color(0XFFEEEFF5), RoundedCornerShape(4.dp))
                                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp))
                    }
                }
            }
            // The confirm button spans the width between 14dp margins; the padding comes before
            // background and clickable, so the 6dp under the red pill is neither drawn nor
            // clickable. RoundedCornerShape(50) gives half-height corners.
            Box(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(btnRef) {
                    start.linkTo(parent.start, margin = 14.dp)
                    top.linkTo(parent.top, margin = 12.dp)
                    width = Dimension.fillToConstraints
                    end.linkTo(parent.end, margin = 14.dp)
                }
                .padding(bottom = 6.dp)
                .background(Color(0xFFFE504E), shape = RoundedCornerShape(50)) // 红色背景
                .clickable {
                    // The click event is sent before the network check, so a tap while offline is
                    // still tracked even though no request follows.
                    trackClick("pricestrategy_jingmai_tixianqueding", priceStrategyDTO)
                    // The confirm adjusts the strategy's sku to its price (as ConfirmPriceAction does),
                    // when the network is up; a null DTO sends nothing.
                    requireContext().runIfNetworkConnected {
                        priceStrategyDTO?.let {
                            // The request runs in viewModelScope, tying it to the view model
                            // rather than to the composition; null DTO fields are sent as "". Each
                            // tap launches its own request.
                            viewModel.viewModelScope.launch {
                                viewModel.loadPriceAdjustResult(
                                    it.skuId ?: "", it.spuId ?: "", it.benchPrice ?: "", it.startTime ?: "", it.endTime ?: ""
                                )
                            }
                        }
                    }
                },
                contentAlignment = Alignment.Center) {
                Row(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // commitText is used when it is non-empty; otherwise the button shows the
                    // default label from resources.
                    Text(text = if (!priceStrategyDTO?.commitText.isNullOrEmpty()) {
                        priceStrategyDTO?.commitText ?: ""
                    } else stringResource(R.string.home_jmapp_csh_dialog_btn_title),
                        color = Color.White,
                        fontSize = textDp(16),
                        fontFamily = obtainZhengHeiFont(requireContext()),
                        fontWeight = FontWeight.W400
                    )
                }
            }
            // 更多 under the confirm when the strategy names its page (the tree's OpenMoreAction)
            if (!priceStrategyDTO?.apiType.isNullOrEmpty()) {
                // Shown only when apiType is non-empty; the label is moreName, centred
                // horizontally under the confirm button, and its click handler receives the sheet
                // and a Ref with the DTO.
                Text(
                    text = priceStrategyDTO?.moreName ?: "",
                    color = Color(0xFF595959),
                    fontSize = textDp(14),
                    modifier = Modifier
                        .constrainAs(moreRef) {
                            top.linkTo(btnRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(bottom = 6.dp)
                        .noRippleClickable(OpenMoreAction(this@PriceStrategyBottomSheet,
                            Ref.ObjectRef<PriceStrategyDTO?>().apply { element = priceStrategyDTO }))
                )
            }
            // Both chains are packed with bias 0: the vertical one stacks title, SKU card, chips
            // and button from the top with only their own margins between them, and the horizontal
            // one packs the card and chips toward the start.
            createHorizontalChain(*arrayOf(skuLayout, flowStrategy), chainStyle = ChainStyle.Packed(bias = 0f))
            createVerticalChain(*arrayOf(titleRef, skuLayout, flowStrategy, btnRef), chainStyle = ChainStyle.Packed(bias = 0f))
        }
    }

    /**
     * Draws the white SKU card: cover picture, name, profit line, a label row, the large priceStar
     * value and the hand-price label and value. directJump switches several constraints and, when
     * true, adds a jump button and a divider.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun SkuContainerCompose(modifier: Modifier, context: Context, priceStrategyDTO: PriceStrategyDTO?) {
        // The 14dp padding is applied before the caller's modifier and before the background, so
        // the white rounded card sits 14dp in from each side of the space its constraints give.
        val padding: Dp = 14.dp
        ConstraintLayout(
            modifier = Modifier
                .padding(start = padding, end = padding)
                .then(modifier)
                .background(Color.White, RoundedCornerShape(8.dp))
        ) {

            // For the cover, requestBuilderTransform folds backUrls from the right: with [a, b],
            // b's request has no error fallback, a's falls back to b, and main gets a's request as
            // its error, giving main, then a, then b. A null or empty list leaves main as it is,
            // and each back-up URL also goes through normalizeUrl.
            val (skuCover, skuName, skuAttr, skuAttr1, titleStar, profitText, line1, price, btnLayout1, donwPriceStar) = createRefs()
            // 商品封面
            GlideImage(
                modifier = Modifier
                    .size(88.dp, 88.dp)
                    .constrainAs(skuCover) {
                        // The 88dp cover sits 12dp from the start and 11dp from the top; the name,
                        // labels and divider all anchor to its edges.
                        start.linkTo(parent.start, margin = 12.dp)
                        top.linkTo(parent.top, margin = 11.dp)
                    },
                contentDescription = null,
                model = normalizeUrl(priceStrategyDTO?.mainPicUrl),
                loading = placeholder(R.drawable.jmui_shape_loading_placeholder_bg),
                failure = placeholder(R.drawable.jmcompose_loading_error),
                // A picture that fails gives way to the back-up pictures in their order.
                requestBuilderTransform = { main ->
                    priceStrategyDTO?.backUrls.orEmpty()
                        .foldRight(null as RequestBuilder<Drawable>?) { back, next ->
                            main.clone().load(normalizeUrl(back.picUrl)).let { b -> next?.let { b.error(it) } ?: b }
                        }?.let { main.error(it) } ?: main
                }
            )

            // 商品标题
            Text(text = priceStrategyDTO?.title ?: "",
                fontSize = textDp(14),
                modifier = Modifier.constrainAs(skuName) {
                    // The name starts 8dp after the cover, is top-aligned with it, fills up to
                    // 12dp before the end and is cut with an ellipsis after two lines.
                    start.linkTo(skuCover.end, margin = 8.dp)
                    top.linkTo(skuCover.top)
                    width = Dimension.fillToConstraints
                    end.linkTo(parent.end, margin = 12.dp)
                },
                color = Color(0xff373E4E),
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis)

            // 达标属性
            Text(
                text = profitTextStyle(priceStrategyDTO, requireContext()),
                color = Color(0xffb6210c),
                lineHeight = textDp(18),
                modifier = Modifier.constrainAs(skuAttr) {
                    // The profit line sits under the hand-price label and keeps one line,
                    // ellipsized; its spans come from profitTextStyle.
                    start.linkTo(skuName.start)
                    top.linkTo(titleStar.bottom)
                    width = Dimension.fillToConstraints
                    end.linkTo(parent.end, 2.dp)
                },
                fontFamily = obtainZhengHeiFont(requireContext()),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // 增长
            SkuAttribute(modifier = Modifier.constrainAs(skuAttr1) {
                // The label row has a fixed key and an empty value; its top overlaps the profit
                // line by 2dp through the negative margin, its bottom is tied to the cover's
                // bottom and it ends where priceStar begins.
                start.linkTo(skuName.start)
                top.linkTo(skuAttr.bottom, -2.dp)
                end.linkTo(donwPriceStar.start)
                width = Dimension.fillToConstraints
                bottom.linkTo(skuCover.bottom)
            },
                key = "价格增长星级",
                textStyle = TextStyle(),
                keyTextStyle = TextStyle(
                    fontSize = textDp(12),
                    color = Color(0xff9395A6),
                    lineHeight = textDp(17),
                    fontFamily = obtainZhengHeiFont(requireContext()),
                ),
                value = "",
                valueTextStyle = TextStyle(lineHeight = textDp(17)))

            // The jump button is Gone unless directJump is true; while Gone it takes no space, and
            // priceStar's end then links to the parent instead.
            Box(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(btnLayout1) {
                    start.linkTo(skuName.end)
                    top.linkTo(skuName.bottom)
                    end.linkTo(parent.end, margin = 12.dp)
                    width = Dimension.fillToConstraints
                    bottom.linkTo(skuAttr1.bottom)
                    visibility = if (priceStrategyDTO?.directJump == true) {
                        Visibility.Visible
                    } else {
                        Visibility.Gone
                    }
                }
                .background(Color(0xFFFF2F25), RoundedCornerShape(50)) // 红色背景
                .clickable {
                    // Uses a different event name from the confirm button; the web page opens with
                    // the passed context and the sheet dismisses right away without waiting for
                    // the page.
                    trackClick("pricestrategy_jingmai_queding", priceStrategyDTO)
                    WebLauncher.openWeb(context, priceStrategyDTO?.nextStepUrl ?: "")
                    dismiss()
                },
                contentAlignment = Alignment.Center) {
                Text(text = priceStrategyDTO?.btnText ?: "",
                    color = Color.White,
                    fontSize = textDp(14),
                    fontFamily = obtainZhengHeiFont(requireContext()),
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 7.dp, end = 14.dp, bottom = 7.dp, start = 14.dp)
                )
            }

            // priceStar shows in 22-size bold type, right-aligned, top-aligned with the cover,
            // ending 12dp before the jump button when directJump is true and 12dp before the
            // card's end otherwise.
            Text(text = priceStrategyDTO?.priceStar ?: "",
                fontSize = textDp(22),
                fontFamily = obtainSemiBoldFont(requireContext()),
                color = Color(0xFFFF3B30),
                lineHeight = textDp(23),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.constrainAs(donwPriceStar) {
                    start.linkTo(skuAttr1.end)
                    top.linkTo(skuCover.top)
                    end.linkTo(if (priceStrategyDTO?.directJump == true) {
                        btnLayout1.start
                    } else {
                        parent.end
                    }, margin = 12.dp)
                    width = Dimension.fillToConstraints
                },
                textAlign = TextAlign.Right)

            // 我的到手价
            Text(
                text = stringResource(R.string.home_jmapp_csh_my_daoshouPrice),
                fontSize = textDp(14),
                fontFamily = obtainZhengHeiFont(requireContext()),
                fontWeight = FontWeight.W400,
                color = Color(0xFF373E4E),
                lineHeight = textDp(20),
                modifier = Modifier.constrainAs(titleStar) {
                    // The label starts 8dp after the cover and its top sits 37dp above the cover's
                    // bottom through the negative margin; without directJump its bottom is tied
                    // 12dp above the card's bottom, which sets the card's height.
                    start.linkTo(skuCover.end, margin = 8.dp)
                    end.linkTo(skuCover.end, margin = 8.dp)
                    top.linkTo(skuCover.bottom, -(37).dp)
                    if (priceStrategyDTO?.directJump == true) line1.top else bottom.linkTo(parent.bottom, margin = 12.dp)
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // With directJump the hand price's top and bottom are tied to the divider so it
            // centres on it; otherwise it sits 2dp under the label with fillToConstraints width.
            Text(text = priceStrategyDTO?.handPrice ?: "",
                fontSize = textDp(14),
                fontFamily = obtainZhengHeiFont(requireContext()),
                fontWeight = FontWeight.W400,
                color = Color(0xFF707588),
                lineHeight = textDp(20),
                modifier = Modifier.constrainAs(price) {
                    if (priceStrategyDTO?.directJump == true) top.linkTo(line1.top) else top.linkTo(titleStar.bottom, 2.dp)
                    start.linkTo(skuCover.end, margin = 8.dp)
                    end.linkTo(skuCover.end, margin = 8.dp)
                    if (priceStrategyDTO?.directJump == true) {
                        bottom.linkTo(line1.bottom)
                    } else {
                        width = Dimension.fillToConstraints
                    }
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis)

            // The divider exists only with directJump: a 1dp by 24dp image, 6dp under the cover
            // and 8dp after its end.
            if (priceStrategyDTO?.directJump == true) {
                Image(
                    modifier = Modifier
                        .constrainAs(line1) {
                            top.linkTo(skuCover.bottom, 6.dp)
                            width = Dimension.wrapContent
                            start.linkTo(skuCover.end, 8.dp)
                        }
                        .width(1.dp)
                        .height(24.dp),
                    painter = painterResource(id = R.drawable.jm_mt_mjm_price_strategy_line),
                    contentDescription = ""
                )
            }

        }
    }

    /**
     * 策略详情：展示目标到手价
     */
    @Composable
    private fun StrategyDetail(context: Context, spacingDp: Dp, modifier: Modifier, priceStrategyDTO: PriceStrategyDTO?) {
        // Shows the DTO title above the goal price, both aligned to the start; the price spans
        // come from customPriceDisplay, and a null DTO gives empty text for both.
        ConstraintLayout(modifier = Modifier.then(modifier)) {
            val (titleRef, priceRef) = createRefs()
            Text(
                text = priceStrategyDTO?.title ?: "",
                fontSize = textDp(14),
                color = Color(0xff373E4E),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            )
            Text(
                text = customPriceDisplay(context, priceStrategyDTO?.goalPrice ?: ""),
                modifier = Modifier.constrainAs(priceRef) {
                    start.linkTo(parent.start)
                    top.linkTo(titleRef.bottom)
                }
            )
        }
    }

    /**
     * Lays a key and a value side by side in a Row; keyTextStyle and valueTextStyle default to
     * textStyle when not given.
     */
    @Composable
    private fun SkuAttribute(
        modifier: Modifier,
        key: String,
        value: String,
        textStyle: TextStyle,
        keyTextStyle: TextStyle = textStyle,
        valueTextStyle: TextStyle = textStyle,
        spacingDp: Dp = 4.dp
    ) {
        Row(modifier = modifier) {
            Text(text = key, style = keyTextStyle)
            // Padding on every side of an empty Spacer makes it twice spacingDp in each direction,
            // so 8dp with the default 4dp.
            Spacer(modifier = Modifier.padding(spacingDp))
            Text(text = value, style = valueTextStyle)
        }
    }

    @Composable
    fun StarRating(
        modifier: Modifier,
        maxStars: Int = 5,
        rating: Int,
        starSize: Dp = 24.dp,
        starSpacing: Dp = 3.7f.dp
    ) {
        // The star painter is loaded once and reused for every drawn star.
        val starPainter = painterResource(id = R.drawable.jm_mt_mjm_price_strategy_star)
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            for (i in 0 until maxStars) {
                // Indexes below rating get a star; the rest draw nothing and add no spacer, so a
                // rating of 0 or below draws an empty row.
                starPainter.run { if (i < rating) this else null }?.let {
                    Image(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier.size(starSize)
                    )

                    // A spacer follows each drawn star except the one at index maxStars - 1:
                    // rating 3 of 5 gives three stars each followed by a spacer, and rating 5
                    // gives five stars with four spacers.
                    if (i < maxStars - 1) {
                        Spacer(modifier = Modifier.width(starSpacing))
                    }
                }
            }

        }
    }

    /**
     * @param priceStr 价格字符串（如"10.58"）
     * 输出示例：¥（小） 10（大） .58（小）
     *
     */
    @Composable
    fun customPriceDisplay(context: Context, priceStr: String, color: Color = Color(0xFFED2828)) = if (priceStr.isEmpty()) {
        // An empty price string returns an empty AnnotatedString and skips all styling.
        AnnotatedString("")
    } else {
        // Splits at the first ".": the outer span sets colour, weight and font for every piece,
        // and the inner spans set sizes of 12 for the currency sign, 16 for the whole part and 13
        // for the dot and the rest. "10.58" gives 12/16/13, "1.2.3" puts "1" at 16 and ".2.3" at
        // 13, and "25" with no dot is set wholly at 12, the same size as the sign.
        val decimalIndex = priceStr.indexOf(".")
        val hasDecimal = decimalIndex >= 0
        buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = color,
                    fontWeight = FontWeight.W400,
                    fontFamily = obtainZhengHeiFont(context)
                )
            )
            {
                withStyle(SpanStyle(fontSize = textDp(12))) { append("￥ ") }
                if (hasDecimal) {
                    withStyle(SpanStyle(fontSize = textDp(16))) { append(priceStr.substring(0, decimalIndex)) }      // 小数点前数字
                    withStyle(SpanStyle(fontSize = textDp(13))) { append(priceStr.substring(decimalIndex)) }      // 小数点后数字
                } else {
                    withStyle(SpanStyle(fontSize = textDp(12))) { append(priceStr) }
                }
            }
        }
    }

    /**
     * A null URL becomes ""; any value not starting with "http:" or "https:" gets "https:" in
     * front, so a value beginning "//" gains the scheme. The check is case-sensitive, so "HTTP:"
     * also gets the prefix.
     */
    private fun normalizeUrl(url: String?): String {
        if (null == url) return ""

        return if (!(url.startsWith("http:") || url.startsWith("https:"))) {
            "https:$url"
        } else url
    }

    /**
     * A null DTO sends nothing; the event uses the fragment's context and the same five fields and
     * page id as the exposure event, with null fields sent as "".
     */
    internal fun trackClick(event: String, dto: PriceStrategyDTO?) {
        if (dto != null) {
            JdmaTracker.sendEventWithPageParams(
                context,
                event,
                JdmaTracker.toParamArray(
                    *arrayOf(
                        TrackParam.of("skuid", dto.skuId ?: ""),
                        TrackParam.of("jm_chengzhang_targetDaoshoujia", dto.goalPrice ?: ""),
                        TrackParam.of("jm_chengzhang_nowDaoshoujia", dto.handPrice ?: ""),
                        TrackParam.of("livebenefit", dto.cateTradePromote ?: ""),
                        TrackParam.of("jm_chengzhang_zhibiaoCurrentValue", dto.priceStar ?: "")
                    )
                ),
                "jmapp_cshophomepage",
                null
            )
        }

    }

    /**
     * A null DTO gives empty text; otherwise profitDoc in dark grey and cateTradePromote in red
     * are appended with no separator, both at size 18 and bold.
     */
    @Composable
    private fun profitTextStyle(dto: PriceStrategyDTO?, context: Context) = if (dto == null) {
        AnnotatedString("")
    } else {
        buildAnnotatedString {
            withStyle(
                SpanStyle(
                    fontSize = textDp(18),
                    fontWeight = FontWeight.Bold,
                    fontFamily = obtainZhengHeiFont(context)
                )
            ) {
                withStyle(SpanStyle(color = Color(0xFF262626))) {
                    append(dto.profitDoc)
                }
                withStyle(SpanStyle(color = Color(0xFFED2828), fontWeight = FontWeight.Bold)) {
                    append(dto.cateTradePromote)
                }
            }
        }
    }

    /**
     * Returns the first run of four digits, two digits and two digits joined by hyphens, or ""
     * when there is none or the input is empty; the parts are not checked as calendar values, and
     * the Regex is rebuilt on each call.
     */
    private fun extractDate(input: String): String {
        if (input.isEmpty()) return ""
        val regex = Regex("(\\d{4})-(\\d{2})-(\\d{2})")
        val matchResult = regex.find(input)
        return matchResult?.value ?: ""
    }

}
