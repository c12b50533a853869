/*
 * Shows a non-cancelable bottom-sheet popup built from a JSON payload in the fragment arguments.
 * Gson parses the payload into IndexPopUpInfoDTO, which drives a header image, a title, a benefit
 * badge, a product area and two buttons. The product area has two layouts: a row of up to four
 * images when there is more than one item, and otherwise one item with its image, name and
 * attributes. The close icon and both buttons first send a tracking event through trackPopupEvent
 * with the same DTO; the buttons then route through MutualRouter, and all three finish with
 * dismiss(). GradientText paints the highlighted title word with a vertical colour gradient on a
 * native canvas.
 */
package com.ixvono.growth.index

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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.glide.rememberGlidePainter
import com.google.gson.Gson
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.ixvono.R
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.data.Size
import com.jm.performance.util.BaseInfoHelper
import com.jm.ui.compose.textDp
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.util.DensityUtils
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.IndexPopUpInfoDTO
import com.obdanor.mutual.MutualRouter
import com.obdanor.entity.IndexWarePopupSkuDTO
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import com.jm.performance.analytics.TrackParam

/**
 * Bottom sheet for quote scene.
 */
class QuoteBottomSheet : JmBottomSheetContainer() {

    /**
     * Fixed popup type and id handed to the JmBottomSheetContainer base. Nothing in this code
     * reads them itself.
     */
    override fun getPopupType(): String = "quote"
    override fun getPopupId(): String = "index_ware_never_part_in_quotation"

