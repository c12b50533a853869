/*
 * Pairs a task advice title with its list of growth task items, both nullable and serializable.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class GrowTaskResp(
    val taskAdviceTitle: String?,
    val adviceTasks: List<GrowTaskItem>?
) :Serializable {

}
