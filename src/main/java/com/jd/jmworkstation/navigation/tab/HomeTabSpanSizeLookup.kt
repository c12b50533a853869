/*
 * Shares 100 grid spans among tab items: with five or more items each gets 20, while fewer items
 * split 100, so 3 items get 33 each.
 */
package com.jd.jmworkstation.navigation.tab

import androidx.recyclerview.widget.GridLayoutManager
import com.jd.jmworkstation.adapter.HomeTabAdapter

class HomeTabSpanSizeLookup(private val adapter: HomeTabAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (adapter.getItemCount() >= 5) {
            20
        } else {
            100 / adapter.getItemCount()
        }
    }
}
