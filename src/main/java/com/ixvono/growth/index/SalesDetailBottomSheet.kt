/*
 * Builds a bottom sheet that the user cannot cancel by back press or outside touch, showing one
 * product's recent sales figures and two action buttons, all driven by a JSON payload passed in
 * the fragment arguments. ComposeContent reads the "indexDialogId" argument, parses it with Gson
 * into an IndexPopUpInfoDTO, and dismisses if the argument is missing or empty or the parse gives
 * null. The first entry of indexWareList supplies the image, name, attributes and sales amount;
 * top-level DTO fields supply the title, benefit line, unit, button labels and target URLs. Each
 * click path first reports an event through trackPopupEvent when a context is available, then the
 * buttons may route through MutualRouter, and the sheet is dismissed last.
 */
package com.ixvono.growth.index

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.glide.rememberGlidePainter
import com.google.gson.Gson
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.nut.components.theme.LineHeightTokens
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Size
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.ixvono.R
import com.jm.ui.compose.textDp
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.IndexPopUpInfoDTO
import com.obdanor.mutual.MutualRouter

/**
 * Compose-based sheet on top of JmBottomSheetContainer; the container's contract is met by the two
 * identifier overrides and ComposeContent, which builds the whole UI from the fragment arguments.
 */
class SalesDetailBottomSheet : JmBottomSheetContainer() {

    /**
     * Fixed identifier handed to the container, so every instance of this sheet reports the same
     * popup id.
     */
    override fun getPopupId(): String {
        return "index_ware_sku_trading_prosperity"
    }

    /**
     * Fixed type string reported alongside the popup id.
     */
    override fun getPopupType(): String {
        return "sales_detail"
    }

    @Preview
    @Composable
    override fun ComposeContent() {
        // Follows DialogFragment semantics: back press and outside touches do not close the sheet,
        // so the close icon and the two buttons are the exits in this code. The assignment runs
        // again on every recomposition.
        isCancelable = false
        // When the fragment has no arguments bundle at all, the let block is skipped and the run
        // branch at the end shows a toast and dismisses.
        arguments?.let {
            // Despite its name, this value is parsed below as the JSON text of the whole popup
            // DTO, not used as an identifier.
            val indexDialogId = it.getString("indexDialogId")
            var indexPopUpInfoDTO: IndexPopUpInfoDTO? = null
            // A null or empty argument leaves the DTO null, so the null check below is reached as
            // well and also calls dismiss.
            if (indexDialogId.isNullOrEmpty()) {
                dismiss()
            } else {
                // Gson returns null for JSON that is only the null literal and throws
                // JsonSyntaxException for malformed text; no exception handling surrounds this
                // call.
                indexPopUpInfoDTO = Gson().fromJson(
                    indexDialogId,
                    IndexPopUpInfoDTO::class.java
                )
            }
            // Nothing is composed for a null DTO; the UI below runs only with a parsed payload,
            // and the lambdas below capture this non-null value.
            if (indexPopUpInfoDTO == null) {
                dismiss()
            } else {
                // Layers a full-size background image under the content column; the Box's size
                // comes from the Column, not the image.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // matchParentSize sizes the image to the Box after the Column is measured, and
                    // FillBounds stretches it without keeping the aspect ratio to cover that area
                    // exactly.
                    Image(
                        painter = painterResource(id = R.drawable.biz_growth_mtjm_sales_bg),
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // Holds every visible element in top-to-bottom order: close icon, title,
                    // benefit line, product card, then the button row.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Transparent)
                            .padding(
                                start = 14.dp,
                                top = LineHeightTokens.space14,
                                end = 14.dp,
                                bottom = 14.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        //关闭按钮
                        Image(
                            painter = painterResource(id = R.drawable.biz_growth_mtjm_close),
                            contentDescription = null,
                            modifier = Modifier
                                .size(18.dp)
                                .align(Alignment.End)
                                .noRippleClickable {
                                    // The fragment context is nullable, so tracking is skipped
                                    // when the fragment is detached, while dismiss still runs. A
                                    // null button text is passed because the close icon has no
                                    // label.
                                    context?.let { context ->
                                        trackPopupEvent(
                                            context,
                                            indexPopUpInfoDTO,
                                            null,
                                            "APP_ndextrade_homepage_close_click",
                                            "3"
                                        )
                                    }
                                    dismiss()
                                },
                            colorFilter = ColorFilter.tint(Color.White),
                            contentScale = ContentScale.FillBounds,
                        )

                        // The Elvis fallback covers only null; an empty popupTitle from the
                        // payload renders as an empty line instead of the default text.
                        val popupTitle = indexPopUpInfoDTO.popupTitle ?: "商品火热售卖中！"
                        // The font is built from an asset file name on each composition; both
                        // header texts use the same asset font.
                        Text(
                            text = popupTitle,
                            color = Color(0xFFFFEEDA),
                            fontSize = 26.textDp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font("JDLangZhengTi.ttf", LocalContext.current.assets))
                        )

                        // Same null-only fallback rule as the title: an empty string is shown
                        // as-is.
                        val popupBenefit = indexPopUpInfoDTO.popupBenefit ?: "24小时售出90万+件 快来参加"
                        Text(
                            text = popupBenefit,
                            color = Color(0xFFFFEEDA),
                            fontSize = 18.textDp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font("JDLangZhengTi.ttf", LocalContext.current.assets))
                        )


                        Spacer(modifier = Modifier.height(12.dp))

                        // Compose resolves an infinite end coordinate to the drawn area's width,
                        // so this gradient runs horizontally across the full card width whatever
                        // its measured size.
                        val brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFFF6C76),
                                Color(0xFFFFD8E0),
                                Color(0xFFF895C1),
                            ),
                            start = Offset(0f, 0f),
                            end = Offset(Float.POSITIVE_INFINITY, 0f)
                        )

