/*
 * Bundles a nullable function list, server data version and update flag.
 */
package com.obdanor.model

import java.io.Serializable

data class FunctionDynamicResponse(val functionList: List<FunctionListResponse>?, val serverDataVersion: Int?, val needUpdate: Boolean?) : Serializable {

}
