/*
 * Binds each suggestion string into a TextView, highlighting the current keyword inside it and
 * hiding the row when the string is blank.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.jmsearch.R
import com.obdanor.util.ImageTextHelper
import com.meltatix.utils.FormatUtils

class AISearchSugAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_search_sug) {
    /**
     * Rows bound before this changes keep the old highlighting until they are bound again.
     */
    var keyword = ""
    override fun convert(holder: BaseViewHolder, item: String) {
        val tvSug = holder.getView<TextView>(R.id.tvSug)
        if (FormatUtils.isNullOrBlank(item)) {
            tvSug.visibility = View.GONE
        } else {
            tvSug.text = ImageTextHelper.highlightMatches(keyword, item)
            tvSug.visibility = View.VISIBLE
        }
    }
}
