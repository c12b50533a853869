/*
 * Binds recommended goods cards: image, highlighted name, tag, SKU code, stock, price and an
 * optional promotion line. Each item picks either a compact one-line layout with a small image or
 * a two-line layout with a large image. The name's first line is indented 40 dp by a
 * leading-margin span. The tag's stroke and text colours come from the item.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.search.bean.SearchGoodsViewBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.TrackData
import com.jm.ui.components.HighlightTextView
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.util.ImageTextHelper
import com.obdanor.util.LineSpacingHelper
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils
import kotlin.math.roundToInt

/**
 * trackData supplies only the keyword highlighted in the name and the SKU code.
 */
class BestRecForSkuAdapter(private val trackData: TrackData) :
    BaseQuickAdapter<SearchGoodsViewBean, BaseViewHolder>(R.layout.item_ai_search_rec_best_sku) {

    @SuppressLint("ResourceType", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SearchGoodsViewBean) {
        LineSpacingHelper.applyLineSpacingAfterLayout(holder.getView(R.id.tvGoodsName))
        val clGoods = holder.getView<ConstraintLayout>(R.id.clGoods)
        val context = holder.itemView.context

        if (item != null) {
            clGoods.visibility = View.VISIBLE
            val ivImage = holder.getView<ImageView>(R.id.ivImage)
            val ivSmallImage = holder.getView<ImageView>(R.id.ivSmallImage)
            val tvGoodsName = holder.getView<HighlightTextView>(R.id.tvGoodsName)
            // A null keyword becomes a single empty entry, not an empty list.
            tvGoodsName.highlightKeywords = listOf(trackData.keyword ?: "")
            // Small style uses one line and the small image. Only the large style sets the name
            // colour, so the small style keeps whatever colour the view already has, including one
            // left by a recycled large row.
            if (item.isSmallStyle) {
                ivSmallImage.visibility = View.VISIBLE
                ivImage.visibility = View.GONE
                tvGoodsName.maxLines = 1
                tvGoodsName.requestLayout()
                ImageTextHelper.loadImageWithBorder(
                    item.iconUrl,
                    ivSmallImage,
                    R.drawable.search_ai_rec_sku_default_pic,
                    6F
                )
            } else {
                tvGoodsName.maxLines = 2
                tvGoodsName.requestLayout()
                ivSmallImage.visibility = View.GONE
                ivImage.visibility = View.VISIBLE
                tvGoodsName.setTextColor(ContextCompat.getColor(context, R.color.color_333D4A))
                ImageTextHelper.loadImageWithBorder(
                    item.iconUrl,
                    ivImage,
                    R.drawable.search_ai_rec_sku_default_pic,
                    6F
                )
            }
            tvGoodsName.setTextStroke(1.1f)
            val tvTag = holder.getView<TextView>(R.id.tvTag)
            // The background is applied before the visibility check, so even a hidden tag gets it.
            // The stroke colour comes from the item.
            with(ViewBackgroundHelper) {
                tvTag.applyBackground(
                    solidColor = R.color.white,
                    strokeWidth = R.dimen.dp_0_5,
                    strokeColor = item.bgStrokeColor
                )
            }
            if (FormatUtils.isNullOrBlank(item.tagText)) {
                tvTag.visibility = View.GONE
            } else {
                tvTag.visibility = View.VISIBLE
                tvTag.text = item.tagText
                tvTag.setTextColor(ContextCompat.getColor(context, item.tabColorRes))
            }
            // LeadingMarginSpan.Standard(40dp, 0) indents only the first line of the title and
            // leaves the rest flush. At density 3 that is 120 px.
            val spannableString = SpannableString(item.goodsTitle)
            val paddingPx = 40.dpToPx()
            val spanLeading = LeadingMarginSpan.Standard(paddingPx, 0)
            spannableString.setSpan(
                spanLeading,
                0,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvGoodsName.text = spannableString
            tvGoodsName.setTextStroke(1.1f)
            val tvGoodsCode = holder.getView<HighlightTextView>(R.id.tvGoodsCode)
            tvGoodsCode.highlightKeywords = listOf(trackData.keyword ?: "")
            // A null sku or price prints as an empty value after the label. stockNum is printed as
            // is.
            tvGoodsCode.text = "商品编码: ${item.sku ?: ""}"
            holder.getView<TextView>(R.id.tvGoodsStock).text = "库存: ${item.stockNum}"
            holder.getView<TextView>(R.id.tvGoodsPrice).text = "商品价格: ￥${item.price ?: ""}"
            val tvGoodsPromote = holder.getView<TextView>(R.id.tvGoodsPromote)
            // Only a null timeTitle hides the promotion line. timeDate is appended directly after
            // timeTitle with no separator.
            if (item.timeTitle!=null){
                tvGoodsPromote.visibility = View.VISIBLE
                tvGoodsPromote.text = "${item.timeTitle}${item.timeDate}"
            }else{
                tvGoodsPromote.visibility = View.GONE
            }
        } else {
            clGoods.visibility = View.GONE
        }
    }

    /**
     * Converts dp to pixels using the system display metrics rather than the view's context,
     * rounding to the nearest pixel. For example, 40 at density 2.75 gives 110.
     */
    fun Int.dpToPx(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()
}
