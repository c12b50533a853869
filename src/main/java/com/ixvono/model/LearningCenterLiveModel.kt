/*
 * Connects the live-course screen to the backend over HTTP and TCP. Three HTTP calls (reserve a
 * live room, load a course's details, save playback progress) each build a private ApiRequest
 * subclass. Each runs through ApiManager on the IO scheduler and hands its outcome to mCallBack on
 * the main thread, and failures are also recorded with TrackingHelper. Joining a live group uses
 * TCP instead: sendJoinGroup sends an auth packet through tcpSend, and the onTcpSuccess and
 * onTcpFailure overrides pick out replies for command 3000080 and forward them to the view. Each
 * request class supplies its API name, version "1.0", POST, a JSON body nesting its fields under
 * one wrapper key, and a TypeToken so the reply is parsed as ApiResponse of the expected payload.
 */
package com.ixvono.model

import com.google.gson.reflect.TypeToken
import com.meltatix.base.CardFragment
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.HttpMethod
import com.meltatix.net.tcp.TcpMessageHolder
import com.meltatix.protocol.tcp.TcpPacket
import com.ixvono.TrackingHelper
import com.ixvono.contract.LearningCenterLiveContract
import com.ixvono.entity.LiveNewCourse
import com.ixvono.protocolbuf.LiveAuthBuf
import com.ixvono.utils.ProtocolRequestFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.HashMap

/**
 * The view is passed to the base class constructor, and every method below replies through
 * mCallBack rather than the callBack property.
 */
class LearningCenterLiveModel(val callBack: LearningCenterLiveContract.LiveView) : CardFragment<LearningCenterLiveContract.LiveView>(callBack) {

    /**
     * Reports true to the view only when the server returns a non-null true. A null or false
     * payload and any error both report false, and errors are also tracked with their code and
     * message.
     */
    fun reserveLive(roomId: String) {
        val apiRequest = SubscribeRequest(roomId)
        ApiManager.request(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver(apiRequest,
                        { result ->
                            if (result != null && result) {
                                mCallBack.reserveLiveSuccess(true)
                            } else {
                                mCallBack.reserveLiveSuccess(false)
                            }
                        },
                        { code, msg ->
                            TrackingHelper.trackHeadlineWithMap("live_appointment", "LearnningCenterLive", hashMapOf("code" to code.toString(), "msg" to msg.toString()))
                            mCallBack.reserveLiveSuccess(false)
                        }
                ))
    }

    /**
     * A null payload is shown as the generic "error" text. On failure the server message is shown,
     * falling back to "error" when msg is null, while tracking records msg.toString(). For
     * example, a null msg is tracked as "null" but shown as "error".
     */
    fun queryCourse(courseId: String) {
        val apiRequest = QueryCourseRequest(courseId)
        ApiManager.request(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver(apiRequest,
                        { result ->
                            if (result != null) {
                                mCallBack.showLiveCourse(result)
                            } else {
                                mCallBack.showLiveError("error")
                            }
                        },
                        { code, msg ->
                            TrackingHelper.trackHeadlineWithMap("live_detail", "LearnningCenterLive", hashMapOf("code" to code.toString(), "msg" to msg.toString()))
                            mCallBack.showLiveError(msg ?: "error")
                        }
                ))
    }

    /**
     * The reply is not returned here: it arrives later in onTcpSuccess or onTcpFailure and is
     * matched by its command, not by this call.
     */
    fun sendJoinGroup(groupId: String, nickName: String) {
        tcpSend(ProtocolRequestFactory.buildLiveAuthRequest(groupId, nickName))
    }

    /**
     * A null holder and every other command are ignored. The failure message is shown to the user
     * and tracked with its code under a different event and page name than the HTTP failures use.
     */
    override fun onTcpFailure(packet: TcpPacket<*>?, holder: TcpMessageHolder<*>?) {
        // 3000080：直播鉴权的命令字
        if (holder != null && holder.cmd == 3000080) {
            mCallBack.showLiveMessage(holder.msg)
            val map = HashMap<String, String>()
            map["code"] = holder.code.toString()
            map["msg"] = holder.msg
            TrackingHelper.trackHeadlineWithMap("get_live_token", "mtt_service_detail", map)
        }
    }

