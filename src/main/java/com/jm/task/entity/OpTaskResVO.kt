package com.jm.task.entity

import java.io.Serializable

/**
 * 操作返回的对象
 * @property code 响应码
 * @property opDesc 返回信息描述
 */
data class OpTaskResVO(

    val code: Int?,

    val opDesc: String?,

): Serializable
