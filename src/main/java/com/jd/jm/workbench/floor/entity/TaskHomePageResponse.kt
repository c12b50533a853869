package com.jd.jm.workbench.floor.entity

import com.meltatix.transform.base.BaseResponse

/**
 * @Description  待办工作台数据结果封装
 */
data class TaskHomePageResponse (
    /**
     * 待办总数
     */
    val pendingTotalCount:Int?,
    /**
     * 待办楼层项列表
     */
    val itemVOS:ArrayList<TaskItemVO>?,
    val mutualLinkId:String?,
    val appParam:String?
): BaseResponse()
