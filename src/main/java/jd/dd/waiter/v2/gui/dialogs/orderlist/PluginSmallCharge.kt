/*
 * Adds small-amount payment collection to the order-list panel, marking each listed order as able
 * to use it or not. After a page of orders loads, a loading dialog is shown and one status request
 * covers every order id; the returned map sets each order's canUseSmallCharge flag, and the list
 * is passed to an adapter. Each row's buttons are rebuilt from that flag, and the enabled button
 * re-checks that single order before opening a Flutter page and recording a statistic event. The
 * pins read in initContext feed every request and page jump, so initContext must run before them.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import jd.dd.waiter.R
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import jd.dd.DDApp
import jd.dd.network.http.color.request.OrderSmallChargeStatusRequest
import jd.dd.network.http.color.request.OrderSmallChargeStatusRequest.SmallChargeStatus
import jd.dd.utils.BaseGson
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.util.JumpUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.v3.utils.ToastUI

class PluginSmallCharge : PluginOrderListPanel() {
    /**
     * Only the latest request is kept; each new one overwrites it, so release cancels only the
     * most recent.
     */
    private var orderSmallChargeStatusRequest: OrderSmallChargeStatusRequest? = null
    private var myPin: String? = null
    private var customerPin: String? = null
    override fun initContext(dialog: PluginOrderListDialog?) {
        super.initContext(dialog)
        val bundle = dialog?.arguments
        myPin = bundle?.getString("myPin")
        customerPin = bundle?.getString("customerPin")
    }

    override fun initButtons(buttons: LinearLayout) {
        // nothing
    }

    override fun createAdapter(): PluginOrderListAdapter {
        return PluginOrderListAdapter(this)
    }

    override fun release() {
        super.release()
        orderSmallChargeStatusRequest?.cancel()
    }

    override fun doBeforeOrderListRequest(page: Int) {
        // The timeout is 5 * 1000 = 5000 ms; doAfterOrderListRequest dismisses it earlier, either
        // on an empty list or when the status listener fires.
        LoadingDialog.show(context, true, 5 * 1000L)
    }

    override fun doAfterOrderListRequest(orders: List<PluginOrderListEntity>?) {
        if (orders.isNullOrEmpty()) {
            LoadingDialog.dismiss()
            return
        }
        getOrderSmallChargeStatus(orders) { request ->
            LoadingDialog.dismiss()
            // Reads the result from the request sent for this list, captured when it was sent.
            updateOrderSmallChargeStatus(request.smallChargeStatus, orders)
        }
    }

    override fun initView(layout: View) {
        layout.findViewById<TextView>(R.id.tv_history_charge).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                JumpUtils.openFlutter(this@PluginSmallCharge.context, "afsShopReceivePaymentHistory", myPin, customerPin)
            }
        }
    }

    private fun updateOrderSmallChargeStatus(map: Map<String, SmallChargeStatus?>?, orders: List<PluginOrderListEntity>) {
        // With no status data the flags stay as they were and no adapter is updated.
        if (map.isNullOrEmpty()) {
            return
        }
        // An order missing from the map, or whose success is not true, gets false rather than
        // null, so updateButtons shows the disabled button for it.
        orders.forEach { order ->
            order.canUseSmallCharge = (map[order.orderId]?.success == true)
        }
        if (FallbackSwitch.downgradeFixMicroPayment()){
            createAdapter().updateCanSmallChargeOrders(orders)
        }else{
            (dialog?.adapter as PluginOrderListAdapter?)?.updateCanSmallChargeOrders(
                orders
            )
        }
    }

    private fun getOrderSmallChargeStatus(orders: List<PluginOrderListEntity>, listener: (OrderSmallChargeStatusRequest) -> Unit) {
        val request = OrderSmallChargeStatusRequest(myPin, PluginOrderListEntity.getOrderIds(orders))
        // The listener captures this request object, so its result is read from it even if the
        // field is later replaced.
        request.setOnEventListener { listener(request) }
        orderSmallChargeStatusRequest = request
        request.execute()
    }

    override fun updateButtons(buttons: LinearLayout) {
        // Rows without an order entity as tag are returned from before their buttons are cleared.
        if (buttons.tag !is PluginOrderListEntity) {
            return
        }
        buttons.removeAllViews()
        val holderEntity = buttons.tag as PluginOrderListEntity
        // A null flag means no status has been set yet, so the row is left with no button.
        if (holderEntity.canUseSmallCharge == true) {
            buttons.addView(createButton(buttons, "小额收款", true) {
                // Status is queried again at tap time instead of trusting the flag set when the
                // list loaded.
                getOrderSmallChargeStatus(
                    listOf(holderEntity)
                ) { request ->
                    handleSmallChargeClick(
                        request.smallChargeStatus, holderEntity
                    )
                }
            })
        } else if (holderEntity.canUseSmallCharge == false) {
            buttons.addView(
                createButton(buttons, "不支持小额收款", false, null)
            )
        }
    }

    private fun handleSmallChargeClick(
        result: Map<String, SmallChargeStatus>?,
        holderEntity: PluginOrderListEntity
    ) {
        // An empty result or one without this order only logs; the user sees nothing.
        if (result.isNullOrEmpty() || !result.containsKey(holderEntity.orderId)) {
            LogUtils.e(TAG, "handleSmallChargeClick result is invalid")
            return
        }
        val status: SmallChargeStatus? = result[holderEntity.orderId]
        if (status?.success == true) {
            statSmallChargeClick(holderEntity.orderId)
            JumpUtils.openFlutter(
                context, "afsReceivePayment", holderEntity.orderId, "", myPin, customerPin
            )
        } else {
            // A failed status without a message shows no toast.
            status?.message?.let {
                ToastUI.showToast(it)
            }
        }
    }

    private fun statSmallChargeClick(orderId: String?) {
        try {
            // LinkedHashMap keeps insertion order, so the JSON lists myPin before orderId; a null
            // myPin is sent as an empty string.
            val map: MutableMap<String, String?> = LinkedHashMap()
            map["myPin"] = myPin ?: ""
            map["orderId"] = orderId
            StaticUtil.onEvent(
                DDApp.getApplication(),
                "Dongdong_Small_Charge_VideoChat_Audio",
                BaseGson.instance().gson().toJson(map)
            )
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so the Flutter page still opens after a failed
            // event.
            LogUtils.e(TAG, "statSmallChargeClick failed", e)
        }
    }

    companion object {
        private const val TAG = "PluginSmallCharge"
    }
}
