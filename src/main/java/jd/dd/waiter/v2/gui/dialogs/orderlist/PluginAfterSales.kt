/*
 * Adds an after-sales button to each order row. A click reads the order from the row layout's tag
 * and asks the server whether after-sales can be applied. When the answer is code 1, it launches a
 * plugin page with a JSON payload of the order id and seller pin, then dismisses the dialog.
 * initContext must run first to load both pins from the dialog arguments, and release cancels any
 * pending request.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import jd.dd.waiter.R
import jd.dd.network.http.color.request.CanApplyRequest
import jd.dd.waiter.DDUniversalUI
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.v3.utils.ToastUI

/**
 * 申请售后面板
 */
class PluginAfterSales : PluginOrderListPanel() {

    private var myPin: String? = null
    private var customerPin: String? = null
    private var mCanApplyRequest: CanApplyRequest? = null

    private fun openAfterSalePage(orderId: String) {
        try {
            context?.run {
                val apply = HashMap<String, String>()
                apply["id"] = orderId
                // Relies on initContext having already stored myPin from the dialog arguments.
                apply["currentSellerPin"] = myPin!!
                val json = Gson().toJson(apply)

                val chatPluginProvider =
                    DDUniversalUI.getInstance().chatPluginProvider

                chatPluginProvider?.startImPlugin(
                    this,
                    "applicationCancelOrder",
                    json,
                    myPin,
                    customerPin
                )
            }
            // Runs whether or not a context was available for launching the page.
            dialog?.dismissDialog()
        } catch (e: Exception) {
        }
    }

    private fun reqCanApplyAfterSaleService(orderId: String) {
        // Each click builds a new request and overwrites mCanApplyRequest, so release cancels only
        // the most recent one.
        val request = CanApplyRequest(myPin)
        mCanApplyRequest = request
        mCanApplyRequest?.setParams(orderId)
        mCanApplyRequest?.setOnEventListener {
            val result = request.mResult
            // There are three outcomes. With no parsed result, a failure toast shows the server
            // message or a fallback string. Code 1 opens the page. Any other code shows a plain
            // toast with the result message, or an empty text.
            if (result == null) {
                val errorMsg: String =
                    request.msg
                        ?: StringUtils.string(
                            R.string.dd_canapply_response_err
                        )
                context?.let { ToastUI.showFailure(it, errorMsg) }
            } else if (result.code == 1) {
                openAfterSalePage(orderId)
            } else {
                context?.let { ToastUI.showToast(it, result.message ?: "") }
            }
        }
        mCanApplyRequest?.execute()
    }

    override fun initButtons(layout: LinearLayout) {
        val itemView = LayoutInflater.from(layout.context).inflate(R.layout.dd_dialog_pluginorderlist_item_btn, layout, false)
        itemView.findViewById<TextView>(R.id.item_plugin_order_btn).run {
            this.setText(R.string.dd_orderlist_afterscales)
            setOnClickListener {
                // The order is read from the layout's tag, which is set elsewhere for each row. If
                // the tag is not an order entity, the click does nothing.
                if (layout.tag is PluginOrderListEntity) {
                    val d: PluginOrderListEntity = layout.tag as PluginOrderListEntity
                    reqCanApplyAfterSaleService(d.orderId)
                }
            }
        }
        layout.addView(itemView)
    }

    override fun initContext(dialog: PluginOrderListDialog?) {
        super.initContext(dialog)
        val args = dialog?.arguments
        myPin = args?.getString("myPin")
        customerPin = args?.getString("customerPin")
    }

    override fun release() {
        super.release()
        mCanApplyRequest?.cancel()
    }

    override fun createAdapter(): PluginOrderListAdapter {
        // Hands this panel to the adapter.
        return PluginOrderListAdapter(this)
    }
}
