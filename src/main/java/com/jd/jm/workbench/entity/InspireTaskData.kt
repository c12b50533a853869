/*
 * Serializable task instance record: three nullable ids and a nullable list of task details.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class InspireTaskData(
    val instanceDetail:List<InspireTaskDetail>?, //任务列表
    val instanceId:String?, //当前的taskId
    val finesseId:String?, //牵牛花ID
    val inspireId:String? //活动ID
):Serializable
