/*
 * A text view that colours every occurrence of a set of keywords, which come from XML attributes
 * or are set in code. Any change to the text, keywords, colour or case setting re-runs
 * refreshHighlights. That method rebuilds a spannable from the current text and writes it back
 * through the base setText.
 */
package com.jm.ui.components

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.jd.jmworkstation.R
import java.util.regex.Pattern

class HighlightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var highlightKeywords: List<String> = emptyList()
        set(value) {
            // Duplicates are removed so the same range is not spanned twice.
            field = value.distinct()
            refreshHighlights()
        }

    var keyWordsColor = context.getColor(R.color.jm_highlight_color)
        set(value) {
            field = value
            refreshHighlights()
        }

    private var caseSensitive = false

    init {
        attrs?.let { applyAttributes(it) }
    }

    private fun refreshHighlights() {
        if (text.isNullOrEmpty()) return
        // The base constructor may call setText before the keyword list is initialised.
        @Suppress("SENSELESS_COMPARISON")
        if (highlightKeywords == null) return

        val spannable = SpannableString(text)
        highlightKeywords
            .filter { it.isNotEmpty() }
            .forEach { keyword ->
                val pattern = Pattern.quote(keyword).toRegex(
                    if (caseSensitive) emptySet() else setOf(RegexOption.IGNORE_CASE)
                )

                pattern.findAll(text).forEach { match ->
                    spannable.applySpan(
                        match.range.first,
                        match.range.last + 1
                    )
                }
            }
        // Calls the base setText directly, because going through the override would call
        // refreshHighlights again and recurse.
        super.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    private fun Spannable.applySpan(start: Int, end: Int) {
        setSpan(
            ForegroundColorSpan(keyWordsColor),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun applyAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.HighlightTextView, defStyleAttr, 0).run {
            // Each assignment in this block runs its setter and so a refresh, which returns early
            // while the text is still empty.
            keyWordsColor = getColor(
                2,
                context.getColor(R.color.jm_highlight_color)
            )

            // A value such as "a, b" yields "a" and "b"; empty pieces survive here but are skipped
            // when highlighting.
            highlightKeywords = getString(1)
                ?.split(",")
                ?.map { it.trim() }
                ?: emptyList()

            setCaseSensitive(getBoolean(0, false))

            // The typed array must be recycled once all values are read.
            recycle()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        refreshHighlights()
    }

    fun isCaseSensitive() = caseSensitive
    fun setCaseSensitive(sensitive: Boolean) {
        caseSensitive = sensitive
        refreshHighlights()
    }
}
