/*
 * Request for the pending-task count. Its body is
 * {"searchTaskReq":{"businessSide":"JM-APP","userType":0}}, and getType hands back
 * PendingTaskCountType's type so the reply is parsed as ApiResponse<TaskCountInfoVO>.
 */
package com.jm.task.model

import com.jm.task.entity.TaskCountInfoVO
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class PendingTaskCountRequest : ApiRequest<TaskCountInfoVO>() {
    override fun getBody(): String {
        val req = JSONObject()
        val searchTaskReq = JSONObject()
        try {
            searchTaskReq.put("businessSide", "JM-APP")
            searchTaskReq.put("userType", 0)
            req.put("searchTaskReq", searchTaskReq)
        } catch (e: JSONException) {
            // On failure the body keeps only the keys added before the exception.
            e.printStackTrace()
        }
        return req.toString()
    }

    override fun getType(): Type {
        return PendingTaskCountType().type
    }

    override fun getApi(): String {
        return "dsm.jmserver.workflow.JmTaskSearchService.searchPendingTaskCount"
    }
}
