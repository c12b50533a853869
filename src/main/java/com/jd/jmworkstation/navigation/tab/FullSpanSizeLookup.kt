/*
 * Gives every grid item a span of 20, whatever its position.
 */
package com.jd.jmworkstation.navigation.tab

import androidx.recyclerview.widget.GridLayoutManager

class FullSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 20
    }
}
