/*
 * Serializable holder of three nullable fields; equals and hashCode use all three.
 */
package com.obdanor.model

import java.io.Serializable

data class FunctionComponentResponse(
    val displayType: Int?,//组件展示样式
    val componentId: Int?,//组件id
    val tips: String?
) : Serializable {
}
