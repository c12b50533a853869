/*
 * Shows an incoming magic card as a left-side chat bubble: the container is found once at
 * creation, and each bind logs the raw payload and adds whatever views MagicCardUtils.autoLoad
 * builds from the message data, adapter and user info. A null result leaves the bubble empty.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import jd.dd.waiter.R
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.adapters.chatting.template.MagicCardUtils

class LeftMagicCard(context: Context, itemView: View, adapter: AbsChattingMessageAdapter, info: ChattingUserInfo) :
        BaseLeftChatItemHolder(context, itemView, adapter, info) {

    private var mContainer: LinearLayout? = null

    override fun onViewHolderCreated(view: View?) {
        super.onViewHolderCreated(view)
        mContainer = view?.findViewById(R.id.magic_card_container)
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)
        LogUtils.v("MagicCard", item._data)
        // Cleared first because the holder is reused; otherwise an earlier message's card views
        // would stay beside the new ones.
        mContainer?.removeAllViews()
        val views = MagicCardUtils.autoLoad(context, item._data, adapter, item, chattingUserInfo)
        views?.forEach {
            mContainer?.addView(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.v2_chat_left_item_magic_card
    }

    override fun isEnableEdit(): Boolean {
        return false
    }
}
