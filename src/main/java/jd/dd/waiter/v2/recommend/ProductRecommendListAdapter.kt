/*
 * Shows recommended products in a RecyclerView and passes each row's send tap to one shared
 * listener. The adapter owns the item list. The set, add and clear methods change that list, and
 * all of them except clearItems redraw the whole list. Each holder gets the listener once, when it
 * is created, and the click handler it sets in bind uses the item bound at that time.
 */
package jd.dd.waiter.v2.recommend

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dd.ddui.R

import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.ViewUtils

class ProductRecommendListAdapter : RecyclerView.Adapter<ProductRecommendListAdapter.Holder>() {
    private val mItems: MutableList<ProductRecommendEntity> = ArrayList()
    private var mOnSendClickListener: OnSendClickListener? = null
    /**
     * Replaces everything in the list. An empty input leaves the adapter empty but still refreshes
     * the view, so old rows disappear.
     */
    fun setItemsNotifyUI(items: List<ProductRecommendEntity>) {
        mItems.clear()
        if (items.isNotEmpty()) {
            mItems.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends after the current items, so 10 rows plus 5 gives 15. It refreshes the whole list,
     * not just the new range.
     */
    fun addItemsNotifyUI(items: List<ProductRecommendEntity>) {
        if (items.isNotEmpty()) {
            mItems.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * Empties the list without notifying the RecyclerView. The view is only told at a later notify
     * call.
     */
    fun clearItems() {
        mItems.clear()
    }

    fun clearNotifyUI() {
        mItems.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun setOnSendClickListener(onSendClickListener: OnSendClickListener?) {
        mOnSendClickListener = onSendClickListener
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(mItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dd_item_product_recommend_list, parent, false)
        val holder = Holder(view)
        // The listener is copied into the holder only here. A listener set later reaches only
        // holders created after that call.
        holder.setOnSendClickListener(mOnSendClickListener)
        return holder
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 图片
        private val img: ImageView = itemView.findViewById(R.id.item_product_recommend_pic_iv)

        // 商品标题
        private val name: TextView = itemView.findViewById(R.id.item_product_recommend_name_tv)

        // 销量
        private val volume: TextView =
            itemView.findViewById(R.id.item_product_recommend_volume_tv)

        // 销量标签
        private val volumeLabel: TextView =
            itemView.findViewById(R.id.item_product_recommend_volume_label)

        // 库存
        private val inventory: TextView =
            itemView.findViewById(R.id.item_product_recommend_inventory_tv)
        private val inventoryLabel: TextView =
            itemView.findViewById(R.id.item_product_recommend_inventory_label)

        // 价格
        private val price: TextView = itemView.findViewById(R.id.item_product_recommend_price_tv)


        // 发送
        private val send: TextView = itemView.findViewById(R.id.item_product_recommend_send_btn)

        // 发送点击
        private var mOnSendClickListener: OnSendClickListener? = null
        fun bind(item: ProductRecommendEntity) {
            val strUrl = ImageLoader.getImageUrl(item.imgurl)
            ImageLoader.getInstance().loadUrl(img, strUrl)
            ViewUtils.setText(name, item.name ?: "")
            // A null price shows as empty text and the view stays visible.
            ViewUtils.setText(price, item.price3 ?: "")
            ViewUtils.setText(inventory, item.stockDes ?: "")//sku库存
            // The stock text and its label are shown or hidden together. When stockDes is null or
            // empty, both are hidden, so a recycled row doesn't keep the previous item's stock.
            ViewUtils.setViewVisible(inventory, !TextUtils.isEmpty(item.stockDes))
            ViewUtils.setViewVisible(inventoryLabel, !TextUtils.isEmpty(item.stockDes))
            // The handler is set again on every bind. A recycled holder therefore sends the item
            // it is showing now, not one it showed earlier.
            send.setOnClickListener { v: View? ->
                if (mOnSendClickListener != null) {
                    mOnSendClickListener!!.onSendClick(item)
                }
            }
        }

        fun setOnSendClickListener(onSendClickListener: OnSendClickListener?) {
            mOnSendClickListener = onSendClickListener
        }
    }

    interface OnSendClickListener {
        fun onSendClick(item: ProductRecommendEntity)
    }
}
