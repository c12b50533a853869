/*
 * Shows a bottom-sheet popup that tells a user where their price quote ranks for one item and
 * offers two actions. The popup data arrives as a JSON string in the fragment arguments under
 * "indexDialogId", is parsed with Gson into an IndexPopUpInfoDTO, and the first entry of its
 * indexWareList fills the item card. The close icon and both buttons each send a tracking event
 * through trackPopupEvent before they act, and all three end by calling dismiss(). The buttons may
 * also route to a URL with MutualRouter. When the arguments, the JSON string or the parsed object
 * are missing, the sheet dismisses itself instead of drawing anything.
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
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
import com.jd.nut.components.theme.LineHeightTokens
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.data.Size
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.IndexPopUpInfoDTO
import com.obdanor.mutual.MutualRouter
import com.ixvono.R

/**
 * The container is expected to call ComposeContent for the body and to use the two fixed
 * identifiers below for this popup; nothing in this class holds state between compositions.
 */
class QuoteRankingBottomSheet : JmBottomSheetContainer() {

    /**
     * Constant type key returned to the container; it does not depend on the arguments.
     */
    override fun getPopupType(): String = "quote_ranking"
    override fun getPopupId(): String = "index_ware_quotation_price_large_gap"

    /**
     * Runs on every recomposition, so the parsing, the dismiss checks and the font loading below
     * all repeat each time the content recomposes.
     */
    @Composable
    @Preview
    override fun ComposeContent() {
        // Called before the arguments are read, so the sheet is made non-cancelable even when it
        // is about to dismiss itself because of missing data.
        setCancelable(false)
        // The let block ends with LaunchedEffect, which returns Unit, so the trailing elvis
        // dismiss only fires when arguments itself is null, not when the JSON is empty or parses
        // to null.
        arguments?.let { arguments ->
            val indexDialogId = arguments.getString("indexDialogId")
            // Stays null when the argument string is null or empty, which routes that case into
            // the second dismiss check below.
            var indexPopUpInfoDTO: IndexPopUpInfoDTO? = null
            if (indexDialogId.isNullOrEmpty()) {
                dismiss()
            } else {
                // Gson throws on malformed JSON, and nothing here catches it. A JSON literal null
                // parses to a null result, which the next check handles.
                indexPopUpInfoDTO =
                    Gson().fromJson(indexDialogId, IndexPopUpInfoDTO::class.java)
            }

            // This check also covers the empty-argument path, so dismiss() can be called twice in
            // one composition when the string is null or empty.
            if (indexPopUpInfoDTO == null) {
                dismiss()
            } else {
                // Only the first item is ever shown. The value is null for a null or empty list,
                // and then every item field below falls back to an empty string.
                val indexWarePopupSkuDTO =
                    indexPopUpInfoDTO.indexWareList?.firstOrNull()

                // The outer Box has no fixed height, so its size comes from the Column below, and
                // the background image then stretches to match it.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // matchParentSize does not take part in measuring the Box, so the image never
                    // enlarges the sheet. FillBounds stretches it to any aspect ratio.
                    Image(
                        painter = painterResource(R.drawable.data_pic_bg),
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                    // The top padding comes from a theme token, while the other three sides use a
                    // fixed 14dp.
                    Column(
                        modifier = Modifier
                            .background(Color.Transparent)
                            .padding(
                                start = 14.dp,
                                top = LineHeightTokens.space14,
                                end = 14.dp,
                                bottom = 14.dp,
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Arrangement.End in a full-width row pushes the single close icon to the
                        // right edge.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // noRippleClickable handles the tap without a ripple on the 18dp icon.
                            Image(
                                painter = painterResource(R.drawable.icon_close),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(18.dp)
                                    .noRippleClickable {
                                        // The close event is sent with a null label because no
                                        // button text applies. It is skipped when context is null,
                                        // but the dismiss below still runs.
                                        context?.let {
                                            trackPopupEvent(
                                                it,
                                                indexPopUpInfoDTO,
                                                null,
                                                "APP_ndextrade_homepage_close_click",
                                                "2",
                                            )
                                        }
                                        dismiss()
                                    },
                                contentScale = ContentScale.FillBounds,
                            )
                        }
                        // Both headline texts load a bundled font from assets through LocalContext
                        // on every recomposition. A missing title or benefit shows as empty text
                        // rather than removing the line.
                        Text(
                            text = indexPopUpInfoDTO.popupTitle ?: "",
                            modifier = Modifier.padding(top = 4.dp),
                            color = NutColors.colorToken32,
                            fontSize = 26.textDp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font("JDLangZhengTi.ttf", LocalContext.current.assets)),
                        )
                        Text(
                            text = indexPopUpInfoDTO.popupBenefit ?: "",
                            modifier = Modifier.padding(top = 4.dp),
                            color = NutColors.colorToken32,
                            fontSize = 18.textDp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font("JDLangZhengTi.ttf", LocalContext.current.assets)),
                        )
                        Spacer(Modifier.height(12.dp))
                        // These three colors go into a linear gradient, not a conic one, despite
                        // the variable name.
                        val conicGradientColors = listOf(
                            Color(0xFFFF6C76),
                            Color(0xFFFFD8E0),
                            Color(0xFFF895C1),
                        )

                        // An end x of Float.POSITIVE_INFINITY tells Compose to end the gradient at
                        // the right edge of the drawn area, so the colors run left to right across
                        // the card's full width.
                        val brush = Brush.linearGradient(
                            colors = conicGradientColors,
                            start = Offset(0f, 0f),
                            end = Offset(Float.POSITIVE_INFINITY, 0f)
                        )
                        // The gradient fills this clipped Box and the 3dp padding leaves a
                        // gradient strip showing around the white inner Column, which is how the
                        // 3dp colored border is drawn.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(14.dp))
                                .background(brush)
                                .padding(3.dp),
                        ) {
                            // The white background uses the same 14dp corner radius as the outer
                            // clip, so the inner corners follow the outer gradient ring.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        color = Color.White,
                                        shape = RoundedCornerShape(14.dp)
                                    )
                                    .padding(horizontal = 14.dp, vertical = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Row(modifier = Modifier.fillMaxWidth()) {
                                    // The grey background plus 0.5dp padding leaves a hairline
                                    // grey frame around the 70dp thumbnail.
                                    Box(
                                        modifier = Modifier
                                            .background(
                                                Color(0xFFD9D9D9),
                                                RoundedCornerShape(8.dp)
                                            )
                                            .padding(0.5.dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        // With Accompanist's Glide painter, previewPlaceholder is
                                        // used only in layout preview or inspection mode, not
                                        // while a real image loads at runtime. A null URL comes
                                        // from a missing item.
                                        Image(
                                            painter = rememberGlidePainter(
                                                request = indexWarePopupSkuDTO?.indexSkuImgUrl,
                                                previewPlaceholder = R.drawable.icon_default_no_picture,
                                            ),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(70.dp)
                                                .clip(RoundedCornerShape(8.dp)),
                                        )
                                    }
                                    // The start padding keeps the text column 8dp away from the
                                    // thumbnail.
                                    Column(
                                        modifier = Modifier
                                            .padding(start = 8.dp),
                                    ) {
                                        // Long item names are cut to two lines with an ellipsis.
                                        Text(
                                            text = indexWarePopupSkuDTO?.indexSkuName ?: "",
                                            color = Color(0xFF262626),
                                            fontSize = 14.textDp,
                                            fontWeight = FontWeight.W600,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2,
                                        )
                                        Row {
                                            // Each attribute is shown with toString() in a single
                                            // non-wrapping Row, so a long attribute list can run
                                            // past the available width. No list, or a null list,
                                            // draws nothing.
                                            indexWarePopupSkuDTO?.indexSkuAttrList?.forEach {
                                                Text(
                                                    text = it.toString(),
                                                    modifier = Modifier.padding(
                                                        top = 2.dp, end = 8.dp, start = 0.dp, bottom = 0.dp
                                                    ),
                                                    color = NutColors.colorToken34,
                                                    fontSize = 10.textDp,
                                                    fontWeight = FontWeight(700),
                                                )
                                            }
                                        }
                                        // The rank and price labels are laid out left to right in
                                        // one row and centered vertically, so the 12-size labels
                                        // line up with the larger values beside them.
                                        Row(
                                            modifier = Modifier.padding(
                                                top = 3.dp,
                                            ),
                                            horizontalArrangement = Arrangement.Center,
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            // Fixed label meaning "my ranking", placed before the
                                            // rank value.
                                            Text(
                                                text = "我的排名",
                                                color = Color(0xFF595959),
                                                fontSize = 12.textDp,
                                            )
                                            // The rank is shown exactly as the string the server
                                            // sends, in red with a bundled asset font; it is not
                                            // parsed as a number.
                                            Text(
                                                text = indexWarePopupSkuDTO?.skuPriceRank ?: "",
                                                modifier = Modifier.padding(start = 4.dp),
                                                color = Color(0xFFED2828),
                                                fontSize = 18.textDp,
                                                fontFamily = FontFamily(
                                                    Font(
                                                        "JDZhengHei-01-Regular.ttf",
                                                        LocalContext.current.assets
                                                    )
                                                ),
                                            )

                                            // Fixed label meaning "my quote". The 19dp start
                                            // padding separates the rank pair from the price pair.
                                            Text(
                                                text = "我的报价",
                                                modifier = Modifier.padding(start = 19.dp),
                                                color = Color(0xFF595959),
                                                fontSize = 12.textDp,
                                            )
                                            // The quoted price stays a string throughout, so no
                                            // rounding or number formatting is applied. A missing
                                            // price gives an empty string.
                                            val text = indexWarePopupSkuDTO?.quotationPrice ?: ""
                                            // Only the first dot counts. For "12.50" the index is
                                            // 2, and for "300" it is -1.
                                            val index = text.indexOf(".")
                                            val builder = AnnotatedString.Builder()
                                            // The currency sign is appended outside any span, so
                                            // it takes the Text's base size of 12.
                                            builder.append("¥")
                                            // For "12.50" the result is "¥" at 12, then "12" at 18
                                            // and ".50" at 12, so the integer part stands out. For
                                            // "300" the else branch renders "300" at 18. An empty
                                            // price leaves only "¥".
                                            if (index >= 0) {
                                                builder.withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 18.textDp,
                                                    )
                                                ) {
                                                    append(text.substring(0, index))
                                                }
                                                builder.withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 12.textDp,
                                                    )
                                                ) {
                                                    // The substring starts at the dot itself, so the
                                                    // decimal point shares the smaller size with the
                                                    // fraction digits.
                                                    append(text.substring(index, text.length))
                                                }
                                            } else {
                                                builder.withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 18.textDp,
                                                    )
                                                ) {
                                                    append(text)
                                                }
                                            }

                                            // SpanStyle sizes in the annotated string override
                                            // this fontSize, which applies only to unstyled parts
                                            // such as the currency sign.
                                            Text(
                                                text = builder.toAnnotatedString(),
                                                modifier = Modifier.padding(start = 4.dp),
                                                color = NutColors.colorToken32,
                                                fontSize = 12.textDp,
                                                fontFamily = FontFamily(
                                                    Font(
                                                        "JDZhengHei-01-Regular.ttf",
                                                        LocalContext.current.assets
                                                    )
                                                ),
                                            )
                                        }
                                    }
                                }
                                // Modifier order matters here. The 111dp height includes the 10dp
                                // top padding, and the background and border are applied after the
                                // padding, so the bordered card is 101dp tall and sits 10dp below
                                // the item row.
                                Box(
                                    modifier = Modifier
                                        .height(111.dp)
                                        .padding(top = 10.dp)
                                        .fillMaxWidth()
                                        .background(Color.White)
                                        .border(1.dp, Color(0xFFFFD5D0), RoundedCornerShape(8.dp)),
                                    contentAlignment = Alignment.TopStart,
                                ) {
                                    // decorative image stretched along the card's bottom edge
                                    Image(
                                        painter = painterResource(2131231173),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .height(55.dp)
                                            .fillMaxWidth()
                                            .align(Alignment.BottomCenter),
                                        contentScale = ContentScale.FillBounds,
                                    )
                                    // The constrained content gets the same first-item entry,
                                    // which may be null when the list is empty. Its helper
                                    // callback is passed as a no-op lambda.
                                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                                        QuoteRankingConstraintContent(
                                            dto = indexWarePopupSkuDTO,
                                            onHelpersChanged = {}
                                        )
                                    }
                                }
                            }
                        }
                        // Both buttons take weight(1f), so they split the row width equally after
                        // the 7dp spacer.
                        Row(
                            modifier = Modifier.padding(top = 12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The same fallback label is repeated in the tracking call below, so
                            // the tracked label always matches the text on the button.
                            val text = indexPopUpInfoDTO.leftButtonContent ?: "查看竞拍详情"
                            // Clicking tracks the event when context exists, then navigates, then
                            // dismisses, so the sheet is closed after the route is started.
                            NutButtonFull(
                                size = Size.LARGE,
                                buttonText = text,
                                onClick = {
                                    context?.let {
                                        trackPopupEvent(
                                            it,
                                            indexPopUpInfoDTO,
                                            indexPopUpInfoDTO.leftButtonContent ?: "查看竞拍详情",
                                            "APP_indextrade_homepage_popup_leftbtn_click",
                                            "2",
                                        )
                                    }
                                    if (!indexPopUpInfoDTO.leftReturnUrl.isNullOrEmpty()) {
                                        // Navigation is skipped when leftReturnUrl is null or
                                        // empty, but the sheet still dismisses.
                                        MutualRouter.resolve(context, indexPopUpInfoDTO.leftReturnUrl, true, true)
                                    }
                                    dismiss()
                                },
                                buttonColor = MutableColorSet(
                                    Color.White,
                                    NutColors.colorToken33,
                                    Color.White,
                                    NutColors.colorToken33,
                                    Color.White,
                                    NutColors.colorToken33,
                                ),
                                modifier = Modifier.weight(1f),
                                textSize = 16,
                                fontWeight = FontWeight.W600,
                            )
                            // Fixed gap between the two weighted buttons.
                            Spacer(Modifier.width(7.dp))
                            // The right button has its own fallback label, which is also the label
                            // used in its tracking event.
                            val text1 = indexPopUpInfoDTO.rightButtonContent ?: "立即调价"
                            // Unlike the left button, this click passes rightReturnUrl to
                            // MutualRouter.resolve without an empty check, then dismisses.
                            NutButtonFull(
                                size = Size.LARGE,
                                buttonText = text1,
                                onClick = {
                                    context?.let {
                                        trackPopupEvent(
                                            it,
                                            indexPopUpInfoDTO,
                                            indexPopUpInfoDTO.rightButtonContent ?: "立即调价",
                                            "APP_indextrade_homepage_confirmbtn_click",
                                            "2",
                                        )
                                    }
                                    MutualRouter.resolve(
                                        context,
                                        indexPopUpInfoDTO.rightReturnUrl,
                                        true,
                                        true,
                                    )
                                    dismiss()
                                },
                                buttonColor = MutableColorSet(
                                    NutColors.colorToken18,
                                    Color.White,
                                    NutColors.colorToken20,
                                    NutColors.colorToken33,
                                    NutColors.colorToken18,
                                    Color.White,
                                ),
                                modifier = Modifier.weight(1f),
                                textSize = 16,
                                fontWeight = FontWeight.W600,
                            )
                        }
                    }
                }
            }
            LaunchedEffect("QuoteRankingBottomSheet") {
            }
        } ?: dismiss()
    }
}
