/*
 * Binds shortcut names into search_tv; a null item or a null shortcutName shows empty text, so a
 * recycled row never keeps an earlier label.
 */
package com.jm.jmsearch.aiSearch.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.ShortcutListItem

class SearchByCategoryAdapter : BaseQuickAdapter<ShortcutListItem?, BaseViewHolder>(R.layout.search_search_by_category_item) {

   override fun convert(holder: BaseViewHolder, item: ShortcutListItem?) {
       holder.setText(R.id.search_tv, item?.shortcutName ?: "")
   }

}
