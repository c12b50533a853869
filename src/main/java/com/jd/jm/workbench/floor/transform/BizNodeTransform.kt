/*
 * Turns the nullable business-node and scene response models into non-null beans for the floor.
 * Every missing field becomes an empty string, false or 0, and the scene mapping reuses the node
 * mapping for each list entry.
 */
package com.jd.jm.workbench.floor.transform

import com.jd.jm.workbench.floor.model.BizNode
import com.jd.jm.workbench.floor.model.BizNodeBean
import com.jd.jm.workbench.floor.model.SceneBean
import com.jd.jm.workbench.floor.model.SceneResponse

fun BizNode.toFloorServiceItem(): BizNodeBean = BizNodeBean(
    serviceParam = serviceParam.orEmpty(),
    display = display ?: false,
    remainingDays = remainingDays ?: 0,
    pluginLabel = pluginLabel ?: 0,
    isAuthority = isAuthority ?: false,
    categoryCode = categoryCode.orEmpty(),
    type = type ?: 0,
    serviceName = serviceName.orEmpty(),
    categoryName = categoryName.orEmpty(),
    categoryIndex = categoryIndex ?: 0,
    displayNewLogo = displayNewLogo ?: false,
    serviceApi = serviceApi.orEmpty(),
    param = param.orEmpty(),
    name = name.orEmpty(),
    expireStatus = expireStatus ?: 0,
    id = id.orEmpty(),
    iconUrl = iconUrl.orEmpty(),
    api = api.orEmpty(),
)

/**
 * Null entries are dropped and a null list becomes empty, so bizNodeList is never null;
 * showRedPoint defaults to false.
 */
fun SceneResponse.toFloorSceneResult(): SceneBean = SceneBean(
    bizNodeList = bizNodeList?.mapNotNull { it?.toFloorServiceItem() } ?: emptyList(),
    showRedPoint = showRedPoint ?: false,
)
