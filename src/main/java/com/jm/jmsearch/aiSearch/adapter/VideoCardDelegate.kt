/*
 * Binds a video card of item type 50 from a SearchVideoViewBean payload: a rounded cover image, an
 * optional colored tag, an HTML title indented on its first line, author, view count and an
 * optional duration. A tap on the cl_video_card container goes to onVideoClicked, which opens the
 * bean's router target and tracks the click under the video result type. Items that are not
 * AiSearchTabData holding this bean are skipped and the views are left unchanged.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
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
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.ImageTextHelper
import com.obdanor.util.LineSpacingHelper
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils

class VideoCardDelegate : InformationMultipleAdapter() {

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.item_search_video_asl
    }

    override fun getItemType2(): Int {
        return 50
    }

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        if (item is AiSearchTabData<*> && item.data is SearchVideoViewBean) {
            val mSearchVideoViewBean = item.data as SearchVideoViewBean
            holder.getView<ImageView>(R.id.iv_video_cover)?.run {
                // A gray rounded shape is set as the view's background before loadImageWithBorder
                // loads iconUrl into the same view, with search_report_default_icon passed as the
                // default drawable.
                with(ViewBackgroundHelper) {
                    this@run.setShapeBackground(
                        R.dimen.ai_search_corner_radius,
                        solidColor = R.color.gray_e5e5e5
                    )
                }
                ImageTextHelper.loadImageWithBorder(
                    mSearchVideoViewBean.iconUrl, this,
                    R.drawable.search_report_default_icon, 6f,
                )
            }

            holder.getView<TextView>(R.id.tv_video_tag)?.run {
                // tagText is used as a string resource id, so 0 means no tag and hides the view.
                // Otherwise the tag takes its text from that resource and its background color
                // from tagColorRes.
                if (mSearchVideoViewBean.tagText != 0) {
                    visibility = View.VISIBLE
                    text = context.getString(mSearchVideoViewBean.tagText)
                    with(ViewBackgroundHelper) {
                        this@run.setShapeBackground(
                            R.dimen.ai_search_corner_radius,
                            solidColor = mSearchVideoViewBean.tagColorRes
                        )
                    }
                } else {
                    visibility = View.GONE
                }
            }
            holder.getView<TextView>(R.id.tv_video_title)?.run {
                val stringFromHtml: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(mSearchVideoViewBean.title, 0)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(mSearchVideoViewBean.title)
                }
                // The parsed HTML is copied into a SpannableString so a span can be added. The
                // Standard span covers the whole text and indents the first line by 40 dp and
                // later lines by 0.
                val spannableString = SpannableString(stringFromHtml)
                val leadingMarginSpan =
                    LeadingMarginSpan.Standard(DensityUtils.dp2px(context, 40), 0)
                spannableString.setSpan(
                    leadingMarginSpan,
                    0,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spannableString
                setTextStroke(1.1f)
                // API 28 and later set a fixed 22 dp line height; older versions add 4 px of extra
                // spacing and a 1.4 multiplier instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    lineHeight = DensityUtils.dp2px(context, 22f)
                } else {
                    setLineSpacing(4f, 1.4f)
                }
                // Runs after the title's text and spacing are set, on the same tv_video_title view
                // fetched again from the holder.
                LineSpacingHelper.applyLineSpacingAfterLayout(
                    holder.getView(R.id.tv_video_title)
                )
            }
            holder.setText(R.id.tv_author, mSearchVideoViewBean.author)
            holder.setText(R.id.tv_view_count, mSearchVideoViewBean.viewCount)
            holder.getView<ConstraintLayout>(R.id.cl_video_source)?.run {
                // The source row is always made visible; only its duration child changes, hidden
                // when duration is null or blank.
                visibility = View.VISIBLE
                val videoLength = findViewById<TextView>(R.id.tv_video_length)
                if (FormatUtils.isNullOrBlank(mSearchVideoViewBean.duration)) {
                    videoLength.visibility = View.GONE
                } else {
                    videoLength.text = mSearchVideoViewBean.duration
                    videoLength.visibility = View.VISIBLE
                }
            }
            val clVideoCard = holder.getView<ConstraintLayout>(R.id.cl_video_card)
            // The listener is replaced on every bind, so it always refers to the item most
            // recently bound to this holder.
            clVideoCard.setOnClickListener {
                onVideoClicked(item, it)
            }
        }
    }

    /**
     * 视频点击
     */
    private fun onVideoClicked(item: InformationMultipleItem, view: View) {
        val data = item as AiSearchTabData<*>
        val mSearchVideoViewBean = data.data as SearchVideoViewBean
        val pcApi = mSearchVideoViewBean.routerMessage?.api
        val message = mSearchVideoViewBean.routerMessage?.param
        // Navigation and tracking need both a non-null param and a non-blank api; if either is
        // missing, the tap does nothing.
        if (message != null && !FormatUtils.isNullOrBlank(pcApi)) {
            MutualRouter.openWithParam(view.context, pcApi, message)
            // apply writes link as api-param and the video result type onto the item's own
            // trackData before it is reported.
            SearchResultTracker.trackModuleClick(
                view.context,
                data.trackData.apply {
                    link = "$pcApi-$message"
                    searchResultType = "视频"
                }
            )
        }
    }
}
