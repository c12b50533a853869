/*
 * Wraps a list of WorkFlowDataViewBean entries with a display flag, a module name and an api and
 * param pair.
 */
package com.jd.jm.workbench.floor.model

data class WorkFlowFloorViewBean(
    val display: Boolean,
    val moduleName: String,
    val dataList: List<WorkFlowDataViewBean>,
    val api:String,
    val param:String
)
