/*
 * Binds one article-style search result into an InformationMultipleViewHolder. It accepts only
 * AiSearchTabData items whose data is a SearchVideoViewBean, and draws the rounded cover, an
 * optional tag label, an HTML title with a first-line indent, the author and the view count. It
 * also sets a click that routes and tracks. The host picks this binder by getItemType2 and
 * inflates getLayoutResId before calling bindItem. The only state beyond the views that it changes
 * is the item's trackData, which is mutated inside the click handler.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.search.bean.SearchVideoViewBean
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.mutual.MutualRouter
import com.jm.ui.util.DensityUtils
import com.obdanor.util.ImageTextHelper
import com.obdanor.util.LineSpacingHelper
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils

class ArticleInformationAdapter : InformationMultipleAdapter() {

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        val itemData = (item as? AiSearchTabData<*>) ?: return
        // videoData is true when data is NOT a SearchVideoViewBean, so this early return drops
        // every other payload; the unchecked casts below rely on this check.
        val videoData = itemData.data !is SearchVideoViewBean
        if (videoData) return
        val coverImageView = holder.getView<ImageView>(R.id.cover_img)
        //背景
        with(ViewBackgroundHelper) {
            coverImageView.applyBackground(
                cornerRadius = R.dimen.search_cover_radius,
                solidColor = R.color.color_F3F4F8
            )
        }
        ImageTextHelper.loadImageWithBorder(
            (itemData.data as SearchVideoViewBean).iconUrl,
            coverImageView,
            R.drawable.search_load_icon,
            6f,
        )

        //热点
        val tvHighLight =  holder.getView<TextView>(R.id.tvHighLight)
        // tagText is used as a string resource id, and 0 means no tag; both branches set
        // visibility, so a recycled holder does not keep an older tag.
        if((itemData.data as SearchVideoViewBean).tagText != 0) {
            tvHighLight.visibility = View.VISIBLE
            tvHighLight.text =
                tvHighLight.context.getString((itemData.data as SearchVideoViewBean)?.tagText!!)

            with(ViewBackgroundHelper) {
                tvHighLight.applyBackground(
                    cornerRadius = R.dimen.search_cover_radius,
                    solidColor = (itemData.data as SearchVideoViewBean)?.tagColorRes!!
                )
            }
        } else {
            tvHighLight.visibility = View.GONE
        }
        val tvTitle = holder.getView<TextView>(R.id.title)

        // Html.fromHtml with a mode flag needs API 24 (N); older devices use the deprecated
        // one-argument form, so markup in the title renders on both.
        val spannedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml((itemData.data as SearchVideoViewBean)?.title, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml((itemData.data as SearchVideoViewBean)?.title)
        }
        // 设置首行缩进
        val spannableString = SpannableString(spannedText)
        // LeadingMarginSpan.Standard(first, rest) indents only the first line of each paragraph,
        // here by 42dp converted to pixels; spanning 0 to length covers the whole title.
        val indentWidth = DensityUtils.dp2px(holder.itemView.context, 42) // 设定缩进的宽度
        spannableString.setSpan(
            LeadingMarginSpan.Standard(indentWidth,0), // 首行缩进为 indentWidth，其余行不缩进
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvTitle?.text = spannableString
        tvTitle?.setTextStroke(1.1f)
        // Line spacing is applied after layout, once the title's text and stroke are already set.
        LineSpacingHelper.applyLineSpacingAfterLayout(holder.getView<TextView>(R.id.title))
        holder.setText(R.id.author, (itemData.data as SearchVideoViewBean)?.author)
        holder.setText(R.id.pv, (itemData.data as SearchVideoViewBean)?.viewCount)
        // 设置RoundCornerView
        holder.getView<ConstraintLayout>(R.id.roundCornerView).setOnClickListener {
            val api = (itemData.data as SearchVideoViewBean)?.routerMessage?.api
            val param = (itemData.data as SearchVideoViewBean)?.routerMessage?.param
            // Routing and tracking run only when param is non-null and api is not blank; otherwise
            // the click does nothing.
            if (param != null && !FormatUtils.isNullOrBlank(api)) {
                MutualRouter.openWithParam(it.context, api, param)
                // apply mutates the item's TrackData in place, so link and searchResultType stay
                // set on that object after the click; for example, api "x" and param "y" give link
                // "x-y".
                SearchResultTracker.trackModuleClick(it.context, itemData.trackData.apply {
                    link = "${api}-${param}"
                    searchResultType = "文章"
                })
            }
        }
    }
    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.search_ai_search_tab_information2

    /**
     * Fixed type id 52 is what selects this binder for an item.
     */
    override fun getItemType2(): Int = 52
}
