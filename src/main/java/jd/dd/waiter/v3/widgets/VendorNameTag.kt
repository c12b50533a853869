/*
 * A tag text view that shows a vendor name only when it is not the current user's own vendor. When
 * the name is cut off, a click shows the full name in a MorePopMenu. calWidth, the text width plus
 * start and end padding, drives both the measuring shortcut and the truncation check.
 */
package jd.dd.waiter.v3.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import jd.dd.waiter.account.VenderUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.utils.DisplayUtils

class VendorNameTag @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "VendorNameTag"
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When the full text fits below minWidth, the view is sized to exactly the text width and
        // the layoutParams height instead of the normal measure.
        if (calWidth() < minWidth) {
            setMinimumWidth(calWidth().toInt())
            setMeasuredDimension(calWidth().toInt(), layoutParams.height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The click listener is set only when the laid-out width is smaller than the text needs.
        if (w >= calWidth()) {
            return
        }
        // 文字被截断时，点击弹出完整名称
        setOnClickListener {
            try {
                val textPaint = Paint()
                textPaint.textSize = DisplayUtils.sp2px(context, 14F).toFloat()
                // The popup width is the text measured at 14sp plus 14dp. The X offset shifts left
                // by that width and then right by half the view, so dropDownWidth 200 and w 120
                // give -140.
                val dropDownWidth = textPaint.measureText(text.toString()) + DisplayUtils.dp2px(14F)
                val popMenu = MorePopMenu.Builder()
                    .addMenuItem(MorePopMenu.Menu(text.toString(), it.tag))
                    .setXOff((-dropDownWidth + w / 2).toInt())
                    .build(context)
                popMenu.show(it)
            } catch (e: Exception) {
                LogUtils.e(TAG, "MorePopMenu.Builder 异常：${e.message}")
            }
        }
    }

    private fun calWidth(): Float {
        val textPaint = Paint()
        textPaint.textSize = this.textSize
        return textPaint.measureText(text.toString()) + paddingStart + paddingEnd
    }

    fun setVendorInfo(vendorName: String?, vendorId: String?, myPin: String?) {
        // Hidden first, so the view becomes visible only when all three values are non-null, the
        // name is non-empty, and vendorId differs from the id VenderUtils returns for myPin.
        visibility = View.GONE
        if (vendorName == null || vendorId == null || myPin == null) {
            visibility = View.GONE
            LogUtils.w(TAG, "myPin, vendorId, vendorName 存在 null 值")
            return
        }

        if (vendorName.isNotEmpty() && vendorId != VenderUtils.getVenderId(myPin)) {
            text = vendorName
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }


}
