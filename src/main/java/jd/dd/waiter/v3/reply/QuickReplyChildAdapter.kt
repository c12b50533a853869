/*
 * Backs a list of quick-reply entries for one page, and the type passed in decides the page's
 * behaviour: 2 is quick cards, 0 is personal replies, and anything else gets the plain empty text.
 * An empty list is shown as a single placeholder row whose hint and "add" button depend on that
 * type. Content rows pass content and send clicks to the OnItemClickListener. setInfo supplies the
 * pin used by the empty row's add button, and setData replaces the whole list.
 */
package jd.dd.waiter.v3.reply

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jd.dd.database.entities.DDMallShortCutsChild
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.R
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.util.ViewUtils

class QuickReplyChildAdapter(private val type: Int, private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_EMPTY = 1
        private const val VIEW_TYPE_CONTENT = 2
    }

    private var myPin: String = ""

    private val mItems: ArrayList<DDMallShortCutsChild> = ArrayList()

    private fun isEmptyPosition(position: Int): Boolean {
        // The placeholder exists only when the list is empty, and then only at position 0, which
        // is also the single row getItemCount reports.
        return position == 0 && mItems.size == 0
    }

    /**
     * Returns the index of the first entry whose phaseid matches. When nothing matches it also
     * returns 0, the same as a match on the first entry.
     */
    fun getChildPosition(phaseId: Int): Int {
        var position = 0
        for (child in mItems) {
            if (phaseId == child.phaseid) {
                return position
            }
            position++
        }
        return 0
    }

    override fun getItemCount(): Int {
        // With no items this returns 1 so the placeholder row can be shown; with 3 items it
        // returns 3.
        return if (mItems.size > 0) mItems.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyPosition(position)) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_CONTENT
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The placeholder row is fully set up when it is created, so binding has nothing to do for
        // it.
        if (!isEmptyPosition(position)) {
            (holder as Holder).bind(mItems[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_EMPTY) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dd_quick_reply_empty, parent, false)
            val hint = view.findViewById<View>(R.id.quick_reply_empty_text) as TextView
            val button = view.findViewById<View>(R.id.quick_reply_empty_add_btn) as TextView
            // type 2: quick cards, type 0: personal replies
            if (type == 2) {
                ViewUtils.setText(hint, R.string.str_quick_card_empty)
                ViewUtils.setViewVisible(button, false)
            } else if (type == 0) {
                ViewUtils.setText(hint, R.string.quick_reply_empty)
                ViewUtils.setViewVisible(button, true)
                // myPin is read when the button is clicked, so setInfo only has to run before the
                // click, not before this row is created.
                button.setOnClickListener {
                    DDUIHelper.openEditQuickReplayActivity(view.context, myPin)
                }
            }else{
                ViewUtils.setText(hint, R.string.quick_reply_empty)
                ViewUtils.setViewVisible(button, false)
            }
            EmptyHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dd_quick_reply_item, parent, false)
            Holder(view, type, onItemClickListener)
        }
    }

    /**
     * A null or empty list leaves mItems empty, which switches the view to the single placeholder
     * row; the whole list is redrawn either way.
     */
    fun setData(child: List<DDMallShortCutsChild>?) {
        mItems.clear()
        if (CollectionUtils.isListNotEmpty(child)) {
            mItems.addAll(child!!)
        }
        notifyDataSetChanged()
    }

    fun setInfo(myPin: String) {
        this.myPin = myPin
    }

    class Holder(
        private val view: View,
        private val type: Int,
        private val onItemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(view) {

        private val content: TextView = view.findViewById(R.id.dd_quick_reply_item_content)
        private val send: TextView = view.findViewById(R.id.dd_quick_reply_item_send)

        fun bind(child: DDMallShortCutsChild) {
            // Stores the bound entry on the row view so code holding only the view can get it
            // back.
            view.tag = child
            var s = child.content
            if (!TextUtils.isEmpty(child.remark)) {
                // A remark is shown first in 【】 brackets; for example, remark "Sale" and content
                // "Hi" display as 【Sale】Hi.
                s = "【" + child.remark + "】" + s
            }
            content.setOnClickListener { onItemClickListener.onContentClick(child) }
            ViewUtils.setText(content, s)
            // Only quick-card rows show the send button; the send listener is still set on the
            // hidden button for other types.
            if (type == 2) {
                send.visibility = View.VISIBLE
            } else {
                send.visibility = View.GONE
            }
            send.setOnClickListener { v: View? -> onItemClickListener.onSendClick(child) }
        }
    }

    interface OnItemClickListener {
        fun onContentClick(child: DDMallShortCutsChild)
        fun onSendClick(child: DDMallShortCutsChild)
    }

    class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)
}
