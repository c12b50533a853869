package vc

import com.obdanor.model.FunctionComponentResponse
import com.obdanor.model.FunctionDynamicResponse
import com.obdanor.model.FunctionListResponse
import plugin.FunctionComponentViewBean
import plugin.FunctionDynamicViewBean
import plugin.FunctionListViewBean

/**
 * The function role configuration as the screens read it: missing lists are empty, a missing
 * server data version is 1 (the first version), a missing needUpdate is false.
 */
fun FunctionDynamicResponse.toViewBean(): FunctionDynamicViewBean = FunctionDynamicViewBean(
    functionList = functionList?.map { it.toViewBean() } ?: emptyList(),
    serverDataVersion = serverDataVersion ?: 1,
    needUpdate = needUpdate ?: false,
)

fun FunctionListResponse.toViewBean(): FunctionListViewBean = FunctionListViewBean(
    functionList = functionList?.map { it.toViewBean() } ?: emptyList(),
    roleCode = roleCode ?: "",
)

fun FunctionComponentResponse.toViewBean(): FunctionComponentViewBean = FunctionComponentViewBean(
    displayType = displayType ?: 0,
    componentId = componentId ?: 0,
    tips = tips ?: "",
)
