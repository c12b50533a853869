/*
 * Reports how long a course video was played, from a begin time to an end time, to a backend
 * endpoint and exposes the outcome as a Boolean LiveData. requestData builds a
 * ReportPlayInfoRequest, runs it through ApiManager on an IO dispatcher inside viewModelScope, and
 * posts the response data, or false when the call fails or returns no data. Failures are also
 * tracked with the response code and message. The nested request turns its fields and a set of
 * fixed parameters into a JSON body and supplies the Gson response type, API name and version.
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

class ReportPlayInfoViewModel :ViewModel(){

    /**
     * Set only through postValue, because requestData writes it from a background dispatcher;
     * observers see true only when the server returns true.
     */
    private val resultLiveData = MutableLiveData<Boolean>()

    fun getResultLiveData():MutableLiveData<Boolean>{
        return resultLiveData
    }


    /**
     * Each call starts its own coroutine, so when calls overlap, results are posted in the order
     * they finish. Pending work is cancelled with the ViewModel.
     */
    fun requestData(courseId:String,businessType:Int,beginTime:Int,endTime:Int){
        // Arguments are passed by position, so they must follow the constructor order of
        // beginTime, endTime, businessType and courseId, not the order of this method's
        // parameters.
        val reportRequest = ReportPlayInfoRequest(beginTime,endTime,businessType,courseId)
        viewModelScope.launch(AppDispatchers.io()){
            val result = ApiManager.execute(reportRequest);
            if (result.success()){
                // A successful response with null data still yields false, so observers always get
                // a value.
                if (result.data != null){
                    resultLiveData.postValue(result.data!!)
                }else{
                    resultLiveData.postValue(false)
                }
            }else{
                TrackingHelper.trackHeadlineWithMap("short_video_play_info", "ShortVideo", hashMapOf(
                    "code" to result.code.toString(),
                    "msg" to result.msg.toString()
                ))
                resultLiveData.postValue(false)
            }
        }
    }

    class ReportPlayInfoRequest constructor(
        private val beginTime: Int,    //视频开始播放时间
        private val endTime: Int,    //视频结束播放时间
        private val businessType: Int,
        private val courseId: String //知识的课程id
    ) : ApiRequest<Boolean>() {

        override fun getBody(): String {
            val requestObject = JSONObject()
            val params = JSONObject()
            // The login pin is taken from the helper when one exists and falls back to an empty
            // string otherwise; the unlike request sends no pin.
            params.put("pin", AccountHelper2.getLoginHelper()?.pin ?: "")
            params.put("buId", "retail")
            params.put("courseType", 12)
            params.put("version", 1)
            params.put("scene", "pop_vc")
            params.put("system", "xue")
            params.put("bizId", "venderXue")
            params.put("client", "APP")
            params.put("lang", 0)
            params.put("beginTime", beginTime)
            params.put("endTime", endTime)
            params.put("businessType", businessType)
            params.put("courseId",courseId)
            params.put("platform", "android")
            // Every parameter is nested under a single "request" key, not placed at the top level.
            requestObject.put("request", params)
            return requestObject.toString()
        }

        /**
         * Subclassing TypeToken keeps the generic ApiResponse<Boolean> type at runtime, which type
         * erasure would otherwise lose.
         */
        private class ReportPlayInfoResponseType : TypeToken<ApiResponse<Boolean>>()
        override fun getType(): Type {
            return ReportPlayInfoResponseType().type
        }

        override fun getApi(): String {
            return "dsm.content.resource.CourseBehaviorApi.reportPlayInfo"
        }

        override fun getVersion(): String? {
            return "1.0"
        }
    }
}
