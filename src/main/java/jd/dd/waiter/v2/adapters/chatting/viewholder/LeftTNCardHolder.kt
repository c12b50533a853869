/*
 * Shows an incoming TN card as a left-side chat bubble by handing the message and user info to
 * ChatUIUtils.renderTnChatView, which draws into the TnChatViewLayout found when the holder is
 * created. The last argument is passed as null, and editing is disabled for this card.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import jd.dd.waiter.R
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.jdbimtaronativemodule.mix.TnChatViewLayout
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.v3.utils.ChatUIUtils

class LeftTNCardHolder(context: Context, itemView: View, adapter: AbsChattingMessageAdapter, info: ChattingUserInfo) :
        BaseLeftChatItemHolder(context, itemView, adapter, info) {

    private var mTNContainer:LinearLayout?=null
    private var mTNChatView:TnChatViewLayout?=null



    override fun onViewHolderCreated(view: View?) {
        super.onViewHolderCreated(view)

        mTNContainer=view?.findViewById(R.id.container)
        mTNChatView=view?.findViewById(R.id.tn_chat_view)
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)

        // If the layout has no tn_chat_view, mTNChatView is null, and that null is what
        // renderTnChatView receives.
        ChatUIUtils.renderTnChatView(item, chattingUserInfo,mTNChatView,null )

    }


    override fun getLayoutId(): Int {
        return R.layout.v2_chat_item_left_tn_card
    }

    override fun isEnableEdit(): Boolean {
        return false
    }
}
