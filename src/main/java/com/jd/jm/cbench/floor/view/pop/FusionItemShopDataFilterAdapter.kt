/*
 * List adapter for filter labels that highlights one row. setSelectedPosition stores the index and
 * redraws every row; convert compares each holder's position with it and picks the chosen colour
 * and background or the plain ones. Selection starts at 0 unless given.
 */
package com.jd.jm.cbench.floor.view.pop

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.adapter.WorkBaseAdapter

class FusionItemShopDataFilterAdapter(private var selectedPosition: Int = 0) :
    WorkBaseAdapter<String, BaseViewHolder>(R.layout.item_filter_type, null) {
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder?, item: String?) {
        val tvItemName: TextView? = holder?.getView(R.id.tv_item_name)

        // A null holder gives -1, so no row is highlighted while the selection is 0 or more.
        val position = holder?.position ?: -1
        if (position == selectedPosition) {
            //设置选中的颜色
            tvItemName?.setTextColor(ContextCompat.getColor(context, R.color.color_FA2C19))
            tvItemName?.setBackgroundResource(R.drawable.bg_fact_shop_filter_choose)
        } else {
            tvItemName?.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            tvItemName?.setBackgroundResource(R.drawable.bg_fact_shop_filter_unchoose)

        }
        // A null item shows as empty text.
        tvItemName?.text = item ?: ""
    }

}
