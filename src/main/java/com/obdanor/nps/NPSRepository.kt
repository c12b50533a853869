/*
 * Sends survey question-pull and answer-submit calls through ApiManager. requestNps returns the
 * result from a suspend call. fetchQuestion and submitAnswer deliver theirs through main-thread
 * callbacks. requestNps wraps the callback-style ApiManager.post in a cancellable coroutine on the
 * IO dispatcher. The other two subscribe to requestObservable streams and turn each response into
 * a nullable result or a boolean. Private ApiRequest subclasses name the API and version, build
 * the JSON body and supply the runtime type used to parse the reply.
 */
package com.obdanor.nps

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jm.performance.PerformanceManager
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.app.JmAppProxy
import com.obdanor.entity.JmSurveyQuestionResponseTh
import com.obdanor.entity.SubmitAnswerRequest
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object NPSRepository {

    /**
     * Suspends until ApiManager.post hands back a response, then returns its data field as is;
     * unlike fetchQuestion, no success flag is checked here.
     */
    suspend fun requestNps(npsNodeIdLv1: String, npsNodeIdLv2: String, activeType: Int?): JmSurveyQuestionResponseTh? {
        val request = QuestionRequest(activeType, npsNodeIdLv1, npsNodeIdLv2)
        val response = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<JmSurveyQuestionResponseTh>> { continuation ->
                ApiManager.post(continuation, request) {
                    // isActive is false once the coroutine is cancelled or already resumed, so a
                    // late or repeated callback is dropped instead of resuming again.
                    if (continuation.isActive) {
                        continuation.resume(it)
                    }
                }
            }
        }
        return response.data
    }

    /**
     * The callback runs on the main thread and gets null for any response not marked successful;
     * a failed stream also gives it null.
     */
    fun fetchQuestion(nodeLevel1: String, nodeLevel2: String, activeType: Int?, callback: (JmSurveyQuestionResponseTh?) -> Unit) {
        // The result is handed over inside doOnNext, so the empty onNext lambda in subscribe does
        // nothing; its error lambda is what reports a stream failure.
        ApiManager.requestObservable(QuestionPullRequest(activeType, nodeLevel1, nodeLevel2))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.success()) {
                        callback.invoke(it.data)
                    } else {
                        callback.invoke(null)
                    }
                }.subscribe({}, { callback.invoke(null) })
    }

    fun submitAnswer(request: SubmitAnswerRequest, callback: (isOk: Boolean) -> Unit) {
        ApiManager.requestObservable(SubmitRequest(request))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Success here means code equals 200, not the success() check that
                    // fetchQuestion uses.
                    if (it.code == 200) {
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }
                .doOnError {
                    // On a stream error, the event is reported with code -1 and the exception
                    // message before the caller gets false; the empty error lambda in subscribe
                    // then keeps the error from going unhandled.
                    PerformanceManager.reportEvent(
                            "240",
                            "nps_other_submit",
                            "OtherPage",
                            "NPSQuestionnaire",
                            hashMapOf("code" to "-1","msg" to it.message.toString())
                    )
                    callback.invoke(false)
                }
                .subscribe({}, {})
    }

    /**
     * Request built by requestNps; it overrides needLogin to true, which QuestionPullRequest
     * leaves at the base default.
     */
    private class QuestionRequest(
            private val activeType: Int?,
            private val nodeLevel1: String,
            private val nodeLevel2: String
    ) : ApiRequest<JmSurveyQuestionResponseTh>() {

        /**
         * The converter is reset to null first, so QuestionConverter is installed only through the
         * type check below.
         */
        init {
            setConverter(null)
            // Only a plain String payload skips the JSON parsing
            if ((JmSurveyQuestionResponseTh::class.java as Class<*>) == String::class.java) {
                setConverter(QuestionConverter())
            }
        }

        override fun getApi(): String {
            return "dsm.jmSurvey.service.JmSurveyProxy.jmSurveyQuestionPull"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        override fun needLogin(): Boolean {
            return true
        }

        /**
         * Builds a body like
         * {"JmSurveyQuestionRequest":{"platform":"mobile-android","activeType":2,"npsNodeIdLv1":"a","npsNodeIdLv2":"b"}};
         * when activeType is null the key is left out rather than sent as null.
         */
        override fun getBody(): String {
            val jsonRequestBody = JSONObject()
            val json = JSONObject()
            json["platform"] = "mobile-android"
            activeType?.let { json["activeType"] = it }
            json["npsNodeIdLv1"] = nodeLevel1
            json["npsNodeIdLv2"] = nodeLevel2
            jsonRequestBody["JmSurveyQuestionRequest"] = json
            return jsonRequestBody.toString()
        }

        /**
         * The anonymous TypeToken subclass keeps the generic ApiResponse type at runtime, so the
         * parser can build a typed data field.
         */
        override fun getType(): Type {
            return object : TypeToken<ApiResponse<JmSurveyQuestionResponseTh?>?>() {}.type
        }

    }

    /**
     * Request built by fetchQuestion, with the same API, version and body as QuestionRequest but
     * without the converter reset or the login override.
     */
    private class QuestionPullRequest(
            private val activeType: Int?,
            private val nodeLevel1: String,
            private val nodeLevel2: String
    ) : ApiRequest<JmSurveyQuestionResponseTh>() {

        override fun getApi(): String {
            return "dsm.jmSurvey.service.JmSurveyProxy.jmSurveyQuestionPull"
        }

        override fun getVersion(): String? {
            return "1.0"
        }

        override fun getBody(): String {
            val jsonRequestBody = JSONObject()
            val json = JSONObject()
            json["platform"] = "mobile-android"
            activeType?.let { json["activeType"] = it }
            json["npsNodeIdLv1"] = nodeLevel1
            json["npsNodeIdLv2"] = nodeLevel2
            jsonRequestBody["JmSurveyQuestionRequest"] = json
            return jsonRequestBody.toString()
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<JmSurveyQuestionResponseTh?>?>() {}.type
        }

    }

    /**
     * The response data is typed as String, so submitAnswer looks only at the response code.
     */
    private class SubmitRequest(private val request: SubmitAnswerRequest) : ApiRequest<String>() {

        override fun getApi(): String {
            return "dsm.jmSurvey.service.JmSurveyProxy.jmSurveyQuestionSubmit"
        }

        override fun getVersion(): String? {
            return "1.0"
        }

        override fun getBody(): String {
            val jsonRequestBody = JSONObject()
            // Copies the caller's SubmitAnswerRequest into a JSONObject and adds client fields to
            // it; with no cached user, belongType becomes the text "null" through toString on a
            // null value.
            val json = JSON.toJSON(request) as JSONObject
            json["platform"] = "mobile-android"
            json["belongType"] = PinUserCache.getInstance().currentUserInfo?.belongType.toString()
            // Brand and model are joined by a hyphen, so brand X with model Y gives "X-Y".
            json["model"] = BaseInfoHelper.getDeviceBrand() + "-" + BaseInfoHelper.getDeviceModel()
            json["netType"] = NetworkUtils.getNetworkTypeName(JmAppProxy.getInstance().application)
            jsonRequestBody["submitAnswerRequest"] = json
            return jsonRequestBody.toString()
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<String?>?>() {}.type
        }

    }

    /**
     * Casts the raw body text straight to the response type, which only works when that type is
     * String, matching the check in QuestionRequest.
     */
    private class QuestionConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as JmSurveyQuestionResponseTh
        }
    }

}
