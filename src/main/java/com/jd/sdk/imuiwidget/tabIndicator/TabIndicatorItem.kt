package com.jd.sdk.imuiwidget.tabIndicator

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

/**
 * A tab's view: its name, dark and bold while selected, grey otherwise.
 */
class TabIndicatorItem(context: Context, val entity: TabEntity) : TextView(context) {
    init {
        text = entity.name
        gravity = Gravity.CENTER
        textSize = 16f
        setSelectedState(false)
    }

    fun setSelectedState(selected: Boolean) {
        isSelected = selected
        setTextColor(if (selected) Color.parseColor("#262626") else Color.parseColor("#8C8C8C"))
        paint.isFakeBoldText = selected
        invalidate()
    }
}
