/*
 * Keeps a private copy of shortcut groups for a navigation list and renders each row's name with a
 * background chosen by its expanded flag. setData replaces the whole list, select sets the
 * expanded flag only on groups with the given id and redraws, and the lookup methods search by
 * group id.
 */
package jd.dd.waiter.v3.reply

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jd.dd.database.entities.DDMallShortCutsGroup
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils

/**
 * 快捷回复分组导航列表 adapter
 */

class QuickReplyGroupAdapter : RecyclerView.Adapter<QuickReplyGroupAdapter.Holder>() {

    private val mItems: ArrayList<DDMallShortCutsGroup> = ArrayList()

    /**
     * Returns the first group with this id, or null when none matches or the list is empty.
     */
    fun findGroupById(groupId: Int): DDMallShortCutsGroup? {
        return mItems.firstOrNull { group -> groupId == group.groupid }

    }

    /**
     * A linear scan that returns the first matching index; an unknown id falls back to 0, the same
     * as the first group, so callers cannot tell a miss from a hit at the top.
     */
    fun getGroupPosition(groupId: Int): Int {
        mItems.forEachIndexed { index, group ->
            if (groupId == group.groupid) {
                return index
            }
        }
        return 0
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun select(groupId: Int) {
        for (group in mItems) {
            group.isExpandGroup = groupId == group.groupid
        }
        notifyDataSetChanged()
    }

    fun setData(items: List<DDMallShortCutsGroup>) {
        // An empty input still clears the old rows and triggers a full redraw.
        mItems.clear()
        if (CollectionUtils.isListNotEmpty(items)) {
            mItems.addAll(items)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = mItems[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.waiter_v3_quick_reply_group_item, parent, false)
        return Holder(view)
    }

    class Holder(private val view: View) : RecyclerView.ViewHolder(view) {

        private val groupName: TextView = view.findViewById(R.id.quick_reply_group_text)
        private val groupLayout: View = view.findViewById(R.id.quick_reply_group_item_layout)

        private fun getColor(colorId: Int): Int {
            return view.context.resources.getColor(colorId)
        }

        fun bind(item: DDMallShortCutsGroup) {
            // The row view's tag holds the bound group.
            view.tag = item
            ViewUtils.setText(groupName, item.groupName)
            val groupBgRes = if (item.isExpandGroup) R.drawable.reply_menu_group_item else R.drawable.reply_menu_group_item_pre
            ViewUtils.setViewBackgroundDrawableRes(groupLayout, groupBgRes)
        }


    }
}
