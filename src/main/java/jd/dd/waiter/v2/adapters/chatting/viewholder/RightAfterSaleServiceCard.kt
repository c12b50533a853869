/*
 * Renders a sent after-sale service card in the chat list by parsing each message's JSON payload
 * into AfterSaleCardData and writing its template fields into views. The views are looked up once
 * in onViewHolderCreated and reused by every onBindViewHolder call, so creation must come before
 * any bind. When the payload is missing or cannot be parsed, the card falls back to a default
 * title, an empty order id, time zero, zero totals and hidden optional rows. For customers that
 * LogicUtils.isGneCustomer flags, a fixed label replaces the summed price.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import jd.dd.waiter.ui.glide.GlideRoundTransform

import dd.ddui.R

import java.text.SimpleDateFormat
import java.util.Locale

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.AfterSaleCardData
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils

/**
 * 【发送】 售后服务卡片
 */
class RightAfterSaleServiceCard(
    context: Context,
    itemView: View,
    adapter: AbsChattingMessageAdapter,
    info: ChattingUserInfo
) : BaseRightChatItemHolder(context, itemView, adapter, info) {

    // 商品图：占位图、失败图与圆角
    private val imageOption: RequestOptions = RequestOptions().apply {
        // The placeholder and the error image use the same drawable id, so an image that is still
        // loading looks the same as one that failed.
        setPlaceholderId(2131232845)
        setErrorId(2131232845)
        // The corners are rounded by 4dp, scaled with the screen density.
        setTransformation(GlideRoundTransform(this@RightAfterSaleServiceCard.context, 4))
    }

    /**
     * Returns null when the message has no _data or when Gson throws on malformed JSON. The
     * exception is logged and not rethrown, so a bad payload gives a fallback card instead of
     * breaking the bind.
     */
    private fun parseTplData(chatMessage: TbChatMessages): AfterSaleCardData? {
        val mediaData: AfterSaleCardData? = try {
            if (chatMessage._data != null) {
                val gson = Gson()
                gson.fromJson(chatMessage._data, AfterSaleCardData::class.java)
            } else null
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
            null
        }
        return mediaData
    }

    /**
     * These lateinit views are assigned only in onViewHolderCreated, and reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var  titleTv: TextView
    private lateinit var  orderIdTv: TextView
    private lateinit var  orderTimeTv: TextView
    private lateinit var  goodsPicIv: ImageView
    private lateinit var  goodsSubCount: TextView
    private lateinit var  goodsNameTv: TextView
    private lateinit var  goodsPriceTv: TextView
    private lateinit var  goodsCountTv: TextView
    private lateinit var  goodsStateTv: TextView
    private lateinit var  typeContentLayout: View
    private lateinit var  typeContentTv: TextView
    private lateinit var  reasonContentLayout: View
    private lateinit var  reasonContentTv: TextView
    private lateinit var  countContentLayout: View
    private lateinit var  countContentTv: TextView
    private lateinit var  wayContentLayout: View
    private lateinit var  wayContentTv: TextView
    private lateinit var  pickupTimeContentLayout: View
    private lateinit var  pickupTimeContentTv: TextView
    private lateinit var  pickupAddrContentLayout: View
    private lateinit var  pickupAddrContentTv: TextView

    override fun onViewHolderCreated(viewHolder: View?) {
        super.onViewHolderCreated(viewHolder)
        // For a null view this returns before any field below is assigned, so every view field
        // stays uninitialized.
        if (viewHolder == null) {
            return
        }
        titleTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_title_tv)
        orderIdTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_order_id_tv)
        orderTimeTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_order_time_tv)
        goodsPicIv = viewHolder.findViewById<ImageView>(R.id.after_sale_card_goods_img_iv)
        goodsSubCount = viewHolder.findViewById<TextView>(R.id.after_sale_card_goods_sub_count_tv)
        goodsNameTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_goods_name_tv)
        goodsPriceTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_goods_price_tv)
        goodsCountTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_goods_count_tv)
        // goods state
        goodsStateTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_goods_state_tv)
        // 售后类型
        typeContentLayout = viewHolder.findViewById<View>(R.id.after_sale_card_type)
        typeContentTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_type_content)
        // 申请原因
        reasonContentLayout = viewHolder.findViewById<View>(R.id.after_sale_card_reason)
        reasonContentTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_reason_content)
        // 售后数量
        countContentLayout = viewHolder.findViewById<View>(R.id.after_sale_card_count)
        countContentTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_count_content)
        // 提货方式
        wayContentLayout = viewHolder.findViewById<View>(R.id.after_sale_card_way)
        wayContentTv = viewHolder.findViewById<TextView>(R.id.after_sale_card_way_content)
        // 用户上门时间
        pickupTimeContentLayout =
            viewHolder.findViewById<View>(R.id.after_sale_card_pickup_time)
        pickupTimeContentTv =
            viewHolder.findViewById<TextView>(R.id.after_sale_card_pickup_time_content)
        // 用户提货地址
        pickupAddrContentLayout =
            viewHolder.findViewById<View>(R.id.after_sale_card_pickup_address)
        pickupAddrContentTv =
            viewHolder.findViewById<TextView>(R.id.after_sale_card_pickup_address_content)
    }

    override fun getLayoutId(): Int {
        return R.layout.ddi_v2_item_chat_right_afs_card_layout
    }

    /**
     * Returns false, so this card type does not take part in edit mode.
     */
    override fun isEnableEdit(): Boolean {
        return false
    }



    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)
        // A null result is not an early exit: each field below uses the elvis operator to fall
        // back to a default.
        var chatMessageExtraInfo: AfterSaleCardData? = parseTplData(item)
        val tplData = chatMessageExtraInfo?.tplData

        // The string resource is used only when title is null; an empty title is kept and shown as
        // empty text.
        val title: CharSequence = tplData?.title
            ?: getString(R.string.chatting_message_item_query_after_sale_status)
        ViewUtils.setText(titleTv, title )

        val orderId = tplData?.orderId ?: ""
        val text = getString(R.string.ddi_chat_room_order_id_prefix, orderId)
        ViewUtils.setText(orderIdTv, text)

        // A new formatter is created on every bind and uses the device's default locale. The
        // pattern has no year, so orders from different years can show the same text.
        val df  = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())
        // A missing createTime becomes 0 and is formatted as the epoch instant in the device time
        // zone, for example "01-01 08:00:00" at UTC+8.
        val orderTime = tplData?.createTime ?: 0
        ViewUtils.setText(orderTimeTv, df.format(orderTime))

        val products = tplData?.products
        // The first product alone supplies the image, the quantity badge and the name; the price
        // and count lines below sum over all products.
        val product1st = tplData?.products?.getOrNull(0)
        val picUrl = product1st?.skuImgUrl ?: ""
        val imageLoader = ImageLoader.getInstance()
        imageLoader.loadUrl(goodsPicIv, picUrl, imageOption)
        val num: Int = product1st?.skuNum ?: 0
        // Badge examples: skuNum 0 or missing hides the badge, 5 shows "x5", and both 99 and 120
        // show "x99+", because the test is num < 99.
        if (num == 0) {
            ViewUtils.setViewVisible(goodsSubCount, false)
        } else {
            ViewUtils.setViewVisible(goodsSubCount, true)
            val numStr = if (num < 99) "x$num" else "x99+"
            ViewUtils.setText(goodsSubCount, numStr)
        }

        val productName = product1st?.skuName ?: ""
        ViewUtils.setText(goodsNameTv, productName)
        // Totals over every product, where null entries and null fields count as 0. Each skuPrice
        // is added once, whatever its skuNum. For example, prices 10.5 and 20.0 give 30.5.
        var skuPriceSum = 0.0
        var skuNumSum = 0
        if ( !(products.isNullOrEmpty())) {
            for (item in products) {
                val tempPrice = item?.skuPrice ?: 0.0
                skuPriceSum += tempPrice
                skuNumSum += item?.skuNum ?: 0
            }
        }
        val priceText = getString(R.string.chatting_room_price_yuan_prefix, skuPriceSum)
        // Enterprise customers see a fixed label here instead of priceText. The sum is still
        // computed but not shown.
        if (LogicUtils.isGneCustomer(item.app, chattingUserInfo.getmMyPin())) {
            ViewUtils.setText(goodsPriceTv, "企业专享价")
        } else {
            ViewUtils.setText(goodsPriceTv, priceText)
        }
        val skuNumContent = getString(R.string.chatting_room_goods_num_prefix, skuNumSum)
        ViewUtils.setText(goodsCountTv, skuNumContent)

        // 售后类型
        val afsType = tplData?.afsType ?: ""
        // Each optional row is hidden when its text is null or empty, and its text is still set so
        // the view stays in step with the current item.
        ViewUtils.setViewVisible(typeContentLayout, !TextUtils.isEmpty(afsType))
        ViewUtils.setText(typeContentTv, afsType)

        // 申请原因
        val reason = tplData?.applyReason ?: ""
        ViewUtils.setViewVisible(reasonContentLayout, !TextUtils.isEmpty(reason))
        ViewUtils.setText(reasonContentTv, reason)

        // 上门取货数量
        val pickwareNum = ""
        ViewUtils.setViewVisible(countContentLayout, !TextUtils.isEmpty(pickwareNum))
        ViewUtils.setText(countContentTv, reason)

        // 提货方式
        val pickwareType = tplData?.pickwareType ?: ""
        ViewUtils.setViewVisible(wayContentLayout, !TextUtils.isEmpty(pickwareType))
        ViewUtils.setText(wayContentTv, pickwareType)

        // 用户上门时间
        val callTime = tplData?.callTime ?: ""
        ViewUtils.setViewVisible(pickupTimeContentLayout, !TextUtils.isEmpty(callTime))
        ViewUtils.setText(pickupTimeContentTv, callTime)

        // 用户提货地址
        val pickwareAddr = tplData?.pickwareAddress ?: ""
        // The address row is the last optional section and follows the same hide-when-empty rule
        // as the rows above.
        ViewUtils.setViewVisible(pickupAddrContentLayout, !TextUtils.isEmpty(pickwareAddr))
        ViewUtils.setText(pickupAddrContentTv, pickwareAddr)
    }
}
