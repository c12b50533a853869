package com.ixvono.growth.index

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.jm.performance.analytics.EventTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.entity.IndexPopUpInfoDTO

@Composable
fun GradientText(text: String, textSize: TextUnit, colors: List<Color>) {
    val density = LocalDensity.current
    val context = LocalContext.current
    // The paint is rebuilt only when textSize or colors change; density and context are not
    // remember keys, so a density change keeps the old pixel size.
    val textPaint = remember(textSize, colors) {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.Black.toArgb()
            this.textSize = with(density) { textSize.toPx() }
            typeface = Typeface.DEFAULT_BOLD
            // The gradient runs vertically from the top to one text size down, with CLAMP holding
            // the last colour below that, so the colours blend top to bottom across the glyphs.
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
            val boldTypeface = Typeface.create(typeface, Typeface.BOLD)
            // This overrides the DEFAULT_BOLD set above; the font file must exist in assets or
            // createFromAsset throws.
            this.typeface = boldTypeface
        }
    }
    // The fixed 104x28 dp canvas does not measure the text, so longer or larger text is drawn past
    // its bounds.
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

fun trackPopupEvent(
    context: Context,
    indexPopUpInfoDTO: IndexPopUpInfoDTO,
    buttonName: String?,
    eventId: String,
    scenePos: String
) {
    val sb = StringBuilder()
    val indexWareList = indexPopUpInfoDTO.indexWareList
    // Only the first ware supplies the rank, price and sale fields; with an empty or null list
    // they are sent as "".
    val wareInfoDTO = if (!indexWareList.isNullOrEmpty()) indexWareList[0] else null
    if (!indexWareList.isNullOrEmpty()) {
        for (wareDTO in indexWareList) {
            // Every id is followed by a comma, so two wares give "a,b,"; a null ware or id appends
            // "null,".
            sb.append(wareDTO?.indexSkuId).append(",")
        }
    }
    EventTracker.sendEventWithPageParams(
        context, eventId, EventTracker.toParamArray(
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
