/*
 * A selectable list of product specifications, where each row shows the sale attributes (or a SKU
 * id fallback) and the price. Selection state lives in the SpecificationItem objects themselves. A
 * row click flips isSelected, redraws the affected rows and then tells the listener, and
 * getSelectedList collects the selected items on demand. setSingleSelector and setShowCheckbox
 * change row behaviour and look, but neither triggers a redraw, so only rows bound after the call
 * reflect them.
 */
package jd.dd.waiter.v2.recommend.specification

import jd.dd.waiter.R
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.waiter.util.ViewUtils

class SpecificationAdapter : RecyclerView.Adapter<SpecificationAdapter.Holder>() {
    private var onItemSelectedListener: OnItemSelectedListener? = null
    private val itemList = mutableListOf<SpecificationItem>()
    private var isSingleSelector = false
    /**
     * Each Holder reads this at bind time through its adapter reference.
     */
    private var isShowCheckbox = true


    override fun getItemCount(): Int {
        return itemList.size
    }

    fun getItems(): List<SpecificationItem> {
        return itemList
    }

    /**
     * Returns zero both when nothing is selected and when the list is empty.
     */
    fun getSelectedCount(): Int {
        return getSelectedList()?.size ?: 0
    }

    /**
     * Returns null, not an empty list, when there are no items at all. Otherwise it returns the
     * selected items themselves in list order, typed as their ProductRecommendEntity base.
     */
    fun getSelectedList(): List<ProductRecommendEntity>? {
        if (itemList.isEmpty()) {
            return null
        }
        val mutableList = mutableListOf<ProductRecommendEntity>()
        itemList.forEach {
            if (it.isSelected) {
                mutableList.add(it)
            }
        }
        return mutableList
    }

    fun setData(list: List<SpecificationItem>) {
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener?) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    fun setShowCheckbox(isShowCheckbox: Boolean) {
        this.isShowCheckbox = isShowCheckbox
    }

    fun setSingleSelector(isSingleSelector: Boolean) {
        this.isSingleSelector = isSingleSelector
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        itemList[position].run {
            holder.bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_specification_dialog, parent, false)
        return Holder(this, view)
    }

    /**
     * Keeps the adapter so it can read the adapter's flags, reach all items for single selection
     * and send change notifications.
     */
    class Holder(private val adapter: SpecificationAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val content: TextView = itemView.findViewById(R.id.item_specification_content)
        private val price: TextView = itemView.findViewById(R.id.item_specification_price)
        private val checked: ImageView = itemView.findViewById(R.id.item_specification_check)
        private val layout: View = itemView.findViewById(R.id.item_specification_layout)

        private fun getColor(color: Int): Int {
            return itemView.context.resources.getColor(color)
        }

        private fun getDrawable(drawable: Int): Drawable {
            return itemView.context.resources.getDrawable(drawable)
        }

        fun bind(item: SpecificationItem) {
            // Background, checkbox and text colours all follow isSelected, so any change to it
            // needs a rebind before it shows.
            val bg = if (item.isSelected) R.drawable.item_specification_bg_selected else R.drawable.item_specification_bg
            ViewUtils.setViewBackgroundDrawableRes(layout, bg)
            if (adapter.isShowCheckbox) {
                val checkedIcon = if (item.isSelected) {
                    getDrawable(R.drawable.ic_checkbox_checked)
                } else {
                    getDrawable(R.drawable.ic_checkbox_unchecked)
                }
                ViewUtils.setImageDrawable(checked, checkedIcon)
                ViewUtils.setViewVisible(checked, true)
            } else {
                ViewUtils.setViewVisible(checked, false)
            }
            // The click listener is replaced on every bind and captures this item. adapterPosition
            // is read at click time, so it matches the row's current place.
            layout.setOnClickListener {
                // Single mode clears every item and selects this one, which needs a full redraw.
                // Clicking the item that is already selected changes nothing, but the click still
                // reaches the listener below.
                if (adapter.isSingleSelector) {
                    if (!item.isSelected) {
                        for (other in adapter.getItems()) {
                            other.isSelected = false
                        }
                        item.isSelected = true
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Multi mode toggles only this row.
                    item.isSelected = !item.isSelected
                    adapter.notifyItemChanged(adapterPosition)
                }
                // The listener is called after the state change, so it sees the new isSelected
                // value.
                adapter.onItemSelectedListener?.onItemSelected(item)
            }
            val contentColor = if (item.isSelected) getColor(R.color.common_FFFF9440) else getColor(R.color.common_FF333333)
            ViewUtils.setTextColor(content, contentColor)
            val priceColor = if (item.isSelected) getColor(R.color.common_FFFF9440) else getColor(R.color.common_FFF20D0D)
            ViewUtils.setTextColor(price, priceColor)
            // Empty sale attributes fall back to the product id, so pid 123 shows SKUID:123.
            val saleAttributes = if (TextUtils.isEmpty(item.saleAttributes)) "SKUID:${item.pid}" else item.saleAttributes
            ViewUtils.setText(content, saleAttributes)
            ViewUtils.setText(price, item.price3)
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(item: SpecificationItem)
    }
}
