/*
 * Sends a price adjustment request for one SKU and shop through ApiManager and turns the reply
 * into one PriceAdjustResDTO posted to resultLiveData. loadPriceAdjustResult builds the nested
 * PriceAdjustRequest, suspends until the reply arrives, then picks between success, item failure
 * and call failure. The request class supplies the body, the type token used to parse the reply,
 * the API name and the version.
 */
package com.ixvono.growth.strategy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.obdanor.entity.PriceAdjustQueryDTO
import com.obdanor.entity.PriceAdjustQueryInfo
import com.obdanor.entity.PriceAdjustResDTO
import com.obdanor.entity.Request1
import com.obdanor.entity.RequestJSONPriceAdjustResInfo
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.ixvono.TrackingHelper
import kotlinx.serialization.json.Json
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class PriceStrategyDialogViewModel : ViewModel() {

    /**
     * Every branch of loadPriceAdjustResult posts one value here. postValue allows calls off the
     * main thread, but a value still pending delivery can be replaced by a later one.
     */
    var resultLiveData: MutableLiveData<PriceAdjustResDTO> = MutableLiveData()

    private suspend fun requestPriceAdjust(skuId: String, shopId: String, channel: String, scene: String, source: String): ApiResponse<List<PriceAdjustResDTO?>?> {
        val request = PriceAdjustRequest(skuId, shopId, channel, scene, source)
        return ApiManager.suspendRequest(request)
    }

    /**
     * 价格调整
     */
    suspend fun loadPriceAdjustResult(skuId: String, shopId: String, channel: String, scene: String, source: String) {
        val response = requestPriceAdjust(skuId, shopId, channel, scene, source)
        if (response.success()) {
            // A successful call with a null or empty list still counts as failure, with the server
            // message as the reason and a null skuId.
            if (response.data.isNullOrEmpty()) {
                resultLiveData.postValue(PriceAdjustResDTO(reason = response.msg, skuId = null, isSuccess = false))
            } else {
                val result = response.data ?: listOf()
                if (result.isNotEmpty()) {
                    // Only the first entry is read, because the body sends a single item. A null
                    // first entry counts as failure with an empty reason.
                    if (result[0]?.isSuccess == true) {
                        resultLiveData.postValue(PriceAdjustResDTO(reason = "", skuId = skuId, isSuccess = true))
                    } else {
                        resultLiveData.postValue(PriceAdjustResDTO(reason = result[0]?.reason ?: "", skuId = skuId, isSuccess = false))
                    }
                } else {
                    resultLiveData.postValue(PriceAdjustResDTO(reason = response.msg, skuId = null, isSuccess = false))
                }
            }

        } else {
            // On a failed call skuId stays null, and the code and message also go to tracking.
            resultLiveData.postValue(PriceAdjustResDTO(reason = response.msg, skuId = null, isSuccess = false))
            TrackingHelper.trackGrowthWithMap("growth_price_pop_confirm", "app_growth", hashMapOf("code" to response.code.toString(), "msg" to response.msg.toString()))
        }
    }

    /**
     * 调整商品价格-对象
     */
    class PriceAdjustRequest(
        private val skuId: String,
        private val shopId: String,
        private val channel: String,
        private val scene: String,
        private val source: String
    ) : ApiRequest<List<PriceAdjustResDTO?>?>() {

        override fun getBody(): String {
            return try {
                val data: MutableList<PriceAdjustQueryInfo> = ArrayList()
                // Builds a one-item list and wraps it in three layers before encoding it with
                // kotlinx.serialization.
                data.add(PriceAdjustQueryInfo(skuId, shopId, 2, channel, scene, source))
                val param = PriceAdjustQueryDTO(data)
                val request = Request1(param)
                val body = RequestJSONPriceAdjustResInfo(request)
                Json.encodeToString(RequestJSONPriceAdjustResInfo.Companion.serializer(), body)
            } catch (e: JSONException) {
                e.printStackTrace()
                JSONObject().toString()
            }
        }

        /**
         * The TypeToken subclass keeps the full generic type, so the parser still knows the list
         * element type that erasure would otherwise drop.
         */
        override fun getType(): Type {
            return PriceAdjustResponseType().type
        }

        override fun getApi(): String {
            return "dsm.grow.shop.api.price.PriceOperateService.priceAdjustResInfo"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        class PriceAdjustResponseType : TypeToken<ApiResponse<List<PriceAdjustResDTO?>?>>()

    }
}
