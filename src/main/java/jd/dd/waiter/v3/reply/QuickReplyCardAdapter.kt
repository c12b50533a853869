/*
 * A RecyclerView adapter that shows quick-reply shortcut entries as text rows, or one placeholder
 * row when it has none. setData replaces the held list and refreshes the view. getItemCount and
 * isEmptyPosition decide whether the single row is the placeholder, and the view type then selects
 * which holder is created and bound. setInfo stores the pin that the placeholder's add button
 * passes to the edit screen.
 */
package jd.dd.waiter.v3.reply

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import jd.dd.database.entities.DDMallShortCutsChild
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.R
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.util.ViewUtils

class QuickReplyCardAdapter : RecyclerView.Adapter<ViewHolder>() {
    private val mItems: ArrayList<DDMallShortCutsChild> = ArrayList()
    private var myPin = ""

    // The only row is a placeholder when there are no items
    private fun isEmptyPosition(position: Int): Boolean {
        return position == 0 && mItems.size == 0
    }

    override fun getItemCount(): Int {
        // Reporting 1 for an empty list keeps a row for the placeholder; 0 items gives a count of
        // 1, 3 items gives 3.
        return if (mItems.size > 0) mItems.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyPosition(position)) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_CONTENT
        }
    }

    // Index of the first item with the given phase id, or 0 if none matches
    fun getPosition(phaseId: Int): Int {
        var position = 0
        for (shortCutsChild in mItems) {
            if (phaseId == shortCutsChild.phaseid) {
                return position
            }
            position += 1
        }
        // A match at the first item and no match both yield 0.
        return 0
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (!isEmptyPosition(position)) {
            // This cast holds because every non-empty position gets VIEW_TYPE_CONTENT, which
            // onCreateViewHolder builds as a Holder.
            val holder = viewHolder as Holder
            val item = mItems[position]
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == VIEW_TYPE_EMPTY) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.dd_item_reply_card_empty, parent, false
            )
            val empty: View = view.findViewById(R.id.quick_reply_empty_text)
            ViewUtils.setText(empty as TextView, R.string.reply_card_empty)
            // The listener reads myPin when clicked, so a later setInfo call still reaches rows
            // that already exist.
            view.findViewById<View>(R.id.add).setOnClickListener {
                DDUIHelper.openEditQuickReplayActivity(
                    view.context, myPin
                )
            }
            holder = EmptyHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.dd_item_qr_card, parent, false)
            holder = Holder(view)
        }
        return holder
    }

    fun setData(list: List<DDMallShortCutsChild>?) {
        // Clearing first means each call replaces the previous items rather than appending to
        // them.
        mItems.clear()
        if (CollectionUtils.isListNotEmpty(list)) {
            mItems.addAll(list!!)
        }
        // A full refresh is used because the row count can switch between the placeholder and the
        // real items.
        notifyDataSetChanged()
    }

    fun setInfo(myPin: String) {
        this.myPin = myPin
    }

    class EmptyHolder(view: View) : ViewHolder(
        view
    )

    class Holder(private val view: View) : ViewHolder(
        view
    ) {
        private var content: TextView

        fun bind(item: DDMallShortCutsChild) {
            view.tag = item
            var contentStr = item.content
            if (!TextUtils.isEmpty(item.remark)) {
                // A remark "A" with content "B" is shown as "【A】B".
                val remark = "【" + item.remark + "】"
                contentStr = remark + contentStr
            }
            ViewUtils.setText(content, contentStr)
        }

        init {
            // The text view is looked up once per holder, so bind only sets text.
            content = view.findViewById(R.id.content)
        }
    }

    companion object {
        private const val VIEW_TYPE_EMPTY: Int = 1
        private const val VIEW_TYPE_CONTENT: Int = 2
    }
}
