/*
 * Serializable record of one operations item's image, title, content, description and label, each
 * of which may be null.
 */
package com.obdanor.entity

import java.io.Serializable

data class OperatingProducts(
    val image: String?,       //图片链接
    val title: String?,       //运营标题
    val content: String?,     //显示内容
    val description: String?, //描述内容
    val label: String?,       //标签显示
) : Serializable
