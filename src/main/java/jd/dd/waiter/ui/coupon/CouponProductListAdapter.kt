/*
 * Holds a mutable list of products and shows each one as a row with an image, name, price, a SKU
 * line and a check icon. Row taps are reported to a single listener. Selection state lives on the
 * items themselves: triggerSelectAll sets every item's flag, and selectedItems and isSelectedAll
 * read the flags back. onCreateViewHolder copies the listener into each Holder only once, so it
 * must be set before rows are created. Every mutation calls notifyDataSetChanged, so the whole
 * list rebinds.
 */
package jd.dd.waiter.ui.coupon

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jd.sdk.libbase.imageloader.strategy.RequestOptions

import jd.dd.waiter.R
import jd.dd.waiter.ui.coupon.model.CouponProductItem
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.util.ViewUtils

/**
 * 优惠券指定范围选品中的商品列表
 */
class CouponProductListAdapter : RecyclerView.Adapter<CouponProductListAdapter.Holder>() {

    private val mItems = mutableListOf<CouponProductItem>()
    private var listener: OnItemClickListener? = null

    /**
     * Returns the backing list itself as a read-only view, so callers see later additions and
     * clears without asking again.
     */
    val items: List<CouponProductItem>
        get() = mItems

    /**
     * The filter builds a new list, so the result is a snapshot that does not follow later
     * selection changes.
     */
    val selectedItems: List<CouponProductItem>
        get() = mItems.filter { it.selected }.toList()

    /**
     * Replaces the whole content, and an empty argument leaves the adapter with no rows.
     */
    fun setItemsNotifyUI(items: List<CouponProductItem>) {
        mItems.clear()
        if (items.isNotEmpty()) {
            mItems.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows, and still refreshes the list when nothing was added.
     */
    fun addItemsNotifyUI(items: List<CouponProductItem>) {
        if (items.isNotEmpty()) {
            mItems.addAll(items)
        }
        notifyDataSetChanged()
    }

    fun clearNotifyUI() {
        mItems.clear()
        notifyDataSetChanged()
    }

    /**
     * 触发（全选）事件
     * @param value true全选
     */
    fun triggerSelectAll(value: Boolean) {
        mItems.forEach {
            it.selected = value
        }
        notifyDataSetChanged()
    }

    /**
     * An empty list counts as not all selected, so nothing is reported as fully chosen. With three
     * items where the second is unselected, the loop returns false at the second item.
     */
    fun isSelectedAll(): Boolean {
        if (mItems.isEmpty()) {
            return false
        }
        mItems.forEach {
            if (!it.selected) {
                return false
            }
        }
        return true
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ui_coupon_product_list_item,
                parent,
                false
            )
        )
        // Existing holders keep whichever listener was set when they were created.
        holder.setListener(listener)
        return holder
    }

    override fun onBindViewHolder(holder: Holder, index: Int) {
        holder.bind(mItems[index], index)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {

        private val imageOption = RequestOptions().apply {
            setWidth(R.drawable.wj_cs_img_default)
            setHeight(R.drawable.wj_cs_img_default)
        }

        private val cb: ImageView = view.findViewById(R.id.coupon_product_list_cb)
        private val img: ImageView = view.findViewById(R.id.coupon_product_img_iv)
        private val name: TextView = view.findViewById(R.id.coupon_product_name_tv)
        private val price: TextView = view.findViewById(R.id.coupon_product_price_tv)
        private val sku: TextView = view.findViewById(R.id.coupon_product_sku_tv)

        private var listener: OnItemClickListener? = null

        fun setListener(listener: OnItemClickListener?) {
            this.listener = listener
        }

        fun bind(item: CouponProductItem, index: Int) {
            ImageLoader.getInstance().loadUrl(img, item.imgUrl, imageOption)
            ViewUtils.setText(name, item.name)
            ViewUtils.setText(price, item.price)
            // The resource prefix is joined with the pid, and only the prefix gets the color. For
            // a prefix of four characters the span covers indices 0 to 4, and the pid keeps the
            // TextView's default color.
            val prefix = StringUtils.string(R.string.wj_coupon_sku)
            val formatted = SpannableString(prefix + item.pid)
            val span = ForegroundColorSpan(
                sku.context.resources.getColor(R.color.wj_color_010101)
            )
            // With exclusive bounds, text inserted at either edge of the span does not pick up the
            // color.
            formatted.setSpan(span, 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ViewUtils.setText(sku, formatted)

            cb.setImageResource(
                if (item.selected) {
                    R.drawable.wj_item_check
                } else {
                    R.drawable.wj_item_uncheck
                }
            )

            // The click listener is replaced on every bind, so a tap reports the item and position
            // from the latest bind of this row.
            itemView.setOnClickListener {
                listener?.onItemClick(item, index)
            }
        }
    }

    /**
     * Receives the tapped item together with the adapter position it was bound at.
     */
    interface OnItemClickListener {
        fun onItemClick(item: CouponProductItem, index: Int)
    }
}
