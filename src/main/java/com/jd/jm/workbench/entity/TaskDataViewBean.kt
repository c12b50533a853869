package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 *  描述：任务列表数据bean
 */
data class TaskDataViewBean(val taskList: MutableList<TaskDataItemBean>) : Serializable
