/*
 * Loads a list of business stories from a remote service and publishes the outcome through
 * LiveData. Construction starts a load. loadData runs the request on an IO dispatcher and posts a
 * Triple holding the first-page flag, the list or null, and a STATE code. The private request
 * class supplies the API name, a JSON body and the Gson type used to parse the response.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.BusinessStoriesEntity
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class BusinessStoriesFlowViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * State codes carried as the third element of each posted Triple; loadData never posts
     * STATE_LOADING.
     */
    companion object {
        const val STATE_SUCCESS = 1
        const val STATE_LOADING = 2
        const val STATE_ERROR = 3
        const val STATE_EMPTY = 4
    }

    /**
     * Only read to set the first-page flag, where zero means the first page.
     */
    private var pageIndex: Int = 0

    init {
        loadData()
    }

    private val resultLiveData: MutableLiveData<Triple<Boolean, List<BusinessStoriesEntity>?, Int>> =
        MutableLiveData()

    fun getResultLiveData(): MutableLiveData<Triple<Boolean, List<BusinessStoriesEntity>?, Int>> =
        resultLiveData

    // 网络请求
    fun loadData() {
        // Read before launching, so the flag reflects the page at call time rather than when the
        // response arrives.
        val isFirst = pageIndex == 0
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.suspendRequest(BusinessStoriesRequest())
            // postValue is used because this block runs off the main thread.
            if (response.success()) {
                // A successful response with null or empty data posts STATE_EMPTY with a null
                // list, so observers never get an empty list with STATE_SUCCESS.
                if (response.data.isNullOrEmpty()) {
                    getResultLiveData().postValue(Triple(isFirst, null, STATE_EMPTY))
                } else {
                    getResultLiveData().postValue(Triple(isFirst, response.data ?: emptyList(), STATE_SUCCESS))
                }
            } else {
                // Any unsuccessful response posts STATE_ERROR with a null list.
                getResultLiveData().postValue(Triple(isFirst, null, STATE_ERROR))
            }
        }
    }

    private class BusinessStoriesRequest : ApiRequest<List<BusinessStoriesEntity>>() {

        override fun getApi(): String {
            return "dsm.pop.vender.settled.shop.api.cooperation.common.QqbServiceFacade"
        }

        /**
         * A JSONException is only printed, so the returned body can then lack some fields.
         */
        override fun getBody(): String {
            val data = JSONObject()
            try {
                data.put("businessCode", "POP003")
                data.put("serviceCode", "m_zhaoshang_example")
                data.put("serializationType", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return data.toString()
        }

        override fun getType(): Type {
            return BusinessStoriesResponseType().type
        }

        override fun needLogin(): Boolean {
            return false
        }
    }

    /**
     * The TypeToken subclass keeps the generic ApiResponse type, which erasure would drop, so Gson
     * can parse the list.
     */
    private class BusinessStoriesResponseType : TypeToken<ApiResponse<List<BusinessStoriesEntity>>>() {}
}
