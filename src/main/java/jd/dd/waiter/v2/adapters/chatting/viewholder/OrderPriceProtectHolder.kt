/*
 * Renders a price-protection order card in the chat list. The message's JSON body is parsed with
 * Gson into PriceProtectCardData, and its template data fills the title, tip, apply button, price,
 * order number and order time. The SKU list then picks one of two layouts. Views are looked up
 * once in onViewHolderCreated and reused on every bind, so binding relies on creation having run
 * first. One SKU shows the image-and-title block, while two or more fill a horizontal RecyclerView
 * of images through the nested GoodsAdapter and GoodsViewHolder.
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
import jd.dd.network.tcp.protocol.bodybean.PriceProtectCardData
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.ui.utils.DDTextUtils
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

/** 订单价保消息的ViewHolder */
class OrderPriceProtectHolder(
    context: Context,
    itemView: View,
    adapter: AbsChattingMessageAdapter,
    info: ChattingUserInfo,
) : BaseRightChatItemHolder(context, itemView, adapter, info) {

    /** 标题 */
    private var tvTitle: TextView? = null

    /** 描述 */
    private var tvDesc: TextView? = null

    /** 申请按钮 */
    private var tvApply: TextView? = null

    /** 订单金额 */
    private var tvGoodPrice: TextView? = null

    /** 订单号 */
    private var tvOrderId: TextView? = null

    /** 下单时间 */
    private var tvOrderTime: TextView? = null

    /** 单个商商品-容器 */
    private var rlSingleGood: RelativeLayout? = null

    /** 单个商商品-图标 */
    private var ivGood: ImageView? = null

    /** 单个商商品-标题 */
    private var tvGoodTitle: TextView? = null

    /** 多个商品-列表 */
    private var rvMultiGoods: RecyclerView? = null

    override fun getLayoutId(): Int {
        return R.layout.chatting_order_price_protect
    }

    override fun isEnableEdit(): Boolean {
        return true
    }

    override fun onViewHolderCreated(convertView: View?) {
        // Lookups use safe calls, so a null convertView leaves every view field null, and the
        // safe-call visibility changes below then do nothing.
        super.onViewHolderCreated(convertView)
        tvTitle = convertView?.findViewById(R.id.tv_title)
        tvDesc = convertView?.findViewById(R.id.tv_desc)
        tvApply = convertView?.findViewById(R.id.tv_apply)
        tvGoodPrice = convertView?.findViewById(R.id.tv_good_price)
        tvOrderId = convertView?.findViewById(R.id.tv_order_id)
        tvOrderTime = convertView?.findViewById(R.id.tv_order_time)
        rlSingleGood = convertView?.findViewById(R.id.rl_good_info)
        ivGood = convertView?.findViewById(R.id.iv_good)
        tvGoodTitle = convertView?.findViewById(R.id.tv_good_title)
        rvMultiGoods = convertView?.findViewById(R.id.rv_goods)
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)
        // A null result covers both a missing body and a parse failure; either way the
        // card-specific binding is skipped and only the base class binding has run.
        val protectCardData = parseTplData(item)
        protectCardData?.tplData?.let {
            // 更新基础信息
            bindBasicInfo(it, item)
            // 绑定商品信息. 单个展示单个布局, 多个展示多个布局
            bindGoodsInfo(it.skus)
        }
    }

    /** 绑定基本信息 */
    private fun bindBasicInfo(data: PriceProtectCardData.TplData, dbMsg: TbChatMessages) {
        ViewUtils.setText(tvTitle, data.title)
        ViewUtils.setText(tvDesc, data.tip)
        ViewUtils.setText(tvApply, data.applyButton)
        // When LogicUtils.isGneCustomer holds for this message's app and the current user's pin, a
        // fixed label replaces the amount, so orderAmount is not shown.
        if (LogicUtils.isGneCustomer(dbMsg.app, chattingUserInfo.getmMyPin())) {
            // 显示 "企业专享价"
            ViewUtils.setText(tvGoodPrice, "企业专享价")
        } else {
            // 否则显示具体金额
            ViewUtils.setText(tvGoodPrice, DDTextUtils.addRmbCharacter(data.orderAmount, 10))
        }
        // The order number always gets the label prefix, so a null orderId still shows the prefix
        // alone.
        ViewUtils.setText(tvOrderId, getOrderIdDesc(data.orderId))
        ViewUtils.setText(tvOrderTime, data.orderTime)
    }

    /** 绑定商品信息 */
    private fun bindGoodsInfo(skus: List<PriceProtectCardData.Sku?>?) {
        // Null entries are dropped first and an empty result becomes null, so both [] and [null]
        // return early without touching the goods views, while [a, null, b] counts as two goods.
        val goods: List<PriceProtectCardData.Sku>? =
            skus?.filterNotNull()?.takeIf { it.isNotEmpty() }
        if (goods == null) {
            return
        }
        // Exactly one good takes the single layout; any larger count takes the list.
        when (goods.size) {
            1 -> {
                bindSingleGood(goods[0])
            }
            else -> {
                bindMultiGoods(goods)
            }
        }
    }

    /** 绑定单个商品 */
    private fun bindSingleGood(sku: PriceProtectCardData.Sku) {
        rlSingleGood?.visibility = View.VISIBLE
        tvGoodTitle?.visibility = View.VISIBLE
        // INVISIBLE keeps the list's space in the layout, unlike GONE.
        rvMultiGoods?.visibility = View.INVISIBLE
        ViewUtils.setText(tvGoodTitle, sku.skuDesc)
        ImageLoader.getInstance().displayImage(ivGood, sku.skuImg ?: "", R.drawable.app_icon_empty)
    }

    /** 绑定多个商品 */
    private fun bindMultiGoods(goods: List<PriceProtectCardData.Sku>) {
        rlSingleGood?.visibility = View.INVISIBLE
        // The title collapses with GONE while the single-good container stays INVISIBLE and keeps
        // its space.
        tvGoodTitle?.visibility = View.GONE
        rvMultiGoods?.visibility = View.VISIBLE
        // A new layout manager and adapter are created on every bind, and each adapter holds this
        // message's filtered list.
        rvMultiGoods?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvMultiGoods?.adapter = GoodsAdapter(goods)
    }

    private fun getOrderIdDesc(orderId: String?): String {
        return "订单号：${orderId ?: ""}"
    }

    /** 解析消息体携带的数据 */
    private fun parseTplData(dbMsg: TbChatMessages): PriceProtectCardData? {
        return try {
            val mOrderJson = dbMsg._data
            // When _data is null, null is returned without calling Gson; any exception while
            // parsing is logged under TAG and also becomes null.
            if (mOrderJson != null) Gson().fromJson(mOrderJson, PriceProtectCardData::class.java) else null
        } catch (e: Exception) {
            LogUtils.e(TAG, "parseTplData failed ${e.message}")
            null
        }
    }

    /**
     * Supplies one item per SKU in list order, each inflated from the good item layout.
     */
    private class GoodsAdapter(private val goods: List<PriceProtectCardData.Sku>) :
        RecyclerView.Adapter<GoodsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.chatting_order_price_protect_good_item, parent, false);
            return GoodsViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            holder.bind(goods[position])
        }

        override fun getItemCount(): Int {
            return goods.size
        }
    }

    private class GoodsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /** 商品图标 */
        private val ivGood: ImageView = view.findViewById(R.id.iv_good)

        fun bind(good: PriceProtectCardData.Sku) {
            // Only the image is bound; a missing skuImg is passed as an empty string with
            // app_icon_empty as the placeholder.
            ImageLoader.getInstance().displayImage(ivGood, good.skuImg ?: "", R.drawable.app_icon_empty)
        }
    }
}
