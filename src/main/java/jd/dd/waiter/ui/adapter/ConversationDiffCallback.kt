/*
 * Tells DiffUtil how two conversation lists differ, using ConversationModel equality.
 */
package jd.dd.waiter.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import jd.dd.model.ConversationModel

class ConversationDiffCallback(
    private val oldList: List<ConversationModel>,
    private val newList: List<ConversationModel>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Identity uses the same full equality as contents, so a conversation with any changed
        // field is matched as a removal plus an insertion, not as an in-place change.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem == newItem
    }
}