    @Preview
    @Composable
    override fun ComposeContent() {

        // Set at the start of every composition, before any layout is emitted. This leaves the
        // close icon and the two buttons, which all call dismiss(), as the exits this code
        // provides.
        this.isCancelable = false;
        val bundle = arguments;
        if (bundle != null) {
            // The key "indexDialogId" carries the whole JSON payload, not an id. A null or empty
            // value dismisses the sheet and yields a null DTO.
            val quoteListString = bundle.getString("indexDialogId")
            val quoteList = if (quoteListString.isNullOrEmpty()) {
                dismiss()
                null
            } else {
                val gson = Gson()
                // Gson returns null for JSON text such as "null", and the check below treats that
                // the same as a missing payload.
                gson.fromJson(quoteListString, IndexPopUpInfoDTO::class.java)
            }
            if (quoteList == null) {
                dismiss()
            } else {
                // Item count chooses the product layout further down. A null list counts as 1 and
                // an empty list as 0, and both fall into the single-item branch. That branch then
                // finds no first item and shows a blank image and name.
                val size = quoteList.indexWareList?.count() ?: 1
                // ARGB Long passed to Color(Long) for the dark title, label and product-name text.
                val fontColor = 0xFF262626
                // Children are stacked in declaration order, so later ones paint over earlier
                // ones. Each is aligned to the top-end corner unless it fills the width.
                Box(modifier = Modifier
                    .background(Color(0xFFFFF1F0), RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopEnd) {
                // 右上角背景图
                    Image(
                        painter = painterResource(R.drawable.app_jm_growth_index_bottom_header),
                        contentDescription = null,
                        modifier = Modifier
                            .height(206.dp)
                            .width(166.dp)
                            .clip(RoundedCornerShape(topEnd = 12.dp))
                        ,
                    contentScale = ContentScale.FillBounds)
                    // The 135x177dp header image, set 15dp from the top. Being declared after the
                    // corner background, it is drawn over it, and the content column declared next
                    // is drawn over both.
                    Column(verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        Spacer(modifier = Modifier.height(15.dp))
                        Image(
                            painter = painterResource(R.drawable.app_jm_growth_index_image_header),
                            contentDescription = null,
                            modifier = Modifier
                                .width(135.dp)
                                .height(177.dp)
                            ,
                            contentScale = ContentScale.FillBounds )
                    }
                    // The first Row below fills the width, so this column spans the whole sheet
                    // and its start-aligned content begins at the left edge.
                    Column(verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(1F)
                                .padding(
                                    start = 0.dp, end = 14.dp, top = 14.dp, bottom = 0.dp
                                ),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // An 18dp close icon pushed to the top-right by the Row's End
                            // arrangement and its 14dp end and top padding.
                            Image(
                                painter = painterResource(R.drawable.app_jm_growth_index_close_btn),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(18.dp)
                                    .noRippleClickable {
                                        // Tracking runs only while the fragment has a context,
                                        // with a null button name that becomes "". dismiss() below
                                        // runs either way.
                                        context?.let {
                                            trackPopupEvent(
                                                it,
                                                quoteList,
                                                null,
                                                "APP_ndextrade_homepage_close_click",
                                                "1",
                                            )
                                        }
                                        dismiss()
                                    },
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        // 标题区域
                        Row(horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically) {
                            // Falls back to fixed text when popupTitle is null. The two chained
                            // start paddings add up to 27.82dp. The font is loaded from the app
                            // assets each time this composes.
                            Text(
                                text = quoteList.popupTitle ?: "您有商品可参与",
                                modifier = Modifier
                                    .padding(start = 20.dp)
                                    .padding(start = 7.82F.dp),
                                color = Color(fontColor),
                                fontSize = textDp(26),
                                fontWeight = FontWeight.W700,
                                fontFamily = FontFamily(Font("JDLangZhengTi.ttf", LocalContext.current.assets)),
                            )
                            // A fixed word drawn next to the title in the same font, shaded from
                            // the first colour at the top to the second at the bottom.
                            GradientText(
                                "示例指数",
                                textSize = textDp(26),
                                colors = listOf(
                                    Color(0xFFF88453),
                                    Color(0xFFED2828)
                                )
                            )
                        }
                        // 权益徽章
                        Box(
                            modifier = Modifier
                                .padding(start = 20.dp, top = 7.dp)
                                .background(
                                    color = Color(0xFFED2828),
                                    shape = RoundedCornerShape(100)
                                )
                                .padding(horizontal = 9.dp)
                                .height(32.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Shows "--" when popupBenefit is null. The badge's 9dp horizontal
                            // padding sits inside the red pill, and its height is fixed at 32dp.
                            Text(
                                text = quoteList.popupBenefit ?: "--",
                                color = Color(0xFFFFEEDA),
                                fontSize = textDp(15),
                                fontWeight = FontWeight.W600,
                            )
                        }

                        // Builds a gradient border. The box is clipped to a 14dp radius and filled
                        // with a horizontal gradient whose infinite end x stretches it across the
                        // full drawn width. The 3dp padding then leaves a 3dp gradient ring around
                        // the white column inside.
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .padding(horizontal = 14.dp, vertical = 16.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(
                                    Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFFFF6C76),
                                            Color(0xFFFFD8E0),
                                            Color(0xFFF895C1)
                                        ),
                                        start = Offset(0F, 0F),
                                        end = Offset(Float.POSITIVE_INFINITY, 0F)
                                    )
                                )
                                .padding(3.dp)
                        ) {
                            // 白底内容容器叠在渐变描边之上。
                            Column(modifier = Modifier
                                .fillMaxWidth(1F)
                                .background(Color.White, RoundedCornerShape(14.dp))
                                .padding(horizontal = 14.dp, vertical = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Fixed label above the product area, with 8dp of space below it.
                                Text(
                                    text = "可参与商品：",
                                    modifier = Modifier.padding(
                                        bottom = 8.dp
                                    ),
                                    color = Color(fontColor),
                                    fontSize = textDp(14),
                                    fontWeight = FontWeight.W600,)

                                // Uses the item count from above. For example, 3 items take this
                                // image-row branch, while 1 item, an empty list or a null list
                                // take the single-item branch.
                                if (size > 1) {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // Pixels left after subtracting 90dp, converted to px for
                                        // the current context, from the screen width.
                                        val widthFloat =
                                            (BaseInfoHelper.getScreenWidth() - DensityUtils.dp2px(
                                                LocalContext.current,
                                                90F
                                            ));

                                        // A quarter of the remaining width, in pixels. For
                                        // example, a 1080px screen at density 3 gives (1080 − 270)
                                        // / 4 = 202px, about 67dp after px2dp, with the exact
                                        // value depending on how px2dp rounds.
                                        val halfWidth = (widthFloat / 4).toInt()
                                        // This local size is a dp value. Inside this Row it
                                        // shadows the item count declared earlier.
                                        val size = DensityUtils.px2dp(LocalContext.current, halfWidth)
                                        // 只统计有图片的商品，最多展示 4 个
                                        var index = 0
                                        // index counts only the images actually drawn. Items whose
                                        // DTO or image URL is null are skipped without using one
                                        // of the four slots, while an empty URL string still takes
                                        // a slot.
                                        quoteList.indexWareList?.forEach { dto ->
                                            val imgPath = dto?.indexSkuImgUrl
                                            // Caps the row at four images. Later items are
                                            // iterated but draw nothing.
                                            if (imgPath != null && index < 4) {
                                                Box(
                                                    modifier = Modifier
                                                        .background(
                                                            Color(0xFFFFFFFF),
                                                            RoundedCornerShape(8.dp)
                                                        )
                                                        .padding(0.5F.dp),
                                                    contentAlignment = Alignment.Center
                                                ) {
                                                    // The start padding comes before size in the
                                                    // modifier chain, so every image after the first
                                                    // takes its size plus 8dp. Four images therefore
                                                    // need four sizes plus 24dp. previewPlaceholder is
                                                    // used only in the tooling preview.
                                                    Image(
                                                        painter = rememberGlidePainter(imgPath, previewPlaceholder = 2131231034),
                                                        contentDescription = null,
                                                        modifier = Modifier
                                                            .then(if (index > 0) Modifier.padding(start = 8.dp) else Modifier)
                                                            .size(size.dp)
                                                    )
                                                }
                                                // Advanced only after an image is drawn, which keeps
                                                // the 8dp spacing off the first shown image even
                                                // when earlier items were skipped.
                                                index++
                                            }
                                        }
                                    }
                                } else {
                                    // The safe cast yields null when the list is null or empty,
                                    // when the first element is null, or when it is not an
                                    // IndexWarePopupSkuDTO. Every field read below then falls back
                                    // to an empty value.
                                    val indexSku =
                                        quoteList.indexWareList?.firstOrNull() as? IndexWarePopupSkuDTO?
                                    val imgPath = indexSku?.indexSkuImgUrl ?: ""
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // A white 8dp-rounded frame with 0.5dp inner padding
                                        // around the single 72dp product image.
                                        Box(
                                            modifier = Modifier
                                                .background(
                                                    Color(0xFFFFFFFF),
                                                    RoundedCornerShape(8.dp)
                                                )
                                                .padding(0.5F.dp),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Image(
                                                painter = rememberGlidePainter(imgPath, previewPlaceholder = 2131231034),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(8.dp))
                                                    .size(72.dp)
                                            )
                                        }
                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start,
                                        ) {
                                            // The name has a fixed 40dp height and at most two
                                            // lines, ending in an ellipsis. A longer name
                                            // therefore does not push the attribute row down.
                                            Text(
                                                text = indexSku?.indexSkuName ?: "",
                                                modifier = Modifier
                                                    .padding(start = 8.dp)
                                                    .height(40.dp)
                                                ,
                                                color = Color(fontColor),
                                                fontSize = textDp(14),
                                                fontWeight = FontWeight.W600,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 2,
                                            )

                                            Row(
                                                horizontalArrangement = Arrangement.Start,
                                                verticalAlignment = Alignment.Top
                                            ) {
                                                // Each attribute is its own Text laid out in one
                                                // Row, rendered through a string template. Any
                                                // element type shows its toString(), and a null
                                                // element shows the text "null".
                                                indexSku?.indexSkuAttrList?.forEach {
                                                    Text(
                                                        text = "$it",
                                                        modifier = Modifier
                                                            .padding(start = 8.dp, top = 4.dp),
                                                        color = Color(0xFF8C8C8C),
                                                        fontSize = textDp(12),
                                                        fontWeight = FontWeight.W400,
                                                        textAlign = TextAlign.Center
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        // 底部按钮组，使用 Nut 的多态颜色集合。
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .padding(start = 14.dp, end = 14.dp, top = 0.dp, bottom = 14.dp)
                        ) {
                            // Shared by both buttons so they render at the same Nut size and
                            // weight. Within this Row it shadows the earlier item count.
                            val size = Size.LARGE;
                            val weight = FontWeight.W600;
                            // Tracks with the shown button text, opens leftReturnUrl only when it
                            // is non-null and non-empty, then closes. Tracking runs before routing
                            // and dismissal, so the event is sent before the sheet goes away.
                            NutButtonFull(size = size,
                                buttonText = quoteList.leftButtonContent ?: "我知道了",
                                onClick = {

                                    context?.let { it1 ->
                                        trackPopupEvent(
                                            it1,
                                            quoteList,
                                            quoteList.leftButtonContent ?: "我知道了",
                                            "APP_indextrade_homepage_popup_leftbtn_click",
                                            "1",
                                        )
                                    }

                                    //执行左侧跳转
                                    quoteList.leftReturnUrl?.let {
                                        // An empty URL is skipped, so this button then only closes
                                        // the sheet.
                                        if(it.isNotEmpty()) {
                                            MutualRouter.resolve(context, it, true, true)
                                        }
                                    }

                                    dismiss();
                                },
                                buttonColor = MutableColorSet(
                                    containerColor = Color(0xFFFFFFFF),
                                    contentColor = NutColors.colorToken33,
                                    containerColorPress = Color(0xFFFFFFFF),
                                    contentColorPress = NutColors.colorToken33,
                                    disabledContainerColor = Color(0xFFFFFFFF),
                                    disabledContentColor = NutColors.colorToken33,
                                ),
                                fontWeight = weight,
                                modifier = Modifier.weight(1F)
                            )

                            // The padding on an otherwise empty Spacer gives a 7dp gap. Both
                            // buttons use weight(1F), so each takes half of the remaining width.
                            Spacer(modifier = Modifier.padding(start = 7.dp))

                            // Unlike the left button, this one passes rightReturnUrl to
                            // MutualRouter.resolve as is, null or empty included. How resolve
                            // treats those values is decided inside MutualRouter. It uses text
                            // size 16 and the primary colour tokens.
                            NutButtonFull(
                                size = size,
                                buttonText = quoteList.rightButtonContent ?: "立即参与",
                                onClick = {
                                    context?.let { it1 ->
                                        trackPopupEvent(
                                            it1,
                                            quoteList,
                                            quoteList.rightButtonContent ?: "立即参与",
                                            "APP_indextrade_homepage_confirmbtn_click",
                                            "1",
                                        )
                                    }

                                    MutualRouter.resolve(context, quoteList.rightReturnUrl, true, true)
                                    dismiss();
                                },
                                buttonColor = MutableColorSet(
                                    containerColor = NutColors.colorToken18,
                                    containerColorPress = NutColors.colorToken20,  // 按下时的颜色
                                    disabledContainerColor = NutColors.colorToken18,
                                    disabledContentColor = Color(0xFFFFFFFF), // 禁用时的边框颜色
                                    contentColorPress = NutColors.colorToken33,
                                    contentColor = Color(0xFFFFFFFF),
                                ),
                                textSize = 16,
                                fontWeight = weight,
                                modifier = Modifier.weight(1F)
                            )
                        }
                    }
                }
            }
            LaunchedEffect(key1 = "QuoteBottomSheet") {}
        } else {
            // Missing arguments show a toast with requireContext() and close the sheet. Nothing
            // else is composed in that case.
            ToastUtils2.show(requireContext(), "缺少必要参数")
            dismiss();
        }
    }
}

/**
 * Draws text through an Android TextPaint on a fixed 104x28dp Canvas so a LinearGradient shader
 * can colour the glyphs. The paint is remembered, keyed on textSize and colors, so it is rebuilt
 * only when one of those changes. The text itself is read at draw time.
 */
@Composable
fun GradientText(text: String, textSize: TextUnit, colors: List<Color>) {
    val density = LocalDensity.current
    val context = LocalContext.current
    val textPaint = remember(textSize, colors) {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.Black.toArgb()
            // Converts the TextUnit to pixels with the current density. The same pixel value sets
            // the gradient's end y below.
            this.textSize = with(density) { textSize.toPx() }
            typeface = Typeface.DEFAULT_BOLD
            // The gradient runs vertically from y=0 to y=textSize pixels, with null positions
            // spacing the colours evenly. CLAMP keeps the end colours beyond that span. With two
            // colours, the first sits at the top of the glyphs and the second at one text size
            // down.
            shader = LinearGradient(
                0f,
                0f,
                0F,
                this.textSize,
                colors.map { it.toArgb() }.toIntArray(),
                null,
                Shader.TileMode.CLAMP
            )
            // 设置自定义字体
            val typeface = Typeface.createFromAsset(context.assets, "JDLangZhengTi.ttf")
            // The asset typeface is made bold and replaces the DEFAULT_BOLD assigned just above,
            // so only this one affects drawing.
            val boldTypeface = Typeface.create(typeface, Typeface.BOLD)
            this.typeface = boldTypeface
        }
    }
    // Draws at baseline y = −ascent. Because ascent is negative, this puts the top of the tallest
    // glyphs at the canvas top; for example, an ascent of −60px places the baseline at y=60.
    Canvas(
        modifier = Modifier.size(width = 104.dp, height = 28.dp),
        onDraw = {
            drawContext.canvas.nativeCanvas.drawText(
                text,
                0F,
                -textPaint.ascent(),
                textPaint
            )
        }
    )
}

/**
 * Sends one analytics event for the popup, with the event id and scene position supplied by the
 * caller and the page id fixed to "jmapp_cshophomepage". Every value falls back to "" when its
 * source is null, so each parameter is always present.
 */
fun trackPopupEvent(
    context: Context,
    indexPopUpInfoDTO: IndexPopUpInfoDTO,
    buttonName: String?,
    eventId: String,
    scenePos: String
) {
    // skuid joins every item's indexSkuId with a trailing comma. For example, ids 11 and 22 give
    // "11,22,", and a null DTO or id appends "null,".
    val sb = StringBuilder()
    val indexWareList = indexPopUpInfoDTO.indexWareList
    // Only the first item supplies the rank, price and sales parameters. A null or empty list
    // leaves all three as "".
    val wareInfoDTO = if (!indexWareList.isNullOrEmpty()) indexWareList[0] else null
    if (!indexWareList.isNullOrEmpty()) {
        for (wareDTO in indexWareList) {
            sb.append(wareDTO?.indexSkuId).append(",")
        }
    }
    // A null buttonName becomes "", which is what the close-icon click sends.
    JdmaTracker.sendEventWithPageParams(
        context, eventId, JdmaTracker.toParamArray(
            TrackParam.of("scenePos", scenePos),
            TrackParam.of("title", indexPopUpInfoDTO.popupTitle ?: ""),
            TrackParam.of("short_title_type", indexPopUpInfoDTO.popupBenefit ?: ""),
            TrackParam.of("skuid", sb.toString()),
            TrackParam.of("jm_chengzhang_rankid", wareInfoDTO?.downArrowContent?.arrowSecondLine ?: ""),
            TrackParam.of("price", wareInfoDTO?.quotationPrice ?: ""),
            TrackParam.of("yearSaleNum", wareInfoDTO?.lastDaySaleAmt ?: ""),
            TrackParam.of("button_name", buttonName ?: ""),
        ), "jmapp_cshophomepage", null
    )
}
