package com.obdanor.model

import java.io.Serializable

//动态化功能
data class FunctionListResponse(
    val functionList: List<FunctionComponentResponse>?,
    val roleCode: String?//身份编码
) : Serializable {
}
