/*
 * Binds report reasons into a list row that shows the reason text and a selected or unselected
 * icon from the item's selected flag.
 */
package com.ixvono.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvono.entity.MttReportReason

class MttBottomReportAdapter : BaseQuickAdapter<MttReportReason, BaseViewHolder>(com.ixvono.R.layout.mtt_bottom_report_item) {
    override fun convert(holder: BaseViewHolder, item: MttReportReason) {
        holder.getView<TextView>(com.ixvono.R.id.report_text).text = item.text
        // Both icons are set explicitly so a recycled row shows only this item's state.
        holder.getView<ImageView>(com.ixvono.R.id.icon_addr).setImageResource(if (item.selected) com.ixvono.R.drawable.report_support_select else com.ixvono.R.drawable.report_unselect)

    }

}
