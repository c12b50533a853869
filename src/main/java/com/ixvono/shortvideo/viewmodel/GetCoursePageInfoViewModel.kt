/*
 * Fetches one page of short-video course entries from a remote API on a background coroutine and
 * publishes them through LiveData. loadCoursePages builds a private request whose body carries
 * either courseId or browseCourseId, runs it through ApiManager, sets each entry's play URL and
 * aspect ratio, and stores the page number the server returns. Page 1 goes to the refresh streams
 * and later pages go to the load-more streams. A failed call is sent to tracking with its code and
 * message, and posts false on the result stream for the page that was requested.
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
import com.ixvono.constant.StoreType
import com.ixvono.shortvideo.entity.CoursePageInfo
import com.ixvono.shortvideo.entity.CoursePageInfoData
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Type

class GetCoursePageInfoViewModel : ViewModel() {

    /**
     * Holds the page number from the last successful reply, not the one requested; it starts at 1
     * and a failed call leaves it unchanged.
     */
    var currentPage = 1
    val refreshPages = MutableLiveData<List<CoursePageInfo>>()
    val loadMorePages = MutableLiveData<List<CoursePageInfo>>()
    val loadMoreResult = MutableLiveData<Boolean>()
    val refreshResult = MutableLiveData<Boolean>()

    fun loadCoursePages(
        page: Int,
        courseId: Int,
        browseCourseId: Int,
        isCourse: Boolean
    ) {
        val req = CoursePageInfoRequest(
            page,
            isCourse,
            courseId,
            browseCourseId
        )

        // The call runs on the IO dispatcher, so every update uses postValue, and the job is
        // cancelled with the ViewModel.
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.execute(req)
            if (response.success()) {
                // A successful reply with null data posts nothing, so neither the list nor the
                // result stream changes.
                response.data?.let {
                    currentPage = (it as CoursePageInfoData).currentPage
                    try {
                        val list = (it as CoursePageInfoData).list ?: arrayListOf()
                        for (coursePageInfo in list) {
                            coursePageInfo.playUrl = coursePageInfo.videoUrl ?: ""
                            // Wider than tall gives 0 (landscape); square or taller gives 1, so
                            // 1920x1080 gives 0 and 1080x1080 gives 1.
                            if (coursePageInfo.videoWidth > coursePageInfo.videoHeight) {
                                // 横屏比例
                                coursePageInfo.aspectRatio = 0
                            } else {
                                // 竖屏比例
                                coursePageInfo.aspectRatio = 1
                            }
                        }

                        // This choice uses the page the server reports, while the failure branch
                        // below uses the page the caller requested.
                        if (currentPage == 1) {
                            //第一页，刷新列表
                            refreshPages.postValue(it.list ?: arrayListOf())
                            refreshResult.postValue(true)
                        } else {
                            //非第一页，加载更多
                            loadMorePages.postValue(it.list ?: arrayListOf())
                            loadMoreResult.postValue(true)
                        }
                    } catch (exception: Exception) {
                        // An exception while processing entries is only printed, so observers
                        // receive neither a list nor a result.
                        exception.printStackTrace()
                    }
                }
            } else {
                //上报错误
                TrackingHelper.trackGrowthWithMap(
                    "short_video_list",
                    "ShortVideo",
                    hashMapOf("code" to response.code.toString(), "msg" to response.msg.toString())
                )
                // With page 1 the refresh result gets false; any other page sends false to the
                // load-more result.
                if (page == 1) {
                    refreshResult.postValue(false)
                } else {
                    loadMoreResult.postValue(false)
                }
            }
        }
    }

    private class CoursePageInfoRequest(
        private val page: Int,
        private val isCourse: Boolean,
        private val courseId: Int,
        private val browseCourseId: Int
    ) : ApiRequest<CoursePageInfoData>() {

        override fun getBody(): String {

            val content = JSONObject()
            val request = JSONObject()
            request.put("scene", "pop_vc")
            request.put("bizId", "venderXue")
            request.put("client", "APP")
            request.put("lang", 0)
            request.put("buId", "retail")
            request.put("businessScene", "0")
            request.put("system", "xue")
            request.put("platform", "android")
            request.put("currentPage", page)
            // Only one of the two ids is sent, chosen by isCourse.
            if (isCourse) {
                request.put("courseId", courseId)
            } else {
                request.put("browseCourseId", browseCourseId)
            }
            // A belongType of "2" sends the TYPE_C code; any other value sends the TYPE_B code,
            // including when no login helper is returned.
            if (AccountHelper2.getLoginHelper()?.belongType == "2") {
                request.put("userType", StoreType.TYPE_C.code)
            } else {
                request.put("userType", StoreType.TYPE_B.code)
            }

            content.put("request", request)
            return content.toString()
        }

        override fun getType(): Type {
            // The local TypeToken subclass keeps the full generic response type so the parser can
            // rebuild ApiResponse with CoursePageInfoData.
            class CoursePageInfoResponseType : TypeToken<ApiResponse<CoursePageInfoData?>?>()
            return CoursePageInfoResponseType().type
        }

        override fun getApi(): String {
            return "dsm.content.resource.CourseViewApi.getCoursePageInfo"
        }

        override fun getVersion(): String {
            return "1.0"
        }
    }
}
