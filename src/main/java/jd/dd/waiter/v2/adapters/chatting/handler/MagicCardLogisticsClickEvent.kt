/*
 * Handles the "see more" click from the magic-card logistics component. It reads a list of
 * logistics nodes from the click bundle and shows it in a bottom dialog. That dialog is created
 * once per handler and reused.
 */
package jd.dd.waiter.v2.adapters.chatting.handler

import android.os.Bundle
import java.util.ArrayList
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.ui.chat.widget.LogisticsBottomDialog

/***
 * 魔块卡片--物流组件--点击查看更多后的操作
 */

class MagicCardLogisticsClickEvent(context: IChatItemOwner) :
        AbstractChatClickEvent(context) {
    /**
     * Built on first use from the handler's activity, then reused for later clicks.
     */
    private val mLogisticsDialog by lazy { LogisticsBottomDialog(activity) }
    private fun showDetail(data: ArrayList<MagicCardData.LogisticsData>) {
        // Skips a repeat click while the dialog is already open.
        if (mLogisticsDialog.isShowing) return
        mLogisticsDialog.setData(data)
        mLogisticsDialog.show()
    }

    override fun getType(): Int {
        return 15
    }

    override fun handleClick(message: TbChatMessages?, bundle: Bundle?) {
        try {
            bundle?.let {
                val data = it.getSerializable(BUNDLE_KEY_LOGISTICS_DATA)
                // Only the list type and non-emptiness are checked here; the element type is
                // assumed by the cast below.
                if (data != null && data is ArrayList<*>
                    && data.isNotEmpty()
                ) {
                    showDetail(data as ArrayList<MagicCardData.LogisticsData>)
                }
            }
        } catch (e: Exception) {
        }


    }

    companion object {
        /**
         * The sender must store the list as a Serializable under this key.
         */
        const val BUNDLE_KEY_LOGISTICS_DATA = "bundle_key_logistics_data"
    }
}
