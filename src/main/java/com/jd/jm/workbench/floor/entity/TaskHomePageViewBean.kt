/*
 * Display-ready task summary: pending count, item view beans and two link strings, returned as a
 * TransformResult.
 */
package com.jd.jm.workbench.floor.entity

import com.meltatix.transform.base.TransformResult

data class TaskHomePageViewBean(
    //任务数
    val pendingTotalCount: Int,
    val items: List<TaskItemViewBean>,
    val mutualLinkId:String,
    val appParam:String,
): TransformResult()
