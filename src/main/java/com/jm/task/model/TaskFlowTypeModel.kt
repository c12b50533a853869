/*
 * Fetches all task categories and publishes them through categoryListLiveData. loadTaskTypes
 * builds a TaskCategoryRequest and runs it via ApiManager on the IO dispatcher within
 * viewModelScope. It posts the list only when the call succeeds with non-null data. On failure it
 * only reports the code and msg to MonitorReporter.
 */
package com.jm.task.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.jm.task.entity.TaskCategoryVO
import com.obdanor.MonitorReporter
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class TaskFlowTypeModel(val app: Application) : AndroidViewModel(app) {
    val categoryListLiveData = MutableLiveData<List<TaskCategoryVO>>()

    val typeLiveData = MutableLiveData<Int>()

    /**
     * No error LiveData is set here, so on failure observers of categoryListLiveData simply
     * receive nothing new.
     */
    fun loadTaskTypes() {
        val request = TaskCategoryRequest()
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.execute(request)
            if (response.success() && (response as ApiResponse<List<TaskCategoryVO>>).data != null) {
                // postValue is needed because this code runs on the IO dispatcher rather than the
                // main thread.
                categoryListLiveData.postValue((response).data)
            } else {
                /**
                 * 队列分类接口异常
                 */
                MonitorReporter.reportEventWithData(
                    "taskFlow_getAllTask", "taskFlow", hashMapOf(
                        "code" to "${response.code}",
                        "msg" to "${response.msg}",
                    )
                )
            }
        }


    }

    /**
     * 获取全部队列分类请求
     */
    private class TaskCategoryRequest : ApiRequest<List<TaskCategoryVO>>() {
        /**
         * The body is {"categoryTypeReq": {"businessSide": "JM-APP"}}. On a JSONException the
         * stack trace is printed and "{}" is returned.
         */
        override fun getBody(): String {
            var jsonBody = JSONObject()
            try {
                val body = JSONObject()
                body.put("businessSide", "JM-APP")
                jsonBody.put("categoryTypeReq", body)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return jsonBody.toString()
        }

        override fun getType(): Type {
            return TaskCategoryResponseType().type
        }

        override fun getApi(): String {
            return "dsm.jmserver.workflow.CategoryAndTypeService.getAllTaskCategories"
        }

        /**
         * Keeps the type argument of ApiResponse<List<TaskCategoryVO>> at runtime, so the response
         * can be parsed into a typed list.
         */
        private class TaskCategoryResponseType : TypeToken<ApiResponse<List<TaskCategoryVO>>>()
    }


}
