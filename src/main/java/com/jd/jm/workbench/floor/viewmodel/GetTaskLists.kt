/*
 * Suspends while the model fetches the tasks for one phase, looked up only by the entry's phaseID.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.workbench.entity.NewShopProcessEntity
import com.jd.jm.workbench.entity.TaskEntity

/**
 * 获取阶段对应的任务
 */
private suspend fun getTaskLists(
    model: NewShopThreeStepModel,
    item: NewShopProcessEntity
): List<TaskEntity> {
    return model.fetchTaskList(item.phaseID)
}
