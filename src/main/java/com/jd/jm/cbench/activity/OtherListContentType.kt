package com.jd.jm.cbench.activity

/**
 * Gives every row the same content type, so any row's slot can be reused for another.
 */
private class OtherListContentType(private val items: List<FloorItem>) : (item: Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every item has the default (null) content type
        items[index]
        return null
    }
}
