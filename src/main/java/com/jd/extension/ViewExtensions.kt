/*
 * Extension helpers for Android views: a click throttle, a snapshot of a group's children,
 * visibility toggles, soft-keyboard show and hide through InputMethodManager, size, margin and
 * padding setters that change one value and keep the rest, a text color setter and a lambda
 * TextWatcher. The only shared state is the last click time, which is stored as a tag on each
 * view.
 */
package com.jd.extension

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Util extensions
 */

var <T : View> T.lastClickTime: Long
    get() {
        // A view with no stored time reads as 0, so its first throttled click always passes.
        return getTag(R.id.view_click_fast_id) as? Long ?: 0

    }
    set(value) {
        setTag(R.id.view_click_fast_id, value)
    }

/**
 * block runs only when more than threshold ms have passed since the last accepted click. With 800,
 * clicks at 1000 and 1500 ms run once, and a click at 1900 runs again because 900 > 800. The time
 * stays on the view even if its listener is replaced.
 */
fun <T : View> T.setOnThrottledClickListener(block: (T) -> Unit, threshold: Long = 800) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Checkable views are never throttled so their state stays in sync
        if ((currentTime - lastClickTime) > threshold || this is Checkable) {
            lastClickTime = currentTime
            block(this)
        }
    }
}

/**
 * Builds a new list on each read, so a list already taken does not reflect later child changes.
 */
val ViewGroup.children: List<View>
    get() = (0 until childCount).map { getChildAt(it) }

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

/**
 * condition is evaluated only when the view is not already visible. This never hides the view, and
 * it returns the view for chaining.
 */
inline fun View.visibleIf(condition: () -> Boolean): View {
    if (visibility != View.VISIBLE && condition()) {
        makeVisible()
    }
    return this
}

inline fun View.goneIf(condition: () -> Boolean): View {
    if (visibility != View.GONE && condition()) {
        makeGone()
    }
    return this
}

fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
        this,
        InputMethodManager.SHOW_IMPLICIT
    )
}

/**
 * Flags 0 sets no HIDE_ flags, so hiding is not limited to a keyboard that was shown implicitly.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        this.windowToken,
        0
    )
}

/** Hides the soft keyboard of the activity's window (from its focused view, else its decor view). */
fun Activity.hideKeyboard() = (currentFocus ?: window.decorView).hideKeyboard()

fun View.setWidth(value: Int) {
    // Does nothing while the view has no layout params. Reassigning them makes the view request a
    // new layout with the changed width.
    layoutParams?.apply {
        width = value
        layoutParams = this
    }
}

fun View.setHeight(value: Int) {
    layoutParams?.apply {
        height = value
        layoutParams = this
    }
}

fun View.setSize(width: Int, height: Int) {
    layoutParams?.apply {
        this.width = width
        this.height = height
        layoutParams = this
    }
}

/** Sets the view's least width and height to [size] px; content larger than that still shows. */
fun View.setSizePx(size: Int) {
    minimumWidth = size
    minimumHeight = size
}

fun View.setPaddingTop(value: Int) {
    setPaddingRelative(paddingStart, value, paddingEnd, paddingBottom)
}

/** The top margin in pixels, where the view's layout params take margins. */
fun View.setTopMargin(value: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = value
        layoutParams = it
    }
}

fun View.setPaddingBottom(value: Int) {
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, value)
}

fun View.setPaddingStart(value: Int) {
    setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)
}

fun View.setPaddingEnd(value: Int) {
    setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)
}

/** The same space inside both sides: start and end padding. */
fun View.applyHorizontalSpacing(value: Int) {
    setPaddingRelative(value, paddingTop, value, paddingBottom)
}

/** The same space inside top and bottom. */
fun View.applyVerticalSpacing(value: Int) {
    setPaddingRelative(paddingStart, value, paddingEnd, value)
}

fun View.setPaddingLeft(value: Int) {
    setPadding(value, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingRight(value: Int) {
    setPadding(paddingLeft, paddingTop, value, paddingBottom)
}

fun View.setPaddingVertical(value: Int) {
    setPaddingRelative(paddingStart, value, paddingEnd, value)
}

fun View.setPaddingHorizontal(value: Int) {
    setPaddingRelative(value, paddingTop, value, paddingBottom)
}

/**
 * Named arguments let a caller change any subset: setPaddingRelative(paddingTop = 8) keeps the
 * other three. The inner four-argument call resolves to View's member function, because members
 * win over extensions, so it does not recurse.
 */
fun View.setPaddingRelative(
    paddingStart: Int = this.paddingStart,
    paddingTop: Int = this.paddingTop,
    paddingEnd: Int = this.paddingEnd,
    paddingBottom: Int = this.paddingBottom
) = this.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)

fun TextView.setTextColorRes(@ColorRes resId: Int) =
    setTextColor(ContextCompat.getColor(context, resId))

/**
 * Each TextWatcher callback passes its arguments unchanged to the lambda in the same position. All
 * three lambdas are required.
 */
fun EditText.addTextWatcher(
    after: (editable: Editable?) -> Unit,
    before: (text: CharSequence?, start: Int, count: Int, after: Int) -> Unit,
    on: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit
) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        after(editable)
    }

    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        before(text, start, count, after)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        on(text, start, before, count)
    }
})
