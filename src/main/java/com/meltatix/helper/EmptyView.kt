package com.meltatix.helper

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The empty view of a list: the tip, centred. Given a parent, it takes the parent's size.
 */
fun getEmptyView(context: Context, parent: ViewGroup?, tip: String): View =
    TextView(context).apply {
        text = tip
        gravity = Gravity.CENTER
        setPadding(0, 48, 0, 48)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (parent == null) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
