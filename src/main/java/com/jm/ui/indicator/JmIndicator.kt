/*
 * Draws a horizontal row of dot images that marks the current page. Styled attributes are read
 * once at construction and give the two dot drawables, the spacing and whether a single page hides
 * the row. initIndicator rebuilds every dot and must run before setCurrent, which only swaps
 * drawables on the dots kept in the list.
 */
package com.jm.ui.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jd.jmworkstation.R

/**
 * 指示器
 */
class JmIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Holds the dots of a multi-dot row for setCurrent. It stays empty when initIndicator shows
     * one dot or none.
     */
    private val indicators = mutableListOf<ImageView>()
    private var normalResId = 0
    //选中点
    private var selectedResId = 0
    //指示点间距
    private var dotMargin = 0
    //一张图不显示指示器
    private var hideSingle = false

    init {
        orientation = HORIZONTAL
        // Without attrs, as when built from code, both drawable ids and the margin stay 0 and
        // hideSingle stays false.
        attrs?.let {
            readAttributes(attrs, context)
        }
    }

    private fun readAttributes(attrs: AttributeSet,
                               context: Context) {
        context.obtainStyledAttributes(attrs,R.styleable.JmIndicator).let { typedArray ->
            normalResId = typedArray.getResourceId(R.styleable.JmIndicator_indicatorDrawableResId,R.drawable.bg_tran_single_indicator_light_size4)
            selectedResId = typedArray.getResourceId(R.styleable.JmIndicator_selectedDrawableResId,R.drawable.bg_tran_single_indicator_select_light_size4)
            // The fallback of 4 is used as raw pixels, because getDimensionPixelSize returns the
            // default unchanged.
            dotMargin = typedArray.getDimensionPixelSize(R.styleable.JmIndicator_dotMargin,4)
            hideSingle = typedArray.getBoolean(R.styleable.JmIndicator_hideSingle,false)
            typedArray.recycle()

        }
    }
    //------------------------------------------API------------------------------------------------
    //重新组装指示点
    fun initIndicator(count: Int,
                      current: Int) {
        // Clearing both the list and the children stops repeated calls from stacking old dots.
        indicators.clear()
        removeAllViews()
        if(count > 1) {
            for (index in 0 until count) {
                val image = ImageView(context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                val params = LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
                // Every dot gets the right margin, including the last, so the row ends with a
                // trailing gap.
                params.rightMargin = dotMargin
                // A current outside 0 until count leaves every dot unselected.
                when(index) {
                    current -> image.setImageResource(selectedResId)
                    else -> image.setImageResource(normalResId)
                }
                addView(image,params)
                indicators.add(image)
            }
            visibility = View.VISIBLE
        } else {
            if(!hideSingle) {
                val image = ImageView(context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                val params = LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
                params.rightMargin = dotMargin
                image.setImageResource(selectedResId)
                addView(image,params)
            }
            // For example, count 1 with hideSingle true adds no view and sets GONE.
            visibility = if(hideSingle) View.GONE else View.VISIBLE
        }
        requestLayout()
    }
    //设置当前指示点
    fun setCurrent(current: Int) {
        indicators.forEachIndexed { index, imageView ->
            when(index) {
                current ->  imageView.setImageResource(selectedResId)
                else -> imageView.setImageResource(normalResId)
            }
        }
    }
}
