/*
 * Shows CancelOrderEntity rows in a RecyclerView and reports taps on each row's send button.
 * notifyAddData appends rows and notifyClear drops them, and each is followed by a full refresh.
 * onBindViewHolder hands the row at a position to Holder.bind, which fills the texts and image and
 * wires the button to the listener.
 */
package jd.dd.waiter.v2.gui.dialogs.cancelorderlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jd.sdk.imcore.utils.StringUtils
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions

import jd.dd.waiter.R
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

class CancelOrderListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<CancelOrderListAdapter.Holder>() {
    private val mList = ArrayList<CancelOrderEntity>()
    private var mListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * An empty list adds nothing but still refreshes the whole list.
     */
    fun notifyAddData(list: List<CancelOrderEntity>) {
        if (list.isNotEmpty()) {
            mList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun notifyClear(){
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * The listener is copied into each holder only when the holder is created, so call this before
     * holders exist. Holders created earlier keep the listener they were given.
     */
    fun setItemClickListener(listener: OnItemClickListener?) {
        this.mListener = listener
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = mList[position]
        holder.bind(entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder: Holder = Holder(
            LayoutInflater.from(mContext).inflate(R.layout.item_cancel_order_list, parent, false)
        )
        holder.setItemClickListener(mListener)
        return holder
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val orderId: TextView = itemView.findViewById(R.id.item_cancel_order_id_tv)
        private val time: TextView = itemView.findViewById(R.id.item_cancel_order_time_tv)
        private val name: TextView = itemView.findViewById(R.id.item_cancel_order_name_tv)
        private val amount: TextView = itemView.findViewById(R.id.item_cancel_order_amount_tv)
        private val count: TextView = itemView.findViewById(R.id.item_cancel_order_count_tv)
        private val sendBtn: TextView = itemView.findViewById(R.id.item_cancel_order_send_btn)
        private val pic: ImageView = itemView.findViewById(R.id.item_cancel_order_pic_iv)
        private var listener: OnItemClickListener? = null
        /**
         * Uses the same product drawable as the loading placeholder and the failed-load image. It
         * is built once per holder and reused on every bind.
         */
        private val imageOption: RequestOptions = RequestOptions().apply {
            setPlaceholderId(R.drawable.default_icon_products)
            setErrorId(R.drawable.default_icon_products)
        }

        fun bind(item: CancelOrderEntity) {
            // Any exception while filling the views is logged and swallowed. A recycled row can
            // then keep values from its previous binding in the views not yet set.
            try {
                ViewUtils.setText(orderId, StringUtils.string(R.string.order_num, item.orderId))
                ViewUtils.setText(amount, StringUtils.string(R.string.order_settlement, item.shouldPay))
                ViewUtils.setText(count, StringUtils.string(R.string.order_amount, item.allNum))
                ViewUtils.setText(time, item.time)
                ViewUtils.setText(name, item.name)
                ImageLoader.getInstance().loadUrl(pic, item.picUrl, imageOption)
                // The click handler is replaced on each bind so the button reports the item
                // currently bound. It reads the holder's listener at click time.
                sendBtn.setOnClickListener {
                    listener?.onSendClick(item)
                }
            } catch (e: java.lang.Exception) {
                LogUtils.e("ERROR", e.message)
            }
        }

        fun setItemClickListener(listener: OnItemClickListener?) {
            this.listener = listener
        }
    }

    interface OnItemClickListener {
        fun onSendClick(item: CancelOrderEntity)
    }
}
