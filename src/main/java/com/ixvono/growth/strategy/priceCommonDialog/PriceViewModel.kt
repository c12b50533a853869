/*
 * Fetches the result of a price adjustment for one SKU, and turns a dialog response into flat
 * display data. fetchPriceAdjustInfo builds a PriceAdjustRequest, runs it through ApiManager on
 * viewModelScope, and posts one PriceAdjustResDTO per call to priceAdjustResult for observers.
 * buildDialogData does not touch the network. It maps a PriceDialogResp to a PriceDialogData in
 * which each missing field becomes an empty string, except the two buttons.
 */
package com.ixvono.growth.strategy.priceCommonDialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.obdanor.entity.PriceAdjustQueryDTO
import com.obdanor.entity.PriceAdjustQueryInfo
import com.obdanor.entity.PriceAdjustResDTO
import com.obdanor.entity.PriceDialogData
import com.obdanor.entity.PriceDialogResp
import com.obdanor.entity.Request1
import com.obdanor.entity.RequestJSONPriceAdjustResInfo
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class PriceViewModel : ViewModel() {

    /**
     * Receives one value per fetchPriceAdjustInfo call. Because postValue is used, several posts
     * made in quick succession may reach observers as only the latest value.
     */
    var priceAdjustResult = MutableLiveData<PriceAdjustResDTO>()

    fun fetchPriceAdjustInfo(
        skuId: String,
        spuId: String,
        benchPrice: String,
        startTime: String,
        endTime: String
    ) {
        viewModelScope.launch {
            val response = queryPriceAdjustList(
                skuId,
                spuId,
                benchPrice,
                startTime,
                endTime,
            )

            val data = response.data
            // Only the first entry of the returned list decides the outcome. A failed call, or an
            // empty or null list, is reported with the response message and a null skuId.
            if (response.success() && !data.isNullOrEmpty()) {
                data[0].let {
                    // A null first entry is treated like a false isSuccess: it fails with an empty
                    // reason.
                    if (it?.isSuccess == true) {
                        priceAdjustResult.postValue(PriceAdjustResDTO("", skuId, true))
                    } else {
                        priceAdjustResult.postValue(
                            PriceAdjustResDTO(
                                it?.reason ?: "",
                                skuId,
                                false
                            )
                        )
                    }
                }
            } else {
                priceAdjustResult.postValue(
                    PriceAdjustResDTO(
                        response.msg,
                        null,
                        false
                    )
                )
            }
        }
    }

    // Keeps only the yyyy-MM-dd part of the given time string
    private fun extractDate(dateStr: String): String {
        if (dateStr.isEmpty()) return ""
        // Takes the first yyyy-MM-dd run found anywhere in the string, so any leading text or
        // trailing time is dropped. A string with no such run gives an empty string.
        val pattern = Regex("(\\d{4})-(\\d{2})-(\\d{2})")
        val match = pattern.find(dateStr)
        return match?.value ?: ""
    }

    /**
     * A null curSku leaves all SKU fields empty but still copies the response-level titles, prices
     * and buttons. skuPropList entries are joined with single spaces, so ["Red", "XL"] becomes
     * "Red XL".
     */
    fun buildDialogData(resp: PriceDialogResp) = with(resp.curSku) {
        PriceDialogData(
            spuId = this?.spuId ?: "",
            skuId = this?.skuId ?: "",
            skuName = this?.skuName ?: "",
            skuImgUrl = this?.skuImgUrl ?: "",
            skuProp = this?.skuPropList?.joinToString(" ") ?: "",
            benchPrice = resp.benchPrice ?: "",
            handPrice = this?.handPrice ?: "",
            priceStar = this?.priceStar ?: "",
            firstTitle = resp.firstTitle ?: "",
            secondTitle = resp.secondTitle ?: "",
            goalPrice = resp.goalPrice ?: "",
            goalPriceStar = resp.goalPriceStar ?: "",
            startTime = extractDate(resp.startTime ?: ""),
            endTime = extractDate(resp.endTime ?: ""),
            srcStartTime = resp.startTime ?: "",
            srcEndTime = resp.endTime ?: "",
            rightButton = resp.operateButton,
            leftButton = resp.openButton,
            strategySceneType = resp.strategySceneType ?: ""
        )
    }

    private suspend fun queryPriceAdjustList(
        skuId: String,
        spuId: String,
        benchPrice: String,
        startTime: String,
        endTime: String
    ): ApiResponse<List<PriceAdjustResDTO?>> {
        val request =
            PriceAdjustRequest(skuId, spuId, benchPrice, startTime, endTime)
        return ApiManager.execute(request)
    }

    class PriceAdjustRequest(
        private val skuId: String,
        private val spuId: String,
        private val benchPrice: String,
        private val startTime: String,
        private val endTime: String
    ) : ApiRequest<List<PriceAdjustResDTO?>>() {

        override fun getBody(): String {
            return try {
                // The body wraps a single PriceAdjustQueryInfo in PriceAdjustQueryDTO, then
                // Request1, then RequestJSONPriceAdjustResInfo, and sends benchPrice as
                // promoModifyPrice.
                val data = PriceAdjustQueryDTO(
                    priceAdjustQueryInfoList = mutableListOf(
                        PriceAdjustQueryInfo(
                            skuId = skuId,
                            spuId = spuId,
                            adjustType = 2,
                            promoModifyPrice = benchPrice,
                            startTime = startTime,
                            endTime = endTime
                        )
                    )
                )
                val data1 = Request1(data = data)
                val data2 = RequestJSONPriceAdjustResInfo(
                    request = data1
                )
                Json.encodeToString(data2)
            } catch (e: JSONException) {
                e.printStackTrace()
                // On a JSONException, the body falls back to an empty JSON object, "{}".
                JSONObject().toString()
            }
        }

        override fun getType(): Type {
            // Supplies the full response type as a Gson type token, with a nullable list and
            // nullable entries.
            return object : TypeToken<ApiResponse<List<PriceAdjustResDTO?>?>>() {}.type
        }

        override fun getApi(): String {
            // Names the remote service method that is called; it is paired with version "1.0"
            // below.
            return "dsm.grow.shop.api.price.PriceOperateService.priceAdjustResInfo"
        }

        override fun getVersion(): String {
            return "1.0"
        }
    }
}
