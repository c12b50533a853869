/*
 * Renders one floor that switches between hidden, idle, in-progress and done layouts according to
 * a view model's UI state. bind stores the view model and source and hides the floor. It then
 * collects uiState into applyState, and messages into page launches, while the owner is at least
 * STARTED. applyState toggles the per-state sections, fills the title, benefit rows or focus list,
 * and records a floor exposure keyed by source and state name. Focus items can embed inspire
 * cards, whose clicks go to the view model and whose exposures go through a second tracker;
 * floorTrackKey and focusSignature skip repeated work and are cleared by Empty.
 */
package com.obdanor.welnerix.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import welnerix.tracking.WelneRixTracker
import ai.diagnose.viewbean.WelneRixDoneViewBean
import ai.diagnose.viewbean.WelneRixInspireCardViewBean
import ai.diagnose.viewbean.WelneRixBenefitViewBean

import com.bumptech.glide.Glide
import com.jd.obdanor.R
import com.jd.obdanor.databinding.WelneRixBenefitItemBinding
import com.jd.obdanor.databinding.WelneRixFloorBinding
import com.jd.obdanor.databinding.WelneRixFocusItemBinding
import com.jd.obdanor.databinding.WelneRixInspireCardBinding
import com.obdanor.welnerix.parser.ColoredTextFormatter
import com.obdanor.welnerix.viewmodel.WelneRixTrackSource
import com.obdanor.welnerix.viewmodel.WelneRixUiState
import com.obdanor.welnerix.viewmodel.WelneRixViewModel
import com.obdanor.arch.window.WindowLauncher
import com.obdanor.util.dpToPx
import com.meltatix.account.AccountHelper
import com.meltatix.utils.ExposureRule
import com.meltatix.utils.ExposureTracker

import kotlinx.coroutines.launch

/**
 * 智能诊断楼层容器。
 * 以单一容器承载 Empty/Idle/Progress/Done 主形态。
 */
class WelneRixFloorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Fraction of the overlay frame's measured width given to the footer divider in Progress;
         * a 1000 px frame gives an 800 px divider.
         */
        private const val TARGET_WIDTH_RATIO = 0.8f
    }

    /**
     * Inflated with attachToParent true, so the floor layout becomes this FrameLayout's child
     * during construction.
     */
    private val binding = WelneRixFloorBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until bind runs; inspire card clicks use a safe call, so before binding they only
     * report.
     */
    private var viewModel: WelneRixViewModel? = null
    private var trackSource: WelneRixTrackSource = WelneRixTrackSource.HOME
    /**
     * Invoked by applyState on every state, including repeats: true for any non-Empty state, false
     * for Empty.
     */
    private var onVisibilityChanged: ((Boolean) -> Unit)? = null
    /**
     * Last floor exposure key handed to the tracker; blank means the next visible state is always
     * tracked.
     */
    private var floorTrackKey: String = ""
    /**
     * Signature of the focus list currently built; blank forces the next Done state to rebuild it.
     */
    private var focusSignature: String = ""

    /**
     * Its report reads back the status and source extras attached in trackFloorExposure, using
     * "idle" when status is absent.
     */
    private val floorExpoTracker = ExposureTracker.create {
        defaultRule = ExposureRule(minVisiblePercent = 0.5f, durationThreshold = 300, isReportOnlyOnce = true)
        onReport = { ctx, event ->
            val status = event.extraParams["status"]?.toString() ?: "idle"
            val source = event.extraParams["source"]?.toString()
            WelneRixTracker.reportStatus(ctx, WelneRixTracker.sourceOf(source), status)
        }
    }

    /**
     * 绑定 ViewModel 与状态流。
     */
    fun bind(
        lifecycleOwner: LifecycleOwner,
        viewModel: WelneRixViewModel,
        source: WelneRixTrackSource,
        onVisibilityChanged: ((Boolean) -> Unit)? = null,
    ) {
        // Fields are set before the first applyState, so the visibility callback and track source
        // are in place when it runs.
        this.viewModel = viewModel
        this.trackSource = source
        this.onVisibilityChanged = onVisibilityChanged
        // Starting from Empty hides the floor, reports false to the callback and clears both
        // caches before any flow value arrives.
        applyState(WelneRixUiState.Empty)
        // Each collector is cancelled when the owner drops below STARTED and relaunched when it
        // returns, so nothing renders while stopped.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { applyState(it) }
            }
        }
        // Each message opens a page through WindowLauncher together with the current login pin,
        // which may be null.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.collect { message ->
                    WindowLauncher.openPage(context, AccountHelper.getLoginHelper()?.getPin(), message)
                }
            }
        }
        // State is read at click time, so the report reflects what is shown at that moment, and
        // then openJumpLink is called.
        binding.idleCtaLay.setOnClickListener {
            val state = viewModel.uiState.value
            WelneRixTracker.reportClickState(context.applicationContext, trackSource, state)
            viewModel.openJumpLink()
        }
        // Reports the same way as the idle action but calls retryJumpLink instead of openJumpLink.
        binding.diagnoseDoneMore.setOnClickListener {
            val state = viewModel.uiState.value
            WelneRixTracker.reportClickState(context.applicationContext, trackSource, state)
            viewModel.retryJumpLink()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both exposure trackers are released on detach; releaseTrackers is public, so a host can
        // release them earlier.
        releaseTrackers()
    }

    fun releaseTrackers() {
        floorExpoTracker.release()
        inspireExpoTracker.release()
    }

    /**
     * 渲染 Idle 权益列。
     */
    private fun renderBenefits(container: LinearLayout, benefits: List<WelneRixBenefitViewBean>) {
        // Rebuilds from scratch on every call, adding one inflated row per benefit; an empty list
        // leaves the container hidden and empty.
        container.removeAllViews()
        container.visibility = if (benefits.isNotEmpty()) VISIBLE else GONE
        benefits.forEach { benefit ->
            val itemBinding = WelneRixBenefitItemBinding.inflate(LayoutInflater.from(context), container, false)
            loadIcon(itemBinding.benefitIcon, benefit.iconUrl)
            itemBinding.titleText.text = benefit.text
            container.addView(itemBinding.root)
        }
    }

    /**
     * 渲染 Done 聚焦信息列表。
     */
    private fun renderFocusList(container: LinearLayout, data: WelneRixDoneViewBean) {
        // Returns early when nothing rendered or tracked has changed, so repeated Done emissions
        // keep the existing views.
        val signature = buildFocusSignature(data)
        if (signature == focusSignature) return
        focusSignature = signature
        container.removeAllViews()
        val focusItems = data.focusItems
        // A hidden focus block or empty list clears and hides the container; its signature is
        // "empty", so later identical states return above.
        if (!data.showFocusBlock || focusItems.isEmpty()) {
            container.visibility = GONE
            return
        }
        container.visibility = VISIBLE
        focusItems.forEachIndexed { index, item ->
            val itemBinding = WelneRixFocusItemBinding.inflate(LayoutInflater.from(context), container, false)
            itemBinding.focusTag.visibility =
                if (item.tagText.isNotEmpty()) VISIBLE else GONE
            itemBinding.focusTag.text = item.tagText
            val primaryTextView = itemBinding.focusContent
            // Content is parsed as legacy-mode HTML, and the indent span then covers the whole
            // parsed text.
            val originalText = android.text.Html.fromHtml(item.contentText, android.text.Html.FROM_HTML_MODE_LEGACY)
            val createdSpan = SpannableString(originalText)
            // LeadingMarginSpan.Standard(indent, 0) indents only the first line by the tag's
            // natural width plus 8 dp, and wrapped lines start at zero. For example, a 120 px tag
            // at density 3 gives 120 + 24 = 144 px.
            val indent =
                if (item.tagText.isNotEmpty()) {
                    // The freshly inflated tag has no layout yet, so it is measured with
                    // UNSPECIFIED specs to get its natural width.
                    itemBinding.focusTag.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    itemBinding.focusTag.measuredWidth + dpToPx(8)
                } else {
                    0
                }
            createdSpan.setSpan(
                LeadingMarginSpan.Standard(indent, 0),
                0,
                createdSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            primaryTextView.text = createdSpan
            // Visibility checks the raw HTML string, not the parsed text.
            primaryTextView.visibility = if (item.contentText.isNotEmpty()) VISIBLE else GONE
            // The item's index becomes the inspire card's adapter position for exposure tracking.
            renderInspireCard(itemBinding.focusInspireSlot, item.inspireCard, index)
            container.addView(itemBinding.root)
        }
    }

    /**
     * 聚焦信息变化签名，避免重复重建列表。
     */
    private fun buildFocusSignature(data: WelneRixDoneViewBean): String {
        // "empty" differs from the blank initial signature, so the first hidden Done still clears
        // and hides the container once.
        if (!data.showFocusBlock || data.focusItems.isEmpty()) {
            return "empty"
        }
        // Fields are joined with "|", and each item ends with ";". A missing card adds blanks,
        // with "null" for hasProfitText, strategyCode and finesseId, e.g.
        // "tag|text|id|||||null||null|null;".
        return buildString {
            data.focusItems.forEach { item ->
                append(item.tagText)
                append("|")
                append(item.contentText)
                append("|")
                append(item.inspireId)
                append("|")
                append(item.inspireCard?.inspireId.orEmpty())
                append("|")
                append(item.inspireCard?.instanceId.orEmpty())
                append("|")
                append(item.inspireCard?.title.orEmpty())
                append("|")
                append(item.inspireCard?.profitText.orEmpty())
                append("|")
                append(item.inspireCard?.hasProfitText)
                append("|")
                append(item.inspireCard?.btnText.orEmpty())
                append("|")
                append(item.inspireCard?.strategyCode)
                append("|")
                append(item.inspireCard?.finesseId)
                append(";")
            }
        }
    }

    /**
     * 统一绑定字段标题样式。
     */
    private fun bindTitle(
        iconImage: ImageView,
        titleView: TextView,
        iconUrl: String,
        text: String,
    ) {
        // Icon and title are independent: an empty URL hides only the icon, and empty text hides
        // only the title.
        loadIcon(iconImage, iconUrl)
        titleView.text = text
        titleView.visibility = if (text.isNotEmpty()) VISIBLE else GONE
    }

    /**
     * 渲染 Done 态内嵌的 inspireId 卡片。
     */
    private fun renderInspireCard(
        container: FrameLayout,
        inspireCard: WelneRixInspireCardViewBean?,
        index: Int,
    ) {
        // The slot is cleared first, so a null card leaves it empty and hidden.
        container.removeAllViews()
        if (inspireCard == null) {
            container.visibility = GONE
            return
        }
        container.visibility = VISIBLE
        val itemBinding = WelneRixInspireCardBinding.inflate(LayoutInflater.from(context), container, true)
        // The title uses the profit formatter, which handles highlight tags and up-arrow icons,
        // while profitText uses the subtitle formatter.
        itemBinding.valueText.text = formatProfitText(inspireCard.title)
        // Profit line visibility follows hasProfitText, not whether profitText is empty.
        itemBinding.inspireProfit.visibility =
            if (inspireCard.hasProfitText) VISIBLE else GONE
        itemBinding.inspireProfit.text = formatSubtitle(inspireCard.profitText)
        itemBinding.inspireBtn.text = inspireCard.btnText
        itemBinding.inspireBtn.visibility =
            if (inspireCard.btnText.isNotEmpty()) VISIBLE else GONE
        // Card body and button do the same thing: report the click, then pass the card to the view
        // model if one is bound.
        itemBinding.root.setOnClickListener {
            WelneRixTracker.reportInspireClick(context.applicationContext, trackSource, inspireCard)
            viewModel?.onCardClick(inspireCard)
        }
        itemBinding.inspireBtn.setOnClickListener {
            WelneRixTracker.reportInspireClick(context.applicationContext, trackSource, inspireCard)
            viewModel?.onCardClick(inspireCard)
        }
        // The extras carry the source and ids that inspireExpoTracker's report reads back by key.
        inspireExpoTracker.trackExposure(
            view = itemBinding.root,
            eventId = WelneRixTracker.inspireExposureEvent(trackSource),
            elementId = inspireCard.inspireId,
            itemType = "INSPIRE",
            adapterPosition = index,
            extraParams = inspireExtraParams(inspireCard),
        )
    }

    /**
     * Rebuilds the inspire exposure from the extras map; a missing key becomes an empty string.
     */
    private val inspireExpoTracker = ExposureTracker.create {
        defaultRule = ExposureRule(minVisiblePercent = 0.5f, durationThreshold = 300, isReportOnlyOnce = true)
        onReport = { ctx, event ->
            val source = WelneRixTracker.sourceOf(event.extraParams["source"]?.toString())
            WelneRixTracker.sendInspireExposure(
                context = ctx,
                source = source,
                instanceId = event.extraParams["osw_plat_ins_case"]?.toString().orEmpty(),
                inspireId = event.extraParams["osw_plat_ins_ability"]?.toString().orEmpty(),
                strategyCode = event.extraParams["osw_plat_ins_dim"]?.toString().orEmpty(),
                finesseId = event.extraParams["osw_plat_ins_case_finesse"]?.toString().orEmpty(),
            )
        }
    }

    /**
     * These keys must match the strings read in inspireExpoTracker's report, or the report sends
     * empty values.
     */
    private fun inspireExtraParams(inspireCard: WelneRixInspireCardViewBean) = mapOf(
        "source" to trackSource.name,
        "osw_plat_ins_case" to inspireCard.instanceId,
        "osw_plat_ins_ability" to inspireCard.inspireId,
        "osw_plat_ins_dim" to inspireCard.strategyCode,
        "osw_plat_ins_case_finesse" to inspireCard.finesseId,
    )

    /**
     * 盈利说明文案，支持红色文本标签。
     */
    private fun formatSubtitle(text: String): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        // Plain runs get the base colour, and runs inside redText tags get the highlight colour.
        appendHighlightedText(result, text, android.graphics.Color.parseColor("#8C8C8C"), android.graphics.Color.parseColor("#F33B50"))
        return result
    }

    /**
     * 价值文案，支持红色文本与上箭头图标标签。
     */
    private fun formatProfitText(text: String): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        // Each icon tag becomes a single NUL marker that survives tag parsing as one position. For
        // example, "<redText>+5%</redText><icon>up</icon>" yields a highlighted "+5%" followed by
        // a marker at index 3.
        val normalized = text.replace("<icon>up</icon>", "\u0000")
        appendHighlightedText(result, normalized, null, android.graphics.Color.parseColor("#F33B50"))
        var index = result.indexOf("\u0000")
        // Each marker gets an image span over exactly its own character, and the search resumes at
        // index + 1, so adjacent markers are each covered.
        while (index >= 0) {
            ContextCompat.getDrawable(context, R.drawable.knowledge_ai_profit)?.let { drawable ->
                val density = context.resources.displayMetrics.density
                // Bounds are 11 by 14 dp rounded to pixels; at density 3 that is 33 by 42 px.
                drawable.setBounds(0, 0, (11 * density + 0.5f).toInt(), (14 * density + 0.5f).toInt())
                result.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            index = result.indexOf("\u0000", index + 1)
        }
        return result
    }

    private fun appendHighlightedText(
        target: SpannableStringBuilder,
        text: String,
        baseColor: Int?,
        highlightColor: Int,
    ) {
        if (text.isEmpty()) return
        // The lazy group pairs each opening tag with the nearest closing tag, so separate runs
        // stay separate. Because "." skips line breaks, tags spanning a newline or left unmatched
        // stay as literal text.
        val pattern = "<redText>(.*?)</redText>".toRegex()
        var cursor = 0
        // The cursor marks the end of the last consumed match; "a<redText>b</redText>c" appends
        // "a" as plain, "b" highlighted, then "c" as plain.
        pattern.findAll(text).forEach { match ->
            val normalStart = text.substring(cursor, match.range.first)
            if (normalStart.isNotEmpty()) {
                val start = target.length
                target.append(normalStart)
                // A null base colour, as passed by formatProfitText, leaves plain runs unstyled.
                baseColor?.let { target.setSpan(ForegroundColorSpan(it), start, target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
            val highlight = match.groupValues[1]
            val highlightStart = target.length
            target.append(highlight)
            target.setSpan(
                ForegroundColorSpan(highlightColor),
                highlightStart,
                target.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // range.last is inclusive, so + 1 moves the cursor past the closing tag.
            cursor = match.range.last + 1
        }
        // Text after the last match, or the whole text when nothing matched, is appended as a
        // plain run.
        if (cursor < text.length) {
            val start = target.length
            target.append(text.substring(cursor))
            baseColor?.let { target.setSpan(ForegroundColorSpan(it), start, target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    /**
     * 远程 icon 占位与降级规则。
     */
    private fun loadIcon(imageView: ImageView, iconUrl: String) {
        // An empty URL hides the image instead of loading it; otherwise the default drawable shows
        // until Glide finishes.
        if (iconUrl.isEmpty()) {
            imageView.visibility = GONE
            return
        }
        imageView.visibility = VISIBLE
        Glide.with(imageView)
            .load(iconUrl)
            .placeholder(R.drawable.ic_default)
            .into(imageView)
    }

    /**
     * 统一状态渲染入口。
     */
    private fun applyState(uiState: WelneRixUiState) {
        // Only Empty hides the whole floor; each section below is shown for exactly one state.
        val isVisible = uiState !is WelneRixUiState.Empty
        visibility = if (isVisible) VISIBLE else GONE
        onVisibilityChanged?.invoke(isVisible)
        val isIdle = uiState is WelneRixUiState.Idle
        val isProgress = uiState is WelneRixUiState.Progress
        val isDone = uiState is WelneRixUiState.Done
        binding.idleCtaLay.visibility = if (isIdle) VISIBLE else GONE
        binding.diagnoseUseDetail.visibility = if (isIdle) VISIBLE else GONE
        binding.progressCtaLay.visibility = if (isProgress) VISIBLE else GONE
        binding.doneCtaLay.visibility = if (isDone) VISIBLE else GONE
        binding.diagnoseDoneMore.visibility = if (isDone) VISIBLE else GONE
        when {
            uiState is WelneRixUiState.Empty -> {
                // Clearing both caches makes a return from Empty re-track the floor and rebuild
                // the focus list.
                floorTrackKey = ""
                focusSignature = ""
            }

            uiState is WelneRixUiState.Idle -> {
                bindTitle(
                    iconImage = binding.diagnoseTitleIcon,
                    titleView = binding.diagnoseTitle,
                    iconUrl = uiState.data.titleIcon,
                    text = uiState.data.title,
                )
                // Only Idle shows the use-detail text, after ColoredTextFormatter applies its
                // colour tags.
                binding.diagnoseUseDetail.text = ColoredTextFormatter.applyColorTags(uiState.data.useDetail)
                renderBenefits(binding.idleBenefitList, uiState.data.benefitList)
            }

            uiState is WelneRixUiState.Progress -> {
                bindTitle(
                    iconImage = binding.diagnoseTitleIcon,
                    titleView = binding.diagnoseTitle,
                    iconUrl = uiState.data.titleIcon,
                    text = uiState.data.title,
                )
                // Posted so the frame width is read after layout; a zero width leaves the divider
                // at its current width.
                binding.overlayFrame.post {
                    val frameWidth = binding.overlayFrame.width
                    if (frameWidth <= 0) return@post
                    val layoutParams = binding.footerDivider.layoutParams
                    layoutParams.width = (frameWidth * TARGET_WIDTH_RATIO).toInt()
                    binding.footerDivider.layoutParams = layoutParams
                }
            }

            uiState is WelneRixUiState.Done -> {
                bindTitle(
                    iconImage = binding.diagnoseTitleIcon,
                    titleView = binding.diagnoseTitle,
                    iconUrl = uiState.data.titleIcon,
                    text = uiState.data.title,
                )
                // The focus list is rebuilt only when its signature changes.
                renderFocusList(binding.doneFocusList, uiState.data)
            }
        }
        // Only visible states are tracked; trackFloorExposure itself drops repeats of the same
        // key.
        if (isVisible) {
            trackFloorExposure(uiState)
        }
    }

    private fun trackFloorExposure(state: WelneRixUiState) {
        // With source HOME the key is "HOME_" plus the state name. Only a change of source or
        // state starts new tracking, and repeated emissions return early.
        val trackKey = "${trackSource.name}_${WelneRixTracker.stateName(state)}"
        if (trackKey == floorTrackKey) return
        floorTrackKey = trackKey
        // The whole floor is tracked at position 0, with status and source extras that
        // floorExpoTracker's report reads back.
        floorExpoTracker.trackExposure(
            view = this,
            eventId = WelneRixTracker.exposureEvent(trackSource),
            elementId = trackKey,
            itemType = "FLOOR",
            adapterPosition = 0,
            extraParams = mapOf(
                "status" to WelneRixTracker.stateName(state),
                "source" to trackSource.name,
            ),
        )
    }
}
