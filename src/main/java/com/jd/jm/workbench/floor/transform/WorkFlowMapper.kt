/*
 * Maps nullable workflow models to view beans, replacing each null scalar with a fixed default
 * (empty text, zero or false) and each null list with an empty list. toModuleModel calls
 * toProcessModel for every entry, which in turn calls toNodeModel for every node, so one call
 * converts the whole tree.
 */
package com.jd.jm.workbench.floor.transform

import com.jd.jm.workbench.floor.model.NodeInfoBean
import com.jd.jm.workbench.floor.model.NodeInfoViewBean
import com.jd.jm.workbench.floor.model.WorkFlowDataBean
import com.jd.jm.workbench.floor.model.WorkFlowDataViewBean
import com.jd.jm.workbench.floor.model.WorkFlowFloorViewBean
import com.jd.jm.workbench.floor.model.WorkFlowListData

fun NodeInfoBean.toNodeModel(): NodeInfoViewBean {
    return NodeInfoViewBean(
        nodeName = nodeName ?: "",
        nodeStatus = nodeStatus ?: 0,
        isCurrent = isCurrent ?: false
    )
}

fun WorkFlowDataBean.toProcessModel(): WorkFlowDataViewBean {
    return WorkFlowDataViewBean(
        processName = processName ?: "",
        api = api ?: "",
        param = param ?: "",
        nodeList = nodeInfoList?.map { it.toNodeModel() } ?: emptyList(),
        processId = processId ?: ""
    )
}

fun WorkFlowListData.toModuleModel(): WorkFlowFloorViewBean {
    return WorkFlowFloorViewBean(
        display = display ?: false,
        moduleName = moduleName ?: "",
        dataList = workFlowDataList?.map { it.toProcessModel() } ?: emptyList(),
        api = api ?: "",
        param = param ?: ""
    )
}
