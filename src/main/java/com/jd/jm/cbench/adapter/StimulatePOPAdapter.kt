/*
 * Binds promotional rows in a RecyclerView, where each InspireInstanceViewBean shows only its
 * first detail entry: a rounded image, a title with red fragments and inline arrow icons, an
 * optional tag, a subtitle, a styled price line and an action button. Item types registered with
 * their layouts decide both the row layout and which rows filterByItemType keeps. Title markup is
 * parsed by buildHighlightedText, and the price pieces by appendHighlightedText, which appends
 * into a shared SpannableStringBuilder. Clicks on the root, the action button and the close icon
 * first check for a network, then call the matching callback with the row's current position.
 */
package com.jd.jm.cbench.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.util.DensityUtils
import com.obdanor.util.setTextStroke
import com.meltatix.utils.NetworkUtils

import app.inspire.model.InspireInstanceViewBean
import app.inspire.model.InstanceDetailViewBean

class StimulatePOPAdapter(list: MutableList<InspireInstanceViewBean>?) :
    BaseMultiItemQuickAdapter<InspireInstanceViewBean, BaseViewHolder>(
        list
    ) {

    /**
     * Called on a root click with the first detail entry, the row's position from getItemPosition,
     * then inspireId, instanceId, strategyCode and finesseId of the row.
     */
    var onDetailClick: ((InstanceDetailViewBean, Int, String, String, String, String) -> Unit)? = null
    /**
     * Called on an action-button click with the same values as onDetailClick, except that a
     * constant 0 is passed before finesseId.
     */
    var onActionClick: ((InstanceDetailViewBean, Int, String, String, String, Int, String) -> Unit)? = null
    /**
     * Called on a close click with the row position, inspireId and instanceId; it is left to the
     * receiver to remove the row.
     */
    var onCloseClick: ((Int, String, String) -> Unit)? = null

    /**
     * Pixel radius for the Glide RoundedCorners transform; it stays 0 until the adapter is
     * attached to a RecyclerView.
     */
    private var cornerRadius: Int = 0

    private val warningType = "warning"
    private val infoType = "info"

    /**
     * Insertion-ordered set of every type passed to registerItemType, read by filterByItemType to
     * decide which beans survive.
     */
    private val itemTypes = LinkedHashSet<Int>()

    /**
     * Type 7 is registered at construction, so filterByItemType keeps type-7 beans even if no
     * other type is registered.
     */
    init {
        registerItemType(7, R.layout.item_stimulate_pop_img)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Computed here because the adapter context is needed to convert 4dp to pixels.
        cornerRadius = DensityUtils.dpToPx(context, 4f)
    }

    /** Register an item type so dynamic type changes can filter the data. */
    fun registerItemType(type: Int, @LayoutRes layoutId: Int) {
        // Recorded before addItemType so the filter set and the layout map always list the same
        // types.
        itemTypes.add(type)
        addItemType(type, layoutId)
    }

    override fun convert(holder: BaseViewHolder, item: InspireInstanceViewBean) {
        bindPopItem(item, holder)
    }

    private fun bindPopItem(
        item: InspireInstanceViewBean,
        holder: BaseViewHolder
    ) {
        try {
            // A bean with an empty instanceDetail list returns before any view is touched, so the
            // recycled holder keeps whatever the previous row bound.
            val instanceDetail = item.instanceDetail.getOrNull(0) ?: return

            // Image with corner radius
            val ivImage = holder.getView<ImageView>(R.id.ivImage)
            // The same rounded placeholder drawable is shown while loading and on failure,
            // including a null or empty operatingImages value.
            Glide.with(context)
                .load(instanceDetail.operatingImages)
                .placeholder(R.drawable.corner_radius_pic_4dp)
                .error(R.drawable.corner_radius_pic_4dp)
                .transform(RoundedCorners(cornerRadius))
                .into(ivImage)

            // Title (with redText highlight + text stroke)
            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
            tvTitle.text = buildHighlightedText(instanceDetail.title)
            tvTitle.setTextStroke(1.1f)
            // The title is hidden only when both title and operatingTitle are empty, so a row with
            // only operatingTitle keeps an empty but visible title view.
            holder.setGone(
                R.id.tvTitle,
                instanceDetail.title.isEmpty() && instanceDetail.operatingTitle.isEmpty()
            )

            // Tag
            val tvTagText = holder.getView<TextView>(R.id.tvTagText)
            // A tag shows only for the two known types; any other tagType, or empty tagText, hides
            // it, so applyTagStyle never sees an unknown type from here.
            if (instanceDetail.tagText.isNotEmpty() &&
                (instanceDetail.tagType == infoType || instanceDetail.tagType == warningType)
            ) {
                tvTagText.text = instanceDetail.tagText
                applyTagStyle(tvTagText, instanceDetail.tagType)
                tvTagText.visibility = View.VISIBLE
            } else {
                tvTagText.visibility = View.GONE
            }

            // Subtitle
            holder.setText(R.id.tvSubTitle, instanceDetail.subTitle)
            holder.setGone(R.id.tvSubTitle, instanceDetail.subTitle.isEmpty())

            // Price
            val tvPrice = holder.getView<TextView>(R.id.tvPrice)
            val defaultTextColor = Color.parseColor("#8C8C8C")
            val highlightColor = Color.parseColor("#F33B50")
            // Both sizes are converted from dp to absolute pixels for AbsoluteSizeSpan, e.g. 12dp
            // at density 2.0 gives 24px and 14dp gives 28px.
            val smallTextSize =
                TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    context.resources.displayMetrics
                ).toInt()
            val priceTextSize =
                TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                    14f,
                    context.resources.displayMetrics
                ).toInt()

            // The price line is built in the order profitPoint, then symbol plus value, then
            // profitTarget, e.g. "from <redText>3</redText>" + "$" + "5" becomes "from 3$5", with
            // "3" and "$5" in the highlight color and "$5" at the larger size.
            val priceBuilder = SpannableStringBuilder()

            // profitPoint with redText
            if (instanceDetail.profitPoint.isNotEmpty()) {
                appendHighlightedText(
                    priceBuilder, instanceDetail.profitPoint,
                    smallTextSize, defaultTextColor, highlightColor
                )
            }

            // pointSymbol + pointVal
            val priceValue = "${instanceDetail.pointSymbol}${instanceDetail.pointVal}"
            // The concatenation is empty only when both pointSymbol and pointVal are empty.
            if (priceValue.isNotEmpty()) {
                val start = priceBuilder.length
                priceBuilder.append(priceValue)
                priceBuilder.setSpan(
                    AbsoluteSizeSpan(priceTextSize),
                    start,
                    priceBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceBuilder.setSpan(
                    ForegroundColorSpan(highlightColor),
                    start,
                    priceBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // profitTarget with redText
            if (instanceDetail.profitTarget.isNotEmpty()) {
                appendHighlightedText(
                    priceBuilder,
                    instanceDetail.profitTarget,
                    smallTextSize,
                    defaultTextColor,
                    highlightColor
                )
            }

            tvPrice.text = priceBuilder
            // The price view is hidden when none of the three parts added any text.
            tvPrice.visibility = if (priceBuilder.isNotEmpty()) View.VISIBLE else View.GONE

            // Button
            val btnAction = holder.getView<Button>(R.id.btnAction)
            btnAction.text = instanceDetail.btnText
            // The listener captures this row's bean, so a recycled holder is rebound with new
            // closures on each convert.
            btnAction.setOnClickListener {
                handleActionClick(instanceDetail, item, it)
            }

            // Close button
            bindCloseButton(holder, item)

            // Root click
            bindDetailClick(holder, instanceDetail, item)
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * Converts rich text with <redText> tags and <icon>up</icon> into styled SpannableStringBuilder.
     */
    private fun buildHighlightedText(text: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val highlightColor = Color.parseColor("#F33B50")

        // Placeholder char, later covered by an ImageSpan
        val iconPlaceholder = '\u0000'

        // Step 1: Replace <icon>up</icon> with placeholder
        val processed = text.replace("<icon>up</icon>", iconPlaceholder.toString())

        // Step 2: Parse <redText> tags
        val regex = Regex("<redText>(.*?)</redText>")
        // lastIndex marks the first character of processed not yet copied into builder.
        var lastIndex = 0
        val redTextRanges = mutableListOf<Pair<Int, Int>>()

        // The lazy group stops at the first closing tag, so
        // "<redText>a</redText>x<redText>b</redText>" gives two matches, "a" and "b", and copies
        // "x" between them.
        for (match in regex.findAll(processed)) {
            // Text before the tag
            val before = processed.substring(lastIndex, match.range.first)
            builder.append(before)

            val start = builder.length
            val content = match.groupValues[1]
            builder.append(content)
            // Ranges refer to builder offsets, not to processed, because the tags themselves are
            // dropped; for "a<redText>b</redText>c" the builder holds "abc" and the range is (1,
            // 2).
            redTextRanges.add(Pair(start, builder.length))

            lastIndex = match.range.last + 1
        }
        // Copies any text after the last match, or the whole string when no tag matched.
        if (lastIndex < processed.length) {
            builder.append(processed.substring(lastIndex))
        }

        // Apply red color to the highlighted ranges
        for ((s, e) in redTextRanges) {
            builder.setSpan(
                ForegroundColorSpan(highlightColor), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Step 3: Cover each placeholder with the up-arrow drawable
        var searchIdx = builder.indexOf(iconPlaceholder.toString())
        // Each placeholder character stays in the text and gets its own ImageSpan over exactly one
        // character, so the icon takes its place when drawn.
        while (searchIdx >= 0) {
            val upDrawable = ContextCompat.getDrawable(context, R.drawable.ic_triangle_yellow)
            if (upDrawable != null) {
                val density = context.resources.displayMetrics.density
                // Bounds are 11 by 14 dp rounded to pixels, e.g. density 2.0 gives 22.5 to 22 wide
                // and 28.5 to 28 high.
                upDrawable.setBounds(0, 0, (11 * density + 0.5f).toInt(), (14 * density + 0.5f).toInt())
                builder.setSpan(
                    ImageSpan(upDrawable, ImageSpan.ALIGN_BASELINE),
                    searchIdx,
                    searchIdx + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Searching from searchIdx + 1 moves past the span just set, so the loop ends when no
            // later placeholder remains.
            searchIdx = builder.indexOf(iconPlaceholder.toString(), searchIdx + 1)
        }

        return builder
    }

    /**
     * Parses <redText> tags within a plain text string and appends styled spans.
     */
    private fun appendHighlightedText(
        builder: SpannableStringBuilder,
        text: String,
        textSize: Int,
        defaultColor: Int,
        highlightColor: Int
    ) {
        // Unlike buildHighlightedText, every appended piece gets an explicit size and color span,
        // and nothing is replaced by an icon.
        val regex = Regex("<redText>(.*?)</redText>")
        var lastIndex = 0
        for (match in regex.findAll(text)) {
            val before = text.substring(lastIndex, match.range.first)
            // Empty gaps, such as two adjacent tags, are skipped so no zero-length spans are
            // added.
            if (before.isNotEmpty()) {
                val start = builder.length
                builder.append(before)
                builder.setSpan(
                    AbsoluteSizeSpan(textSize),
                    start,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    ForegroundColorSpan(defaultColor),
                    start,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val start = builder.length
            builder.append(match.groupValues[1])
            builder.setSpan(
                AbsoluteSizeSpan(textSize),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(highlightColor),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The tag length is dropped here, so the next gap starts right after the closing tag.
            lastIndex = match.range.last + 1
        }
        // Trailing text, or the whole string when there is no tag, is appended in the default
        // color.
        if (lastIndex < text.length) {
            val remaining = text.substring(lastIndex)
            val start = builder.length
            builder.append(remaining)
            builder.setSpan(
                AbsoluteSizeSpan(textSize),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(defaultColor),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Applies tag style: red for warning, blue otherwise.
     */
    private fun applyTagStyle(tv: TextView, tagType: String) {
        // Only "warning" gets the warning style; every other value falls to the info style.
        if (tagType == warningType) {
            tv.setBackgroundResource(R.drawable.bg_tag_warning)
            tv.setTextColor(Color.parseColor("#BA1D00"))
        } else {
            tv.setBackgroundResource(R.drawable.bg_tag_info)
            tv.setTextColor(context.resources.getColor(R.color.color_0089DF))
        }
    }

    private fun bindCloseButton(
        holder: BaseViewHolder,
        item: InspireInstanceViewBean
    ) {
        val btnClose = holder.getView<ImageView>(R.id.btnClose)
        // The close icon shows only when the bean allows closing, but the listener is set either
        // way.
        btnClose.visibility = if (item.supportClose) View.VISIBLE else View.GONE
        btnClose.setOnClickListener {
            handleCloseClick(item, it)
        }
    }

    private fun bindDetailClick(
        holder: BaseViewHolder,
        instanceDetail: InstanceDetailViewBean,
        item: InspireInstanceViewBean
    ) {
        holder.getView<View>(R.id.clRoot).setOnClickListener {
            handleDetailClick(instanceDetail, item, it)
        }
    }

    private fun handleDetailClick(
        instanceDetail: InstanceDetailViewBean,
        item: InspireInstanceViewBean,
        view: View
    ) {
        // Without a network a toast is shown and the callback is skipped.
        if (!NetworkUtils.isAnyNetworkConnected(context)) {
            ToastUtils2.showToast(context, R.string.jmw_dynamic_net_error)
            return
        }
        // The position is looked up at click time, so it reflects moves or removals since binding.
        onDetailClick?.invoke(
            instanceDetail,
            getItemPosition(item),
            item.inspireId,
            item.instanceId,
            item.strategyCode,
            item.finesseId
        )
    }

    private fun handleActionClick(
        instanceDetail: InstanceDetailViewBean,
        item: InspireInstanceViewBean,
        view: View
    ) {
        if (!NetworkUtils.isAnyNetworkConnected(context)) {
            ToastUtils2.showToast(context, R.string.jmw_dynamic_net_error)
            return
        }
        // The same checks and position lookup as handleDetailClick apply here.
        onActionClick?.invoke(
            instanceDetail,
            getItemPosition(item),
            item.inspireId,
            item.instanceId,
            item.strategyCode,
            0,
            item.finesseId
        )
    }

    private fun handleCloseClick(
        item: InspireInstanceViewBean,
        view: View
    ) {
        if (!NetworkUtils.isAnyNetworkConnected(context)) {
            ToastUtils2.showToast(context, R.string.jmw_dynamic_net_error)
            return
        }
        // The position is looked up at click time, like the other handlers.
        onCloseClick?.invoke(
            getItemPosition(item),
            item.inspireId,
            item.instanceId
        )
    }

    /**
     * 根据当前设置的 itemType 集合过滤原始数据。
     */
    fun filterByItemType(list: List<InspireInstanceViewBean>?): MutableList<InspireInstanceViewBean> {
        // A null list gives a new empty list; otherwise a new list holds only beans whose itemType
        // was registered, e.g. with only type 7 registered, a bean of type 3 is dropped.
        if (list == null) return mutableListOf()
        return list.filter { it.itemType in itemTypes }.toMutableList()
    }
}
