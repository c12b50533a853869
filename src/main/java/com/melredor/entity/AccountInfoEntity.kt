package com.melredor.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the account and security list, flattened from the server's groups
 * (JmAccountSecurityModel): type 0 a divider, 1 an item, 2 a group's title, 4 the shop logo.
 * [copy] lets the value be copied; [api] and [param] are where a tap on the row goes.
 */
class AccountInfoEntity : MultiItemEntity {
    var type: Int = 1
    var key: String? = null
    var value: String? = null
    var api: String? = null
    var param: String? = null
    var mtaId: String? = null
    var copy: Boolean? = null
    var redirect: Boolean? = null

    override val itemType: Int
        get() = type
}
