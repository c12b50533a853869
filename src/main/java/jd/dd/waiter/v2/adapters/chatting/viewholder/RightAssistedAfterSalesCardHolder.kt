package jd.dd.waiter.v2.adapters.chatting.viewholder

import android.content.Context
import android.view.View

import com.google.gson.Gson

import dd.ddui.R
import dd.ddui.databinding.DdItemChatRightAssistedAfterSalesCardBinding

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.AssistedAfterSalesCardData
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.LogUtils

/**
 * Outgoing assisted after-sales card whose body is drawn with Compose from the message's template
 * data.
 */
class RightAssistedAfterSalesCardHolder(
    context: Context,
    itemView: View,
    adapter: AbsChattingMessageAdapter,
    info: ChattingUserInfo,
) : BaseRightChatItemHolder(context, itemView, adapter, info) {

    private lateinit var binding: DdItemChatRightAssistedAfterSalesCardBinding

    override fun getLayoutId(): Int {
        return R.layout.dd_item_chat_right_assisted_after_sales_card
    }

    /**
     * Unlike the service card, this card allows editing.
     */
    override fun isEnableEdit(): Boolean {
        return true
    }

    private fun parseTplData(chatMessage: TbChatMessages): AssistedAfterSalesCardData? {
        return try {
            chatMessage._data?.let { Gson().fromJson(it, AssistedAfterSalesCardData::class.java) }
        } catch (e: Exception) {
            LogUtils.e(TAG, "parseTplData failed ${e.message}")
            null
        }
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)

        // Binding runs on every bind so it always wraps the current contentView.
        binding = DdItemChatRightAssistedAfterSalesCardBinding.bind(contentView)

        // Returns before setting content when the payload is missing, cannot be parsed or has no
        // tplData.
        val assistedAfterSalesCard = parseTplData(item) ?: return
        val tpl = assistedAfterSalesCard.tplData ?: return

        // Worked out once per bind and passed into the composable, so the card itself does not
        // look up the customer type.
        val isEimCustomer = LogicUtils.isGneCustomer(item.app, chattingUserInfo.getmMyPin())

        binding.composeView.setContent {
            AssistedAfterSalesCard(tpl, isEimCustomer)
        }
    }
}
