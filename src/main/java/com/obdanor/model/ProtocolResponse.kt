package com.obdanor.model

import java.io.Serializable

/**
 * 批量协议结果封装类
 */
data class ProtocolResponse(val intranet: Int?, val protocol: String?) : Serializable {
}
