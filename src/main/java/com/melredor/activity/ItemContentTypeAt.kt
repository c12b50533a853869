/*
 * Turns a per-item content-type function into a per-index lookup over a fixed list, passing null
 * results through.
 */
package com.melredor.activity

class ItemContentTypeAt(private val contentType: Function1<Any, Any?>, private val items: List<Any>) : Function1<Int, Any?>  {
    override fun invoke(index: Int): Any? {
        val key = contentType.invoke(items[index])
        return key
    }

}
