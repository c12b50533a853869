/*
 * Binds each FusionDataViewBean into a card row. The name, unit and split integer and decimal
 * value go into text views, with empty text for null fields. The right-hand comparison text shows
 * only for shop-data items. Each bound row is reported for exposure through exposureTracker, which
 * is set from outside, and every bind is logged.
 */
package com.jd.jm.cbench.floor.view

import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.cbench.floor.track.DataFloorTracker
import com.jd.jm.cbench.floor.viewmodel.FusionDataViewBean
import com.jd.jm.workbench.R
import com.jd.jm.workbench.adapter.WorkBaseAdapter
import com.obdanor.databinding.ViewBackgroundHelper.applyBackground
import com.meltatix.utils.ExposureTracker
import logging.Logger2

@StabilityInferred(parameters = 0)
class ShopAndPromotionDataAdapter : WorkBaseAdapter<FusionDataViewBean, BaseViewHolder>(R.layout.jmui_item_shop_and_promotion_data_layout, null) {
    /**
     * 多个曝光
     */
    var exposureTracker: ExposureTracker? = null

    /**
     * Holder and item are both nullable here, so every view lookup and field read falls back to
     * null or an empty string instead of failing.
     */
    override fun convert(holder: BaseViewHolder?, item: FusionDataViewBean?) {

        val tvTitle = holder?.getView<TextView>(R.id.tvTitle)
        val tvStatisticsName = holder?.getView<TextView>(R.id.tvStatisticsName)
        val tvIntegerValue = holder?.getView<TextView>(R.id.tvIntegerValue)
        val tvDecimalValue = holder?.getView<TextView>(R.id.tvDecimalValue)
        val tvTitleRight = holder?.getView<TextView>(R.id.tvTitleRight)

        // The card background is reapplied on every bind with a non-null holder, so recycled rows
        // keep the same corners, fill and border.
        holder?.itemView?.let { view ->
            view.applyBackground(cornerRadius = R.dimen.corner_radius_8, solidColor = R.color.white,
                strokeWidth = R.dimen.vc_direct_mix_card_stroke, strokeColor = R.color.jmui_card_border_color)
        }


        tvTitle?.text = item?.name ?: ""
        tvStatisticsName?.text = item?.unit ?: ""
        tvIntegerValue?.text = item?.integerValue ?: ""
        tvDecimalValue?.text = item?.decimalValue ?: ""
        // Only shop-data items show the right title; a null item compares unequal and hides it,
        // which also lets item be read without ?. inside the branch.
        if (item?.dataType == FragmentType.SHOW_SHOP_DATA) {
            tvTitleRight?.visibility = View.VISIBLE
            tvTitleRight?.text = item.valueYest
            // yestSign picks the text color: -1 gives color_ff5050, 1 gives color_71c13b, and any
            // other value, for example 0, gives color_595959.
            val color = when (item.yestSign) {
                -1 -> R.color.color_ff5050
                1 -> R.color.color_71c13b
                else -> R.color.color_595959
            }
            tvTitleRight?.setTextColor(context.resources.getColor(color))

        } else {
            tvTitleRight?.visibility = View.GONE
        }
        // Exposure is reported only when both holder and item exist, with the label chosen below,
        // the item name and the holder's layout position; a null exposureTracker is passed on
        // unchanged.
        if (holder != null && item != null) {

            // Any data type other than SHOW_SHOP_DATA is labelled as promotion data.
            val itemName: String =
                if (item.dataType == FragmentType.SHOW_SHOP_DATA) "店铺数据" else "推广数据"


            DataFloorTracker.trackNameExposure(exposureTracker,
                holder.itemView,
                itemName,
                item.name,
                holder.layoutPosition)

        }

        Logger2.logDebug("fusion", "ShopAndPromotionDataAdapter convert $item")
    }

}
