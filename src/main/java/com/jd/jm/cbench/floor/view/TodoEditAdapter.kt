package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.constants.TodoDateEntity

import java.util.Collections

@StabilityInferred(parameters = 0)
class TodoEditAdapter(
    val style: Int,
    editMode: Boolean
) : BaseQuickAdapter<TodoDateEntity, BaseViewHolder>(R.layout.item_todo_data) {

    /**
     * Setting editMode redraws every row, so each drag handle's visibility follows the new value.
     */
    var editMode = editMode
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: TodoDateEntity) {
        holder.setText(R.id.tva, item.name).setText(R.id.tvb, item.value)
        // Style 0 picks jmui_ic_drag_layer; any other style gets jmui_ic_drag_dark.
        holder.getView<ImageView>(R.id.ivDrag)
            .setImageResource(if (style == 0) R.drawable.jmui_ic_drag_layer else R.drawable.jmui_ic_drag_dark)
        holder.setVisible(R.id.ivDrag, editMode)
    }


    /**
     * Moves one element from fromPosition to toPosition by adjacent swaps and keeps the others in
     * order: from 1 to 3 on [a,b,c,d] swaps 1↔2, then 2↔3, giving [a,c,d,b]. A null list is left
     * alone, and equal positions swap nothing.
     */
    private fun shiftItems(fromPosition: Int, toPosition: Int, foundation: MutableList<*>?) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                foundation?.let { Collections.swap(it, i, i + 1) }
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                foundation?.let { Collections.swap(it, i, i - 1) }
            }
        }
    }

    fun onItemMove(from: Int, to: Int) {
        shiftItems(from, to, data)
        notifyItemMoved(from, to)
    }
}
