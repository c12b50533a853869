/*
 * Shows a non-cancellable bottom sheet with an HTML title, an optional subtitle, a scrollable HTML
 * body, one or two action buttons and an optional skip link. InspireTextBottomSheet reads a
 * TextInspireViewBean from its arguments, dismisses itself when the bean is absent, sends an
 * exposure event and composes InspireTextDialog. That dialog sizes itself against the screen
 * height and renders all HTML through HtmlText, which hosts a classic TextView inside Compose.
 * Every control follows the same order: send a tracking event built by buildTrackParams, act, then
 * dismiss. The skip link also hands the ids to InspireTextViewModel.
 */
package com.jd.jm.cbench.inspiredialog

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.obdanor.util.setTextStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.textDp
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.TextInspireViewBean
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.FormatUtils
import logging.Logger2

/**
 * Hosts a TextView so that HTML markup, clickable links and the text stroke can be rendered.
 * Styling fixed at creation (size, stroke, colour, font and line spacing) is applied once in
 * factory, while the line limits and the HTML are applied again in update. textSize and lineHeight
 * are in sp, and textColor must be a string that android.graphics.Color.parseColor accepts, since
 * that method throws otherwise.
 */
@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textSize: Float = 0f,
    textColor: String? = null,
    useLangZheng: Boolean? = null,
    bold: Float = 0f,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextUtils.TruncateAt? = TextUtils.TruncateAt.END,
    lineHeight: Float = 0f
) {
    AndroidView(
        factory = { ctx ->
            TextView(ctx).apply {
                setTextStroke(bold)
                setTextSize(textSize)
                // LinkMovementMethod makes the link spans produced by fromHtml respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                ellipsize = overflow
                if (textColor != null) {
                    setTextColor(android.graphics.Color.parseColor(textColor))
                }
                if (useLangZheng == true) {
                    // Loads the named font file from the app assets only when requested; other
                    // calls keep the default typeface.
                    val nameTypeface = Typeface.createFromAsset(ctx.assets, "JDLangZhengTi.ttf")
                    typeface = Typeface.create(nameTypeface, Typeface.NORMAL)
                }
                // Converts the requested line height into extra spacing of half the gap between
                // line height and text size, in sp. For lineHeight 20 and textSize 14 this adds
                // 3sp, converted to pixels for the current display.
                if (lineHeight > 0f) {
                    setLineSpacing(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            (lineHeight - textSize) * 0.5f,
                            resources.displayMetrics
                        ),
                        1f
                    )
                }
            }
        },
        modifier = modifier,
        update = { tv ->
                tv.let {
                    // update runs after factory and again on recomposition with changed arguments,
                    // so the settings here override the ellipsize set in factory.
                    it.maxLines = maxLines
                    // A finite limit turns on the ellipsis, and single-line mode when the limit is
                    // 1; the unlimited default clears both, so a reused view does not keep an
                    // earlier limit.
                    if (maxLines != Int.MAX_VALUE) {
                        it.ellipsize = overflow
                        if (maxLines == 1) {
                            it.isSingleLine = true
                        }
                    }else{
                        it.ellipsize = null
                        it.isSingleLine = false
                    }
                    // COMPACT mode separates block elements with single line breaks instead of
                    // blank lines.
                    val spannedText = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    it.text = spannedText
                    // Posting invalidate and requestLayout runs them after the current pass, so
                    // the view measures again once the new spanned text is in place.
                    it.post {
                        it.invalidate()
                        it.requestLayout()
                    }
                }
        }
    )
}

/**
 * 灵感文字弹窗
 */
class InspireTextBottomSheet : JmBottomSheetContainer() {
    /**
     * This is the key for the exposure LaunchedEffect; because it is constant, the event fires
     * once each time this content enters composition.
     */
    private val tag = "InspireTextBottomSheet"
    /**
     * The view model is scoped to the fragment and is used only by the skip link.
     */
    private val viewModel by viewModels<InspireTextViewModel>()

