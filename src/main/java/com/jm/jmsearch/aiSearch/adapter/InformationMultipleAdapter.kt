/*
 * Contract for per-type binders of InformationMultipleItem: each subclass supplies an item type
 * id, a layout and bindItem, while both click hooks default to no-ops, so a subclass overrides
 * only what it handles.
 */
package com.jm.jmsearch.aiSearch.adapter

import androidx.annotation.LayoutRes
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder

abstract class InformationMultipleAdapter {

    abstract fun getItemType2(): Int

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun bindItem(holder: InformationMultipleViewHolder,item: InformationMultipleItem)

    open fun onItemClick(holder: InformationMultipleViewHolder, informationMultipleItem: InformationMultipleItem, position: Int) {

    }

    open fun onItemChildClick(holder: InformationMultipleViewHolder, item: InformationMultipleItem, position: Int) {

    }
}
