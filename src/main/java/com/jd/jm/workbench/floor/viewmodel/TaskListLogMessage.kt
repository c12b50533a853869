/*
 * Builds a log message as a function object, so the phase ID and response data are formatted only
 * when it is invoked.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.workbench.entity.JmHomePageAdviceTask
import com.meltatix.net.dsm.http.ApiResponse

private class TaskListLogMessage(
    private val phaseID: String,
    private val resp: ApiResponse<List<JmHomePageAdviceTask>>
) : () -> String {
    override fun invoke(): String {
        return "phaseID:$phaseID  resp:${resp.data}"
    }
}
