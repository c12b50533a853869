/*
 * Renders a chat card that compares an original order with a new one. onBindViewHolder parses the
 * message's JSON data with Gson and fills the title, tip and button texts. It then runs
 * bindOrderInfo once for each order half. bindOrderInfo bundles one half's views into an
 * OrderViews, so the same text, price, status and goods steps serve both halves. Goods show either
 * as one image and title, or as a horizontal list driven by GoodsAdapter, depending on how many
 * non-null skus remain. The view fields are found once in onViewHolderCreated, which has to run
 * before any bind.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import jd.dd.waiter.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.PriceCompareCardData
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.ui.utils.DDTextUtils
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

/**
 * Keeps no message data between binds, only view references. Each bind rewrites the card's texts
 * from the current message, or clears an order half when that order is missing.
 */
class PriceCompareHolder(
    context: Context,
    itemView: View,
    adapter: AbsChattingMessageAdapter,
    info: ChattingUserInfo
) : BaseRightChatItemHolder(context, itemView, adapter, info) {

    /**
     * These three show the card-level title, tip and apply-button text from TplData.
     */
    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null
    private var tvApply: TextView? = null

    /** 原订单相关控件 */
    private var tvOriginOrderId: TextView? = null
    private var tvOriginOrderTime: TextView? = null
    private var rlOriginSingleGood: RelativeLayout? = null
    private var rvOriginMultiGoods: RecyclerView? = null
    private var ivOriginGood: ImageView? = null
    private var tvOriginGoodsCount: TextView? = null
    private var tvOriginGoodTitle: TextView? = null
    private var tvOriginGoodPrice: TextView? = null
    private var tvOriginGoodStatus: TextView? = null

    /** 新订单相关控件 */
    private var tvOrderId: TextView? = null
    private var tvOrderTime: TextView? = null
    private var rlSingleGood: RelativeLayout? = null
    private var rvMultiGoods: RecyclerView? = null
    private var ivGood: ImageView? = null
    private var tvGoodsCount: TextView? = null
    private var tvGoodTitle: TextView? = null
    private var tvGoodPrice: TextView? = null
    private var tvGoodStatus: TextView? = null

    /**
     * Every lookup uses a safe call, so a null root view leaves all fields null. Visibility
     * changes later use safe calls too, so a missing view is skipped there.
     */
    override fun onViewHolderCreated(view: View?) {
        super.onViewHolderCreated(view)
        // 绑定基础控件
        tvTitle = view?.findViewById(R.id.tv_price_compare_recommend)
        tvDesc = view?.findViewById(R.id.tv_price_compare_content)
        tvApply = view?.findViewById(R.id.tv_price_compare_request)

        // 绑定原订单控件
        tvOriginOrderId = view?.findViewById(R.id.tv_price_compare_original_order_id)
        tvOriginOrderTime = view?.findViewById(R.id.tv_price_compare_original_order_time)
        rlOriginSingleGood = view?.findViewById(R.id.rl_price_compare_original_good)
        ivOriginGood = view?.findViewById(R.id.iv_price_compare_original_good)
        tvOriginGoodsCount = view?.findViewById(R.id.tv_price_compare_original_goods_count)
        tvOriginGoodTitle = view?.findViewById(R.id.tv_price_compare_original_good_title)
        rvOriginMultiGoods = view?.findViewById(R.id.rv_price_compare_original_goods)
        tvOriginGoodPrice = view?.findViewById(R.id.tv_price_compare_original_good_price)
        tvOriginGoodStatus = view?.findViewById(R.id.tv_price_compare_original_good_status)

        // 绑定新订单控件
        tvOrderId = view?.findViewById(R.id.tv_price_compare_order_id)
        tvOrderTime = view?.findViewById(R.id.tv_price_compare_order_time)
        rlSingleGood = view?.findViewById(R.id.rl_price_compare_good)
        ivGood = view?.findViewById(R.id.iv_good)
        tvGoodsCount = view?.findViewById(R.id.tv_price_compare_goods_count)
        tvGoodTitle = view?.findViewById(R.id.tv_price_compare_good_title)
        rvMultiGoods = view?.findViewById(R.id.rv_price_compare_goods)
        tvGoodPrice = view?.findViewById(R.id.tv_price_compare_good_price)
        tvGoodStatus = view?.findViewById(R.id.tv_price_compare_good_status)
    }

    /**
     * The base bind runs first. When _data is null or fails to parse, or tplData is null, the
     * method returns early, and the card's own views keep what they showed before. The original
     * half is bound before the new half, but neither step reads the other's result.
     */
    override fun onBindViewHolder(m: TbChatMessages, position: Int) {
        super.onBindViewHolder(m, position)
        val cardData = parseTplData(m) ?: return
        val tplData = cardData.tplData ?: return

        // 统一处理基础信息绑定
        bindBasicInfo(tplData)
        
        // 处理原订单数据
        bindOrderInfo(tplData.originalOrder, true, m)

        // 处理新订单数据
        bindOrderInfo(tplData.newOrder, false, m)
    }

    /**
     * 绑定基础信息（标题、描述、按钮）
     */
    private fun bindBasicInfo(tplData: PriceCompareCardData.TplData) {
        // Card-level texts come straight from TplData fields, with no formatting.
        ViewUtils.setText(tvTitle, tplData.title)
        ViewUtils.setText(tvDesc, tplData.tip)
        ViewUtils.setText(tvApply, tplData.applyButton)
    }

    /**
     * 统一处理订单信息绑定
     * @param order 订单数据
     * @param isOrigin 是否为原订单
     * @param message 消息对象
     */
    private fun bindOrderInfo(order: PriceCompareCardData.Order?, isOrigin: Boolean, message: TbChatMessages) {
        // A missing order clears that half of the card once its view set is chosen, so a recycled
        // card does not show the previous message's values.
        // Both orders share one layout shape. Only the view set differs, so every bind step after
        // this serves the original and the new order alike.
        val views = if (isOrigin) {
            // A new OrderViews is built on each bind. It only holds references, so changing it
            // does not change the holder's fields.
            OrderViews(
                orderId = tvOriginOrderId,
                orderTime = tvOriginOrderTime,
                singleGoodLayout = rlOriginSingleGood,
                goodImage = ivOriginGood,
                goodTitle = tvOriginGoodTitle,
                goodCount = tvOriginGoodsCount,
                goodPrice = tvOriginGoodPrice,
                goodStatus = tvOriginGoodStatus,
                multiGoodsRecyclerView = rvOriginMultiGoods
            )
        } else {
            OrderViews(
                orderId = tvOrderId,
                orderTime = tvOrderTime,
                singleGoodLayout = rlSingleGood,
                goodImage = ivGood,
                goodTitle = tvGoodTitle,
                goodCount = tvGoodsCount,
                goodPrice = tvGoodPrice,
                goodStatus = tvGoodStatus,
                multiGoodsRecyclerView = rvMultiGoods
            )
        }

        if (order == null) {
            clearOrderInfo(views)
            return
        }

        // 绑定订单基本信息
        bindOrderBasicInfo(order, views, message)
        
        // 绑定商品信息
        bindGoodsInfo(order.skus, views)
    }

    /**
     * Blanks the order texts and passes null skus, so bindGoodsInfo ends in clearGoods. The goods
     * title and image are hidden rather than reset, and the status color keeps its last value.
     */
    private fun clearOrderInfo(views: OrderViews) {
        ViewUtils.setText(views.orderId, "")
        ViewUtils.setText(views.orderTime, "")
        ViewUtils.setText(views.goodStatus, "")
        ViewUtils.setText(views.goodPrice, "")
        bindGoodsInfo(null, views)
    }

    /**
     * INVISIBLE keeps each view's layout space, so an empty half keeps the same size in the card.
     */
    private fun clearGoods(views: OrderViews) {
        views.singleGoodLayout?.visibility = View.INVISIBLE
        views.multiGoodsRecyclerView?.visibility = View.INVISIBLE
        views.goodTitle?.visibility = View.INVISIBLE
    }

    /**
     * 绑定订单基本信息
     */
    private fun bindOrderBasicInfo(
        order: PriceCompareCardData.Order,
        views: OrderViews,
        message: TbChatMessages
    ) {
        // The status text and its color both come from orderStatus. A null orderStatus passes null
        // for both, and setTextColor then picks the default gray.
        ViewUtils.setText(views.orderId, getOrderIdDesc(order.orderId))
        ViewUtils.setText(views.orderTime, order.orderTime)
        ViewUtils.setText(views.goodStatus, order.orderStatus?.statusName)
        setTextColor(views.goodStatus, order.orderStatus?.statusCode)
        
        // When LogicUtils.isGneCustomer is true for the message's app and the user's own pin, a
        // fixed label replaces the amount.
        if (LogicUtils.isGneCustomer(message.app, chattingUserInfo.getmMyPin())) {
            ViewUtils.setText(views.goodPrice, "企业专享价")
        } else {
            // Otherwise the order amount is formatted by DDTextUtils.addRmbCharacter.
            ViewUtils.setText(views.goodPrice, DDTextUtils.addRmbCharacter(order.orderAmount, 10))
        }
    }

    /**
     * 绑定商品信息
     */
    private fun bindGoodsInfo(skus: List<PriceCompareCardData.Sku?>?, views: OrderViews) {
        // Null entries are dropped before counting, so [null, sku] takes the single-good path. A
        // null or all-null list hides both goods views so no previous message's goods remain.
        skus?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { validSkus ->
            if (validSkus.size == 1) {
                // Exactly one valid sku uses the inline layout. Two or more switch to the
                // horizontal list.
                bindSingleGood(validSkus.first(), views)
            } else {
                bindMultiGoods(validSkus, views)
            }
        } ?: clearGoods(views)
    }

    /**
     * 绑定单个商品信息
     */
    private fun bindSingleGood(sku: PriceCompareCardData.Sku, views: OrderViews) {
        // The title is made VISIBLE here because the multi-goods path sets it to GONE and a
        // recycled card may still carry that state.
        views.singleGoodLayout?.visibility = View.VISIBLE
        views.multiGoodsRecyclerView?.visibility = View.INVISIBLE
        views.goodTitle?.visibility = View.VISIBLE
        ViewUtils.setText(views.goodTitle, sku.skuDesc)
        // A null image URL is passed as an empty string, with se_default_loader as the placeholder
        // drawable.
        ImageLoader.getInstance()
            .displayImage(views.goodImage, sku.skuImg ?: "", R.drawable.se_default_loader)
    }

    /**
     * 绑定多个商品信息
     */
    private fun bindMultiGoods(skus: List<PriceCompareCardData.Sku>, views: OrderViews) {
        views.singleGoodLayout?.visibility = View.INVISIBLE
        views.multiGoodsRecyclerView?.visibility = View.VISIBLE
        // GONE, unlike clearGoods' INVISIBLE, frees the title's space while the list is shown.
        views.goodTitle?.visibility = View.GONE
        
        views.multiGoodsRecyclerView?.apply {
            // A new layout manager and GoodsAdapter are set on every bind. The adapter keeps the
            // passed list reference, not a copy.
            layoutManager = LinearLayoutManager(this@PriceCompareHolder.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = GoodsAdapter(skus)
        }
    }

    /**
     * 获取订单ID描述文本
     */
    private fun getOrderIdDesc(orderId: String?): String {
        // For example, "123" gives "订单号：123", and a null id gives just the "订单号：" prefix.
        return "订单号：${orderId ?: ""}"
    }

    /**
     * 解析卡片数据
     */
    private fun parseTplData(message: TbChatMessages): PriceCompareCardData? {
        // A null _data returns null without calling Gson. Any exception from parsing is logged and
        // also turns into null, so onBindViewHolder stops early.
        return try {
            message._data?.let { data -> Gson().fromJson(data, PriceCompareCardData::class.java) }
        } catch (e: Exception) {
            LogUtils.e(TAG, "parseTplData failed ${e}.message")
            null
        }
    }

    /**
     * 订单相关视图集合
     */
    private data class OrderViews(
        val orderId: TextView?,
        val orderTime: TextView?,
        val singleGoodLayout: RelativeLayout?,
        val goodImage: ImageView?,
        val goodTitle: TextView?,
        val goodCount: TextView?,
        val goodPrice: TextView?,
        val goodStatus: TextView?,
        val multiGoodsRecyclerView: RecyclerView?
    )

    /**
     * 商品列表适配器
     */
    private class GoodsAdapter(private val goods: List<PriceCompareCardData.Sku>) : 
        RecyclerView.Adapter<GoodsViewHolder>() {

        /**
         * Each item inflates view_price_compare_good_item without attaching it, leaving that to
         * the RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_price_compare_good_item, parent, false)
            return GoodsViewHolder(view)
        }

        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            // The position indexes the list given to the constructor, and getItemCount keeps it in
            // range.
            holder.bind(goods[position])
        }

        /**
         * Item count is the size of the filtered sku list, which is at least two when this adapter
         * is set.
         */
        override fun getItemCount(): Int = goods.size
    }

    /**
     * 商品列表项ViewHolder
     */
    private class GoodsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Only the sku image is shown per list item. Titles appear only in the single-good layout.
         */
        private val ivGood: ImageView = view.findViewById(R.id.iv_good)

        fun bind(good: PriceCompareCardData.Sku) {
            // Uses the same empty-string fallback and placeholder as the single-good image.
            ImageLoader.getInstance()
                .displayImage(ivGood, good.skuImg ?: "", R.drawable.se_default_loader)
        }
    }

    /**
     * Compares the status code as a string. "3" and "4" get global_color, and any other value,
     * null included, gets color_777E8E. For example, "4" gives global_color and "5" gives gray.
     */
    private fun setTextColor(tv: TextView?, color: String?) {
        if (color == "3" || color == "4") {
            ViewUtils.setTextColor(tv, getColor(R.color.global_color))
        } else {
            ViewUtils.setTextColor(tv, getColor(R.color.color_777E8E))
        }
    }

    /**
     * Returns true unconditionally, for every message this holder binds.
     */
    override fun isEnableEdit(): Boolean {
        return true
    }

    /**
     * Points to the card layout whose ids are looked up in onViewHolderCreated.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_price_compare
    }
}
