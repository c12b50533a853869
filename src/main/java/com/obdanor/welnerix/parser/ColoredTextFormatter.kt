/*
 * Turns tagged text into display pieces through two independent, stateless functions, both of
 * which treat null or empty input as empty. splitImageAndText pulls the URL out of an img tag and
 * returns the text after it. applyColorTags removes red or green wrapper tags and colors their
 * inner text with foreground spans. Both regexes are compiled once and shared by every call.
 */
package com.obdanor.welnerix.parser

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

object ColoredTextFormatter {

    // === 颜色常量（ARGB，带 alpha=255）。需要改颜色就改这里 ===
    /** red 标签默认颜色 rgb(243,59,80) */
    const val RED_COLOR: Int = 0xFFF33B50.toInt()

    /** green 标签默认颜色 rgb(0,178,106) */
    const val GREEN_COLOR: Int = 0xFF00B26A.toInt()

    /** 默认支持的标签集合 */
    fun defaultColorMap(): Map<String, Int> = mapOf(
        "red" to RED_COLOR,
        "green" to GREEN_COLOR,
    )
    /**
     * The backreference \1 makes the closing tag repeat the opening name, so a red opening tag
     * closed by a green closing tag is not matched; the lazy (.*?) stops at the nearest matching
     * closing tag.
     */
    private val TAG_REGEX = Regex("<(red|green)>(.*?)</\\1>", RegexOption.IGNORE_CASE)
    /**
     * Without DOTALL, (.*) in the trailing group stops at the first line break.
     */
    private val IMAGE_REGEX = Regex("<img>(.*?)</img>(.*)", RegexOption.IGNORE_CASE)

    /**
     * 从文本中剥离 <img>url</img> 标签，提取图片 URL 和剩余文字。
     *
     * @return Pair(图片URL, 剥离后的文字)。无 img 标签时返回 ("", 原文)。
     */
    fun splitImageAndText(text: String?): Pair<String, String> {
        // Empty input gives two empty strings rather than the original text.
        if (text.isNullOrEmpty()) return "" to ""
        val match = IMAGE_REGEX.find(text) ?: return "" to text
        // Both parts are trimmed; for example, "<img> u </img> hi" becomes ("u", "hi").
        val url = match.groupValues.getOrNull(1)?.trim().orEmpty()
        val rest = match.groupValues.getOrNull(2)?.trim().orEmpty()
        return url to rest
    }

    /**
     * 把文本中的 <red>...</red> 和 <green>...</green> 标签转为带颜色的 SpannableString，并去掉这些标签文本。
     * 不支持的标签（例如 <dsa>）会被原样保留。
     *
     * @param text 原文
     * @param tagColorMap 标签到颜色的映射（默认支持 red / green）
     */
    fun applyColorTags(
        text: String?,
        tagColorMap: Map<String, Int> = defaultColorMap()
    ): SpannableString {
        if (text.isNullOrEmpty()) return SpannableString("")

        val spannable = SpannableStringBuilder(text)
        val matches = TAG_REGEX.findAll(text).toList()
        // When there are no tags, a plain copy is returned without building any spans.
        if (matches.isEmpty()) return SpannableString(text)

        // 1) 先替换内容为纯文本（用 replace 保层次，避免手工操作下标）
        //    注意：从后往前替换，避免前面替换影响后面 index
        for (m in matches.asReversed()) {
            val tag = m.groupValues.getOrNull(1)?.lowercase() ?: ""
            val inner = m.groupValues.getOrNull(2) ?: ""
            // A tag missing from a custom map is skipped, so its markup stays in the text.
            val color = tagColorMap[tag] ?: continue
            val start = m.range.first
            // Example: in "a<red>bc</red>d" the match range is 1..13, so end is 14. After the
            // replacement the text is "abcd" and the span covers 1..3.
            val end = m.range.last + 1 // +1: last index -> exclusive end

            // 边界保护
            if (start < 0 || end > spannable.length || start >= end) continue

            // 用内层纯文本替换整个 <color>...</color> 片段
            spannable.replace(start, end, inner)

            // 2) 设置前景色（在替换后重新定位区间）
            val newStart = start
            val newEnd = start + inner.length
            if (newEnd <= spannable.length) {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    newStart,
                    newEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The spans set on the builder are carried into the returned SpannableString.
        return SpannableString(spannable)
    }
}
