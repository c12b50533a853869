package com.jd.sdk.imuiwidget.breadcrumbs

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A path of tabs (root first), each with its values. Adding a tab appends it; navigating to a tab
 * removes every tab after it, last first. Each step is told to the listener.
 */
class BreadcrumbsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    class Tab(val index: Int, val name: String?, val value: Map<String, Any?>)

    interface OnTabListener {
        fun onAdded(tab: Tab?)
        fun onActivated(tab: Tab?)
        fun onRemoved(tab: Tab?)
    }

    private val tabs = ArrayList<Tab>()
    private var listener: OnTabListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setOnTabListener(listener: OnTabListener?) {
        this.listener = listener
    }

    fun getTabs(): List<Tab> = tabs

    fun addTab(name: String?, value: Map<String, Any?>) {
        val tab = Tab(tabs.size, name, HashMap(value))
        tabs.add(tab)
        render()
        listener?.onAdded(tab)
    }

    fun navigateTo(index: Int) {
        if (index < 0 || index >= tabs.size) return
        while (tabs.size - 1 > index) {
            val removed = tabs.removeAt(tabs.size - 1)
            render()
            listener?.onRemoved(removed)
        }
        listener?.onActivated(tabs[index])
    }

    private fun render() {
        removeAllViews()
        tabs.forEachIndexed { i, tab ->
            val last = i == tabs.size - 1
            val text = TextView(context)
            text.text = if (last) tab.name ?: "" else "${tab.name ?: ""} > "
            text.setTextColor(if (last) Color.parseColor("#262626") else Color.parseColor("#3768FA"))
            if (!last) text.setOnClickListener { navigateTo(tab.index) }
            addView(text)
        }
    }
}
