/*
 * Groups a process id and name, an api and param pair, and an ordered node list.
 */
package com.jd.jm.workbench.floor.model

data class WorkFlowDataViewBean(
    val processName: String,
    val api: String,
    val param: String,
    val nodeList: List<NodeInfoViewBean>,
    val processId: String
)
