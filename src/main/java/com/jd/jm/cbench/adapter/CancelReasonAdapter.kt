package com.jd.jm.cbench.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.extension.notNullOrEmpty
import com.jd.jm.cbench.entity.CancelFeedbackItem
import com.jd.jm.workbench.R

/**
 * 取消原因 for c_bench
 */
class CancelReasonAdapter : BaseQuickAdapter<CancelFeedbackItem, BaseViewHolder>(
  R.layout.item_cancel_feed_back_reason
) {

  /**
   * Adapter for cancel reasons; each row shows an optional icon and the reason name.
   */
  override fun convert(holder: BaseViewHolder, item: CancelFeedbackItem) {
    val ivIcon = holder.getView<ImageView>(R.id.ivReasonIcon)
    val tvReason = holder.getView<TextView>(R.id.tvReasonName)

    // The icon is loaded only for a non-null, non-empty URL. Otherwise no load starts and the
    // image view stays cleared.
    Glide.with(ivIcon.context).clear(ivIcon)
    ivIcon.setImageDrawable(null)
    item.iconUrl.notNullOrEmpty {
      Glide.with(ivIcon.context)
        .load(this)
        .placeholder(R.drawable.default_product_grid_img)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(ivIcon)
    }

    tvReason.text = item.name
  }
}
