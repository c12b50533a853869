/*
 * Backs the order list RecyclerView with an in-memory list of PluginOrderListEntity rows and draws
 * each row from item_plugin_order_list. The dialog changes the rows through notifyAddData,
 * notifyClear and notifyItemChange. A panel can push per-order state with updateMicroPayState, or
 * redraw chosen rows with updateCanSmallChargeOrders. Each new row view gets its button strip from
 * the panel's initButtons once. On every bind, the Holder puts the entity into that strip's tag
 * and then calls the panel's updateButtons, so the layout handed to the panel carries the row's
 * current order.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import jd.dd.waiter.R
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jd.sdk.imcore.utils.StringUtils
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions

import jd.dd.DDApp
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.dialogs.orderlist.PluginOrderListEntity.OrderStatus
import jd.dd.waiter.v3.utils.ChatUIUtils

/**
 * With a null panel, no buttons are added to a row's button strip and none are updated on bind.
 */
class PluginOrderListAdapter(
    private val mPluginPanel: PluginOrderListPanel?,
) : AbsPluginOrderListAdapter<PluginOrderListAdapter.Holder>() {

    /**
     * Rows in display order; every position passed to the notify methods and to onBindViewHolder
     * indexes into this list.
     */
    private val mList: MutableList<PluginOrderListEntity> = mutableListOf()

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Appends and never replaces; the dialog calls notifyClear first when it wants a replacement.
     * An empty list leaves the rows unchanged but still redraws all of them.
     */
    override fun notifyAddData(list: List<PluginOrderListEntity>) {
        if (list.isNotEmpty()) {
            mList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun notifyClear() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * An out-of-range index is ignored with no exception and no redraw.
     */
    override fun notifyItemChange(index: Int, item: PluginOrderListEntity) {
        if (index in mList.indices) {
            mList[index] = item
            notifyItemChanged(index)
        }
    }

    /**
     * Finds each order through indexOf, which uses the entity's equals, and skips orders that are
     * not found; the stored rows are not changed, only redrawn.
     */
    fun updateCanSmallChargeOrders(canSmallChargeOrders: List<PluginOrderListEntity>) {
        canSmallChargeOrders.forEach { entity ->
            val index = mList.indexOf(entity)
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Keys are matched against orderId, and true becomes canMicroPay 1 while false becomes 0. For
     * example, {"A": true} with row 3 holding orderId "A" sets row 3 to 1 and redraws only row 3.
     * Only the first row with a matching id is updated, and unknown ids are skipped.
     */
    fun updateMicroPayState(map: Map<String, Boolean>?) {
        if (map.isNullOrEmpty()) {
            return
        }
        if (mList.isEmpty()) {
            return
        }
        map.onEach { entry ->
            val k = entry.key
            val v = entry.value
            val index = k.let { mList.indexOfFirst {
                        b -> TextUtils.equals(k, b.orderId)
                } }
            if (index >= 0) {
                mList[index].canMicroPay = if (v) 1 else 0
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(mList[position])
    }

    /**
     * initButtons runs once per created view, not per bind, so the buttons are built once and then
     * reused as the holder is recycled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_plugin_order_list, parent, false)
        val lyButtons: LinearLayout = root.findViewById(R.id.item_plugin_order_button_layout)
        mPluginPanel?.initButtons(lyButtons)
        return Holder(root, mPluginPanel);
    }

    /**
     * Caches the row's views; one Holder shows many entities over time, so bind must set every
     * field it relies on.
     */
    class Holder(itemView: View, private var mPluginPanel: PluginOrderListPanel?
    ) : RecyclerView.ViewHolder(itemView) {
        private val orderId: TextView = itemView.findViewById(R.id.item_plugin_order_id_tv)
        private val time: TextView = itemView.findViewById(R.id.item_plugin_order_time_tv)
        private val name: TextView = itemView.findViewById(R.id.item_plugin_order_name_tv)
        private val amount: TextView = itemView.findViewById(R.id.item_plugin_order_amount_tv)
        private val count: TextView = itemView.findViewById(R.id.item_plugin_order_count_tv)


        private val pic: ImageView = itemView.findViewById(R.id.item_plugin_order_pic_iv)
        private val status: TextView = itemView.findViewById(R.id.item_plugin_order_status_tv)
        private val sendPay: TextView = itemView.findViewById(R.id.item_plugin_order_send_pay)
        private val buttonLayout: LinearLayout = itemView.findViewById(R.id.item_plugin_order_button_layout)
        private val imageOption = RequestOptions().apply {
            setWidth(R.drawable.ic_avatar_default_192)
            setHeight(R.drawable.ic_avatar_default_192)
        }

        /**
         * When the fallback switch is on, it returns before touching the label, which leaves its
         * visibility as it was. Otherwise the label is hidden for empty text and shown with the
         * text when there is some.
         */
        private fun setOrderSendPay(orderListEntity: PluginOrderListEntity) {
            if (FallbackSwitch.withJM6310("DDGiftOrderSendPay")) {
                return
            }
            val sendPay1 = ChatUIUtils.getOrderSendPayLabel(orderListEntity.sendPayLabInfos)
            if (TextUtils.isEmpty(sendPay1)) {
                sendPay.visibility = View.GONE
            } else {
                sendPay.visibility = View.VISIBLE
                sendPay.text = sendPay1
            }
        }

        /**
         * Three status codes get orange and three get gray; any other code leaves the view's
         * current text color untouched.
         */
        private fun setOrderStatusColor(view: TextView, status: Int) {
            @ColorRes var colorId: Int? = null
            if (status == OrderStatus.PENDING_PAYMENT.status || status == OrderStatus.PENDING_SHIPMENT.status || status == OrderStatus.PENDING_RECEIPT.status) {
                colorId = R.color.plugin_orange
            } else if (status == OrderStatus.PENDING_COMPLETED.status || status == OrderStatus.PENDING_CANCELLED.status || status == OrderStatus.PENDING_LOCKED.status) {
                colorId = R.color.plugin_gray
            }
            if (colorId != null) {
                ViewUtils.setTextColor(view, ContextCompat.getColor(DDApp.getApplication(), colorId))
            }
        }

        /**
         * Any exception is logged and swallowed, so the fields after the failing step stay as they
         * were and the list keeps running. The tag is set before updateButtons so the current
         * entity can be reached from the layout passed in.
         */
        fun bind(item: PluginOrderListEntity) {
            try {
                ViewUtils.setText(orderId, StringUtils.string(R.string.order_id_content, item.orderId))
                ViewUtils.setText(amount, StringUtils.string(R.string.order_amount, item.shouldPay))
                ViewUtils.setText(count, StringUtils.string(R.string.order_tools_total, item.allNum))
                ViewUtils.setText(time, item.time)
                ViewUtils.setText(name, item.name)
                ViewUtils.setText(status, item.status)
                setOrderStatusColor(status, item.statusCode)
                ImageLoader.getInstance().loadUrl(pic, item.picUrl, imageOption)

                buttonLayout.tag = item
                mPluginPanel?.updateButtons(buttonLayout)
                setOrderSendPay(item)
            } catch (e: Exception) {
                LogUtils.e("ERROR", e.message)
            }
        }

    }


}
