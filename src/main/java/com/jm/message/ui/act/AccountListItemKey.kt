/*
 * Turns an (index, item) key function into an index-only one by looking up items[index].
 */
package com.jm.message.ui.act

/**
 * 账号列表项的 key，由下标和对应账号计算
 */
class AccountListItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
