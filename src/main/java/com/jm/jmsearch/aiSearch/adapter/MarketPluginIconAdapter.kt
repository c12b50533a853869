/*
 * Shows plugin icons where each item is only an image URL string, possibly null, loaded by
 * ExposureUtils into iv_cover with search_load_icon as placeholder.
 */
package com.jm.jmsearch.aiSearch.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.jmsearch.R
import com.obdanor.util.ExposureUtils

class MarketPluginIconAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.aisearch_market_plugin) {
    override fun convert(holder: BaseViewHolder, s: String?) {
        ExposureUtils.loadImage(s, holder.getView(R.id.iv_cover), R.drawable.search_load_icon)
    }
}
