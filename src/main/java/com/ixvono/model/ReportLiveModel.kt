/*
 * Fetches the list of report reasons and submits live-stream reports through ApiManager, passing
 * results back to the LiveReportContract.View2 view. Each call is described by a nested ApiRequest
 * subclass that supplies the endpoint name, version, POST method, JSON body and a Gson TypeToken
 * so the response decodes into an ApiResponse with the right payload type. getReason and
 * submitReport each build a request, run it on the IO scheduler, observe it on the Android main
 * thread, and give ApiObserver a success lambda and a failure lambda. On failure, the code logs
 * the code and message with TrackingHelper and then notifies the view.
 */
package com.ixvono.model

import com.google.gson.reflect.TypeToken
import com.meltatix.base.CardFragment
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.HttpMethod
import com.ixvono.TrackingHelper
import com.ixvono.contract.LiveReportContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.lang.reflect.Type

class ReportLiveModel(val callBack: LiveReportContract.View2) : CardFragment<LiveReportContract.View2>(callBack) {

    class ReasonRequest : ApiRequest<java.util.ArrayList<ReportReason>>() {

        /**
         * Subclassing TypeToken keeps the full ArrayList<ReportReason> generic type, which erasure
         * would otherwise drop, so getType can return the parameterized type.
         */
        class ReasonTypeToken : TypeToken<ApiResponse<java.util.ArrayList<ReportReason>>>()
        override fun getBody(): String {
            /**
             * The body is an empty JSON object, serialized as "{}", because this call takes no
             * parameters.
             */
            val body = JSONObject()
            return body.toString()
        }

        override fun getHttpMethod(): HttpMethod {
            return HttpMethod.POST
        }

        override fun getType(): Type {
            return ReasonTypeToken().type
        }

        override fun getApi(): String {
            return "dsm.xue.course.feedbackService.reasons.m"
        }

        override fun getVersion(): String {
            return  "1.0"
        }
    }

    /**
     * Holds every report field; screenshot is the only one that may be null.
     */
    class ReportRequest(
            private val reasons: String,
            private val phone: String,
            private val bizType: Int,
            private val bizId: String,
            private val email: String,
            private val screenshot: String?
    ) : ApiRequest<Boolean>() {

        class ReportTypeToken : TypeToken<ApiResponse<Boolean>>()

        override fun getBody(): String {
            val body = JSONObject()
            /**
             * The fields are nested under a "feedbackDTO" key, so the body looks like
             * {"feedbackDTO":{"reason":...,"phone":...,"bizType":3,...}}.
             */
            val feedbackDTO = JSONObject()
            feedbackDTO.put("reason", reasons)
            feedbackDTO.put("phone", phone)
            feedbackDTO.put("bizType", bizType)
            feedbackDTO.put("bizId", bizId)
            feedbackDTO.put("email", email)
            // The screenshot is optional and only sent when present
            if (!screenshot.isNullOrEmpty())
                feedbackDTO.put("screenshot", screenshot)
            body.put("feedbackDTO", feedbackDTO)
            return body.toString()
        }

        override fun getHttpMethod(): HttpMethod {
            return HttpMethod.POST
        }

        override fun getType(): Type {
            return ReportTypeToken().type
        }

        /**
         * Unlike ReasonRequest, this body carries phone and email, and returning true requests
         * body encryption.
         */
        override fun bodyEncrypt(): Boolean {
            return true
        }

        override fun getApi(): String {
            return "dsm.xue.course.feedbackService.feedbackLive.m"
        }

        override fun getVersion(): String {
            return "1.0"
        }
    }

    fun getReason() {
        val request = ReasonRequest()
        ApiManager.request(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver(request,
                        {
                            // A null payload on the success path reaches the view as an error with
                            // the text "error".
                            if (it != null) {
                                mCallBack.showReasons(it)
                            } else {
                                mCallBack.showReportError("error")
                            }
                        },
                        { code, msg ->
                            TrackingHelper.trackHeadlineWithMap("live_report_resons", "LearnningCenterLive",
                                    hashMapOf("code" to code.toString(), "msg" to msg.toString()))
                            // Falls back to "error" when msg is null; in the tracking map above, a
                            // null msg is recorded as the string "null".
                            mCallBack.showReportError(msg ?: "error")
                        })
                )

    }

    /**
     * bizType defaults to 3, so a caller that omits it files the report under that type.
     */
    fun submitReport(reasons: String, phone: String, bizId: String, email: String, screenshot: String?, bizType: Int = 3) {
        val request = ReportRequest(reasons, phone, bizType, bizId, email, screenshot)
        ApiManager.request(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver(request,
                        {
                            // A null result counts as a failed submission.
                            mCallBack.submitResult(it ?: false)
                        },
                        { code, msg ->
                            TrackingHelper.trackHeadlineWithMap("live_report", "LearnningCenterLive",
                                    hashMapOf("code" to code.toString(), "msg" to msg.toString()))
                            // The view gets false here, the same as a false server result, so it
                            // cannot tell a failed call from a rejected report.
                            mCallBack.submitResult(false)
                        })
                )
    }
}
