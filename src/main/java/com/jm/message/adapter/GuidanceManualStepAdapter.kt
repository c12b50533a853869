/*
 * Binds one step card of a guidance manual, with title and description in one text view plus the
 * step's first picture. Card width, background, text line count and image minimum height are set
 * once per holder, so a rebind only changes the text and image.
 */
package com.jm.message.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.extension.setWidth
import com.jm.message.R
import com.jm.message.entity.GuidanceManualEntity
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.BindingAdapter
import com.obdanor.databinding.ViewBackgroundHelper

class GuidanceManualStepAdapter(private val maxLines: Int) :
    BaseQuickAdapter<GuidanceManualEntity, BaseViewHolder>(R.layout.msg_item_guidance_manual_msg_item) {

    private var minImageHeight = 0

    override fun convert(holder: BaseViewHolder, item: GuidanceManualEntity) {
        holder.setText(R.id.title, "${item.title}:\n${item.desc}")
        with(BindingAdapter) {
            holder.getView<ImageView>(R.id.ivImage).loadImage(item.manualPictureList?.getOrNull(0)?.url)
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val ivImage = viewHolder.getView<ImageView>(R.id.ivImage)
        val tvDesc = viewHolder.getView<TextView>(R.id.title)
        // One line beyond the longest description is reserved for the title before the newline, so
        // all cards match; 0 keeps the layout's own setting.
        if (maxLines > 0) tvDesc.setLines(maxLines + 1)
        val itemView = viewHolder.getView<ConstraintLayout>(R.id.root)
        val itemWidth = DensityUtils.getScreenWidth(context) * 17 / 25
        itemView.setWidth(itemWidth)
        ViewBackgroundHelper.applyBackground(
            itemView,
            radius = R.dimen.guidance_card_radius,
            bg = R.color.guidance_card_bg
        )
        // Computed once and reused by every holder; e.g. a 734px card at density 3 gives (734 -
        // 60) * 0.5 = 337px.
        if (minImageHeight == 0) minImageHeight = ((itemWidth - DensityUtils.dip2px(context, 40f * 0.5f)) * 0.5f).toInt() // 设置图片 2:1 比例
        ivImage.minimumHeight = minImageHeight
    }
}
