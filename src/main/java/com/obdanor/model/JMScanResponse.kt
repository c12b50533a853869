package com.obdanor.model

import java.io.Serializable

/**
 * 通用扫码接口，根据业务规则，对扫码内容进行业务分流
 */
data class JMScanResponse(val api: String?, val params: String?) : Serializable {
}
