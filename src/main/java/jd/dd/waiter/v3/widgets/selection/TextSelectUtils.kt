/*
 * Shared helpers for touch-driven text selection: mapping touch points to character offsets in a
 * TextView layout, detecting emoji and image spans, and small view and resource utilities.
 * getPreciseOffset returns the character under a point, and getHysteresisOffset refines such an
 * offset, tolerating touches near line ends and slightly above or below a line. Methods that can
 * fail catch the exception, report it as a textSelection monitoring event and return a neutral
 * value such as false or -1. The status bar height is cached in the object's only mutable field.
 */
package jd.dd.waiter.v3.widgets.selection

import android.content.res.Resources
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.waiter.util.IEmojiImageSpan
import jd.dd.waiter.util.SmilyParser

internal object TextSelectUtils {
    private var STATUS_HEIGHT  =  0


    fun isEmojiText(character: Char): Boolean {
        return character.toChar() != '\u0000' //null
                && character.toChar() != '\t' && character.toChar() != '\n' && character.toChar() != '\r' && !(' ' <= character && character < '\uD800') && !('\uE000' <= character && character < '\uFFFE')
                && !(0x100000 <= character.code && character.code < 0x110000)
    }

    /**
     * Reads the private mSpans field by reflection and reports whether any span implements
     * IEmojiImageSpan; empty text or a reflection failure gives false.
     */
    fun isImageSpanText(mSpannable: Spannable): Boolean {
        if (TextUtils.isEmpty(mSpannable)) {
            return false
        }
        try {
            val spans = getFieldValue(mSpannable, "mSpans") as Array<Any>?
            if (spans != null) {
                for (span in spans) {
                    if (span is IEmojiImageSpan) {
                        return true
                    }
                }
            }
        } catch (ex: Exception) {
            monitor("isImageSpanText", ex)
        }
        return false
    }

    /**
     * Walks the class chain up to, but not including, Object and returns the value of the first
     * declared field with that name; null when obj is null, the name is empty or no class declares
     * it.
     */
    fun getFieldValue(obj: Any?, fieldName: String?): Any? {
        if (obj != null && !TextUtils.isEmpty(fieldName)) {
            var cls: Class<*> = obj.javaClass
            while (cls != Any::class.java) {
                try {
                    val field = cls.getDeclaredField(fieldName!!)
                    field.isAccessible = true
                    return field[obj]
                } catch (ignored: Exception) {
                }
                cls = cls.superclass
            }
        }
        return null
    }

    /**
     * True when the SmilyParser pattern finds a match anywhere in content; false when there is no
     * pattern or matching throws.
     */
    fun matchImageSpan(content: String): Boolean {
        try {
            val pattern = SmilyParser.getInstance().pattern ?: return false
            val matcher = pattern.matcher(content)
            val find = matcher.find()
            return find
        } catch (ex: Exception) {
            monitor("matchImageSpan", ex)
        }
        return false
    }

    /**
     * Replaces only the first occurrence, found by its index in the original content, so the
     * builder must still be aligned with that content for the indices to hit the same text.
     */
    fun replaceContent(
        stringBuilder: SpannableStringBuilder,
        mOriginalContent: CharSequence,
        targetText: String,
        replaceText: String,
    ) {
        try {
            val start = mOriginalContent.toString().indexOf(targetText)
            if (-1 != start) {
                stringBuilder.replace(start, start + targetText.length, replaceText)
            }
        } catch (ex: Exception) {
            monitor("replaceContent", ex)
        }
    }

    /**
     * Offset of the character at (x, y), stepped one left when that character starts right of x,
     * so the result starts at or before x; -1 when the view has no layout.
     */
    fun getPreciseOffset(view: TextView?, x: Int, y: Int): Int {
        val layout = view?.layout
        var offset = 0
        if (layout != null) {
            offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val calculateLeftPostion = layout.getPrimaryHorizontal(offset).toInt()
            if (calculateLeftPostion > x) {
                offset = layout.getOffsetToLeftOf(offset)
            }
        } else {
            offset = -1
            monitor("getPreciseOffset", IllegalArgumentException("layout is null"))
        }
        return offset
    }

