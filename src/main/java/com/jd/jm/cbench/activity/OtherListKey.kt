/*
 * Turns a key function of index and item into one of index only, looking the item up in items.
 */
package com.jd.jm.cbench.activity

private class OtherListKey(
    private val key:
    (index: Int, item: FloorItem) -> Any,
    private val items: List<FloorItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
