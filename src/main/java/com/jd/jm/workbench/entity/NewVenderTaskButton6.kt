/*
 * Serializable button data with a label, an action type code, a jump URL and JSON extension data,
 * all nullable.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class NewVenderTaskButton6(

    val buttonName: String?,//按钮名称
    val actionType: Int?,//跳转类型：1 跳转页面，2通知APP调用接口，3预留
    val jumpUrl: String?,//跳转连接
    val extData: String?//跳转色扩展字段，json格式
) : Serializable
