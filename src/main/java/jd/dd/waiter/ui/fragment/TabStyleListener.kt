/*
 * Bolds a tab's label on selection and restores normal weight on deselection; reselecting does
 * nothing.
 */
package jd.dd.waiter.ui.fragment

import android.graphics.Typeface
import android.widget.TextView

import com.google.android.material.tabs.TabLayout

import jd.dd.waiter.R

internal class TabStyleListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Null-safe calls leave tabs lacking a custom view or an R.id.textView unchanged.
        val textView = tab.customView?.findViewById<TextView>(R.id.textView)
        textView?.setTypeface(null, Typeface.BOLD)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val textView = tab.customView?.findViewById<TextView>(R.id.textView)
        textView?.setTypeface(null, Typeface.NORMAL)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
