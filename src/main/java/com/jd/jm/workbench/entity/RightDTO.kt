package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * 权益DTO
 * @param id 权益id
 * @param name 权益名称
 * @param imageUrl 权益图标url
 * @param rightDesc 权益描述
 * @param status 权益认领状态
 * @param buttonName 按钮名称
 */
data class RightDTO(
    val id: String?,
    val name: String?,
    val imageUrl: String?,
    val rightDesc: String?,
    val status: Int?,
    val buttonName: String?,
) : Serializable
