/*
 * Binds each FundItem into one row of a BaseQuickAdapter list, showing its title as text and its
 * res value as the row's icon image.
 */
package com.melredor.activity

import androidx.constraintlayout.widget.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FundItemAdapter : BaseQuickAdapter<FundItem, BaseViewHolder>(com.melredor.R.layout.recycler_item_fund_item_layout) {

    override fun convert(holder: BaseViewHolder, item: FundItem) {
        holder.setText(R.id.title, item.title)
        holder.setImageResource(R.id.icon, item.res)
    }
}
