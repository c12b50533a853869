/*
 * Loads growth-academy task data and reports task completion through ApiManager, running each call
 * in viewModelScope on workDispatcher(). getTaskData posts the fetched StudyVO to studyData and
 * then true to finishResult; on failure it reports the code and message to EventReporter and posts
 * false. finishTask sends a completion code and only logs the reply. Each nested request class
 * supplies its JSON body, API name and a TypeToken type that describes the expected ApiResponse
 * payload.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.StudyVO
import com.jd.jm.helper.workDispatcher
import com.jd.jm.logger.d
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import org.json.JSONObject
import tracker.EventReporter

/**
 * @Description 成长学院
 *
 */
class StudyViewModel(private val app: Application) : AndroidViewModel(app) {

    companion object {
        private const val TAG = "growth_data"
        private const val CLASS_NAME = "MerchantGrowth"
    }

    private val _studyData = MutableLiveData<StudyVO>()
    val studyData: MutableLiveData<StudyVO>
        get() = _studyData

    /**
     * Starts at 0, and nothing in this class changes it.
     */
    private val _stepCount = MutableLiveData(0)
    val stepCount: MutableLiveData<Int>
        get() = _stepCount

    private val _finishResult = MutableLiveData<Boolean>()
    val finishResult: MutableLiveData<Boolean>
        get() = _finishResult

    fun getApp(): Application = app

    fun getTaskData() {
        viewModelScope.launch(workDispatcher()) {
            val request = GrowIndexRequest()
            val response = ApiManager.sendRequest(request)
            // postValue rather than setValue is used because this block runs on the work
            // dispatcher, not the main thread.
            if (response.success()) {
                _studyData.postValue(response.data)
                _finishResult.postValue(true)
            } else {
                // The string templates turn a null code or msg into the text "null" rather than
                // dropping the entry.
                EventReporter.report(TAG, CLASS_NAME, hashMapOf("code" to "${response.code}", "msg" to "${response.msg}"))
                _finishResult.postValue(false)
            }
        }
    }

    fun finishTask(code:String) {
        val apiRequest = FinishTaskRequest(code)
        // The result is only logged and no LiveData is updated, so callers get no signal when the
        // task finishes.
        viewModelScope.launch(workDispatcher()) {
            val resp = ApiManager.sendRequest(apiRequest)
            if (resp.success()) {
                d { "${resp.data}" }
            } else {
                d { "${resp.msg}" }
            }
        }
    }

    /**
     * 完成任务的请求类
     */
    class FinishTaskRequest(private val code: String) : ApiRequest<String>() {

        /**
         * Subclassing TypeToken keeps the generic type ApiResponse<String> at runtime, and getType
         * returns it.
         */
        class FinishTaskResponseType : TypeToken<ApiResponse<String>>()

        override fun getBody(): String {
            /**
             * Builds the nested body {"request":{"data":{"code":code}}}.
             */
            return JSONObject().apply {
                put("request", JSONObject().apply {
                    put("data", JSONObject().apply {
                        put("code", code)
                    })
                })
            }.toString()
        }

        override fun getType(): Type {
            return FinishTaskResponseType().type
        }

        override fun getApi(): String {
            return "dsm.grow.shop.strategy.finishStrategy"
        }
    }

    /**
     * 任务详情的请求类
     */
    class GrowIndexRequest : ApiRequest<StudyVO>() {

        class GrowIndexResponseType : TypeToken<ApiResponse<StudyVO>>()

        override fun getBody(): String {
            /**
             * The body is an empty JSON object, {}.
             */
            return JSONObject().apply {
            }.toString()
        }

        override fun getType(): Type {
            return GrowIndexResponseType().type
        }

        override fun getApi(): String {
            return "dsm.grow.shop.strategy.growIndexModule"
        }
    }
}
