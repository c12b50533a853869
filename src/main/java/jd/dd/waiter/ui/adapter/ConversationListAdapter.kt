/*
 * Shows conversations as swipe rows in a BaseAdapter and sends row actions to a
 * ConversationOptionListener. getDisplayName chooses each row's title. getView rebinds every field
 * on each call and sets fresh click handlers that capture that row's conversation. updateData
 * swaps the whole list and redraws it. Taps before setOnConversationOptionListener is called are
 * dropped.
 */
package jd.dd.waiter.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import jd.dd.model.ConversationModel
import jd.dd.utils.DateUtils
import jd.dd.utils.NameUtils
import jd.dd.waiter.R
import jd.dd.waiter.listener.ConversationOptionListener
import jd.dd.waiter.ui.chat.widget.CustomSignTagLayout
import jd.dd.waiter.ui.main.LogicHelper
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.v3.timing.UnansweredTimerImpl

/**
 * The checks run in order, so a group row shows groupName even when its target pin is a system
 * notice. Other rows get a fixed string resource if their pin is a system notice, or else whatever
 * NameUtils builds from all the naming fields.
 */
fun ConversationModel.getDisplayName(context: Context): String {
    return if (isGroup) {
        this.groupName
    } else if (LogicHelper.isSystemNotice(targetUserPin)) {
        StringUtils.getString(context, R.string.dd_xtts_h_xtxx_h)
    } else {
        NameUtils.getDisplayName(
            targetUserApp,
            note,
            nickName,
            ddAccount,
            targetUserPin,
            bshopPin,
            myPin,
            targetPinNeedDesen
        )
    }

}

/**
 * The chat list's rows (written from its caller, ConversationListFragment): one swipe row
 * (dd_item_chat_list_swpie) per conversation with its name, last message or draft, time, unread count
 * and mark; a tap opens it, the row's actions pin or unpin, mark and delete it through the listener.
 */
class ConversationListAdapter(
    private val context: Context,
    data: List<ConversationModel>,
    private val conversationListType: Int
) : BaseAdapter() {

    /**
     * Holds the caller's list by reference; updateData replaces it rather than changing it.
     */
    private var conversations: List<ConversationModel> = data
    /**
     * Null until registered; every handler calls it with ?., so earlier clicks do nothing.
     */
    private var listener: ConversationOptionListener? = null

    /** The unanswered timer of the consult list (type 0); null for the other lists. */
    var unansweredTimer: UnansweredTimerImpl? = null

    val dataSize: Int
        get() = conversations.size

    fun updateData(data: List<ConversationModel>) {
        conversations = data
        // Rebinds every visible row; there is no diffing here.
        notifyDataSetChanged()
    }

    fun setOnConversationOptionListener(listener: ConversationOptionListener) {
        this.listener = listener
    }

    /** The first row after [start] with unread messages, or -1. */
    fun findNextUnreadConversation(start: Int): Int {
        // For example, with unread rows at 1 and 4, start 2 returns 4 and start -1 returns 1; the
        // search never wraps around to the top.
        for (i in start + 1 until conversations.size) {
            if (conversations[i].unreadCount > 0) {
                return i
            }
        }
        return -1
    }

    override fun getCount(): Int = conversations.size

    override fun getItem(position: Int): ConversationModel = conversations[position]

    /**
     * Ids follow position, so a row's id changes when the list is reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view keeps nothing stale, because each visibility below is set both ways.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.dd_item_chat_list_swpie, parent, false)
        val conversation = conversations[position]
        view.findViewById<TextView>(R.id.name).text = conversation.getDisplayName(context)
        val draft = view.findViewById<TextView>(R.id.draft_hit)
        draft.visibility = if (conversation.isDraft) View.VISIBLE else View.GONE
        // A draft comes before a revoke, and a revoke before the last message. The revoke text
        // depends on whether this side sent the message.
        view.findViewById<TextView>(R.id.last_msg).text = when {
            conversation.isDraft -> conversation.draftContent
            conversation.isRevoke -> context.getString(if (conversation.isSentBySelf) R.string.dd_revoke_self else R.string.dd_revoke_other)
            else -> conversation.lastContent
        }
        view.findViewById<TextView>(R.id.last_msg_time).text =
            if (TextUtils.isEmpty(conversation.msgDateTime)) "" else DateUtils.formatLastMsgChatDateTime(conversation.msgDateTime)
        val unread = view.findViewById<TextView>(R.id.new_msg_count)
        unread.visibility = if (conversation.unreadCount > 0) View.VISIBLE else View.GONE
        // For example, 150 shows "99+" and 42 shows "42"; at 0 the text "0" is set but hidden.
        unread.text = if (conversation.unreadCount > 99) "99+" else conversation.unreadCount.toString()
        view.findViewById<TextView>(R.id.item_chat_list_leave_icon).visibility = if (conversation.isLeaveMsg) View.VISIBLE else View.GONE
        // A positive sort marks the row as pinned; it sets both the button label and the pin mark.
        val pinned = conversation.sort > 0
        view.findViewById<TextView>(R.id.chat_list_topping_tv).setText(if (pinned) R.string.dd_cancel_topping else R.string.dd_to_topping)
        view.findViewById<View>(R.id.item_chat_list_topping_mark_iv).visibility = if (pinned) View.VISIBLE else View.GONE
        val workmate = LogicHelper.isWorkmate(conversation.targetUserApp)
        val filter = view.findViewById<CustomSignTagLayout>(R.id.msg_filter)
        filter.visibility = if (workmate) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.chat_list_mark_icon).visibility = if (workmate) View.GONE else View.VISIBLE
        // Workmate rows skip setFillterTag, so a recycled view may keep old tags, but they stay
        // hidden.
        if (!workmate) {
            filter.setFillterTag(conversation.filter)
        }
        // Each lambda replaces the handler from the view's earlier binding.
        view.findViewById<View>(R.id.item_chat_list_swipe_context).setOnClickListener { listener?.onItemClick(conversation) }
        view.findViewById<View>(R.id.chat_list_delete_icon).setOnClickListener {
            // Passes conversationId and venderId as the listener's two arguments.
            listener?.onDelete(conversation.conversationId, conversation.venderId)
        }
        view.findViewById<View>(R.id.chat_list_mark_icon).setOnClickListener {
            listener?.onMark(conversation.conversationId, conversation.venderId, conversation.filter)
        }
        view.findViewById<View>(R.id.chat_list_topping_icon).setOnClickListener {
            // Pins an unpinned conversation and unpins a pinned one (the view model pins when told true).
            listener?.onPin(conversation.conversationId, conversation.venderId, !pinned)
        }
        return view
    }
}
