package com.jd.sdk.imuiwidget.utils

import android.view.View
import android.widget.TextView

/**
 * Kotlin forms of [ViewUtils2]'s null-safe setters, for a receiver that may be null.
 */
fun TextView?.setTextSafe(text: CharSequence?) {
    ViewUtils2.setTextSafe(this, text)
}

fun TextView?.setTextColorValue(color: Int) {
    ViewUtils2.setTextColorValue(this, color)
}

fun View?.setViewBackgroundRes(drawableResId: Int) {
    ViewUtils2.setViewBackgroundRes(this, drawableResId)
}

fun View?.setViewBackgroundColor(color: Int) {
    ViewUtils2.setViewBackgroundColor(this, color)
}

fun View?.setVisibleOrGone(visible: Boolean) {
    ViewUtils2.setVisibleOrGone(this, visible)
}

/**
 * Visible, or invisible keeping its place.
 */
fun View?.setVisible(visible: Boolean) {
    ViewUtils2.setInvisibleOrVisible(this, !visible)
}
