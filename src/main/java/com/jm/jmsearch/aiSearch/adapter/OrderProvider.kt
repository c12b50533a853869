/*
 * Renders one order card from an AiSearchTabData that holds OrderData. The root view gets spacing,
 * a background and a click that routes through the order's routerMessage and records the click.
 * Text fields show the order number, consignee, address and creation time. Payment and freight
 * lines appear only when a payment amount is present. A three-column nested grid lists after-sale
 * entries through BestRecAfterSaleAdapter, which receives the item's trackData and the same result
 * label used for the card click.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.extension.applyHorizontalSpacing
import com.jd.extension.applyVerticalSpacing
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.OrderData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.FormatUtils

/**
 * @description: 订单模块
 */
class OrderProvider : InformationMultipleAdapter() {
    override fun getLayoutResId(): Int {
        return R.layout.ai_search_order_type
    }

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        if (item is AiSearchTabData<*>) {
            if (item.data is OrderData) {
                val context = holder.itemView.context
                val data = item.data as OrderData
                (holder.getView(R.id.order_root_view) as ConstraintLayout).apply {
                    applyHorizontalSpacing(DensityUtils.dp2px(context, 16f))
                    applyVerticalSpacing(DensityUtils.dp2px(context, 12f))
                    with(ViewBackgroundHelper) {
                        this@apply.applyBackground(cornerRadius = 2131165688, solidColor = 2131101089)
                    }
                    setOnClickListener {
                        // Read from the item at click time. With no routerMessage the click does
                        // nothing, and api and param are passed on without a blank check. Routing
                        // uses the bind-time context, while tracking uses the clicked view's
                        // context.
                        val routerMessage = (item.data as OrderData).routerMessage
                        routerMessage?.let { msg ->
                            MutualRouter.openWithParam(context, msg.api, msg.param)
                            SearchResultTracker.trackModuleClick(it.context, item.trackData.apply {
                                link = "${msg.api}-${msg.param}"
                                searchResultType = "订单"
                            })
                        }
                    }
                }
                (holder.getView(R.id.orderNo_tv) as TextView).text = (data.orderId ?: "").toString()
                (holder.getView(R.id.consignee_date_tv) as TextView).text =
                    data.consignee ?: ""
                (holder.getView(R.id.consignee_address_tv) as TextView).text =
                    data.deliveryAddress ?: ""
                (holder.getView(R.id.order_time_tv) as TextView).text =
                    data.orderCreateTime ?: ""
                val actualPayment = holder.getView(R.id.actual_payment_tv) as TextView
                val actualDeliver = holder.getView(R.id.actual_deliver_tv) as TextView
                // Freight depends on payment. If actualPayment is "12.50" and freight is blank,
                // the card shows "￥12.50" and hides the freight line. If payment is blank, both
                // lines are hidden whatever freight holds.
                if (!FormatUtils.isNullOrBlank(data.actualPayment)) {
                    actualPayment.visibility = View.VISIBLE
                    actualPayment.text = "￥${data.actualPayment}"
                    if (FormatUtils.isNullOrBlank(data.freight)) {
                        actualDeliver.visibility = View.GONE
                    } else {
                        actualDeliver.visibility = View.VISIBLE
                        actualDeliver.text = context.getString(R.string.jm_search_ai_deliver_fee, data.freight)
                    }
                } else {
                    actualPayment.visibility = View.GONE
                    actualDeliver.visibility = View.GONE
                }
                val rvAfterSale = holder.getView(R.id.rv_after_sale) as RecyclerView
                val afterSaleList = data.afterSaleList
                // With an empty after-sale list the grid is hidden. Otherwise every bind replaces
                // the grid's adapter with a new one over a copy of the list.
                if (!CollectionUtils2.isListEmpty(afterSaleList)) {
                    rvAfterSale.visibility = View.VISIBLE
                    with(ViewBackgroundHelper) {
                        rvAfterSale.applyBackground(cornerRadius = 2131165682, solidColor = 2131101951)
                    }
                    rvAfterSale.layoutManager = GridLayoutManager(context, 3)
                    val adapter =
                        BestRecAfterSaleAdapter(item.trackData, "订单")
                            .apply {
                                setNewInstance(afterSaleList?.toMutableList())
                            }
                    rvAfterSale.adapter = adapter
                } else {
                    rvAfterSale.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Type number reported for order rows.
     */
    override fun getItemType2(): Int {
        return 53
    }
}
