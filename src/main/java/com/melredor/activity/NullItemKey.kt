/*
 * A key function that ignores its item and always returns null.
 */
package com.melredor.activity

object NullItemKey : Function1<Any, Any?> {
    override fun invoke(item: Any): Any? {
        return null
    }
}
