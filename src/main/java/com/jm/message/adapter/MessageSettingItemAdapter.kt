/*
 * Binds each message setting row: it sets the name, sets the switch on or off from the item's
 * receive, push and cross-store checks, and chooses whether the switch or the
 * iv_nan_gong_cross_store view is visible. Switch taps do not keep the new state on the row; the
 * listener reverts the switch and passes the requested state to stateCallback.
 */
package com.jm.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.message.R
import com.jm.message.entity.SettingDTOViewBean
import com.jm.message.view.SwitchView

internal class MessageSettingItemAdapter(
    val crossStore: Boolean,
    val stateCallback: ((Int, SettingDTOViewBean, Boolean) -> Unit)? = null
) : BaseQuickAdapter<SettingDTOViewBean, BaseViewHolder>(R.layout.layout_recycler2_item) {

    override fun convert(holder: BaseViewHolder, item: SettingDTOViewBean) {
        holder.setText(R.id.tv_msg_name, item.msgName)
        // line_nan_gong_assistant is hidden for the item at position 0 and shown for every later
        // item.
        val isNanGongAssistantOpen = if (getItemPosition(item) == 0) {
            true
        } else {
            false
        }
        holder.setGone(R.id.line_nan_gong_assistant, isNanGongAssistantOpen)

        val switchData = holder.getView<SwitchView>(R.id.switch_view)
        // In cross-store mode the switch is on only when the receive, push and cross-store checks
        // all pass, and this branch leaves switch_view visibility as it is.
        val opened = if (crossStore) {
            val opened1 = item.checkReceiveOpen() && item.checkPushOpen() && item.checkCrossStore()
            holder.setGone(R.id.iv_nan_gong_cross_store, true)
            opened1
        } else {
            if (item.checkReceiveOpen() && item.checkPushOpen()) {
                holder.setGone(R.id.iv_nan_gong_cross_store, true)
                holder.setGone(R.id.switch_view, false)
                //可编辑
                true
            } else if (item.checkReceiveOpen() && !item.checkPushOpen()) {
                holder.setGone(R.id.iv_nan_gong_cross_store, false)
                holder.setGone(R.id.switch_view, true)
                false
            } else {
                holder.setGone(R.id.iv_nan_gong_cross_store, true)
                holder.setGone(R.id.switch_view, false)
                false
            }
        }
        switchData.opened = opened
        // The second updateState argument is true only when crossStore is false and fixReceive is
        // 0; for example, crossStore false with fixReceive 1 passes false.
        val isEdit = crossStore || item.fixReceive != 0
        switchData.updateState(opened, !isEdit)
        switchData.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun onOpened(switchView: SwitchView?) {
                // The switch is put back to off, and the requested "on" is reported with the row's
                // position looked up at tap time.
                switchView?.opened = false
                stateCallback?.invoke(getItemPosition(item), item, true)
            }

            override fun onClosed(switchView: SwitchView?) {
                // This is the mirror case: the switch reverts to on and false is reported.
                switchView?.opened = true
                stateCallback?.invoke(getItemPosition(item), item, false)
            }
        })
    }

}
