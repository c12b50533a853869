/*
 * Binds an order card of item type 44 from an OrderData payload: order id, consignee, address,
 * creation time, payment and freight, plus a three-column grid of after-sale entries. A tap on the
 * ll_best_rec container goes to onBestRecClicked, which opens the order's routerMessage and then
 * tracks the click. The single itemDecoration field is built on the first bind and shared by every
 * later bind of this delegate instance, so every after-sale grid it binds uses the same divider
 * object.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.OrderData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.FormatUtils

class OrderCardDelegate : InformationMultipleAdapter() {

    /**
     * Built lazily from the first bound item's context with a 12 dp size and reused afterwards; it
     * stays null until an order card is bound.
     */
    private var itemDecoration: HorizontalDividerItemDecoration? = null

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.item_ai_search_best_rec_asl
    }

    override fun getItemType2(): Int {
        return 44
    }

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        //订单卡片
        if (item is AiSearchTabData<*> && item.data is OrderData) {
            val context = holder.itemView.context
            if (itemDecoration == null) {
                itemDecoration = HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(
                    context
                )
                    .setSizePx(DensityUtils.dp2px(context, 12f))
                    .build()
            }
            val mOrderInfo = item.data as OrderData
            holder.getView<TextView>(R.id.tv_order_title)?.let {
                it.setTextStroke(1.1f)
            }
            val llBestRec = holder.getView<ConstraintLayout>(R.id.ll_best_rec)
            llBestRec?.run {
                setBackgroundColor(context.getColor(R.color.ai_search_item_bg))
                setOnClickListener {
                    onBestRecClicked(item, context, it)
                }
            }
            holder.getView<TextView>(R.id.tv_order_id)?.run {
                // A null orderId shows as empty text; otherwise its toString() result is
                // displayed.
                text = (mOrderInfo.orderId ?: "").toString()
            }
            holder.getView<TextView>(R.id.tv_consignee)?.run {
                text = mOrderInfo.consignee ?: ""
            }
            holder.getView<TextView>(R.id.tv_delivery_address)?.run {
                text = mOrderInfo.deliveryAddress ?: ""
            }
            holder.getView<TextView>(R.id.tv_order_create_time)?.run {
                text = mOrderInfo.orderCreateTime ?: ""
            }
            val mTvActualPaymentTv =
                holder.getView<TextView>(R.id.tv_best_rec_order_actual_payment)
            val mTvFreightTv =
                holder.getView<TextView>(R.id.tv_best_rec_order_freight)
            //实付款
            if (!FormatUtils.isNullOrBlank(mOrderInfo.actualPayment)) {
                // The payment view is set back to VISIBLE here, so a recycled holder hidden by an
                // earlier blank bind shows the payment again.
                mTvActualPaymentTv.visibility = View.VISIBLE
                // The payment text is the yuan sign followed by the raw actualPayment string, with
                // no number formatting.
                mTvActualPaymentTv.text = "¥" + (mOrderInfo.actualPayment)
                //运费
                if (FormatUtils.isNullOrBlank(mOrderInfo.freight)) {
                    // Freight is considered only when a payment is shown. A blank freight hides
                    // its view; otherwise it is formatted through jmsearch_freight.
                    mTvFreightTv.visibility = View.GONE
                } else {
                    mTvFreightTv.visibility = View.VISIBLE
                    mTvFreightTv.text =
                        context.getString(R.string.jmsearch_freight, mOrderInfo.freight)
                }
            } else {
                // Without a payment, freight is hidden too, even if the order has one.
                mTvActualPaymentTv.visibility = View.GONE
                mTvFreightTv.visibility = View.GONE
            }
            val rvAfterSale = holder.getView<RecyclerView>(R.id.rv_after_sale)
            //售后列表
            if (!CollectionUtils2.isListEmpty(mOrderInfo.afterSaleList)) {
                rvAfterSale.visibility = View.VISIBLE
                with(ViewBackgroundHelper) {
                    rvAfterSale.setShapeBackground(
                        R.dimen.ai_search_corner_radius,
                        solidColor = R.color.ai_search_after_sale_bg
                    )
                }
                // A new GridLayoutManager and a new adapter are set on every bind, so a recycled
                // RecyclerView shows only the current order's list.
                rvAfterSale.layoutManager = GridLayoutManager(context, 3)
                itemDecoration?.let {
                    // Removing the decoration before adding it keeps exactly one copy of the
                    // shared decoration when the same RecyclerView is bound again.
                    rvAfterSale.removeItemDecoration(it)
                    rvAfterSale.addItemDecoration(it)
                }
                val mAfterSaleAdapter =
                    BestRecAfterSaleAdapter(item.trackData, "最佳推荐")
                // toMutableList gives the adapter a new list, so changes the adapter makes to its
                // data do not reach the list held by OrderData.
                mAfterSaleAdapter.setNewInstance(mOrderInfo.afterSaleList?.toMutableList())
                rvAfterSale.adapter = mAfterSaleAdapter
            } else {
                // An empty after-sale list hides the grid but leaves its previous adapter
                // attached.
                rvAfterSale.visibility = View.GONE
            }
        }
    }

    /**
     * 最佳推荐点击
     */
    private fun onBestRecClicked(
        item: InformationMultipleItem,
        context: Context,
        view: View
    ) {
        // Casts without checks and relies on the listener being set only inside bindItem's type
        // guard. A null routerMessage makes the tap do nothing: no navigation and no tracking.
        val data = item as AiSearchTabData<*>
        val mOrderInfo = data.data as OrderData
        val routerMessage = mOrderInfo.routerMessage
        if (routerMessage != null) {
            MutualRouter.openWithParam(context, routerMessage.api, routerMessage.param)
            SearchResultTracker.trackModuleClick(
                context,
                data.trackData.apply {
                    link = "${routerMessage.api}-${routerMessage.param}"
                    searchResultType = "最佳推荐"
                }
            )
        }
    }
}
