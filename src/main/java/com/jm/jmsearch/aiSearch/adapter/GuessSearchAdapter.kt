/*
 * Binds guess-search items, each showing a title and an icon loaded with Glide.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.GuessSearchListItem

class GuessSearchAdapter : BaseQuickAdapter<GuessSearchListItem?, BaseViewHolder>(R.layout.item_ai_search_guess_search) {
    override fun convert(holder: BaseViewHolder, item: GuessSearchListItem?) {
        // A null item or title leaves the TextView untouched, so a recycled row keeps the previous
        // title. The icon behaves the same way.
        item?.title?.let {
           val tvTitle =  holder.getView<TextView>(R.id.tvTitle)
            tvTitle.text = it
        }
        item?.iconUrl?.let {
            Glide.with(context)
                .load(it)
                .into(holder.getView<ImageView>(R.id.ivIcon))
        }
    }
}
