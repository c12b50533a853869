/*
 * Shows a non-cancellable bottom sheet that presents a product recommendation: a header with a
 * rich-text title and subtitle, up to three product rows and one call-to-action button.
 * InspireProductsBottomSheet reads a ProductsInspireViewBean from its arguments, sends one
 * exposure event and hands the bean to ProductsInspireDialog. ProductsInspireDialog lays out the
 * sheet and reports close and button clicks with parameters from buildTrackingParams. Titles go
 * through QuillText, which tries parseQuillOps on the string as a JSON delta of styled inserts and
 * falls back to the raw text when that gives null. Both dismissal paths send their tracking event
 * first and then call the onDismiss callback that the sheet supplied.
 */
package com.jd.jm.cbench.inspiredialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.ProductsInspireViewBean
import com.obdanor.login.db.PinUserCache
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.graphics.toColorInt
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.jm.performance.PerformanceManager
import com.obdanor.entity.ProductItemViewBean
import com.obdanor.mutual.MutualRouter
import org.json.JSONObject

/**
 * The bean must be stored as a Serializable ProductsInspireViewBean under the "contentStyleId"
 * argument key, or no content is drawn.
 */
class InspireProductsBottomSheet : JmBottomSheetContainer() {
    companion object {
        private const val TAG = "InspireProductsBottomSheet"

        /** 构建弹窗曝光埋点参数 */
        fun buildTrackingParams(
            finesseId: String,
            instanceId: String,
            inspireId: String
        ): Array<TrackParam>? {
            // The vendor id is read from PinUserCache's default belong id on every call, so the
            // exposure event and both click events each resolve it again instead of keeping one
            // value.
            val vendorId = PinUserCache.getInstance().getDefaultBelongId()
            // Packs the three ids from the bean and the vendor id into the array the tracker
            // methods accept; the result is nullable, and callers pass it on as is.
            return JdmaTracker.toParamArray(
                TrackParam.of("osw_plat_ins_case_finesse", finesseId),
                TrackParam.of("osw_plat_ins_case", instanceId),
                TrackParam.of("osw_plat_ins_ability", inspireId),
                TrackParam.of("venderid", vendorId),
            )
        }
    }

    @Composable
    override fun ComposeContent() {
        // Cancelling is disabled, so the sheet is meant to close through the close icon or the
        // action button, both of which end in dismiss().
        setCancelable(false)
        // A missing bundle, a missing key or an object of another type all give null, and the
        // early return leaves the composable empty without dismissing the sheet.
        val inspireData =
            arguments?.getSerializable("contentStyleId") as? ProductsInspireViewBean ?: return
        // The constant key makes the exposure event fire once when this content enters
        // composition, not again on each recomposition.
        LaunchedEffect(TAG) {
            JdmaTracker.sendExposureWithPage(
                JmAppProxy.getContext(),
                "PopupImpression",
                buildTrackingParams(
                    finesseId = inspireData.finesseId,
                    instanceId = inspireData.instanceId,
                    inspireId = inspireData.inspireId,
                ),
                "jmapp_cshophomepage",
                null
            )
        }
        // The lambda is the onDismiss callback; both clickable areas in the dialog invoke it after
        // sending their event.
        ProductsInspireDialog(inspireData) {
            dismiss()
        }
    }

}

