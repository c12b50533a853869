/*
 * Renders a blank spacer row of item type 40 whose height comes from a GapData payload wrapped in
 * AiSearchTabData; other items are ignored.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.GapData
import com.jm.ui.util.DensityUtils
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder

class GapSpacerDelegate : InformationMultipleAdapter() {

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.item_ai_search_best_rec_asc
    }

    override fun getItemType2(): Int {
        return 40
    }

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        if (item is AiSearchTabData<*> && item.data is GapData) {
            val gapData = item.data as GapData
            val vGap = holder.getView<View>(R.id.v_gap)
            // gapData.height goes through dp2px first. Existing layout params are edited in place,
            // and a new MATCH_PARENT-wide params object with that height is created only when the
            // view has none.
            val dp = DensityUtils.dp2px(vGap.context, gapData.height)
            val params =
                vGap.layoutParams?.apply {
                    height = dp
                }
            if (params == null) {
                vGap.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp)
            }
        }
    }
}
