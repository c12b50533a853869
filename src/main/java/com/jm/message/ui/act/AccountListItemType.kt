/*
 * Content-type function that returns null for every index.
 */
package com.jm.message.ui.act

/**
 * 账号列表项的内容类型，统一为 null
 */
class AccountListItemType<T>(private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The value is discarded, but an out-of-range index still throws.
        items[index]
        return null
    }
}
