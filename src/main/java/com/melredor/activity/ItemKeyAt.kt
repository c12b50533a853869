/*
 * Turns a per-item key function into a per-index one by applying it to items[index].
 */
package com.melredor.activity

class ItemKeyAt(private val key: Function1<Any, Any>, private val items: List<Any>) : Function1<Int, Any>  {
    override fun invoke(index: Int): Any {
        val itemKey = key.invoke(items[index])
        return itemKey
    }

}