/**
 * Draws one product: a 72dp cropped thumbnail with a 4dp rounded border, then a column holding the
 * title, description and optional label chip, which takes the remaining width through weight(1f).
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ProductItemRow(bean: ProductItemViewBean) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // An empty imageUrl swaps the model for the default square drawable, so Glide is not asked
        // to load an empty string; the same drawable also covers the loading and failure states.
        GlideImage(
            model = bean.imageUrl.ifEmpty { R.drawable.icsdk_default_square },
            contentDescription = null,
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(color = Color(0xFFF5F5F5))
                .border(1.dp, Color(0xFFEBEBEB), RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.icsdk_default_square),
            failure = placeholder(R.drawable.icsdk_default_square)
        )
        Spacer(Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and content are each capped at one line with an ellipsis, so long text does
            // not make a row taller.
            Text(
                bean.title,
                modifier = Modifier
                    .padding(bottom = 3.dp),
                fontSize = 12.sp,
                color = Color(0xFF1C1D1F),
                fontWeight = FontWeight.SemiBold,
                lineHeight = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                bean.content,
                modifier = Modifier
                    .padding(bottom = 3.dp),
                fontSize = 12.sp,
                color = Color(0xFF8C8C8C),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The label chip appears only for a non-null, non-empty label; otherwise the row ends
            // after the description.
            if (!bean.label.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(color = Color(0xFFFEF1E9))
                        .padding(horizontal = 4.dp, vertical = 0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        bean.label,
                        color = Color(0xFFCA7100),
                        fontSize = 10.sp,
                        lineHeight = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Builds the sheet body inside one Box whose children stack in declaration order: background
 * image, close icon, decorative picture, then the content column. bean supplies all texts, images,
 * ids and the button target, and onDismiss is called after either tracked click.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ProductsInspireDialog(bean: ProductsInspireViewBean, onDismiss: () -> Unit) {
    // It is read during composition because the click lambda below cannot read composition locals;
    // this is the context handed to the router.
    val context = androidx.compose.ui.platform.LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(color = Color(0xFFFAE5E5)),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize makes the background follow the Box's measured size without affecting
        // it, so the content column alone decides the height; an empty URL falls back to the
        // bundled background drawable.
        GlideImage(
            modifier = Modifier
                .matchParentSize(),
            model = bean.backgroundImage.ifEmpty {
                R.drawable.bg_dialog_market
            },
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            failure = placeholder(R.drawable.bg_dialog_market)
        )
        // The close icon sits at the top end; it sends the "close" event with the same id set as
        // the exposure and then dismisses.
        Image(
            painter = painterResource(R.drawable.icsdk_btn_close_gray),
            contentDescription = null,
            modifier = Modifier
                .align(
                    Alignment.TopEnd,
                )
                .padding(top = 14.dp, end = 14.dp)
                .size(16.dp)
                .clickable {
                    JdmaTracker.sendEventWithPageParams(
                        JmAppProxy.getContext(),
                        "close",
                        InspireProductsBottomSheet.buildTrackingParams(bean.finesseId, bean.instanceId, bean.inspireId),
                        "",
                        null
                    )
                    onDismiss.invoke()
                }
        )

        // zIndex(1f) draws this fixed 100x75dp picture above siblings at the default zIndex,
        // including the content column declared after it.
        Image(
            painter = painterResource(R.drawable.img_dialog_market),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 12.dp, end = 20.dp)
                .zIndex(1f)
                .align(Alignment.TopEnd)
                .size(width = 100.dp, height = 75.dp),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 100dp end padding keeps the title and subtitle out of the area under the
                    // 100dp-wide decorative picture, which sits at the same top end.
                    Column(
                        modifier = Modifier
                            .padding(end = 100.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title and subtitle may be rich-text JSON; QuillText applies per-span
                        // colour and weight and falls back to plain text.
                        QuillText(
                            bean.title,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 20.sp,
                            defaultColor = Color(0xFF1C1D1F),
                            fontWeight = FontWeight(600),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        QuillText(
                            bean.subTitle,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 14.sp,
                            defaultColor = Color(0xFF515357),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(color = Color.White)
                            .padding(horizontal = 12.dp, vertical = 12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Nulls are dropped before the cap, so a list of five with one null at
                            // the front still shows three products; a null list draws an empty
                            // white card.
                            bean.products?.filterNotNull()?.take(3)?.forEach { item ->
                                ProductItemRow(item)
                            }
                        }
                    }
                }
            }

            // This is the call-to-action button: it always sends "SignUpNow", routes only when
            // buttonUrl is non-empty, and dismisses in both cases.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = Color(0xFFF33B50))
                    .clickable {
                        JdmaTracker.sendEventWithPageParams(
                            JmAppProxy.getContext(),
                            "SignUpNow",
                            InspireProductsBottomSheet.buildTrackingParams(bean.finesseId, bean.instanceId, bean.inspireId),
                            "",
                            null
                        )
                        // An empty URL skips routing, so the button then acts only as a close.
                        if (bean.buttonUrl.isNotEmpty()) {
                            MutualRouter.resolve(context, bean.buttonUrl, false, true)
                        }
                        onDismiss.invoke()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    bean.buttonName,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Renders raw either as styled spans or as plain text, with the same size, colour, weight and line
 * limits. Spans whose colour is left Unspecified fall back to defaultColor, and spans without bold
 * keep fontWeight, because Text applies these parameters beneath the AnnotatedString styles.
 */
