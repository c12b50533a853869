/*
 * Holds one shortcut label, its route api and param, and a url.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class ShortcutListItem(
        val shortcutName: String?,  // 文案
        val routerApi: String?,   // 跳页类型
        val routerParam: String?, // 跳页参数
        val url: String?
) : Serializable
