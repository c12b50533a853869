/*
 * Shows a small popup tooltip with a title, body text and one button, placed below an anchor view.
 * showDDToolTip builds a fresh DDToolTip and sets the three texts through setters that write
 * straight into the bound views. It then registers the callback and calls show, which measures the
 * content and positions it. On every dismissal the callback gets whether the button caused it.
 */
package jd.dd.waiter.v3.dialog.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import dd.ddui.databinding.DdDialogTooltipBinding
import jd.dd.DDApp

internal class DDToolTip(
    context: Context
) : PopupWindow(context) {

    private val binding = DdDialogTooltipBinding.inflate(LayoutInflater.from(context))

    var title: String = ""
        set(value) {
            field = value
            binding.tooltipTitle.text = value
        }
    var content: String = ""
        set(value) {
            field = value
            binding.tooltipContent.text = value
        }
    var buttonText: String = ""
        set(value) {
            field = value
            binding.tooltipButton.text = value
        }
    var onDismiss: ((Boolean) -> Unit)? = null
    /**
     * Only the button sets this to true. A back press or an outside touch dismisses with it still
     * false, so the callback can tell confirmation from cancellation.
     */
    private var isComplete: Boolean = false

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOnDismissListener {
            onDismiss?.invoke(isComplete)
        }

        binding.tooltipButton.setOnClickListener {
            isComplete = true
            dismiss()
        }

    }

    fun show(anchorView: View) {
        // The content has not been laid out before the popup is shown, so it is measured here.
        // Without this, measuredWidth would be 0 and the offset would collapse to the anchor's
        // left edge.
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        val toolTipWidth = binding.root.measuredWidth
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // With the anchor at x=400 and a tooltip width of 200, x=250, so the tooltip spans 250 to
        // 450 and its right quarter sits past the anchor's left edge. The division truncates, so a
        // width of 201 gives an offset of 150.
        val x = location[0] - toolTipWidth * 3 / 4
        val y = location[1] + anchorView.height
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}

/**
 * x = anchorView.x - contentView.width * 0.75f
 * y = anchorView.y + anchorView.height
 */
fun showDDToolTip(
    context: Context = DDApp.getApplication(),
    anchorView: View,
    title: String,
    content: String,
    buttonText: String = "我知道了",
    function: ((Boolean) -> Unit)? = null
) {
    DDToolTip(context).apply {
        this.title = title
        this.content = content
        this.buttonText = buttonText
        this.onDismiss = function
        show(anchorView)
    }
}
