/*
 * Loads a short question-and-answer list and publishes it through questionLiveData. loadData can
 * first post a cached value, then always sends questionRequest. A successful response is posted
 * and then written to the disk and memory caches. On failure, null is posted only if no cached
 * value was posted earlier in the same call.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.entity.QuestionVO
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import logging.Logger2
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class QAViewModel(app: Application) : AndroidViewModel(app) {
    private val application = app

    /**
     * The same string is the API name returned by questionRequest and the suffix of the per-user
     * cache key.
     */
    val chosenAnswerKey = "dsm.jmapp.service.center.QuestionAndAnswerDsmProxy.chosenAnswer"

    val questionLiveData: MutableLiveData<QuestionVO> =
        MutableLiveData<QuestionVO>()

    // Cache entries are kept per logged-in user (pin prefix)
    val questionCache: QuestionCache =
        QuestionCache(
            app,
            AccountHelper2.getLoginHelper()?.pin.toString() + "dsm.jmapp.service.center.QuestionAndAnswerDsmProxy.chosenAnswer",
        )

    val app : Application
        get() = application

    val questionRequest: ApiRequest<QuestionVO> =
        object : ApiRequest<QuestionVO>() {
            override fun getApi(): String {
                return chosenAnswerKey
            }

            // The body asks for page 1 with two items, filtered by two label ids, nested under
            // "questionDsmQuery". If a put throws, the object built so far is returned.
            override fun getBody(): String {
                val queryObj = JSONObject()
                var result = JSONObject()
                try {
                    queryObj.put("pageSize", 2)
                    queryObj.put("pageNo", 1)
                    queryObj.put("labelIds", "11063,10844")
                    result.put("questionDsmQuery", queryObj)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return result.toString()
            }

            override fun getType(): Type {
                // The anonymous TypeToken subclass keeps the generic ApiResponse<QuestionVO?> type
                // at runtime, which a plain class literal would lose to erasure.
                return object : TypeToken<ApiResponse<QuestionVO?>?>() {}.type
            }
        }

    fun loadData(userCache : Boolean = false) {
        // The flag is set inside the coroutine and read later in the same coroutine, so it only
        // reflects a cache hit from this call.
        var hasCache = false
        viewModelScope.launch(context = AppDispatchers.io()) {
            if (userCache) {
                try {
                    // A read failure is only logged, so the network request still runs.
                    val vo: QuestionVO? = questionCache.readCache()
                    if (vo != null) {
                        hasCache = true
                        questionLiveData.postValue(vo)
                    }
                } catch (e: Exception) {
                    Logger2.logInfo("QAViewModel readCache", e)
                }
            }

            val response = ApiManager.suspendRequest(questionRequest)
            if (response.success()) {
                response.data?.let {
                    questionLiveData.postValue(it)
                    // The value is posted before the cache writes, which run on the main
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        questionCache.saveDiskCache(it)
                        questionCache.saveMemoryCache(it)
                    }
                }
            } else {
                // Only clear the UI when no cached value was shown
                if (!hasCache) {
                    questionLiveData.postValue(null)
                }
            }
        }
    }

    fun loadNetData() {
        viewModelScope.launch(context = AppDispatchers.io()) {

        }
    }
}
