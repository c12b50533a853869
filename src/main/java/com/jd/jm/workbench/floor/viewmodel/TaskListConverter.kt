/*
 * Casts a task-list response result to a mutable list of JmHomePageAdviceTask for the networking
 * layer.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.workbench.entity.JmHomePageAdviceTask
import com.meltatix.net.dsm.http.BeanConverter

internal class TaskListConverter : BeanConverter {

    override fun covert2Bean(result: String): Any? {
        return result as MutableList<JmHomePageAdviceTask>
    }
}
