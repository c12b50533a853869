/*
 * Fetches guide notices from a single remote API for two floor cards and publishes them through
 * LiveData. Two request objects share the endpoint and body layout and differ only in the
 * guideType they send. loadGuide runs either request on the IO dispatcher and posts to
 * guideLiveData, while loadBindCardAndPublishGoods runs both and posts one combined entity to
 * entityLiveData. An unsuccessful response or null data is replaced with a default
 * FloorGuideEntity. Work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.BindCardAndPublishGoodsEntity
import com.jd.jm.cbench.entity.FloorGuideEntity
import com.jd.jm.helper.AppDispatchers
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class BindCardAndPublishGoodsViewModel(app: Application) : AndroidViewModel(app) {

    private val entityLiveData: MutableLiveData<BindCardAndPublishGoodsEntity> =
        MutableLiveData<BindCardAndPublishGoodsEntity>()

    val guideApi = "dsm.jmNotice.service.guideNoticeService.getGuideNotice"

    private val guideLiveData: MutableLiveData<FloorGuideEntity> =
        MutableLiveData<FloorGuideEntity>()

    /**
     * The body is rebuilt on every getBody call, so it carries the pin, vender id and belongType
     * current at send time; with no login helper, pin and belongType become empty strings.
     */
    private val bindCardRequest: ApiRequest<FloorGuideEntity> =
        object : ApiRequest<FloorGuideEntity>() {
            override fun getApi(): String {
                return guideApi
            }

            override fun getBody(): String {
                val jsonObject = JSONObject()
                val guideParam = JSONObject()
                try {
                    val venderId = PinUserCache.getInstance().defaultBelongId
                    val pin = AccountHelper2.getLoginHelper()?.pin ?: ""
                    guideParam.put("platform", "mobile-android")
                    guideParam.put("pin", pin)
                    guideParam.put("venderId", venderId)
                    guideParam.put("guideType", "2")
                    guideParam.put("belongType", AccountHelper2.getLoginHelper()?.belongType ?: "")
                    // guideParam is attached last, so a JSONException thrown by any earlier put
                    // leaves the outer object empty and the body is sent as "{}".
                    jsonObject.put("guideParam", guideParam)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return jsonObject.toString()
            }

            override fun getType(): Type {
                // The anonymous TypeToken subclass keeps the generic argument, so the response is
                // parsed as ApiResponse<FloorGuideEntity> rather than a raw type.
                return object : TypeToken<ApiResponse<FloorGuideEntity>>() {}.type
            }
        }

    /**
     * Identical to bindCardRequest except that guideType is "1" instead of "2".
     */
    private val publishGoodsRequest: ApiRequest<FloorGuideEntity> =
        object : ApiRequest<FloorGuideEntity>() {
            override fun getApi(): String {
                return guideApi
            }

            override fun getBody(): String {
                val jsonObject = JSONObject()
                val guideParam = JSONObject()
                try {
                    val venderId = PinUserCache.getInstance().defaultBelongId
                    val pin = AccountHelper2.getLoginHelper()?.pin ?: ""
                    guideParam.put("platform", "mobile-android")
                    guideParam.put("pin", pin)
                    guideParam.put("venderId", venderId)
                    guideParam.put("guideType", "1")
                    guideParam.put("belongType", AccountHelper2.getLoginHelper()?.belongType ?: "")
                    jsonObject.put("guideParam", guideParam)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return jsonObject.toString()
            }

            override fun getType(): Type {
                return object : TypeToken<ApiResponse<FloorGuideEntity>>() {}.type
            }
        }

    fun getEntityLiveData() = entityLiveData
    fun getGuideLiveData() = guideLiveData

    fun loadPublishGoods() {
        loadGuide(publishGoodsRequest)
    }

    fun loadBindCard() {
        loadGuide(bindCardRequest)
    }

    /**
     * Shared by loadBindCard and loadPublishGoods; both post to the same guideLiveData, so an
     * observer cannot tell from the value which request produced it.
     */
    fun loadGuide(api: ApiRequest<FloorGuideEntity>) {
        viewModelScope.launch(AppDispatchers.io()) {
            val guideResp = ApiManager.execute(api)
            var guide = FloorGuideEntity()
            if (guideResp.success()) {
                val data = guideResp.data
                if (data != null) {
                    guide = data
                }
            }

            // postValue is used because this runs on the IO dispatcher, and it hands the value to
            // the main thread.
            getGuideLiveData().postValue(guide)
        }
    }

    fun loadBindCardAndPublishGoods() {
        viewModelScope.launch(AppDispatchers.io()) {
            // Each async is awaited immediately, so the publish-goods request starts only after
            // the bind-card request has returned.
            val bindCardResponse = async {
                ApiManager.execute(bindCardRequest)
            }.await()

            val publishGoodsResponse = async {
                ApiManager.execute(publishGoodsRequest)
            }.await()

            // Both halves start as defaults, so if one request fails and the other succeeds, the
            // result holds real data for one half and an empty FloorGuideEntity for the other.
            val result =
                BindCardAndPublishGoodsEntity(FloorGuideEntity(), FloorGuideEntity())

            if (bindCardResponse.success()) {
                val data = bindCardResponse.data
                if (data != null) {
                    result.bindCard = data
                }
            }

            if (publishGoodsResponse.success()) {
                val data = publishGoodsResponse.data
                if (data != null) {
                    result.publishGoods = data
                }
            }

            getEntityLiveData().postValue(result)
        }
    }
}
