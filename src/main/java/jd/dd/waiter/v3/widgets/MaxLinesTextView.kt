/*
 * Caps the text at a custom line count. After the normal measure, if there are too many lines, the
 * text is laid out again and cut after the last allowed line. Enough trailing characters are then
 * trimmed to make room for the ellipsis text, which is appended, and the height is set to fit only
 * the kept lines. clipContent does the trimming, with getOffsetWidth stepping back one character
 * at a time, and getDesiredHeight sizes the view from the original layout. Both fields are read
 * only while measuring, so their setters act on the next measure.
 */
package jd.dd.waiter.v3.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v3.widgets.selection.TextSelectUtils
import kotlin.math.ceil

class MaxLinesTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Defaults to 20 lines. clipContent reads line mCustomMaxLines - 1, so the value must be at
     * least 1.
     */
    private var mCustomMaxLines = 20
    private var mPaint: Paint? = null
    private var mEllipsisText: String = ""

    init {
        mPaint = paint
    }

    @Suppress("ConvertTwoComparisonsToRangeCheck")
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super must run first so that lineCount and layout reflect the current text and width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        try {
            if (lineCount > mCustomMaxLines) {
                val (layouts, result, ellipsis) = clipContent()
                result.append(ellipsis)
                // 计算实际高度
                setMeasuredDimension(measuredWidth, getDesiredHeight(layouts))
                // Replacing the text triggers a new layout pass with the shortened content.
                text = result
            }
        } catch (error: Exception) {
            // Errors are only logged, and the measure is not retried.
            LogUtils.e("MaxLinesTextView", error.message)
        }
    }

    private fun clipContent(): Triple<Layout, SpannableStringBuilder, SpannableString> {
        // 有多余的行，剪切掉它们
        val layouts = layout
        val newLayout = StaticLayout(
            text,
            layouts.paint,
            layouts.width,
            Layout.Alignment.ALIGN_NORMAL,
            layouts.spacingMultiplier,
            layouts.spacingAdd,
            false
        )

        // This is the offset just past the last allowed line, and everything after it is dropped.
        val lineEnd = newLayout.getLineEnd(mCustomMaxLines - 1)
        val str = text.subSequence(0, lineEnd)
        var offsetIndex = 1
        var totalWidth = layouts.paint.measureText(str[lineEnd - offsetIndex].toString()).toInt()
        val ellipsisWidth =
            ceil(layouts.paint.measureText(mEllipsisText).toDouble()).toInt()
        var emojiNum = 0
        // Walks back from the cut, adding each removed character's width, until more than the
        // ellipsis width has been freed. For example, with a 30px ellipsis and plain 12px
        // characters, the widths go 12, 24, 36, so three characters are removed.
        while (lineEnd > offsetIndex && totalWidth <= ellipsisWidth) {
            if (TextSelectUtils.isEmojiText(str[lineEnd - offsetIndex])) {
                emojiNum++
            }
            offsetIndex++
            val (offsetIndex1, totalWidth1) = getOffsetWidth(
                lineEnd = lineEnd,
                offsetIndex = offsetIndex,
                str = str,
                emojiNum = emojiNum,
                totalWidth = totalWidth,
                layouts = layouts,
                ellipsisWidth = ellipsisWidth
            )
            offsetIndex = offsetIndex1
            totalWidth = totalWidth1
        }
        val result =
            SpannableStringBuilder(str.subSequence(0, lineEnd - offsetIndex))
        val ellipsis = SpannableString(mEllipsisText)
        return Triple(first = layouts, second = result, third = ellipsis)
    }

    // 获取行里的字符个数 + 字符总宽度
    private fun getOffsetWidth(
        lineEnd: Int,
        offsetIndex: Int,
        str: CharSequence,
        emojiNum: Int,
        totalWidth: Int,
        layouts: Layout,
        ellipsisWidth: Int
    ): Pair<Int, Int> {
        // If the character before the current one is blank, or the emoji count is odd, no width is
        // added, so the loop keeps stepping back without counting it.
        var newOffsetIndex = offsetIndex
        var newTotalWidth = totalWidth
        // 拿到要截断的字符
        if (lineEnd > offsetIndex) {
            // 避免拆字现象，emoji偶数个，不是空字符
            if (str[lineEnd - offsetIndex - 1].toString().trim()
                    .isNotEmpty() && emojiNum % 2 == 0
            ) {
                val char = str[lineEnd - offsetIndex]
                // 计算总宽度
                newTotalWidth += layouts.paint.measureText(char.toString()).toInt()
                // emoji 不能断开
                // 总宽度大于省略文本宽度且为 emoji 时，多截掉一位
                if (newTotalWidth > ellipsisWidth && TextSelectUtils.isEmojiText(char)) {
                    // An emoji that pushes the width past the ellipsis width removes one more
                    // position than the width alone would.
                    newOffsetIndex++
                }
            }
        } else {
            // 计算总宽度
            newTotalWidth +=
                layouts.paint.measureText(str[lineEnd - offsetIndex].toString()).toInt()
        }
        return Pair(first = newOffsetIndex, second = newTotalWidth)
    }

    private fun getDesiredHeight(layout: Layout?): Int {
        if (layout == null) {
            return 0
        }
        val linecount = layout.lineCount
        val pad = compoundPaddingTop + compoundPaddingBottom - lineSpacingExtra.toInt()
        var desired =
            if (linecount > mCustomMaxLines) layout.getLineTop(mCustomMaxLines) + pad else layout.getLineTop(
                linecount
            ) + pad
        desired = desired.coerceAtLeast(suggestedMinimumHeight)
        return desired
    }

    /**
     * The limit is only stored and takes effect on the next measure.
     */
    fun setCustomMaxLine(maxLine: Int) {
        mCustomMaxLines = maxLine
    }

    fun setEllipsisText(text: String?) {
        // Null becomes empty, giving an ellipsis width of 0, so the loop never runs and only the
        // last kept character is removed.
        mEllipsisText = text ?: ""
    }
}
