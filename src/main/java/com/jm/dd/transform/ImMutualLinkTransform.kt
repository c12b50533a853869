/*
 * Turns a nullable node-result model into display beans, result to groups to nodes, replacing each
 * missing value with 0, an empty string or an empty list.
 */
package com.jm.dd.transform

import com.jm.dd.model.ImBizNode
import com.jm.dd.model.ImBizNodeGroup
import com.jm.dd.model.ImBizNodeGroupViewBean
import com.jm.dd.model.ImBizNodeResult
import com.jm.dd.model.ImBizNodeViewBean

/**
 * ImBizNodeResult -> List<ImBizNodeGroupViewBean>
 */
fun ImBizNodeResult.toViewBean(): List<ImBizNodeGroupViewBean> {
    return this.imBizNodeGroupList?.map { it.toViewBean() } ?: emptyList()
}

/**
 * nodeCount and hasNodes both come from the raw node list: a null or empty list gives 0 and false,
 * and three nodes give 3 and true.
 */
fun ImBizNodeGroup.toViewBean(): ImBizNodeGroupViewBean {
    return ImBizNodeGroupViewBean(
        chatType = this.chatType ?: 0,
        chatLabel = this.chatLabel ?: 0,
        imBizNodeList = this.imBizNodeList?.map { it.toViewBean() } ?: emptyList(),
        nodeCount = this.imBizNodeList?.size ?: 0,
        hasNodes = !this.imBizNodeList.isNullOrEmpty()
    )
}

/**
 * chatType and chatLabel are fixed at 0 in this mapping; hasCustomParam is true only for a
 * non-null, non-empty param.
 */
fun ImBizNode.toViewBean(): ImBizNodeViewBean {
    return ImBizNodeViewBean(
        uniqueId = this.uniqueId.orEmpty(),
        name = this.name.orEmpty(),
        iconUrl = this.iconUrl,
        api = this.api,
        param = this.param,
        chatType = 0,
        chatLabel = 0,
        hasCustomParam = !this.param.isNullOrEmpty()
    )
}
