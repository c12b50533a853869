/*
 * Hosts a card whose child views are built at bind time by `MagicCardUtils.autoLoad` from the
 * message's raw `_data`. Each bind empties the container and then adds the returned views in list
 * order. Edit mode is off, and the edit-mode handler does nothing.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.adapters.chatting.template.MagicCardBaseView
import jd.dd.waiter.v2.adapters.chatting.template.MagicCardUtils

class CenterMagicCard constructor(context: Context, itemView: View, adapter: AbsChattingMessageAdapter, info: ChattingUserInfo)
    : BaseChatItemHolder(context, itemView, adapter, info) {
    private var mContainer: LinearLayout? = null

    override fun onViewHolderCreated(view: View?) {
        super.onViewHolderCreated(view)
        // This stays null if the view or the id is not found. All container calls below are
        // null-safe, so binding then adds nothing.
        mContainer = view?.findViewById(2131296985)
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)

        LogUtils.v("MagicCard", item._data)
        // Holders are reused across messages. Without this clear, views from the previous message
        // would pile up under the new ones.
        mContainer?.removeAllViews()

        val list = MagicCardUtils.autoLoad(context, item._data, adapter, item, chattingUserInfo)
        for (view: MagicCardBaseView in list) {
            mContainer?.addView(view)
        }
    }

    override fun getLayoutId(): Int {
        return 2131493237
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
