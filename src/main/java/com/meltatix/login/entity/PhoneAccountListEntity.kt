/*
 * Describes one account row for a multi-type list adapter; only loginName and accountType take
 * part in data-class equality and copying, while the body properties are mutable display state.
 */
package com.meltatix.login.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PhoneAccountListEntity constructor(
    //账号
    val loginName: String,
    // 账号类型
    val accountType: Int,
) : MultiItemEntity {
    var token: String = ""

    /**
     * 昵称
     */
    var nickName: String = ""

    var pin: String = ""

    /**
     * 头像URL
     */
    var avatarUrl: String = ""

    /**
     * 未读数
     */
    var unreadCount: Int = 0

    /**
     * 提示
     */
    var hint: String = ""

    /**
     * 选中的索引
     * -1表示没有
     */
    var selectedIndex: Int = -1

    /**
     * 界面类型
     */
    override var itemType: Int = 0
}