    override fun onTcpSuccess(packet: TcpPacket<*>?, holder: TcpMessageHolder<*>?) {
        if (holder != null && holder.cmd == 3000080) {
            // The cast requires every successful 3000080 reply to carry a LiveAuthResp. Any other
            // message type would throw ClassCastException here.
            val responseData = holder.message as LiveAuthBuf.LiveAuthResp
            mCallBack.onLiveAuthResult(responseData)
        }
    }

    /**
     * 上报播放进度
     */
    fun reportPlayProgress(courseType: Int, chapterName: String, playTime: Int, courseId: String) {
        // The success result is ignored. Failures are only tracked and logged, so the view is
        // never told whether the progress was saved.
        val apiRequest = SavePlayInfoRequest(courseType, chapterName, playTime, courseId)
        ApiManager.request(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver(apiRequest,
                        { result ->
                        },
                        { code, msg ->
                            TrackingHelper.trackHeadlineWithMap("live_display_progress", "LearnningCenterLive", hashMapOf("code" to code.toString(), "msg" to msg.toString()))
                            Logger2.logError("report error: $msg")
                        }
                ))
    }

    /**
     * 预约直播
     */
    private class SubscribeRequest(private val roomId: String) : ApiRequest<Boolean>() {

        override fun getApi(): String {
            return "dsm.xue.course.course.liveService.subscribe.m"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        override fun getHttpMethod(): HttpMethod {
            return HttpMethod.POST
        }

        /**
         * Produces {"query":{"roomId":...}}; for example, roomId "42" gives
         * {"query":{"roomId":"42"}}.
         */
        override fun getBody(): String {
            val jsonQuery = JSONObject()
            val jsonParam = JSONObject()
            try {
                jsonQuery.put("roomId", roomId)
                jsonParam.put("query", jsonQuery)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return jsonParam.toString()
        }

        /**
         * The TypeToken subclass keeps the full generic type ApiResponse<Boolean>, so Gson can
         * rebuild it despite type erasure.
         */
        override fun getType(): Type {
            return SubscribeResponseType().type
        }

        private class SubscribeResponseType : TypeToken<ApiResponse<Boolean>>()
    }

    /**
     * 查询课程详情
     */
    private class QueryCourseRequest(private val courseId: String) : ApiRequest<LiveNewCourse>() {

        override fun getApi(): String {
            return "dsm.xue.course.course.liveService.queryById.m"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        override fun getHttpMethod(): HttpMethod {
            return HttpMethod.POST
        }

        /**
         * Wraps courseId under liveCourseQuery, e.g. courseId "7" gives
         * {"liveCourseQuery":{"courseId":"7"}}.
         */
        override fun getBody(): String {
            val jsonQuery = JSONObject()
            val jsonParam = JSONObject()
            try {
                jsonQuery.put("courseId", courseId)
                jsonParam.put("liveCourseQuery", jsonQuery)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return jsonParam.toString()
        }

        override fun getType(): Type {
            return QueryCourseResponseType().type
        }

        private class QueryCourseResponseType : TypeToken<ApiResponse<LiveNewCourse>>()
    }

    /**
     * 存储观看进度接口
     */
    private class SavePlayInfoRequest(private val courseType: Int,
                                      private val chapterName: String,
                                      private val playTime: Int,
                                      private val courseId: String) : ApiRequest<Boolean>() {

        override fun getApi(): String {
            return "dsm.xue.course.courseService.savePlayInfo.m"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        override fun getHttpMethod(): HttpMethod {
            return HttpMethod.POST
        }

        /**
         * Sends every field under "dto". videoId, source and currentTime are fixed at 0, 1 and 0,
         * so only courseType, chapterName, playTime and courseId change from call to call.
         */
        override fun getBody(): String {
            val jsonQuery = JSONObject()
            val jsonParam = JSONObject()
            try {
                jsonQuery.put("courseType", courseType)
                jsonQuery.put("chapterName", chapterName)
                jsonQuery.put("videoId", 0)
                jsonQuery.put("source", 1)
                jsonQuery.put("currentTime", 0)
                jsonQuery.put("playTime", playTime)
                jsonQuery.put("courseId", courseId)
                jsonParam.put("dto", jsonQuery)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return jsonParam.toString()
        }

        override fun getType(): Type {
            return SavePlayInfoResponseType().type
        }

        private class SavePlayInfoResponseType : TypeToken<ApiResponse<Boolean>>()
    }
}
