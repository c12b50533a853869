/*
 * Adapts the wares of a single order for the nested horizontal list. The whole data set is swapped
 * in through notifyReplaceData. Each row shows a rounded ware image and, when more than one unit
 * is ordered, a quantity label.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import dd.ddui.databinding.DdItemOrderListWareBinding
import jd.dd.waiter.R
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

class OrderListWareItemAdapter : RecyclerView.Adapter<OrderListWareItemAdapter.Holder>() {

    private val mList = ArrayList<PluginOrderListEntity.PluginOrderListWareEntity>()

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Replaces the contents wholesale. An empty list is ignored, so the previously shown wares
     * stay on screen.
     */
    fun notifyReplaceData(list: List<PluginOrderListEntity.PluginOrderListWareEntity>) {
        if (list.isNotEmpty()) {
            mList.clear()
            mList.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = mList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding =
            DdItemOrderListWareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    class Holder(private val viewBinding: DdItemOrderListWareBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        private val imageOption = RequestOptions().apply {
            width = R.drawable.dd_default_goods_image
            height = R.drawable.dd_default_goods_image
        }

        /**
         * An exception thrown while loading the image or setting the label is logged with its
         * message rather than propagated, so binding continues for the other rows.
         */
        fun bind(item: PluginOrderListEntity.PluginOrderListWareEntity) {
            try {
                ImageLoader.getInstance().displayRoundCornersImage(
                    viewBinding.ivWareImage,
                    item.imgPath,
                    4,
                    73,
                    73,
                    imageOption
                )
                // The label is shown only for quantities above one. For example, productNum 2
                // shows "x2", and 1 or less hides the label.
                if (item.productNum > 1) {
                    ViewUtils.setViewVisible(viewBinding.tvWareNum, true)
                    ViewUtils.setText(viewBinding.tvWareNum, "x${item.productNum}")
                } else {
                    ViewUtils.setViewVisible(viewBinding.tvWareNum, false)
                }
            } catch (e: Exception) {
                LogUtils.e("ERROR", e.message)
            }
        }
    }
}
