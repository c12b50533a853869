/*
 * Binds each case entity to one row of the case list: it fills the name, service and view-count
 * text, shows the video flag only when the case type is 2, and reloads the logo through Glide.
 */
package com.jm.market.view.sub

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.market.R
import com.jm.market.entity.CaseEntity

class CaseAdapter : BaseQuickAdapter<CaseEntity, BaseViewHolder>(R.layout.item_market_fw_case) {

    override fun convert(holder: BaseViewHolder, item: CaseEntity) {
        with(holder) {
            setText(R.id.video_flag, "视频")
            setVisible(R.id.video_flag, item.caseType == 2)
            setText(R.id.case_name, item.caseName)
            setText(R.id.case_service_name, item.serviceName)
            setText(R.id.market_hot, item.pvViews?.toString() ?: "0")
            // Clearing first means a recycled row cannot keep the previous item's logo when this
            // item's logo is null or empty.
            Glide.with(context).clear(getView<ImageView>(R.id.case_logo))
            // Image loading failures are ignored
            item.caseLogo?.runCatching {
                if (length > 0) {
                    Glide.with(context).load(this).into(getView<ImageView>(R.id.case_logo))
                }
            }
        }
    }
}
