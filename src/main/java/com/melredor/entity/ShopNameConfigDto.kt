/*
 * Describes one category for shop naming: selectable sub-items, a selector title, a required flag
 * and a notice.
 */
package com.melredor.entity

import java.io.Serializable

data class ShopNameConfigDto(
    val name: String?,  //  类目名称
    val optional: List<String>?,  // 可以二级类目
    val title: String?,  // 二级类目选择框的标题
    val required: Boolean?,
    val notice: String?, //  二级类目的填写规范备注
) : Serializable
