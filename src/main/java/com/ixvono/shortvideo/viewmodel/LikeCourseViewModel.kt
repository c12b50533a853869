/*
 * Sends a like for one course on a background coroutine and reports the outcome as one Boolean in
 * likeResult. likeCourse wraps its arguments in a private request whose JSON body nests fixed
 * client fields and the course fields under a "request" key, then runs it through ApiManager. A
 * successful reply posts the server's Boolean, or false when it carries no data. A failed reply is
 * sent to tracking with its code and message, then posts false.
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

class LikeCourseViewModel : ViewModel() {

    val likeResult = MutableLiveData<Boolean>()

    fun likeCourse(courseType: Int, courseId: String, businessType: Int) {
        // The request constructor takes businessType before courseId, unlike this method's
        // parameters, so the argument order must match the constructor.
        val req = LikeCourseRequest(courseType, businessType, courseId)
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.execute(req)
            if (response.success()) {
                // The elvis fallback runs only when data is null, because postValue returns Unit
                // and that is never null.
                response.data?.let {
                    likeResult.postValue(it)
                } ?: likeResult.postValue(false)
            } else {
                //上报错误
                TrackingHelper.trackGrowthWithMap(
                    "short_video_like",
                    "ShortVideo",
                    hashMapOf<String, String>(
                        "code" to response.code.toString(),
                        "msg" to response.msg.toString()
                    )
                )

                // False here also covers transport or server errors, so observers can't tell a
                // refused like from a failed call.
                likeResult.postValue(false)

            }
        }
    }

    private class LikeCourseRequest(
        private val courseType: Int,
        private val businessType: Int,
        private val courseId: String
    ) : ApiRequest<Boolean>() {

        override fun getBody(): String {

            val content = JSONObject()
            val request = JSONObject()
            request.put("buId", "retail")
            request.put("courseType", courseType)
            request.put("version", 1)
            request.put("scene", "pop_vc")
            request.put("system", "xue")
            request.put("bizId", "venderXue")
            request.put("client", "APP")
            request.put("lang", 0)
            request.put("businessType", businessType)
            request.put("courseId", courseId)
            request.put("platform", "android")
            content.put("request", request)
            return content.toString()
        }

        override fun getType(): Type {
            // The local TypeToken subclass keeps the generic type so the reply is parsed as
            // ApiResponse holding a nullable Boolean.
            class LikeResponseType : TypeToken<ApiResponse<Boolean?>?>()
            return LikeResponseType().type
        }

        override fun getApi(): String {
            return "dsm.content.resource.CourseBehaviorApi.likeCourse"
        }

        override fun getVersion(): String {
            return "1.0"
        }
    }

}
