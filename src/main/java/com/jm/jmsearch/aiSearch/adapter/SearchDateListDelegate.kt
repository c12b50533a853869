/*
 * Shows a vertical list of SearchDateEntity rows, item type 51, through a nested
 * MultiItemAiSearchDongDongAdapter. Tapping a row that has a non-empty moreLocationList replaces
 * that row with those locations in place.
 */
package com.jm.jmsearch.aiSearch.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.entity.SearchDateEntity
import com.meltatix.utils.CollectionUtils2

class SearchDateListDelegate : InformationMultipleAdapter() {

    override fun getLayoutResId(): Int {
        return R.layout.item_ai_search_best_rec_date_list
    }

    override fun getItemType2(): Int {
        return 51
    }

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        // Casts without checks, so the item must be an AiSearchTabData whose data is a list of
        // SearchDateEntity.
        val data = item as AiSearchTabData<*>
        val dateList = data.data as MutableList<SearchDateEntity>
        val rvList = holder.getView<RecyclerView>(R.id.rv_list)
        val adapter = MultiItemAiSearchDongDongAdapter(data.trackData, null)
        rvList?.adapter = adapter
        rvList?.layoutManager = LinearLayoutManager(rvList?.context)
        adapter.setList(dateList)
        adapter.setOnItemClickListener { a, v, position ->
            val entity = a.getItem(position) as? SearchDateEntity
            if (entity != null) {
                val moreLocationList = entity.moreLocationList
                // replace the clicked entry with its folded locations
                if (CollectionUtils2.isListNotEmpty(moreLocationList)) {
                    // Inserting at position pushes the tapped entry down by the list size. For
                    // example, tapping row 2 with 3 locations fills rows 2 to 4 and moves the
                    // entry to row 5, which removeAt then drops. Clearing the list afterwards
                    // leaves that entity with no folded locations.
                    adapter.addData(position, moreLocationList)
                    adapter.removeAt(position + moreLocationList.size)
                    moreLocationList.clear()
                }
            }
        }
    }
}
