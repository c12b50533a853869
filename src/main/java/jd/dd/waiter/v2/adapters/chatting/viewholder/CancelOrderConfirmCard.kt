/*
 * Shows a cancel-order confirmation card as a right-side chat item. Each bind parses the message's
 * JSON `_data` into `CancelOrderCardData`. It then fills the title, order id, submit time, amount,
 * tips and first product from that data, using fallbacks when fields are missing. The view fields
 * are `lateinit` and assigned only in `onViewHolderCreated`, so that call must come before
 * `onBindViewHolder`. Edit mode is switched off for this card.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import java.text.SimpleDateFormat
import java.util.Locale
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.CancelOrderCardData
import jd.dd.network.tcp.protocol.bodybean.OrderInfo
import jd.dd.network.tcp.protocol.bodybean.TplData
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

/**
 * 取消订单确认卡片
 * 商家 发出消息
 */
class CancelOrderConfirmCard(
    context: Context,
    itemView: View,
    adapter: AbsChattingMessageAdapter,
    info: ChattingUserInfo
) : BaseRightChatItemHolder(context, itemView, adapter, info) {
    private val TAG = "CancelOrderConfirmCard"
    /**
     * One options object is shared by every image load from this holder, with width and height set
     * to the same value.
     */
    private val imageOption: RequestOptions = RequestOptions().apply {
        setWidth(2131232845)
        setHeight(2131232845)
    }
    private lateinit var mCardTitleTv: TextView
    private lateinit var mOrderIdTv: TextView
    private lateinit var mOrderTimeTv: TextView
    private lateinit var mProductImageIv: ImageView
    private lateinit var mProductNameTv: TextView
    private lateinit var mOrderAmountTv: TextView
    private lateinit var mApplyTipsTv: TextView
    private lateinit var mSendLeftBtn: TextView
    private lateinit var mSendRightBtn: TextView
    private lateinit var mDivider1: View

    /**
     * Returns null when `_data` is null or Gson throws on malformed JSON. The exception is only
     * logged, so binding still goes on with every fallback text.
     */
    private fun parseTplData(messages: TbChatMessages): CancelOrderCardData? {
        var templateInfo: CancelOrderCardData? = null
        try {
            messages._data?.let {
                templateInfo = Gson().fromJson(it, CancelOrderCardData::class.java)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        return templateInfo
    }

    override fun onViewHolderCreated(contentView: View) {
        super.onViewHolderCreated(contentView)
        mCardTitleTv = contentView.findViewById(2131296920)
        mOrderIdTv = contentView.findViewById(2131296912)
        mOrderTimeTv = contentView.findViewById(2131296913)
        mProductImageIv = contentView.findViewById(2131296916)
        mProductNameTv = contentView.findViewById(2131296917)
        mOrderAmountTv = contentView.findViewById(2131296910)
        mApplyTipsTv = contentView.findViewById(2131296911)
        mSendLeftBtn = contentView.findViewById(2131296918)
        mSendRightBtn = contentView.findViewById(2131296919)
        mDivider1 = contentView.findViewById(2131296914)
    }

    override fun onBindViewHolder(item: TbChatMessages, i: Int) {
        super.onBindViewHolder(item, i)
        val data = parseTplData(item)
        val tplData: TplData? = data?.tplData
        // If parsing failed or the message is missing, a string resource is used as the title.
        ViewUtils.setText(mCardTitleTv, tplData?.message ?: getString(2131821558))
        val orderInfo: OrderInfo? = tplData?.orderInfo
        // A missing order id is formatted as an empty string, so the resource's label text is
        // still shown.
        val orderId = getString(2131821559, orderInfo?.orderId ?: "")
        ViewUtils.setText(mOrderIdTv, orderId)

        // The pattern has no year, so dates from different years look the same. A new formatter is
        // built on every bind.
        val formatter = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        // A missing `dateSubmit` formats epoch 0. For example, in a UTC zone the view shows "01-01
        // 00:00".
        val time = formatter.format(orderInfo?.dateSubmit ?: 0)
        ViewUtils.setText(mOrderTimeTv, time)

        val app = item.app

        // When `orderPrice` is null, the fallback is a label with no amount after it.
        val orderAmount = orderInfo?.orderPrice ?: "合计 "
        // When `isGneCustomer` is true for the message's app and this user's pin, a fixed label
        // replaces the price entirely.
        if (LogicUtils.isGneCustomer(app, chattingUserInfo.getmMyPin())) {
            ViewUtils.setText(mOrderAmountTv, "企业专享价")
        } else {
            ViewUtils.setText(mOrderAmountTv, orderAmount)
        }


        val tips = tplData?.tips ?: ""
        ViewUtils.setText(mApplyTipsTv, tips)
        // Empty or missing tips hide both the divider and the tips view, so no divider is left
        // above blank space.
        ViewUtils.setViewsVisibility(!TextUtils.isEmpty(tips), mDivider1, mApplyTipsTv)

        // Only the first ware is shown. A null or empty list gives an empty image path and an
        // empty name.
        val ware = orderInfo?.wares?.firstOrNull()
        val imagePath = ware?.imagePath ?: ""
        ImageLoader.getInstance().loadUrl(mProductImageIv, imagePath, imageOption)
        ViewUtils.setText(mProductNameTv, ware?.wareName ?: "")
    }

    override fun getLayoutId(): Int {
        return 2131493236
    }

    override fun isEnableEdit(): Boolean {
        return false
    }
}
