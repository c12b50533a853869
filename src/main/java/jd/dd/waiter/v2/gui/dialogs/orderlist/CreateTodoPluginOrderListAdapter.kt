/*
 * Shows a list of selectable orders. Each row has a selection icon, order fields and a colored
 * status, plus either a horizontal nested list of wares or a single-ware block. Data comes in
 * through notifyClear and notifyAddData, which appends. A row click does not change selection
 * itself. It reports the entity, the toggled flag and the position through onSelectOrderClick, and
 * the caller is expected to push the updated entity back with notifyItemChange.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import jd.dd.waiter.R
import dd.ddui.databinding.DdItemCreateTodoOrderListBinding
import jd.dd.DDApp
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils

class CreateTodoPluginOrderListAdapter : AbsPluginOrderListAdapter<CreateTodoPluginOrderListAdapter.Holder>() {

    /**
     * Backing list. It is changed only inside the notify methods, and each change is followed by a
     * refresh call, so the RecyclerView's item count stays in step with it.
     */
    private val mList = ArrayList<PluginOrderListEntity>()

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun notifyClear() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces: 10 existing items plus 5 new ones gives 15. An empty list
     * skips the refresh entirely.
     */
    override fun notifyAddData(list: List<PluginOrderListEntity>) {
        if (list.isNotEmpty()) {
            mList.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Positions outside the list are ignored, so pos 15 on a list of size 15 does nothing. Only
     * that one row is redrawn.
     */
    override fun notifyItemChange(pos: Int, pluginOrderListEntity: PluginOrderListEntity) {
        if (pos in mList.indices) {
            mList[pos] = pluginOrderListEntity
            notifyItemChanged(pos)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = mList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding =
            DdItemCreateTodoOrderListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    /**
     * Declared inner so that bind can reach the adapter's onSelectOrderClick callback.
     */
    inner class Holder(private val viewBinding: DdItemCreateTodoOrderListBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Each holder owns one nested ware adapter, created once and reused across every bind of
         * this holder.
         */
        private val wareAdapter = OrderListWareItemAdapter()
        private val imageOption = RequestOptions().apply {
            width = R.drawable.dd_default_goods_image
            height = R.drawable.dd_default_goods_image
        }

        init {
            // Set up in init rather than bind, so rebinding a recycled holder does not stack
            // another 8dp spacing decoration.
            viewBinding.rvOrderWares.run {
                addItemDecoration(
                    SpaceItemDecoration().apply {
                        setSpaceWidth(
                            DisplayUtils.dp2px(
                                itemView.context,
                                8f
                            )
                        )
                    }
                )
                adapter = wareAdapter
                layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            }
        }

        /**
         * Status codes map to colors: the payment, shipment and receipt pending codes get one
         * color, and the completed, cancelled and locked codes get another. Any other code leaves
         * the text color as it currently is.
         */
        private fun setOrderStatusColor(view: TextView, status: Int) {
            var resId: Int? = null
            resId = when (status) {
                PluginOrderListEntity.OrderStatus.PENDING_PAYMENT.status,
                PluginOrderListEntity.OrderStatus.PENDING_SHIPMENT.status,
                PluginOrderListEntity.OrderStatus.PENDING_RECEIPT.status,
                -> {
                    R.color.color_3579DE
                }

                PluginOrderListEntity.OrderStatus.PENDING_COMPLETED.status,
                PluginOrderListEntity.OrderStatus.PENDING_CANCELLED.status,
                PluginOrderListEntity.OrderStatus.PENDING_LOCKED.status,
                -> {
                    R.color.color_848BA2
                }

                else -> {
                    null
                }
            }

            resId?.let {
                ViewUtils.setTextColor(view, ContextCompat.getColor(DDApp.getApplication(), it))
            }
        }

        fun bind(item: PluginOrderListEntity) {

            viewBinding.root.setOnClickListener {
                // Sends the inverted selected flag, so the listener receives the requested new
                // state. adapterPosition is read at click time, so it reflects the row's current
                // position, not the position it had when bound.
                onSelectOrderClick?.invoke(item, !item.selected, adapterPosition)
            }

            ViewUtils.setImageResource(
                viewBinding.ivOrderSelect,
                if (item.selected) {
                    R.drawable.dd_dialog_pluginorderlist_selected
                } else {
                    R.drawable.dd_dialog_pluginorderlist_unselected
                }
            )

            // 订单号
            ViewUtils.setText(viewBinding.tvOrderId, item.orderId)
            ViewUtils.setText(viewBinding.tvOrderTime, item.time)
            ViewUtils.setText(viewBinding.tvOrderShouldPay, item.shouldPay)
            // 数量
            ViewUtils.setText(viewBinding.tvOrderAllNum, item.allNum)
            // 状态
            ViewUtils.setText(viewBinding.tvOrderStatus, item.status)


            setOrderStatusColor(viewBinding.tvOrderStatus, item.statusCode)

            // More than one ware switches to the nested horizontal list. A null ware list counts
            // as 0 and falls into the else branch.
            if ((item.wares?.size ?: 0) > 1) {  // 多商品
                item.wares?.run {
                    wareAdapter.notifyReplaceData(this)
                }
                ViewUtils.setViewVisible(viewBinding.tvSingleWareName, false)
                ViewUtils.setViewVisible(viewBinding.layoutSingleWare, false)
                ViewUtils.setViewVisible(viewBinding.rvOrderWares, true)
            } else {//单商品
                // Only exactly one ware fills the single-ware block. Its image comes from the
                // order's picUrl and its name from the order's name, not from the ware entity.
                item.wares?.run {
                    if (size == 1) {
                        ImageLoader.getInstance().displayRoundCornersImage(
                            viewBinding.ivSingleWareImage,
                            item.picUrl,
                            4,
                            73,
                            73,
                            imageOption
                        )

                        // The quantity label appears only above one unit, so productNum 3 shows
                        // "x3" and 1 hides the label.
                        if ((item.wares?.first()?.productNum ?: 0) > 1) {
                            ViewUtils.setViewVisible(viewBinding.tvSingleWareNum, true)
                            ViewUtils.setText(viewBinding.tvSingleWareNum,"x${item.wares?.first()?.productNum}")
                        } else {
                            ViewUtils.setViewVisible(viewBinding.tvSingleWareNum,false)
                        }

                        ViewUtils.setText(viewBinding.tvSingleWareName,item.name)
                        ViewUtils.setViewVisible(viewBinding.layoutSingleWare, true)
                        ViewUtils.setViewVisible(viewBinding.tvSingleWareName, true)
                        ViewUtils.setViewVisible(viewBinding.rvOrderWares, false)
                    }
                }
            }
        }
    }
}
