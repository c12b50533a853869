/*
 * Backs the row list inside ProductCompareView and draws every row in one of two layouts. setData
 * stores the rows and an isParam flag, then asks RecyclerView to rebind. getItemViewType turns
 * that flag into a view type, onCreateViewHolder picks the matching holder class, and
 * onBindViewHolder hands each CompareData to that holder's bind. compareList and isParam are the
 * shared state, and only setData changes them.
 */
package jd.dd.waiter.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.tcp.protocol.bodybean.ProductCompareData
import jd.dd.waiter.R
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.ViewUtils

/**
 *  商品对比列表：按参数或评测两种样式展示条目
 */
internal class ProductCompareAdapter: RecyclerView.Adapter<ProductCompareAdapter.BaseViewHolder>() {

    /**
     * Common base so that onBindViewHolder can call bind without knowing which of the two layouts
     * the holder uses.
     */
    abstract class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: ProductCompareData.CompareData)
    }

    companion object {
        private const val VIEW_TYPE_PARAM = 0
        private const val VIEW_TYPE_TEST = 1
    }

    private val compareList = ArrayList<ProductCompareData.CompareData>()
    /**
     * Applies to the whole list, not to single rows; true selects the parameter layout, which has
     * an icon.
     */
    private var isParam = true

    fun setData(data: List<ProductCompareData.CompareData>, isParam: Boolean) {
        // The flag is set before notifyDataSetChanged so the rebinding pass already sees the new
        // view type; for example, setData(three rows, false) makes all three positions report
        // VIEW_TYPE_TEST.
        this.isParam = isParam
        // The rows are copied into compareList, so later structural changes to the caller's list
        // do not reach the adapter until the next setData.
        compareList.clear()
        compareList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if(isParam) VIEW_TYPE_PARAM else VIEW_TYPE_TEST
    }

    override fun getItemCount(): Int {
        return compareList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder: BaseViewHolder
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_PARAM) {
            // ParamViewHolder looks up icon, name and detail in this inflated view, while
            // TestViewHolder looks up only name and detail.
            val view = inflater.inflate(2131493123, parent, false)
            viewHolder = ParamViewHolder(view)
        } else {
            val view = inflater.inflate(2131493124, parent, false)
            viewHolder = TestViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val discountInfo = compareList[position]
        holder.bind(discountInfo)
    }

    inner class ParamViewHolder(itemView: View): BaseViewHolder(itemView) {

        /**
         * These fields are nullable, so bind passes name and detail to ViewUtils as they are and
         * guards the icon with ?.let.
         */
        private val icon: ImageView?
        private val name: TextView?
        private val detail: TextView?

        init {
            icon = itemView.findViewById(R.id.icon) as ImageView?
            name = itemView.findViewById(R.id.name) as TextView?
            detail = itemView.findViewById(R.id.detail) as TextView?
        }

        override fun bind(data: ProductCompareData.CompareData) {
            ViewUtils.setText(name, data.name)
            ViewUtils.setText(detail, data.value)
            // A null image URL is passed on as an empty string, not as null.
            icon?.let { ImageLoader.getInstance().displayImage(it, data.image ?: "") }
        }
    }

    inner class TestViewHolder(itemView: View): BaseViewHolder(itemView) {
        private val name: TextView?
        private val detail: TextView?

        init {
            name = itemView.findViewById(R.id.name) as TextView?
            detail = itemView.findViewById(R.id.detail) as TextView?
        }

        /**
         * Same text binding as ParamViewHolder.bind, but with no image.
         */
        override fun bind(data: ProductCompareData.CompareData) {
            ViewUtils.setText(name, data.name)
            ViewUtils.setText(detail, data.value)
        }
    }
}
