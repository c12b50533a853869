/*
 * Shows one coupon as a row: the constructor inflates the row layout into this FrameLayout, and
 * fillView styles and fills it from one coupon record. fillView picks a colour scheme by coupon
 * type, sets the price, quota, tag and name texts, formats the validity period, and switches the
 * claimed stamp and button label by status. Any exception is logged, and the fields set before it
 * stay as they were.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import java.text.SimpleDateFormat

import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

class MagicCardCouponItem : FrameLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing this as the root attaches the inflated children to this view, which the lazy
        // findViewById fields below depend on.
        LayoutInflater.from(context).inflate(R.layout.chatting_item_magic_coupon_list_item, this)
    }

    /**
     * Gives a four-digit year, two-digit month and two-digit day, separated by dots, in the
     * default locale and time zone. Each row has its own formatter, because SimpleDateFormat is
     * not thread-safe.
     */
    private var SHOW_FORMAT = SimpleDateFormat("yyyy.MM.dd")

    private val price: TextView by lazy { findViewById(R.id.tv_price) }
    private val priceDesc: TextView by lazy { findViewById(R.id.tv_price_desc) }
    private val name: TextView by lazy { findViewById(R.id.tv_name_desc) }
    private val time: TextView by lazy { findViewById(R.id.tv_time_desc) }
    private val typeName: TextView by lazy { findViewById(R.id.tv_type_name) }
    private val getRewards: TextView by lazy { findViewById(R.id.tv_get_reward) }
    private val couponRight: LinearLayout by lazy { findViewById(R.id.ll_coupon_item_right) }
    private val ivClaimed: ImageView by lazy { findViewById(R.id.iv_claimed) }

    fun fillView(data: MagicCardData.CouponData) {
        try {
            // Type 0 gets white button text with the black tag and the plain get background. Every
            // other type gets red text with the red tag and the red background.
            if (isJingCoupon(data.couponType)) {
                context?.resources?.run { ViewUtils.setTextColor(getRewards, getColor(R.color.color_FFFFFF)) }
                ViewUtils.setViewBackgroundDrawableRes(typeName, R.drawable.chat_icon_coupon_name_black)
                ViewUtils.setViewBackgroundDrawableRes(couponRight, R.drawable.chat_icon_coupon_get)
            } else{
                context?.resources?.run { ViewUtils.setTextColor(getRewards, getColor(R.color.color_FF2323)) }
                ViewUtils.setViewBackgroundDrawableRes(typeName, R.drawable.chat_icon_coupon_name_red)
                ViewUtils.setViewBackgroundDrawableRes(couponRight, R.drawable.chat_icon_coupon_get_red)
            }
            ViewUtils.setText(price, data.discount)
            ViewUtils.setText(priceDesc, data.couponQuota)
            ViewUtils.setText(typeName, data.couponTagName)
            ViewUtils.setText(name, data.couponName)

            // SimpleDateFormat.format accepts a Date or a Number of epoch milliseconds. Any other
            // type throws, which skips the period, the stamp and the button label.
            val beginDate = SHOW_FORMAT.format(data.beginTime)
            val endDate = SHOW_FORMAT.format(data.endTime)
            // The result reads as the begin date, a hyphen, then the end date.
            ViewUtils.setText(time, String.format("%s-%s", beginDate, endDate))

            // Only status 1 counts as claimed. Any other value shows the stamp hidden and the get
            // label.
            if (data.couponStatus == 1){
                //已领取
                ViewUtils.setViewVisible(ivClaimed, true)
                context?.resources?.run { ViewUtils.setText(getRewards, getText(R.string.chatting_magic_card_coupon_claimed)) }
            }else{
                ViewUtils.setViewVisible(ivClaimed, false)
                context?.resources?.run { ViewUtils.setText(getRewards, getText(R.string.chatting_magic_card_coupon_get)) }
            }


        }catch (e: Exception) {
            LogUtils.e("MagicCard", e.message)
        }
    }



    // coupon type 0 is a Jing coupon
    private fun isJingCoupon(couponType: Int): Boolean {
        return (couponType == 0)
    }
}
