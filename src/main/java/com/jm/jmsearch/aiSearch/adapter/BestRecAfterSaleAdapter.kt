/*
 * Lists after-sale entries as name and count rows. Tapping a row that has a routerMessage opens
 * its route through MutualRouter and records a module click with the shared trackData.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AfterSaleInfo
import com.jm.jmsearch.aiSearch.entity.TrackData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.obdanor.mutual.MutualRouter

/**
 * trackData is shared across rows and changed on every click, so it carries the last clicked link.
 */
class BestRecAfterSaleAdapter(
    val trackData: TrackData,
    val searchType: String,
) :
    BaseQuickAdapter<AfterSaleInfo, BaseViewHolder>(R.layout.item_ai_search_rec_after_sale) {
    override fun convert(holder: BaseViewHolder, item: AfterSaleInfo) {
        val llAfterSale = holder.getView<LinearLayout>(R.id.llAfterSale)
        if (item != null) {
            llAfterSale.visibility = View.VISIBLE
            val tvAfterSale = holder.getView<TextView>(R.id.tvAfterSale)
            tvAfterSale.text = item.afterSaleName + "："
            val tvNumber = holder.getView<TextView>(R.id.tvNumber)
            tvNumber.text = "${item.afterSaleSum}"
            holder.itemView.setOnClickListener {
                // Rows without a routerMessage ignore taps entirely, sending neither navigation
                // nor tracking.
                item.routerMessage?.let {
                    MutualRouter.openWithParam(holder.itemView.context, it.api, it.param)
                    // The link is recorded as api and param joined by a hyphen.
                    trackData.link = "${it.api}-${it.param}"
                    trackData.searchResultType = searchType
                    SearchResultTracker.trackModuleClick(context, trackData)
                }
            }
        } else {
            llAfterSale.visibility = View.GONE
        }
    }
}
