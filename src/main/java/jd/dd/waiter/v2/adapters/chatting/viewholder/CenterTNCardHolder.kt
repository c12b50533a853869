/*
 * Shows a TN card in the centre of the chat. The holder looks up its views once at creation. Every
 * bind hands the message, the user info and the `TnChatViewLayout` to
 * `ChatUIUtils.renderTnChatView`. Edit mode is off, and the edit-mode handler does nothing.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.jdbimtaronativemodule.mix.TnChatViewLayout
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.v3.utils.ChatUIUtils

/**
 * TN 卡片
 * 居中显示
 */
class CenterTNCardHolder(context: Context, itemView: View, adapter: AbsChattingMessageAdapter, info: ChattingUserInfo) :
    BaseChatItemHolder(context, itemView, adapter, info) {
    private var mTNContainer: LinearLayout? = null
    private var mTNChatView: TnChatViewLayout? = null
    override fun onViewHolderCreated(view: View?) {
        super.onViewHolderCreated(view)
        mTNContainer = view?.findViewById(2131297051)
        mTNChatView = view?.findViewById(2131297050)
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)
        // All drawing is delegated. The view passed in is null if the lookup at creation found
        // nothing, and the last argument is always null here.
        ChatUIUtils.renderTnChatView(
            item,
            chattingUserInfo,
            mTNChatView,
            null
        )
    }

    override fun getLayoutId(): Int {
        return 2131493238
    }

    override fun isEnableEdit(): Boolean {
        return false
    }

    /**
     * Left empty, in line with `isEnableEdit` returning false.
     */
    override fun handleEditModeIfEnabled(viewClickedBlock: CheckBox?, viewClickedAll: CheckBox?, messages: TbChatMessages?) {
    }

}
