/*
 * Fetches a guide notice for the current vendor and publishes it through LiveData. refresh hands
 * the built-in request to loadData, which runs the call in viewModelScope on the IO dispatcher and
 * posts the result to resultLiveData.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.FloorWorkGuideEntity
import com.jd.jm.helper.AppDispatchers
import com.weltetia.sdk.baseinfo.BaseInfo
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class WorkPublishGoodsBindCardModelModel(app: Application): AndroidViewModel(app) {

   val api = "dsm.jmNotice.service.guideNoticeService.getGuideNotice"
    val guideLiveData = MutableLiveData<FloorWorkGuideEntity>()
    val resultLiveData = MutableLiveData<FloorWorkGuideEntity>()
    /**
     * Anonymous request whose API name, response type and body are all computed when the getters
     * are called, so the body reads the vendor and account at request time.
     */
    private val request = object : ApiRequest<FloorWorkGuideEntity>() {
        override fun getApi(): String {
            return this@WorkPublishGoodsBindCardModelModel.api
        }

        override fun getType(): Type {
            // The TypeToken keeps the generic ApiResponse<FloorWorkGuideEntity> type so the
            // response can be deserialized with its type argument.
            return object : TypeToken<ApiResponse<FloorWorkGuideEntity>?>() {}.type
        }

        override fun getBody(): String {
            val root = JSONObject()
            val params = JSONObject()
            // guideParam is attached only after every field is set, so if any put throws, the body
            // comes out as just {}.
            try {
                val venderId = PinUserCache.getInstance().defaultBelongId
                params.put("platform", "mobile-android")
                params.put("venderId", venderId)
                params.put("guideType", "1")
                params.put("belongType", AccountHelper2.getLoginHelper()?.belongType ?: "")
                params.put("platformVersion", BaseInfo.getAppVersionName())
                root.put("guideParam", params)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return root.toString()
        }
    }

    fun loadData(api: ApiRequest<FloorWorkGuideEntity>) {
        viewModelScope.launch(AppDispatchers.io()) {
            val res = ApiManager.suspendRequest(api)
            // Starting from an empty entity means resultLiveData always gets a non-null value,
            // even when the call fails or returns null data.
            var entity = FloorWorkGuideEntity()
            if (res.success()) {
                entity = res.data ?: entity
            }
            // postValue is needed because this runs on the IO dispatcher, off the main thread.
            resultLiveData.postValue(entity)
        }
    }

    fun refresh() {
        loadData(request)
    }
}
