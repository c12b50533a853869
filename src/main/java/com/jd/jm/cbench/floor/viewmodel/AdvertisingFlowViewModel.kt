/*
 * Loads the advertising image list from a remote service and publishes the outcome through
 * dataLiveData. Construction starts the first load, and each loadData call sends one request on an
 * IO coroutine tied to the ViewModel's scope. The result is posted as a Triple of a first-page
 * flag, the image list or null, and one of the STATE constants, so observers read everything from
 * a single value.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.AdvertisingEntity
import com.jd.jm.cbench.entity.ImageListEntity
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class AdvertisingFlowViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Codes carried as the third value of the posted Triple; observers compare against them to
     * pick the view to show.
     */
    companion object {
        const val STATE_SUCCESS = 1
        const val STATE_LOADING = 2
        const val STATE_ERROR = 3
        const val STATE_EMPTY = 4
    }

    // first-page flag, loaded images and load state
    var dataLiveData: MutableLiveData<Triple<Boolean, List<ImageListEntity>?, Int>>

    private var pageIndex = 0

    init {
        loadData()
        dataLiveData = MutableLiveData()
    }

    fun loadData() {
        // Captured before launching so the posted flag reflects the page index at call time; index
        // 0 counts as the first page.
        val firstPage = pageIndex == 0
        // Runs off the main thread inside viewModelScope, so the request is cancelled when the
        // ViewModel is cleared, and results must be sent with postValue.
        viewModelScope.launch(AppDispatchers.io()) {
            val apiResponse = ApiManager.suspendRequest(object : ApiRequest<AdvertisingEntity>() {
                override fun getApi(): String {
                    return "dsm.pop.vender.settled.shop.api.cooperation.common.QqbServiceFacade"
                }

                // The body is a JSON object with two fixed codes; if a put throws, the trace is
                // printed and the partly filled object is still sent.
                override fun getBody(): String {
                    val json = JSONObject()
                    try {
                        json.put("businessCode", "SYY001")
                        json.put("serviceCode", "m_image_configure")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    return json.toString()
                }

                // Supplies the full generic type so the response can be parsed into ApiResponse
                // with an AdvertisingEntity payload.
                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<AdvertisingEntity>>() {}.type
                }

                override fun needLogin(): Boolean {
                    return false
                }

            }) as ApiResponse<AdvertisingEntity>

            // A successful response with a non-empty list posts that list with STATE_SUCCESS. A
            // successful response whose list is null or empty posts null with STATE_EMPTY. Any
            // unsuccessful response posts null with STATE_ERROR.
            when {
                apiResponse.success() && !apiResponse.data?.imageList.isNullOrEmpty() -> {
                    dataLiveData.postValue(
                        Triple(
                            firstPage,
                            apiResponse.data?.imageList ?: emptyList(),
                            STATE_SUCCESS
                        )
                    )
                }

                apiResponse.success() && apiResponse.data?.imageList.isNullOrEmpty() -> {
                    dataLiveData.postValue(
                        Triple(
                            firstPage,
                            null,
                            STATE_EMPTY
                        )
                    )
                }

                else -> {
                    dataLiveData.postValue(
                        Triple(
                            firstPage,
                            null,
                            STATE_ERROR
                        )
                    )
                }
            }
        }
    }

}
