/*
 * Shows recommended products in a RecyclerView, one card per ProductRecommendEntity, and routes
 * taps on a card's send, attribute, invite and body views to a single OnBizClickListener. The
 * adapter owns the item list and two display flags, multi-select mode and attribute visibility,
 * which each Holder reads through its adapter reference when it binds. Changing a flag therefore
 * affects only rows bound afterwards. In multi mode the check icon toggles selection in
 * ProductRecommendSelector. The click handler does not redraw the icon itself; notifyItemByPid
 * refreshes the rows for a product id.
 */
package jd.dd.waiter.v2.recommend.adapter

import jd.dd.waiter.R
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jd.dd.config.SwitchCenter
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.waiter.NoDoubleClickListener
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.recommend.widgets.ProductRecommendSelector
import jd.dd.waiter.v3.utils.ChatUIUtils

class ProductRecommendListAdapter : RecyclerView.Adapter<ProductRecommendListAdapter.Holder>() {
    private val mItems: MutableList<ProductRecommendEntity> = ArrayList()
    private var mShowAttr = false
    private var mOnBizClickListener: OnBizClickListener? = null
    private var mIsMulti = false
    /**
     * Appends to the current list rather than replacing it, and refreshes the whole list even when
     * the input is empty.
     */
    fun addItemsNotifyUI(items: List<ProductRecommendEntity>) {
        if (items.isNotEmpty()) {
            mItems.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * Clears without notifying, so the RecyclerView keeps its old rows until a later notify call
     * such as addItemsNotifyUI.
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

    /**
     * Every position whose pid matches is refreshed, so duplicate pids all redraw. Under
     * TextUtils.equals, a null pid matches items whose pid is also null.
     */
    fun notifyItemByPid(pid: String) {
        for (i in mItems.indices) {
            if (TextUtils.equals(pid, mItems[i].pid)) {
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Replaces the contents. An empty input leaves the list empty and still refreshes it.
     */
    fun setItemsNotifyUI(items: List<ProductRecommendEntity>) {
        mItems.clear()
        if (items.isNotEmpty()) {
            mItems.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * A full refresh is needed because each holder sets check icon and button row visibility only
     * during bind.
     */
    fun setMultiMode(isMulti: Boolean) {
        mIsMulti = isMulti
        notifyDataSetChanged()
    }

    fun setOnSendClickListener(listener: OnBizClickListener?) {
        mOnBizClickListener = listener
    }

    /**
     * Nothing is notified here, so the new value reaches only rows bound later.
     */
    fun setShowAttr(showAttr: Boolean) {
        mShowAttr = showAttr
    }

    /**
     * A bind failure is logged and swallowed, and the row keeps whatever values were set before
     * the exception.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        try {
            holder.bind(mItems[position])
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(this, LayoutInflater.from(parent.context).inflate(R.layout.im_product, parent,
                false))
    }

    /**
     * Holds the adapter so the listener is looked up at click time, while the mode flags are read
     * at bind time.
     */
    class Holder(private val mAdapter: ProductRecommendListAdapter,
        itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val img: ImageView = itemView.findViewById(R.id.img)
        private val name: TextView = itemView.findViewById(R.id.name)
        private val volume: TextView = itemView.findViewById(R.id.volume)
        private val volumeLabel: TextView = itemView.findViewById(R.id.volume_label)
        private val inventory: TextView = itemView.findViewById(R.id.inventory)
        private val inventoryLabel: TextView = itemView.findViewById(R.id.inventory_label)
        private val info: TextView = itemView.findViewById(R.id.info)
        private val price: TextView = itemView.findViewById(R.id.price)
        private val send: TextView = itemView.findViewById(R.id.send)
        private val attribute: TextView = itemView.findViewById(R.id.attribute)
        private val sku: TextView = itemView.findViewById(R.id.sku)
        private val inviteOrder: TextView = itemView.findViewById(R.id.invite_order)
        private val inviteCount: TextView = itemView.findViewById(R.id.invite_count)
        private val checkIcon: ImageView = itemView.findViewById(R.id.check_icon)
        private val buttonLayout: View = itemView.findViewById(R.id.button_layout)

        /**
         * Invite visibility is decided once, when the holder is created, not on each bind.
         */
        init {
            if (SwitchCenter.getInstance().getInvitePurchaseDegrade(itemView.context)) {
                ViewUtils.setViewVisible(inviteOrder, false)
            } else {
                ViewUtils.setViewVisible(inviteOrder, true)
            }
        }

        private fun getDrawable(drawableId: Int): Drawable {
            return itemView.context.resources.getDrawable(drawableId)
        }

        fun bind(item: ProductRecommendEntity) {
            val imgUrl = ImageLoader.getImageUrl(item.imgurl)
            ImageLoader.getInstance().loadUrl(img, imgUrl)
            ViewUtils.setText(name, item.name ?: "")
            ViewUtils.setText(price, item.price3 ?: "")
            ViewUtils.setText(sku, item.pid)

            val stockText = item.stockDes ?: ""
            ViewUtils.setText(inventory, stockText)
            // Stock of zero or below, or exactly 34, gets the orange color and any other value
            // gets grey. For example, stock 0 is orange and stock 10 is grey.
            val colorText = if (item.stock <= 0 || item.stock == 34) "#FFFFA244" else "#FF8C8C8C"
            ViewUtils.setTextColor(inventory, Color.parseColor(colorText))
            // Listeners are set again on every bind, so a recycled view reports its current item,
            // never the one it showed before.
            send.setOnClickListener {
                val listener = mAdapter.mOnBizClickListener
                listener?.onSendClick(item)
            }
            attribute.setOnClickListener {
                val listener = mAdapter.mOnBizClickListener
                listener?.onAttrClick(item)
            }
            inviteOrder.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val listener = mAdapter.mOnBizClickListener
                    listener?.onInviteClick(item)
                }
            })
            checkIcon.setOnClickListener {
                if (ProductRecommendSelector.isSelected(item)) {
                    ProductRecommendSelector.unSelectProduct(item)
                } else {
                    ProductRecommendSelector.selectProduct(item)
                }
            }
            if (mAdapter.mIsMulti) {
                ViewUtils.setViewVisible(checkIcon, true)
                val drawable =
                        if (ProductRecommendSelector.isSelected(item)) getDrawable(R.drawable.icon_chart_select) else getDrawable(
                                R.drawable.icon_chart_unselect)
                ViewUtils.setImageDrawable(checkIcon, drawable)
                // In multi mode the card body has no click handler, so only the check icon
                // responds to taps.
                itemView.setOnClickListener(null)
            } else {
                ViewUtils.setViewVisible(checkIcon, false)
                itemView.setOnClickListener {
                    val listener = mAdapter.mOnBizClickListener
                    listener?.onItemClick(item)
                }
            }
            ViewUtils.setViewVisible(buttonLayout, !mAdapter.mIsMulti)

            val attr = ChatUIUtils.getSaleAttributes(item.saleAttributes)
            val attrSuccess = !TextUtils.isEmpty(attr)
            if (attrSuccess) {
                ViewUtils.setViewVisible(info, true)
                ViewUtils.setText(info, attr)
            } else {
                ViewUtils.setViewVisible(info, false)
            }
            // Shown only when showAttr is on, the attribute text is non-empty and spuId is
            // positive. For example, spuId 0 hides it even when attributes exist.
            ViewUtils.setViewVisible(attribute,
                    mAdapter.mShowAttr && attrSuccess && item.spuId > 0L)
        }
    }

    /**
     * Each callback receives the bound item. When no listener is set, taps do nothing.
     */
    interface OnBizClickListener {
        /**
         * 发送message
         */
        fun onSendClick(item: ProductRecommendEntity)

        /**
         * 单品卡点击
         */
        fun onItemClick(item: ProductRecommendEntity)

        /**
         * 属性点击
         */
        fun onAttrClick(item: ProductRecommendEntity)

        /**
         * 代下单
         */
        fun onInviteClick(item: ProductRecommendEntity)
    }

    companion object {
        private const val TAG = "TAG"
    }
}
