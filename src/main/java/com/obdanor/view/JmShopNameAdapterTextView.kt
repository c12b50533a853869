/*
 * Shows a shop name shortened with "..." to fit the view's width, optionally followed by a suffix
 * that is never cut. setShopName and setShopNameWithPin post their work, so it runs later on the
 * view's message queue, when measuredWidth is more likely known. applyShopName and
 * applyShopNameWithPin then call the recursive ellipsize to find how much of the name fits. A name
 * that already ends with the suffix is split and sent down the suffix path. While the width is not
 * positive, the text is set unshortened.
 */
package com.obdanor.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.jd.jmworkstation.R

class JmShopNameAdapterTextView : AppCompatTextView {
    private var suffix: CharSequence = ""
    private var maxLength = 10

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        try {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.JmShopNameAdapterTextView)
            // A missing attribute falls back to an empty suffix; the int at styleable index 0
            // becomes maxLength, with a default of 10.
            suffix = typedArray.getText(R.styleable.JmShopNameAdapterTextView_jmSuffix) ?: ""
            maxLength = typedArray.getInt(0, 10)
            typedArray.recycle()
        } catch (e: Exception) {
            // On any failure, the defaults set in the field initialisers are kept.
            e.printStackTrace()
        }
    }

    // Drops trailing characters until name and tail fit the width, keeping at least maxLength characters
    private fun ellipsize(
        shopName: String,
        maxWidth: Int,
        tailText: String,
        ellipsize: Boolean = false
    ): String {
        // Each recursive call measures with "..." appended, because a cut name will be shown with
        // it.
        val realName = if (ellipsize) "$shopName..." else shopName
        val fullText = "$realName$tailText"
        val width = paint.measureText(fullText)
        if (width <= maxWidth) {
            return shopName
        }
        // With maxLength 10, a 12-character name that is too wide is retried at 11 characters plus
        // "...", then at 10; at 10 the recursion stops and returns those characters even if they
        // still overflow. The result never includes "...", so callers add it whenever the result
        // differs from the input.
        return if (shopName.length > maxLength) {
            val shouldCut = shopName.substring(0, shopName.length - 1)
            ellipsize(shouldCut, maxWidth, tailText, true)
        } else {
            shopName
        }
    }

    private fun applyShopName(shopName: String) {
        val maxWidth = measuredWidth - paddingStart - paddingEnd
        if (shopName.endsWith(suffix)) {
            // The suffix is stripped at its last occurrence and re-added by applyShopNameWithPin
            // after any shortening.
            setShopNameWithPin(shopName.substringBeforeLast(suffix.toString()))
        } else {
            var realText = shopName
            if (maxWidth > 0) {
                val ellipsizeText = ellipsize(shopName, maxWidth, "")
                // A changed result means characters were dropped, so "..." is appended here.
                if (ellipsizeText != realText) {
                    realText = "$ellipsizeText..."
                }
            }
            text = realText
        }
    }

    private fun applyShopNameWithPin(shopName: String) {
        val maxWidth = measuredWidth - paddingStart - paddingEnd
        val wholeText: String =
            if (maxWidth > 0) {
                val ellipsizeText = ellipsize(shopName, maxWidth, suffix.toString())
                // An unchanged result means the full text fit; otherwise "..." goes between the
                // shortened name and the suffix.
                if (ellipsizeText == shopName) {
                    shopName + suffix
                } else {
                    "$ellipsizeText...$suffix"
                }
            } else {
                shopName + suffix
            }
        text = wholeText
    }

    fun setShopName(@StringRes resId: Int) {
        setShopName(resources.getString(resId))
    }

    fun setShopNameWithPin(shopName: String?) {
        if (shopName.isNullOrEmpty()) {
            // Empty input clears the text at once, without posting.
            text = ""
            return
        }
        post {
            applyShopNameWithPin(shopName)
        }
    }

    fun setShopName(shopName: String) {
        post {
            applyShopName(shopName)
        }
    }
}
