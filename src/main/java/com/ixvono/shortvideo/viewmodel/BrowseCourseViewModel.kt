/*
 * Reports to the server that a course was browsed and publishes whether it succeeded. requestData
 * builds a one-off ApiRequest whose body wraps fixed client fields, the user pin, courseId and
 * businessType in a "request" object. It executes the request on the IO dispatcher within
 * viewModelScope, so the work is tied to the ViewModel's lifetime. The result always reaches
 * resultLiveData as a Boolean, and failures are also sent to tracking.
 */
package com.ixvono.shortvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.ixvono.TrackingHelper
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * @des 课程浏览
 */
class BrowseCourseViewModel : ViewModel() {

    /**
     * Receives true only when the call succeeds and returns true; success with null data, and
     * every failure, give false.
     */
    val resultLiveData = MutableLiveData<Boolean>()


    fun requestData(courseId: String, businessType: Int) {
        val apiRequest = object : ApiRequest<Boolean>() {

            override fun getApi(): String {
                return "dsm.content.resource.CourseBehaviorApi.browseCourse"
            }

            override fun getVersion(): String? {
                return "1.0"
            }

            override fun getBody(): String {
                val requestObject = JSONObject()
                requestObject.run {
                    val request = JSONObject()
                    request.put("buId", "retail")
                    request.put("courseType", 12)
                    request.put("version", 1)
                    request.put("scene", "pop_vc")
                    request.put("system", "xue")
                    // Falls back to an empty pin when no login helper is available.
                    request.put("pin", AccountHelper2.getLoginHelper()?.pin ?: "")
                    request.put("bizId", "venderXue")
                    request.put("client", "APP")
                    request.put("lang", 0)
                    //业务类型
                    request.put("businessType", businessType)
                    request.put("courseId", courseId)
                    request.put("platform", "android")
                    put("request", request)
                }
                return requestObject.toString()
            }

            override fun getType(): Type {
                // Gson type for parsing the reply into ApiResponse<Boolean>.
                return object : TypeToken<ApiResponse<Boolean>?>() {}.type
            }
        }
        viewModelScope.launch(AppDispatchers.io()) {
            val resp = ApiManager.execute(apiRequest)
            // postValue is used because this runs off the main thread.
            if (resp.success()) {
                resultLiveData.postValue(resp.data ?: false)
            } else {
                //接口上报
                TrackingHelper.trackGrowthWithMap(
                    "short_video_exposure", "ShortVideo",
                    hashMapOf(
                        "code" to resp.code.toString(),
                        "msg" to resp.msg.toString()
                    )
                )
                resultLiveData.postValue(false)
            }
        }
    }

}
