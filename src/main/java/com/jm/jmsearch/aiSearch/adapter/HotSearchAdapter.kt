/*
 * Binds ranked hot search words in a BaseQuickAdapter list. The rank shown and the styling both
 * come from the holder's adapter position, so the order of the data list alone decides them. The
 * first three rows get a different gradient and white rank text, and the icon shows only when a
 * non-blank URL is present.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.HotWordListItem
import com.obdanor.databinding.ViewBackgroundHelper
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.UrlNormalizer

class HotSearchAdapter  : BaseQuickAdapter<HotWordListItem?, BaseViewHolder>(R.layout.search_hot_words_item) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: HotWordListItem?) {
        val layout = holder.getView<ConstraintLayout>(R.id.cl)

        var tvRanking = holder.getView<TextView>(R.id.tv_ranking)
        // Positions 0, 1 and 2 use the D4D8FF to 96DEE8 gradient with white numbers; every later
        // row uses the lighter gradient with 8447DB numbers.
        if (holder.absoluteAdapterPosition< 3) {
            with(ViewBackgroundHelper) {
                layout.applyBackground(
                    cornerRadius = R.dimen.search_item_radius,
                    gradientStartColor = R.color.color_D4D8FF,
                    gradientEndColor = R.color.color_96DEE8,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }

            tvRanking.setTextColor(ContextCompat.getColor(context,R.color.color_white))
        } else {
            with(ViewBackgroundHelper) {
                layout.applyBackground(
                    cornerRadius = R.dimen.search_item_radius,
                    gradientStartColor = R.color.search_hot_start_light,
                    gradientEndColor = R.color.color_AFDCD8,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }

            tvRanking.setTextColor(ContextCompat.getColor(context,R.color.color_8447DB))
        }
        // absoluteAdapterPosition is zero-based, so position 0 displays "1" and position 9
        // displays "10".
        tvRanking.text = "${holder.absoluteAdapterPosition+1}"
        item?.text?.let {
            holder.getView<TextView>(R.id.tv_content).text = it
        }

        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        // The icon is hidden when the item is null, the icon is null, or the icon is blank;
        // otherwise the URL is normalized before Glide loads it.
        item?.icon?.let {
            if(FormatUtils.isNullOrBlank(it)){
                ivPic.visibility = View.GONE
            }else{
                ivPic.visibility = View.VISIBLE
                Glide.with(ivPic).load(UrlNormalizer.normalize(it)).into(ivPic)
            }
        } ?: run{
            ivPic.visibility = View.GONE
        }

    }

}