    /**
     * Looks up the system status bar height once and caches it; returns -1 when the resource is
     * missing, and a height of 0 is looked up again on every call.
     */
    fun getStatusHeight(): Int {
        if (STATUS_HEIGHT != 0) return STATUS_HEIGHT
        val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            STATUS_HEIGHT = Resources.getSystem().getDimensionPixelSize(resourceId)
            return STATUS_HEIGHT
        }
        return -1
    }

    /**
     * Any exception from the calculation is reported and turned into -1.
     */
    fun getHysteresisOffset(view: TextView?, x: Int, y: Int, preciseOffset: Int): Int {
        var offset = -1
        try {
            offset = safeGetHysteresisOffset(view, x, y, preciseOffset)
        } catch (ex: Exception) {
            monitor("getHysteresisOffset", ex)
        }
        return offset
    }

    private fun safeGetHysteresisOffset(view: TextView?, x: Int, y: Int, preciseOffset: Int): Int {
        var preciseOffset = preciseOffset
        val layout = view?.layout ?: return -1
        val currentLine = layout.getLineForVertical(y)
        // When preciseOffset starts a new line and x lies past the midpoint between the previous
        // character and the line's right edge, step back one; e.g. previous character at 280 and
        // line right 300 give midpoint 290, so x 295 steps back.
        if (isEndOfLineOffset(layout, preciseOffset)) {
            //第一个halfLeft是指当前字符较大的那个；第二个halfLeft是指本行最后一个字符较大的那个.前者x坐标处于当前字符到上一个字符的正中线->点击字符偏移-1
            val halfLeftOfPreCharacter = layout.getPrimaryHorizontal(preciseOffset - 1).toInt()
            val halfLeftOfLineLastCharacter = layout.getLineRight(currentLine).toInt()
            val middleLineBetweenCurrentAndPre = halfLeftOfLineLastCharacter - (halfLeftOfLineLastCharacter - halfLeftOfPreCharacter) / 2
            if (x > middleLineBetweenCurrentAndPre) {
                preciseOffset -= 1
            }
        }
        val preciseLine = layout.getLineForOffset(preciseOffset)
        val preciseLineTop = layout.getLineTop(preciseLine)
        val preciseLineBottom = layout.getLineBottom(preciseLine)
        //计算点击到具体字符的Y值在上一行/下一行的一半以内->判定为该行
        val isBehindPreciseLine = preciseLineTop - y < (preciseLineBottom - preciseLineTop) / 2
        val isBeforePreciseLine = y - preciseLineBottom < (preciseLineBottom - preciseLineTop) / 2
        val selectLine = if (currentLine == preciseLine + 1 && isBeforePreciseLine || currentLine == preciseLine - 1 && isBehindPreciseLine) preciseLine else currentLine
        // If x is at or past the line's right edge and the offset is not near the text end, the
        // offset moves forward past the last character when x is beyond the midpoint.
        var offset = layout.getOffsetForHorizontal(selectLine, x.toFloat())
        //tips2：如[AB、]表达X轴末尾为上一行的末尾、但点击处在下一行为半换行状态。则直接offset += 1后，获取不到字符长度。
        if (offset < view!!.text.length - 1 //不为最后一个字符
            && x >= layout.getLineRight(selectLine).toInt() //多行文本；X轴为上一行末尾换行的尾部
        ) {
            //第一个halfLeft是指当前字符较大的那个；第二个halfLeft是指本行最后一个字符较大的那个
            val halfLeftOfCurrentCharacter = layout.getPrimaryHorizontal(offset).toInt()
            val halfLeftOfLineLastCharacter = layout.getLineRight(selectLine).toInt()
            val middleLineBetweenCurrentAndPre = halfLeftOfLineLastCharacter - (halfLeftOfLineLastCharacter - halfLeftOfCurrentCharacter) / 2
            //前者x坐标处于当前字符到上一个字符的后面那一半->偏移后一个字符
            if (x > middleLineBetweenCurrentAndPre) {
                // Adds the distance to the next line start, not just 1, so runs laid out as one
                // line, such as consecutive newlines, are skipped whole.
                offset += getLastTextLength(layout, offset)
            }
        }
        return offset
    }

    /**
     * 某些字符不会当成一行，如[\n\n..]会合并成一行。
     */
    private fun getLastTextLength(layout: Layout, offset: Int): Int {
        // Smallest i from 1 to 20 for which offset+i starts a new line; 1 when none does within
        // that range.
        for (i in 1..20) {
            if (isEndOfLineOffset(layout, offset + i)) {
                return i
            }
        }
        return 1
    }

    /**
     * True when the offset's line is the line after the one holding offset-1, i.e. the offset
     * begins a wrapped line; offset 0 is always false.
     */
    private fun isEndOfLineOffset(layout: Layout, preciseIndex: Int): Boolean {
        return (preciseIndex - 1 >= 0
                && layout.getLineForOffset(preciseIndex) == layout.getLineForOffset(preciseIndex - 1) + 1)
    }

    /**
     * Sets both dimensions through the existing layout params, which the view must already have.
     */
    fun setWidthHeight(v: View, width: Int, height: Int) {
        val vlp = v.layoutParams
        vlp.width = width
        vlp.height = height
        v.layoutParams = vlp
    }

    /**
     * Sends a textSelection client-exception event with the function id and message; a failure
     * while reporting is swallowed.
     */
    private fun monitor(funcName: String, ex: Exception) {
        try {
            val params = KfBizMonitorParamsFactory.createClientException()
                .eventName("textSelection")
            val desc: MutableMap<String, Any> = HashMap()
            desc["failDesc"] = ex.message ?: "unknown"
            desc["funId"] = funcName
            KfBizMonitor.bizEvent(params.desc(desc).build())
        } catch (ignored: Exception) {
        }
    }
}
