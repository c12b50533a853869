/*
 * Fetches two kinds of guide notice from the same API method and exposes the result through
 * floorGuideData. The two request objects differ only in guideType: "2" for guideNoticeRequest and
 * "1" for goodsGuideRequest. loadGuide and loadGoodsGuide each hand one of them to fetchData. Both
 * paths post into the one floorGuideData, so an observer sees whichever result lands last and
 * cannot tell from the value which guideType produced it.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.BindCardAndPublishGoodsEntity
import com.jd.jm.cbench.entity.FloorGuideEntity
import com.jd.jm.helper.CoroutineHelper
import com.obdanor.login.db.LoginDbHelper
import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.DsmRequest
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class PublishGoodsModel(app: Application) : AndroidViewModel(app) {

    val bindCardAndGoodsData = MutableLiveData<BindCardAndPublishGoodsEntity>()

    /**
     * 引导通知接口名
     */
    val apiMethod: String = "dsm.jmNotice.service.guideNoticeService.getGuideNotice"
    val floorGuideData = MutableLiveData<FloorGuideEntity>()

    private val guideNoticeRequest: DsmRequest<FloorGuideEntity> = object : DsmRequest<FloorGuideEntity>() {

        override fun getApi(): String {
            return apiMethod
        }

        // Account fields are read on every call, so the body reflects the account logged in when
        // the request runs. The fields are nested under "guideParam".
        override fun getBody(): String {
            val parentJson = JSONObject()
            val guideJson = JSONObject()
            try {
                val venderId: String? = LoginDbHelper.getInstance().getVenderId()
                val pin = AccountHelper.getCurrentAccount().pin
                guideJson.put("platform", "mobile-android")
                guideJson.put("pin", pin)
                guideJson.put("venderId", venderId)
                guideJson.put("guideType", "2")
                guideJson.put("belongType", AccountHelper.getCurrentAccount().belongType)
                parentJson.put("guideParam", guideJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return parentJson.toString()
        }

        // TypeToken keeps the generic ApiResponse<FloorGuideEntity> type past erasure so the
        // response can be parsed into it.
        override fun getType(): Type = object : TypeToken<ApiResponse<FloorGuideEntity>>() {}.type

    }

    private val goodsGuideRequest: DsmRequest<FloorGuideEntity> = object : DsmRequest<FloorGuideEntity>() {

        override fun getApi(): String {
            return apiMethod
        }

        // Same body as guideNoticeRequest except guideType "1". A JSONException before the last
        // put leaves the body as "{}".
        override fun getBody(): String {
            val parentJson = JSONObject()
            val guideJson = JSONObject()
            try {
                val venderId: String? = LoginDbHelper.getInstance().getVenderId()
                val pin = AccountHelper.getCurrentAccount().pin
                guideJson.put("platform", "mobile-android")
                guideJson.put("pin", pin)
                guideJson.put("venderId", venderId)
                guideJson.put("guideType", "1")
                guideJson.put("belongType", AccountHelper.getCurrentAccount().belongType)
                parentJson.put("guideParam", guideJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return parentJson.toString()
        }

        override fun getType(): Type = object : TypeToken<ApiResponse<FloorGuideEntity>>() {}.type

    }

    fun loadGuide() {
        fetchData(guideNoticeRequest)
    }

    /**
     * Can run alongside loadGuide. Each call launches its own coroutine, so the order of their
     * posted results depends on which response returns first.
     */
    fun loadGoodsGuide() {
        fetchData(goodsGuideRequest)
    }

    fun fetchData(api: DsmRequest<FloorGuideEntity>) {
        viewModelScope.launch(CoroutineHelper.getDispatcher()) {
            // The default empty entity means a failure or null data still yields a non-null post.
            var floorGuideReault = FloorGuideEntity()
            val apiResponse =
                ApiManager.request(api)
            if (apiResponse.success()) {
                apiResponse.data?.let {
                    floorGuideReault = it
                }

            }
            // postValue works from any thread. Values posted before the main thread dispatches
            // them collapse to the last one.
            floorGuideData.postValue(floorGuideReault)
        }
    }
}