    companion object {
        // Builds the tracking parameter array from the case ids and an optional button code; the
        // exposure, close and skip events leave buttonKey null, while the two action buttons pass
        // their own code.
        fun buildTrackParams(caseSource: String?,
                             inspireCase: String?,
                             abilityId: String?, buttonKey: String? = null): Array<TrackParam>? {
            return JdmaTracker.toParamArray(
                TrackParam.of("osw_plat_ins_case_finesse", caseSource),
                TrackParam.of("osw_plat_ins_case", inspireCase),
                TrackParam.of("osw_plat_ins_ability", abilityId),
                TrackParam.of("osw_window_button_code", buttonKey),
            )
        }
    }

    /**
     * The popup id and type are reported to JmBottomSheetContainer for this sheet.
     */
    override fun getPopupId(): String {
        return "inspire_text"
    }

    override fun getPopupType(): String {
        return "window_text"
    }

    @Composable
    override fun ComposeContent() {
        // Cancelling is disabled, so the sheet closes through the close icon, a button or the skip
        // link, each of which calls dismiss().
        setCancelable(false)
        // apply runs with the Bundle as receiver; a null bundle skips it, and the elvis branch
        // dismisses the sheet.
        arguments?.apply {
            val dialogData = getSerializable("contentStyleId")
            // A missing or wrongly typed payload dismisses the sheet, and the return exits
            // ComposeContent because apply is inline. After this check, a smart cast lets
            // dialogData be used as a TextInspireViewBean.
            if (dialogData !is TextInspireViewBean) {
                dismiss()
                return
            }
            LaunchedEffect(tag) {
                // Null ids are sent as empty strings, matching the click events below.
                JdmaTracker.sendExposureWithPage(
                    JmAppProxy.getCurrentActivity(),
                    "homepage_window_exposure",
                    buildTrackParams(
                        dialogData.finesseId.orEmpty(),
                        dialogData.instanceId.orEmpty(),
                        dialogData.inspireId.orEmpty()
                    ),
                    "jmapp_cshophomepage",
                    null
                )
            }
            InspireTextDialog(dialogData, viewModel)
        } ?: dismiss()
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun InspireTextDialog(dialogData: TextInspireViewBean, viewModel: InspireTextViewModel) {
        val density = LocalDensity.current
        val scrollState = rememberScrollState()
        val buttonLayoutMinHeight = 120.dp
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // For an 800dp-tall screen, the sheet is capped at 640dp.
        val maxBoxHeight = screenHeight * 0.8f
        Logger2.logDebug("inspireWindow", "maxBoxHeight: ${maxBoxHeight}")

        // This is the height of everything outside the content card. The title area is 92dp (24
        // top + 52 + 16 bottom), the button row is 76dp (20 + 36 + 20) and the skip link is 64dp
        // (20 + 44), which gives 232dp; without the link, the row's bottom padding becomes 34,
        // giving 92 + 90 = 182dp.
        val bottomLayoutHeight =
            if (!FormatUtils.isEmpty(dialogData.skipText)) 232.dp else 182.dp
        // Continuing the 800dp example, the card may grow to 408dp with a skip link and to 458dp
        // without one.
        val maxTextBoxHeight = maxBoxHeight - bottomLayoutHeight
        Logger2.logDebug("inspireWindow", "maxTextBoxHeight: ${maxTextBoxHeight}")

        // 用于保存Box的实际高度
        val boxHeight = remember { mutableStateOf(0.dp) }
        // Like boxHeight, this state records a measured height, here of the background image, and
        // writes it to the debug log.
        var imageHeight = remember { mutableStateOf(0.dp) }
        // Set by the Glide failure callback; once it is true, the background image leaves
        // composition and the grey F5F5F5 fill shows instead.
        val isImageError = remember { mutableStateOf(false) }
        Box(
            Modifier
                .wrapContentHeight()
                .heightIn(max = maxBoxHeight) // 设置最大高度
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(Color(0xFFF5F5F5))
                .onSizeChanged {
                    // Converts the measured pixel height to dp with the current density before
                    // logging it.
                    boxHeight.value = with(density) { it.height.toDp() }
                    Logger2.logDebug("inspireWindow", "InspireDialog实际Box高度boxHeight: ${boxHeight.value.toString()}")
                },
            contentAlignment = Alignment.TopStart
        ) {
            // 背景图片
            if (!FormatUtils.isEmpty(dialogData.bgImages) && !isImageError.value) {
                // matchParentSize lets the image fill the size that the content gives the Box
                // without changing that size; Crop fills the area and trims any overflow.
                GlideImage(
                    contentDescription = "",
                    model = dialogData.bgImages,
                    modifier = Modifier
                        .matchParentSize()
                        .onSizeChanged { size ->
                            imageHeight.value = with(density) { size.height.toDp() }
                            Logger2.logDebug(
                                "inspireWindow", "InspireDialog实际图片高度imageHeight: ${imageHeight.value.toString()}"
                            )
                        },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    failure = placeholder {
                        // Changing this state while the image loads triggers a recomposition that
                        // removes this GlideImage branch entirely.
                        isImageError.value = true
                    }
                )
            }
            // 人物图片
            GlideImage(
                contentDescription = "",
                model = dialogData.characterImages,
                modifier = Modifier
                    .padding(top = 20.dp, end = 16.dp)
                    .align(Alignment.TopEnd)
                    .size(width = buttonLayoutMinHeight, height = 72.dp)
            )
            // 关闭按钮
            Image(
                painter = painterResource(R.drawable.ic_inspire_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.TopEnd)
                    .size(16.dp)
                    .clickable {
                        // The close event uses the base parameters without a button code, and the
                        // sheet is then dismissed.
                        JdmaTracker.sendEventWithPageParams(
                            JmAppProxy.getCurrentActivity(), "homepage_window_close_click",
                            buildTrackParams(
                                dialogData.finesseId ?: "",
                                dialogData.instanceId ?: "",
                                dialogData.inspireId ?: ""
                            ),
                            "jmapp_cshophomepage",
                            null
                        )
                        dismiss()
                    }
            )
            // 主体弹窗layout
            Column(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                //标题
                Column(
                    Modifier
                        .padding(top = 24.dp, end = 122.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .height(52.dp)
                        .then(
                            if (dialogData.subTitle.isNullOrEmpty()) {
                                // Without a subtitle, the title may use two lines and is centred
                                // vertically inside the fixed 52dp; with a subtitle, the title and
                                // subtitle each get one line from the top.
                                Modifier.wrapContentHeight(Alignment.CenterVertically)
                            } else {
                                Modifier
                            })
                ) {
                    // This column's 122dp end padding plus the outer column's 14dp equals the
                    // character image's 16dp margin plus its 120dp width, so the title text stops
                    // at the image's edge.
                    HtmlText(
                        dialogData.title ?: "", textSize = 22f, textColor = "#262626", bold = 0.75f,
                        maxLines = if (dialogData.subTitle.isNullOrEmpty()) 2 else 1,
                        overflow = TextUtils.TruncateAt.END
                    )
                    if (!dialogData.subTitle.isNullOrEmpty())
                        // The subtitle uses positional arguments: 18sp size, colour #262626,
                        // default font, stroke 0.5, and one line ending in an ellipsis.
                        HtmlText(
                            dialogData.subTitle ?: "", Modifier.padding(top = 4.dp),
                            18f, "#262626", false, 0.5f,
                            1, TextUtils.TruncateAt.END
                        )
                }

                // heightIn keeps the card between 120dp and the remaining height computed above;
                // its inner Box scrolls vertically, so body text past the cap can be reached by
                // scrolling instead of being cut off.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White)  // 背景颜色
                        .fillMaxWidth()
                        .heightIn(min = buttonLayoutMinHeight, max = maxTextBoxHeight)
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .verticalScroll(scrollState) // 添加滚动功能
                    ) {
                        //内容
                        dialogData.content?.apply {
                            // A null content leaves the card empty at its 120dp minimum height.
                            HtmlText(
                                html = this, modifier = Modifier.fillMaxWidth(), textSize = 14f, textColor = "#595959",
                                bold = 0f, lineHeight = 20f
                            )
                        }
                    }
                }

                // 按钮layout
                Row(
                    Modifier
                        .padding(
                            top = 20.dp,
                            bottom = if (!FormatUtils.isEmpty(dialogData.skipText)) 20.dp else 34.dp
                        )
                        .fillMaxWidth()
                        .height(36.dp)
                ) {
                    //左侧按钮
                    if (!dialogData.isSingleBtn) {
                        // Shown only in the two-button layout; it sends the click event with
                        // leftButtonCode, opens leftBtnOperatUrl through the router when that URL
                        // is non-empty, and dismisses in either case.
                        Button(
                            onClick = {
                                JdmaTracker.sendEventWithPageParams(
                                    JmAppProxy.getCurrentActivity(), "homepage_window_button_click",
                                    buildTrackParams(
                                        dialogData.finesseId ?: "",
                                        dialogData.instanceId ?: "", dialogData.inspireId ?: "",
                                        dialogData.leftButtonCode ?: ""
                                    ),
                                    "jmapp_cshophomepage",
                                    null
                                )
                                dialogData.leftBtnOperatUrl?.apply {
                                    if (this.isNotEmpty()) {
                                        // context here is the fragment's getContext(), read at the
                                        // moment of the click.
                                        MutualRouter.resolve(context, this, false, true)
                                    }
                                }
                                dismiss()
                            },
                            modifier = Modifier
                                .padding(end = 6.dp)
                                .weight(1f),
                            colors =
                            ButtonDefaults.buttonColors(
                                containerColor = Color(0xFFFFFFFF),
                            ),
                            shape = RoundedCornerShape(4.dp),
                        ) {
                            // Null text falls back to a string resource; an empty string is shown
                            // as it is.
                            Text(
                                text = dialogData.leftBtnText ?: stringResource(id = R.string.inspire_bottom_cancel),
                                color = Color(0XFF595959),
                                fontSize = textDp(14),
                                fontWeight = FontWeight(600)
                            )
                        }
                    }

                    //右侧按钮
                    Button(
                        onClick = {
                            JdmaTracker.sendEventWithPageParams(
                                JmAppProxy.getCurrentActivity(), "homepage_window_button_click",
                                buildTrackParams(
                                    dialogData.finesseId ?: "",
                                    dialogData.instanceId ?: "", dialogData.inspireId ?: "",
                                    dialogData.rightBtnCode ?: ""
                                ),
                                "jmapp_cshophomepage",
                                null
                            )
                            dialogData.rightBtnOperatUrl?.apply {
                                // Follows the same flow as the left button, using the right
                                // button's code and URL.
                                if (this.isNotEmpty()) {
                                    MutualRouter.resolve(context, this, false, true)
                                }
                            }
                            dismiss()
                        },
                        modifier = Modifier.weight(1f),
                        colors =
                        ButtonDefaults.buttonColors(
                            containerColor = Color(0XFF3768FA),
                        ),
                        shape = RoundedCornerShape(4.dp),
                    ) {
                        Text(
                            text = dialogData.rightBtnText ?: stringResource(id = R.string.inspire_bottom_btn),
                            color = Color(0XFFFFFFFF),
                            fontSize = textDp(14),
                            fontWeight = FontWeight(600)
                        )
                    }
                }

                //跳过按钮
                if (!FormatUtils.isEmpty(dialogData.skipText)) {
                    // skipText only decides whether the link is shown; the label itself always
                    // comes from a string resource.
                    Text(
                        text = stringResource(id = R.string.inspire_bottom_skip),
                        modifier = Modifier
                            .padding(bottom = 44.dp)
                            .fillMaxWidth()
                            .height(20.dp)
                            .clickable {
                                // The toast is skipped when the fragment has no context, but the
                                // event, the view model call and dismiss still run.
                                context?.let {
                                    ToastUtils2.show(context, it.getString(R.string.jm_reduce_recommendations))
                                }
                                JdmaTracker.sendEventWithPageParams(
                                    JmAppProxy.getCurrentActivity(), "homepage_window_feedback_click",
                                    buildTrackParams(
                                        dialogData.finesseId ?: "",
                                        dialogData.instanceId ?: "", dialogData.inspireId ?: ""
                                    ),
                                    "jmapp_cshophomepage",
                                    null
                                )
                                // Passes the three ids in inspire, instance, finesse order, unlike
                                // the tracking helper, which takes the finesse id first.
                                viewModel.closeInspireInfo(
                                    dialogData.inspireId,
                                    dialogData.instanceId,
                                    dialogData.finesseId
                                )
                                // Dismiss comes last, after the event and the view model call have
                                // been issued.
                                dismiss()
                            },
                        color = Color(0XFFB5B5B5),
                        fontSize = textDp(14),
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
