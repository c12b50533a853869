/*
 * Shows AI sales rows in a RecyclerView, picking one of three row layouts and holders from each
 * item's viewType. setItems replaces the whole backing list and redraws; RecyclerView then asks
 * getItemViewType, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder hands the item to that holder. Each holder is given this adapter, through which
 * the internal mListener is reachable for reporting AISalesEvent clicks. Exceptions during lookup,
 * replacement or binding are logged under the "AISalesPanel" tag and swallowed, so a bad position
 * leaves a row unbound instead of crashing.
 */
package jd.dd.waiter.v3.salesai

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils

class AISalesAdapter : RecyclerView.Adapter<AISalesHolder>() {
    private val mItems = mutableListOf<AISalesItemPojo>()

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * An out-of-range position is logged and falls back to the superclass view type.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            val item = mItems[position]
            return item.viewType
        } catch (e: Exception) {
            LogUtils.e("AISalesPanel", e.message)
        }
        return super.getItemViewType(position)
    }

    /**
     * The items are copied into mItems, so later changes to the caller's list don't alter the
     * shown rows until setItems is called again.
     */
    fun setItems(items: List<AISalesItemPojo>) {
        try {
            mItems.clear()
            mItems.addAll(items)
            notifyDataSetChanged()
        } catch (e: Exception) {
            LogUtils.e("AISalesPanel", e.message)
        }
    }

    internal var mListener: OnEventListener? = null

    fun setOnEventListener(listener: OnEventListener?) {
        this.mListener = listener
    }

    override fun onBindViewHolder(holder: AISalesHolder, position: Int) {
        try {
            val item = mItems[position]
            holder.bind(item)
        } catch (e: Exception) {
            LogUtils.e("AISalesPanel", e.message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AISalesHolder {
        val layoutId = when (viewType) {
            VIEW_TYPE_TIPS -> R.layout.ddlive_item_robot_ai_sales_tips
            VIEW_TYPE_OPERATE -> R.layout.ddlive_item_robot_ai_sales_operate
            VIEW_TYPE_LABEL -> R.layout.ddlive_item_robot_ai_sales_label
            else -> 0
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // Any view type other than the three constants gets a tips holder.
        return when (viewType) {
            VIEW_TYPE_TIPS -> AISalesTipsHolder(this, view)
            VIEW_TYPE_OPERATE -> AISalesOperateHolder(this, view)
            VIEW_TYPE_LABEL -> AISalesLabelHolder(this, view)
            else -> AISalesTipsHolder(this, view)
        }

    }

    /**
     * These values are the ones AISalesItemPojo's fill methods assign to viewType.
     */
    companion object {
        const val VIEW_TYPE_TIPS = 1
        const val VIEW_TYPE_OPERATE = 2
        const val VIEW_TYPE_LABEL = 3
    }

    interface OnEventListener {
        fun onItemClick(event: AISalesEvent)
    }
}
