/*
 * Binds each RateEntity to a rate-point row: the text view is marked selected when the entity is
 * checked, and it shows the entity's rate as text.
 */
package com.obdanor.nps

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdanor.R

internal class NPSRateAdapter : BaseQuickAdapter<RateEntity, BaseViewHolder>(R.layout.layout_component_rate_point_item) {
    override fun convert(holder: BaseViewHolder, item: RateEntity) {
        holder.getView<TextView>(R.id.tv).isSelected = item.checked
        holder.setText(R.id.tv, item.rate.toString())
    }

}
