/*
 * Adapts a two-argument key function to an index-only lookup over items.
 */
package com.meltatix.login.view

private class ItemKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
