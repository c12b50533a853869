/*
 * Sends an "unlike" for a course and exposes the result as a Boolean LiveData. It follows the same
 * flow as the play report: requestData builds an UnLikeCourseRequest, ApiManager runs it on an IO
 * dispatcher inside viewModelScope, and the response data is posted, or false when the call fails
 * or returns no data. Unlike the play report, courseType comes from the caller, no login pin is
 * sent, and failures go to a different tracking call.
 */
package com.ixvono.shortvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.ixvono.TrackingHelper
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Type

class UnLikeCourseViewModel :ViewModel() {

    /**
     * Set only through postValue from the IO coroutine; false covers both a server refusal and a
     * failed request, so observers cannot tell them apart.
     */
    private val resultLiveData = MutableLiveData<Boolean>()

    fun getResultLiveData():MutableLiveData<Boolean>{
        return resultLiveData
    }

    fun requestData(courseType:Int,courseId:String,businessType:Int){
        // Named arguments keep the values correct even though this method's parameter order
        // differs from the constructor's.
        val request = UnLikeCourseRequest(courseId = courseId, courseType = courseType, businessType = businessType)
        viewModelScope.launch(AppDispatchers.io()){
            val result = ApiManager.execute(request);
            if (result.success()){
                // A null payload on success is treated as false, not passed through.
                if (result.data != null){
                    resultLiveData.postValue(result.data!!)
                }else{
                    resultLiveData.postValue(false)
                }
            }else{
                // Tracking happens only on failure, recording the code and message as strings.
                TrackingHelper.trackGrowthWithMap("short_video_unlike", "ShortVideo", hashMapOf(
                    "code" to result.code.toString(),
                    "msg" to result.msg.toString()
                ))
                resultLiveData.postValue(false)
            }
        }
    }

    class UnLikeCourseRequest constructor(
        private val courseType: Int,
        private val businessType: Int,
        private val courseId: String
    ) : ApiRequest<Boolean>() {

        override fun getBody(): String {
            val requestObject = JSONObject()
            val params = JSONObject()
            params.put("buId", "retail")
            // courseType is whatever the caller supplies, while the play report always sends 12.
            params.put("courseType", courseType)
            params.put("version", 1)
            params.put("scene", "pop_vc")
            params.put("system", "xue")
            params.put("bizId", "venderXue")
            params.put("client", "APP")
            params.put("lang", 0)
            params.put("businessType", businessType)
            params.put("courseId",courseId)
            params.put("platform", "android")
            requestObject.put("request", params)
            return requestObject.toString()
        }

        /**
         * The TypeToken subclass lets Gson see the full ApiResponse<Boolean> type despite erasure.
         */
        private class UnLikeCourseResponseType : TypeToken<ApiResponse<Boolean>>()
        override fun getType(): Type {
            return UnLikeCourseResponseType().type
        }

        override fun getApi(): String {
            return "dsm.content.resource.CourseBehaviorApi.unLikeCourse"
        }

        override fun getVersion(): String? {
            return "1.0"
        }
    }
}
