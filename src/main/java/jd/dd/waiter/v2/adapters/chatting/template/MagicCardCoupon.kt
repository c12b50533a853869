/*
 * Builds a coupon-list card: it names the list layout and, on each fill, treats the card payload
 * as a list of coupon records and adds one MagicCardCouponItem row per record into the content
 * container. Each row fills itself from its own record.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import java.util.ArrayList

import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.util.LogUtils

class MagicCardCoupon : MagicCardBaseView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.chatting_item_magic_coupon_list
    }

    /**
     * Looked up on first use, after the layout has been inflated, so it must not be read during
     * construction.
     */
    private val container: LinearLayout by lazy { findViewById(R.id.v_content_container) }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        try {
            // Unchecked cast: a payload that is not an ArrayList throws here and is only logged,
            // leaving the container unchanged.
            val couponData: ArrayList<MagicCardData.CouponData> = cardData as ArrayList<MagicCardData.CouponData>
            // Clearing first makes repeated fills replace the rows rather than append to them; an
            // empty list leaves the card with no rows.
            container.removeAllViews()
            for (data in couponData) {
                val item = MagicCardCouponItem(context)
                item.fillView(data)
                container.addView(item)
            }

        }catch (e: Exception) {
            LogUtils.e("MagicCard", e.message)
        }
    }
}