                        // The 3dp padding lets the gradient show around the white inner column, so
                        // the gradient reads as a 3dp rounded border around the card.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(14.dp))
                                .background(brush)
                                .padding(3.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Paints the white card surface inside the gradient ring with its own
                            // 14dp rounded shape.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White, RoundedCornerShape(14.dp))
                                    .padding(
                                        horizontal = 14.dp,
                                        vertical = 16.dp,
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Only the first ware is displayed; with a null or empty list the
                                // bean is null and every field below falls back to an empty string
                                // or is skipped. For example, a list of three wares shows only
                                // element 0.
                                val bean = if (!indexPopUpInfoDTO.indexWareList.isNullOrEmpty()) {
                                    indexPopUpInfoDTO.indexWareList?.get(0)
                                } else {
                                    null
                                }

                                // An empty URL is still handed to the Glide painter;
                                // previewPlaceholder only takes effect in preview tooling, not at
                                // runtime.
                                val indexSkuImgUrl = bean?.indexSkuImgUrl ?: ""
                                Row(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    // The 0.5dp padding over a grey background leaves a thin grey
                                    // frame around the 70dp product image.
                                    Box(
                                        modifier = Modifier
                                            .background(
                                                Color(0xFFD9D9D9),
                                                RoundedCornerShape(8.dp)
                                            )
                                            .padding(0.5.dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        // The image is clipped to the same 8dp corner radius as
                                        // its grey frame.
                                        Image(
                                            painter = rememberGlidePainter(
                                                request = indexSkuImgUrl,
                                                previewPlaceholder = R.drawable.core_blankholder
                                            ),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(70.dp)
                                                .clip(RoundedCornerShape(8.dp))
                                        )
                                    }
                                    Column(
                                        modifier = Modifier
                                    ) {
                                        // The name occupies at most two lines and is truncated
                                        // with an ellipsis beyond that.
                                        val indexSkuName = bean?.indexSkuName ?: ""
                                        Text(
                                            text = indexSkuName,
                                            modifier = Modifier.padding(start = 8.dp),
                                            color = Color(0xFF262626),
                                            fontSize = 12.textDp,
                                            fontWeight = FontWeight(600),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2,
                                        )

                                        Row(
                                            modifier = Modifier
                                        ) {
                                            // Each attribute becomes its own Text in one
                                            // non-wrapping Row; the "$sku" template converts any
                                            // element type to text. A null list renders nothing.
                                            bean?.indexSkuAttrList?.forEach { sku ->
                                                Text(
                                                    text = "$sku",
                                                    modifier = Modifier.padding(
                                                        start = 8.dp,
                                                        top = 2.dp
                                                    ),
                                                    color = JmColors.paletteColor09,
                                                    fontSize = 10.textDp,
                                                    fontWeight = FontWeight(700)
                                                )
                                            }

                                        }

                                        // Composes one line from three parts: a fixed label, the
                                        // sales amount in a red 18-size asset font, then a space
                                        // and the unit. Example: lastDaySaleAmt "1200" with a null
                                        // unit gives the label, a red "1200", and a trailing
                                        // single space.
                                        val annotatedString = buildAnnotatedString {
                                            append("24小时平台销量  ")
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color.Red,
                                                    fontSize = 18.textDp,
                                                    fontFamily = FontFamily(
                                                        Font(
                                                            "JDZhengHei-01-Regular.ttf",
                                                            LocalContext.current.assets
                                                        )
                                                    )
                                                )
                                            ) {
                                                // The amount is appended as text, so its formatting
                                                // is whatever string the payload carries.
                                                append(bean?.lastDaySaleAmt ?: "")
                                            }
                                            // A null unit still leaves the leading space, so the
                                            // line ends in one blank character.
                                            append(" " + (indexPopUpInfoDTO.unit ?: ""))
                                        }


                                        // The base colour and 12 size apply to the label and unit;
                                        // the styled span overrides them for the amount only.
                                        Text(
                                            text = annotatedString,
                                            modifier = Modifier.padding(start = 8.dp),
                                            color = Color(0xFF595959),
                                            fontSize = 12.textDp
                                        )
                                    }
                                }

                                // Modifier order matters here: padding comes before background and
                                // border, so the 10dp top gap lies outside the white fill and pink
                                // border. Of the 114dp height, 10dp is that gap, leaving a 104dp
                                // bordered area.
                                Box(
                                    modifier = Modifier
                                        .height(114.dp)
                                        .padding(top = 10.dp)
                                        .fillMaxWidth()
                                        .background(Color.White)
                                        .border(1.dp, Color(0xFFFFD5D0), RoundedCornerShape(8.dp)),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // Drawn before the ConstraintLayout, so this image sits
                                    // beneath the text. It is pinned to the bottom, 55dp tall and
                                    // stretched across the full width.
                                    Image(
                                        painter = painterResource(id = 2131231173),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .height(55.dp)
                                            .fillMaxWidth()
                                            .align(Alignment.BottomCenter),
                                        contentScale = ContentScale.FillBounds
                                    )
                                    // Overlays the box; its content is positioned with constraint
                                    // references rather than Row or Column order.
                                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                                        // The reference is the handle that constrainAs uses to
                                        // attach the constraints below.
                                        val saleAmount = createRef()
                                        // Shows the same amount string as the annotated line
                                        // above, here with default text styling.
                                        Text(
                                            text = bean?.lastDaySaleAmt ?: "",
                                            modifier = Modifier.constrainAs(saleAmount) {
                                                // Anchors the amount to the top-start corner of the
                                                // box, inside the border.
                                                top.linkTo(parent.top)
                                                start.linkTo(parent.start)
                                            }
                                        )
                                    }
                                }
                            }
                        }

                        // Both buttons take weight 1f, so they split the row width equally after
                        // the 8dp spacer between them.
                        Row(
                            modifier = Modifier.padding(top = 12.dp)
                        ) {
                            // Outline-style left button. Its click tracks the event with the label
                            // actually shown, routes only when leftReturnUrl is non-empty, and
                            // then always dismisses.
                            NutButtonFull(
                                size = Size.LARGE,
                                fill = Fill.OUTLINE,
                                buttonText = indexPopUpInfoDTO.leftButtonContent ?: "查看竞拍详情",
                                onClick = {
                                    context?.let { context ->
                                        trackPopupEvent(
                                            context,
                                            indexPopUpInfoDTO,
                                            indexPopUpInfoDTO.leftButtonContent ?: "查看竞拍详情",
                                            "APP_indextrade_homepage_popup_leftbtn_click",
                                            "3"
                                        )
                                    }
                                    if (!indexPopUpInfoDTO.leftReturnUrl.isNullOrEmpty()) {
                                        // Routing happens before dismiss, so the navigation is
                                        // started while the sheet's context is still attached.
                                        MutualRouter.resolve(context, indexPopUpInfoDTO.leftReturnUrl, true, true)
                                    }
                                    dismiss()
                                },
                                buttonColor = MutableColorSet(
                                    Color.Transparent,
                                    Color.White,
                                    Color(0xFFED2828),
                                    Color.Transparent
                                ),
                                textSize = 16,
                                fontWeight = FontWeight.W600,
                                modifier = Modifier.weight(1f),
                            )
                            // Fixed 8dp gap, taken from the row width before the weighted buttons
                            // share the remainder.
                            Spacer(modifier = Modifier.width(8.dp))
                            // Solid-style right button. Its click tracks the event with the label
                            // shown, calls MutualRouter.resolve with rightReturnUrl
                            // unconditionally, and then dismisses.
                            NutButtonFull(
                                size = Size.LARGE,
                                fill = Fill.SOLID,
                                buttonText = indexPopUpInfoDTO.rightButtonContent ?: "立即报价",
                                onClick = {
                                    context?.let { context ->
                                        trackPopupEvent(
                                            context,
                                            indexPopUpInfoDTO,
                                            indexPopUpInfoDTO.rightButtonContent ?: "立即报价",
                                            "APP_indextrade_homepage_confirmbtn_click",
                                            "3"
                                        )
                                    }
                                    MutualRouter.resolve(context, indexPopUpInfoDTO.rightReturnUrl, true, true)
                                    dismiss()
                                },
                                buttonColor = MutableColorSet(
                                    Color.White,
                                    Color(0xFFED2828),
                                    Color(0xFFED2828),
                                    Color.White
                                ),
                                textSize = 16,
                                fontWeight = FontWeight.W600,
                                modifier = Modifier.weight(1f),
                            )
                        }
                    }
                }
            }
            LaunchedEffect("SalesDetailBottomSheet") {
            }
        } ?: run {
            // requireContext throws if the fragment is not attached; otherwise a missing-parameter
            // toast is shown before the sheet closes.
            ToastUtils2.show(requireContext(), "缺少必要参数")
            dismiss()
        }
    }
}
