/*
 * Renders a right-side chat bubble for an invite-order card: the message's JSON payload is parsed
 * into InviteOrderCardData, and its title, message, up to three product rows, an optional coupon
 * line and a robot label are bound into views looked up once in onViewHolderCreated.
 * onViewHolderCreated must run before onBindViewHolder, since binding only touches the cached view
 * fields and passes any that are null on to ViewUtils. Because a holder is reused for many
 * messages, each bind clears the product container, sets every visibility again and redoes the
 * robot-label constraints. A more-products control opens MoreProductLayer with the full product
 * list.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import jd.dd.waiter.R
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import java.math.BigDecimal
import java.text.DecimalFormat
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.TcpConstant
import jd.dd.network.tcp.protocol.bodybean.InviteOrderCardData
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.recommend.product.MoreProductLayer

class InviteOrderCardHolder(context: Context, itemView: View, adapter: AbsChattingMessageAdapter, info: ChattingUserInfo) :
        BaseRightChatItemHolder(context, itemView, adapter, info) {

    /**
     * Holds the inflated product rows; it is emptied at the start of every bind.
     */
    private var mContainer: LinearLayout? = null
    private var mPb: ProgressBar? = null
    private var mTitle: TextView? = null
    private var mMessage: TextView? = null
    private var mAmount: TextView? = null
    private var mCoupon: TextView? = null
    private var mDivider: View? = null
    private var mMoreProduct: View? = null
    private var mRobotMarkView: View? = null
    private var mRootLayout: ConstraintLayout? = null
    private var mContentLayout: View? = null

    override fun onViewHolderCreated(itemView: View?) {
        super.onViewHolderCreated(itemView)
        val id = itemView?.findViewById<ProgressBar>(R.id.invite_order_progress)
        mPb = id
        val id1 = itemView?.findViewById<TextView>(R.id.invite_order_title)
        mTitle = id1
        val id2 = itemView?.findViewById<TextView>(R.id.invite_order_message)
        mMessage = id2
        val id3 = itemView?.findViewById<LinearLayout>(R.id.invite_order_products)
        mContainer = id3
        val id4 = itemView?.findViewById<TextView>(R.id.invite_order_coupon)
        mCoupon = id4
        val id5 = itemView?.findViewById<View>(R.id.invite_order_divider)
        mDivider = id5
        val id6 = itemView?.findViewById<TextView>(R.id.invite_order_amount)

        mAmount = id6
        // The amount view is hidden once here, and no bind step shows it again.
        ViewUtils.setViewVisible(id6, false)
        val id7 = itemView?.findViewById<View>(R.id.invite_order_more_products)
        mMoreProduct = id7
        mRobotMarkView = itemView?.findViewById(R.id.invite_order_robot_mark)
        mContentLayout = itemView?.findViewById(R.id.invite_order_content)
        val id8 = itemView?.findViewById<ConstraintLayout>(R.id.invite_order_root)
        mRootLayout = id8
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)

        // The progress bar is shown only while the message state equals 2 and is hidden for every
        // other state.
        ViewUtils.setViewVisible(mPb, item.state == 2)
        LogUtils.v(TAG, item._data)
        // Null when _data is null or not valid JSON; then title and message fall back to empty
        // strings and the product and coupon sections end up hidden.
        val cardData = parseTplData(item)
        val tplData = cardData?.tplData
        // The message's app field is passed on as the pin for price display and for the product
        // layer.
        val pin = item.app
        val title = tplData?.title ?: ""
        val message = tplData?.message ?: ""
        ViewUtils.setText(mTitle, message)
        ViewUtils.setText(mMessage, title)
        // Rows from a message bound earlier to this recycled holder are removed before new ones
        // are added.
        mContainer?.removeAllViews()


        //商品列表
        val wares = tplData?.wares
        if (CollectionUtils.isListNotEmpty(wares)) {
            // index is incremented before the check, so rows are added for the first three wares
            // and the loop stops at the fourth; with five wares, three rows appear.
            var index = 0
            for (child in wares!!) {
                index++
                if (index > 3) {
                    break
                }
                mContainer?.addView(createItem(child, pin))
            }
        }


        // The control appears only with more than three wares (4 shows it, 3 hides it); its
        // listener is replaced on each bind and captures the full list, not just the three shown.
        val size = wares?.size ?: 0
        ViewUtils.setViewVisible(mMoreProduct, size > 3)
        mMoreProduct?.setOnClickListener {
            showAllLayer(wares, pin)
        }


        //优惠券
        val coupon = tplData?.coupon
        // Coupon text and divider are shown or hidden together on every bind, so a recycled holder
        // never keeps a previous message's coupon.
        if (coupon == null) {
            ViewUtils.setViewVisible(mCoupon, false)
            ViewUtils.setViewVisible(mDivider, false)
        } else {
            val couponText = coupon.desc
            ViewUtils.setText(mCoupon, wrapperCoupon(couponText))
            ViewUtils.setViewVisible(mCoupon, true)
            ViewUtils.setViewVisible(mDivider, true)
        }

        setupRobotMark(item)

    }

    private fun setupRobotMark(item: TbChatMessages?) {
        if (item?.msgSourceFlag == TcpConstant.MSG_SOURCE_FLAG_ROBOT) {
            ViewUtils.setViewVisible(mRobotMarkView, View.VISIBLE)
            var robotLabelWidth = 0
            mRobotMarkView?.let {
                // measure(0, 0) passes an UNSPECIFIED spec, so measuredWidth is the view's natural
                // width, available even before layout has run.
                it.measure(0, 0);
                robotLabelWidth = it.measuredWidth
            }

            var contentWitdh = 0
            mContentLayout?.let {
                it.measure(0, 0)
                contentWitdh = it.measuredWidth
            }
            // Only when the content is wider than the label is the label re-anchored to the
            // content's left edge, with its right constraint dropped; otherwise it is put back at
            // the right edge, which an earlier message bound to this holder may have moved.
            try {
                // The root's constraints are copied, changed for the label only and written back
                // by applyTo; any exception is logged.
                val set = ConstraintSet()
                set.clone(mRootLayout)
                // For example, content measured at 240 px with a label at 80 px takes the first
                // branch; equal widths take the second.
                if (contentWitdh > robotLabelWidth) {
                    set.clear(R.id.invite_order_robot_mark, ConstraintSet.RIGHT)
                    set.connect(R.id.invite_order_robot_mark, ConstraintSet.LEFT, R.id.invite_order_content, ConstraintSet.LEFT)
                } else {
                    set.clear(R.id.invite_order_robot_mark, ConstraintSet.LEFT)
                    set.connect(R.id.invite_order_robot_mark, ConstraintSet.RIGHT, R.id.invite_order_content, ConstraintSet.RIGHT)
                }
                set.applyTo(mRootLayout)
            } catch (e: Exception) {
                LogUtils.e(TAG, e.message)
            }
        } else {
            // Non-robot messages hide the label with GONE, so it takes no space in the layout.
            ViewUtils.setViewVisible(mRobotMarkView, View.GONE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.v2_chat_right_item_invite_order
    }


    /**
     * Gson errors are caught and logged, so a malformed payload yields null and the bind goes on.
     */
    private fun parseTplData(messages: TbChatMessages): InviteOrderCardData? {
        var tplData: InviteOrderCardData? = null
        try {
            if (messages._data != null) {
                tplData = Gson().fromJson(messages._data, InviteOrderCardData::class.java)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        return tplData
    }


    /**
     * Inflates one product row with the item view as parent only for layout params (attachToRoot
     * is false); the caller adds it to the container. wares must be non-null, since the !! below
     * throws otherwise.
     */
    private fun createItem(wares: InviteOrderCardData.Wares?, pin: String?): View {
        val inflater = LayoutInflater.from(context)
        val child =
            inflater.inflate(R.layout.v2_chat_invite_order_product_item, itemView as ViewGroup, false)
        val image = child.findViewById<ImageView>(R.id.invite_order_product_image)
        val title = child.findViewById<TextView>(R.id.invite_order_product_title)
        val price = child.findViewById<TextView>(R.id.invite_order_product_price)
        val count = child.findViewById<TextView>(R.id.invite_order_product_count)

        ImageLoader.getInstance().loadUrl(image, wares!!.imgUrl)
        ViewUtils.setText(title, wares.title)
        // Quantity is shown as "x" followed by num, e.g. num 2 gives "x2".
        ViewUtils.setText(count, "x" + wares.num)
        // When isGneCustomer holds for this pin and the current user's pin, a fixed label replaces
        // the ware's price text.
        if (LogicUtils.isGneCustomer(pin, chattingUserInfo.getmMyPin())) {
            ViewUtils.setText(price, "企业专享价")
        } else {
            ViewUtils.setText(price, wares.price)
        }
        return child
    }

    /**
     * Sums price times num and formats with two to three decimals; a null or empty list gives
     * "0.00". Empty prices are skipped, and prices that still fail to parse add nothing. For
     * example, "¥12.5" with num 2 plus "$3" with num 1 gives "28.00".
     */
    private fun getTotalPrice(products: List<InviteOrderCardData.Wares>?): String {
        var total: BigDecimal? = BigDecimal(0.0)
        val decimalFormat = DecimalFormat("0.00#")
        if (products == null || products.isEmpty()) {
            return decimalFormat.format(total)
        }
        for (product in products) {

            if (TextUtils.isEmpty(product.price)) {
                continue
            }
            val priceStr = product.price
            // Strips the ¥, ￥ and $ signs so BigDecimal can parse what remains.
            val price = priceStr!!.replace("\\¥".toRegex(), "").replace("\\￥".toRegex(), "")
                .replace("\\$".toRegex(), "")
            try {
                total = total!!.add(
                    BigDecimal(price).multiply(
                        BigDecimal(
                            product.num.toLong()
                        )
                    )
                )
            } catch (e: Exception) {
            }
        }
        return decimalFormat.format(total)
    }

    override fun isEnableEdit(): Boolean {
        return false
    }


    /**
     * Shows all products in a MoreProductLayer dialog; the context must be a FragmentActivity and
     * the list an ArrayList, and if a cast fails the exception is swallowed and nothing is shown.
     */
    private fun showAllLayer(products: List<InviteOrderCardData.Wares>?, pin: String?) {
        try {
            if (CollectionUtils.isListNotEmpty(products)) {
                val activity = context as FragmentActivity
                val layer = MoreProductLayer.newInstance(chattingUserInfo.getmMyPin() ?: "", products!! as ArrayList<InviteOrderCardData.Wares>, pin)
                layer.showDialog(activity.supportFragmentManager)
            }
        } catch (ignored: Exception) {
        }
    }


    /**
     * The prefix with its colon and space is seven characters, so the color span from index 7
     * covers exactly the coupon text; e.g. text "10 off" is colored from 7 to 13.
     */
    private fun wrapperCoupon(text: CharSequence): CharSequence {
        val content = "客服优惠券: $text"
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF262626")),
            7,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Index 4 is the currency sign after the prefix, colon and space, so red and bold cover sign
     * and amount while the 0.9 size span shrinks only the sign; e.g. "25.00" gives a 10-character
     * string styled from 4 to 10.
     */
    private fun wrapperPrice(price: String?): CharSequence {
        val content = "合计: ¥$price"
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFED2828")),
            4,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 4, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(RelativeSizeSpan(0.9f), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

}
