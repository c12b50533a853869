/*
 * Turns the order-list panel into an invite-invoicing flow. It requests completed orders only,
 * filters the result again on the client, and adds one button per row. Tapping the button reads
 * the row's entity from the layout tag and queries InvoiceRepo in the host dialog's
 * lifecycleScope. The btnType from the response is mapped to an InvoiceCardType, which either
 * opens InvoiceSendCardDialog or shows a toast. myPin, customerPin and sid are filled in
 * initContext, and taps do nothing while either pin or the dialog is null.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import jd.dd.network.http.entities.OrderListParamIn
import jd.dd.repository.InvoiceRepo
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v3.dialog.InvoiceSendCardDialog
import jd.dd.waiter.v3.utils.ToastUI

import kotlinx.coroutines.launch

/**
 * 【邀请开票】场景
 *
 * 仅支持已完成状态的订单
 * 点击"邀请开票"按钮后查询订单可开票类型，
 * 根据返回的卡片类型弹出 InvoiceSendCardDialog 发送卡片
 */
class PluginInvoice : PluginOrderListPanel() {

    /**
     * Log tag used for every log call in this class.
     */
    private companion object {
        const val TAG = "PluginInvoice"
    }

    /** 我的京东号 */
    private var myPin: String? = null

    /** 当前会话用户ID */
    private var customerPin: String? = null

    /** 会话 ID */
    internal var sid: String? = null

    override fun initContext(dialog: PluginOrderListDialog?) {
        super.initContext(dialog)
        myPin = dialog?.arguments?.getString("myPin")
        customerPin = dialog?.arguments?.getString("customerPin")
        // A missing sid stays null and is later sent as "" to both the query and the send dialog.
        sid = dialog?.arguments?.getString("sid")
    }

    override fun createAdapter(): PluginOrderListAdapter {
        return PluginOrderListAdapter(this)
    }

    /**
     * 仅拉取已完成的订单
     */
    override fun customizeOrderListParams(params: OrderListParamIn) {
        // The numeric status is stored as a string because params.state is a string field.
        params.state = PluginOrderListEntity.OrderStatus.PENDING_COMPLETED.status.toString()
        LogUtils.d(TAG, "request completed orders only, state=${params.state}")
    }

    /**
     * 二次过滤：只保留已完成状态的订单
     */
    override fun filterOrderList(orderList: List<PluginOrderListEntity>): List<PluginOrderListEntity> {
        val completedStatus = PluginOrderListEntity.OrderStatus.PENDING_COMPLETED.status
        // Keeps the input order. For example, 12 orders with 10 completed returns those 10 and
        // logs source=12, completed=10.
        val filtered = orderList.filter { it.statusCode == completedStatus }
        if (filtered.size != orderList.size) {
            LogUtils.w(TAG, "filter non-completed orders, source=${orderList.size}, completed=${filtered.size}")
        }
        return filtered
    }

    /**
     * 添加【邀请开票】按钮
     */
    override fun initButtons(layout: LinearLayout) {
        val buttonLayout = LayoutInflater.from(layout.context).inflate(
            R.layout.exchange_disclaimer_cancel_button, layout, false
        )
        val btnView: TextView = buttonLayout.findViewById(R.id.item_plugin_order_btn)
        btnView.setText(R.string.invite_invoicing)
        btnView.setOnClickListener {
            // The tag is read when the button is tapped, not when it is built, so it must hold the
            // row's entity by then; a null or other tag makes the tap do nothing.
            val entity = layout.tag as? PluginOrderListEntity ?: return@setOnClickListener
            queryInvoiceBtnShow(entity.orderId)
        }
        layout.addView(buttonLayout)
    }

    /**
     * 查询订单可开票类型，根据返回的类型弹出发送卡片弹窗
     *
     * @param orderId 订单 ID
     */
    private fun queryInvoiceBtnShow(orderId: String) {
        // All three guards return without a toast, so a missing pin or dialog gives no feedback.
        val currentMyPin = myPin ?: return
        val currentCustomPin = customerPin ?: return
        val currentDialog = dialog ?: return

        LogUtils.d(TAG, "queryInvoiceBtnShow click, orderId=$orderId")
        // The query runs in the host dialog's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        currentDialog.lifecycleScope.launch {
            InvoiceRepo.queryInvoiceBtnShow(
                myPin = currentMyPin,
                customer = currentCustomPin,
                orderId = orderId,
                sid = sid ?: "",
            ).onSuccess { data ->
                val cardType = InvoiceCardType.fromBtnType(data?.btnType)
                // A success with null data and a btnType that fromBtnType cannot map both fall
                // through to the not-supported toast.
                if (data != null && cardType != null) {
                    LogUtils.i(TAG, "invoice support, orderId=$orderId, cardType=${cardType.cardType}")
                    showSendCardDialog(orderId, cardType)
                } else {
                    LogUtils.i(TAG, "invoice not support, orderId=$orderId, btnType=${data?.btnType}")
                    context?.let { ToastUI.showToast(it, R.string.order_filter_invoice_btn_not_show_default) }
                }
            }.onFailure {
                LogUtils.e(TAG, "queryInvoiceBtnShow failed, orderId=$orderId: ${it.message}")
                // A failed query shows a different message from the not-supported case, and a null
                // context skips the toast.
                context?.let { ToastUI.showToast(it, R.string.order_filter_send_card_default) }
            }
        }
    }

    /**
     * 弹出 InvoiceSendCardDialog 发送卡片
     *
     * @param orderId  订单 ID
     * @param cardType 卡片类型（可开票类型）
     */
    private fun showSendCardDialog(orderId: String, cardType: InvoiceCardType) {
        // The pins and dialog are checked again because this runs after the coroutine resumes.
        val currentMyPin = myPin ?: return
        val currentCustomerPin = customerPin ?: return
        val currentDialog = dialog ?: return

        val sendDialog = InvoiceSendCardDialog.newInstance(
            myPin = currentMyPin,
            customerPin = currentCustomerPin,
            cardType = cardType.cardType,
            orderId = orderId,
            sid = sid ?: "",
            previewUrl = cardType.previewUrl,
        )
        // After a send succeeds, the order-list dialog is closed first, then a
        // "scrollChatToBottom" event is posted through FlowEventBus.
        sendDialog.onSendSuccess = {
            currentDialog.dismissDialog()
            FlowEventBus.tryPost("scrollChatToBottom", Unit)
        }
        // The send dialog is nested in the host dialog's child fragment manager under a fixed tag.
        sendDialog.show(currentDialog.childFragmentManager, "InvoiceSendCardDialog")
    }
}
