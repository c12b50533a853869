/*
 * A footer that shows how many SKUs are selected and passes taps on its send button to a single
 * replaceable listener. It inflates its own layout in init, starts the label at zero, and rewrites
 * the label on each setSelectedCount call.
 */
package jd.dd.waiter.v2.recommend.widgets

import jd.dd.waiter.R
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jd.dd.waiter.util.ViewUtils

/**
 * The three-argument constructor is the primary one; the other two pass null attrs and a style of
 * 0.
 */
class ProductRecommendSendBottomView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    private var listener: View.OnClickListener? = null
    private var selectedTextView: TextView? = null
    private var sendTextView: TextView? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ddchat_spu_sku_send_view_v2, this, false)
        addView(view)
        selectedTextView = view.findViewById(R.id.selected_view)
        sendTextView = view.findViewById(R.id.send_view)
        sendTextView?.setOnClickListener {
            // Passes the send TextView rather than this frame, so a caller that tags the clicked
            // view tags the TextView.
            listener?.onClick(sendTextView)
        }
        // Shows a zero count until the first real update.
        setSelectedCount(0)
    }

    fun setOnSendClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    fun setSelectedCount(count: Int) {
        val text = "已选${count}个SKU"
        val spannableStringBuilder = SpannableStringBuilder(text)
        // The span runs from index 2, just after the two-character prefix, up to the start of
        // "个SKU", so only the number is colored. For a count of 12, the text "已选12个SKU" gets the
        // span [2,4), which covers "12". With exclusive bounds, text inserted at either edge stays
        // uncolored.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF3768FA")),
            2,
            text.indexOf("个SKU"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ViewUtils.setText(selectedTextView, spannableStringBuilder)
    }
}