@Composable
private fun QuillText(
    raw: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    defaultColor: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Null means the string is not a usable delta; the else branch then shows raw unchanged,
    // including any JSON markup if it was malformed JSON.
    val annotated = parseQuillOps(raw)
    if (annotated != null) {
        Text(
            modifier = modifier,
            text = annotated,
            color = defaultColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            maxLines = maxLines,
            overflow = overflow
        )
    } else {
        Text(
            modifier = modifier,
            text = raw,
            color = defaultColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            maxLines = maxLines,
            overflow = overflow
        )
    }
}

/**
 * Converts a JSON object shaped like {"ops":[{"insert":...,"attributes":{...}}]} into an
 * AnnotatedString and reads only the color and bold attributes. For example,
 * {"ops":[{"insert":"Save "},{"insert":"30%","attributes":{"color":"#F33B50","bold":true}}]} gives
 * "Save 30%" with the last three characters coloured and at weight 600. It returns null when the
 * ops array is absent or when anything throws.
 */
private fun parseQuillOps(s: String): AnnotatedString? {
    try {
        // A missing or non-array "ops" returns null at once, without reaching the report in the
        // catch block.
        val arr = JSONObject(s).optJSONArray("ops") ?: return null
        val builder = AnnotatedString.Builder()
        for (i in 0 until arr.length()) {
            // getJSONObject throws for an element that is not an object, which ends the whole
            // parse instead of skipping that op.
            val op = arr.getJSONObject(i)
            // An op without an insert adds an empty string.
            val text = op.optString("insert", "")
            val attrs = op.optJSONObject("attributes")
            if (attrs != null) {
                val colorHexValue = attrs.optString("color", "")
                val bold = attrs.optBoolean("bold", false)
                // toColorInt throws IllegalArgumentException for a string it cannot parse as a
                // colour, which sends the whole title to the catch block.
                val color = if (colorHexValue.isNotEmpty()) Color(colorHexValue.toColorInt()) else null
                val style = SpanStyle(
                    color = color ?: Color.Unspecified,
                    fontWeight = if (bold) FontWeight(600) else null
                )
                // The push and pop pair inside try/finally keeps the builder's style stack
                // balanced, so each op's style covers only its own insert.
                val index = builder.pushStyle(style)
                try {
                    builder.append(text)
                } finally {
                    builder.pop(index)
                }
            } else {
                builder.append(text)
            }
        }
        return builder.toAnnotatedString()
    } catch (e: Exception) {
        // Reports the failing input and the exception message before falling through to return
        // null; this also happens for plain, non-JSON titles, since JSONObject rejects them.
        PerformanceManager.reportEvent(
            "228",
            "jmapp_cshophomepage_productsinspirewindow",
            "",
            "",
            hashMapOf(
                Pair("msg", "新商策略弹窗主副标题富文本解析失败"),
                Pair("titleText", s),
                Pair("crashMsg", e.message)
            )
        )
    }
    return null
}
