/*
 * Shows SortEntity rows with a rank counted from one; checked rows get an enabled rank and a
 * visible drag handle. onItemMove reorders rows while dragging, but only when source and target
 * share the same checked state, so checked and unchecked groups never mix. It shifts the backing
 * list one swap at a time, then notifies the move.
 */
package com.obdanor.nps

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdanor.R
import java.util.Collections

internal class NPSSortAdapter : BaseQuickAdapter<SortEntity, BaseViewHolder>(R.layout.layout_component_sort_item) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SortEntity) {
        val pos = holder.adapterPosition
        holder.setText(R.id.tvName, item.name)
        holder.getView<TextView>(R.id.tvSort).apply {
            text = (pos + 1).toString()
            isEnabled = item.checked
        }
        holder.setVisible(R.id.ivDrag, item.checked)
    }

    fun onItemMove(fromPos: Int, toPos: Int) {
        val checkedFrom = getItem(fromPos).checked
        val checkedTo = getItem(toPos).checked
        if (checkedFrom != checkedTo) return
        shiftItems(fromPos, toPos, data)
        notifyItemMoved(fromPos, toPos)
    }

    /**
     * Moving from 1 to 3 swaps (1,2), then (2,3), so the item lands at 3 and the items between
     * shift back by one.
     */
    private fun shiftItems(fromPos: Int, toPos: Int, list: List<*>) {
        if (fromPos < toPos) {
            for (i in fromPos until toPos) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            for (i in fromPos downTo toPos + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
    }
}
