package com.jd.sdk.imuiwidget.tabIndicator

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of tabs, one [TabIndicatorItem] each; one is selected at a time, and a tap is told to the
 * listener.
 */
class TabIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface TabClickListener {
        fun onTabClick(tab: TabIndicatorItem, entity: TabEntity)
    }

    private val items = ArrayList<TabIndicatorItem>()
    private var listener: TabClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTabs(tabs: List<TabEntity>) {
        removeAllViews()
        items.clear()
        for (entity in tabs) {
            val item = TabIndicatorItem(context, entity)
            item.setOnClickListener { listener?.onTabClick(item, entity) }
            items.add(item)
            addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    fun setTabClickListener(listener: TabClickListener?) {
        this.listener = listener
    }

    fun selectTab(index: Int) {
        items.forEachIndexed { i, item -> item.setSelectedState(i == index) }
    }
}
