/*
 * Fetches a guide notice for the logged-in vendor and exposes it through floorGuideData. loadGuide
 * hands guideRequest to fetchData. fetchData runs the network call in viewModelScope and posts one
 * value per call for observers.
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

class BindCardModel(app: Application) : AndroidViewModel(app) {

    val bindCardAndGoodsData = MutableLiveData<BindCardAndPublishGoodsEntity>()

    /**
     * 引导通知接口名
     */
    val apiMethod: String = "dsm.jmNotice.service.guideNoticeService.getGuideNotice"
    val floorGuideData = MutableLiveData<FloorGuideEntity>()

    private val guideRequest: DsmRequest<FloorGuideEntity> = object : DsmRequest<FloorGuideEntity>() {

        override fun getApi(): String {
            return apiMethod
        }

        // Reads pin, venderId and belongType on every call, so the body follows whichever account
        // is current when the request is sent. It produces {"guideParam":{...}} with guideType
        // "2". If a put throws before the last one, the body is "{}".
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

        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponse<FloorGuideEntity>, which erasure would otherwise drop, so the response can
        // be parsed into that shape.
        override fun getType(): Type = object : TypeToken<ApiResponse<FloorGuideEntity>>() {}.type

    }

    fun loadGuide() {
        fetchData(guideRequest)
    }

    fun fetchData(api: DsmRequest<FloorGuideEntity>) {
        viewModelScope.launch(CoroutineHelper.getDispatcher()) {
            // Starts as an empty entity, so a failed call or null data still posts a non-null
            // value.
            var floorGuideReault = FloorGuideEntity()
            val apiResponse =
                ApiManager.request(api)
            if (apiResponse.success()) {
                apiResponse.data?.let {
                    floorGuideReault = it
                }

            }
            // postValue can be called from any thread. If several values are posted before the
            // main thread handles them, only the last is delivered.
            floorGuideData.postValue(floorGuideReault)
        }
    }
}
