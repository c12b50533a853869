/*
 * Loads the phone area-code country list and publishes it through countryLiveData. When offline,
 * requestData serves the MMKV cache. When online, it posts a config request, parses the configInfo
 * JSON string into entities, strips "+" from their codes and re-caches them, or falls back to the
 * cache if parsing yields nothing. countryList keeps the last full list, which filterCountries
 * narrows by name without changing it, so requestData must run before filtering shows anything.
 */
package com.meltatix.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltatix.application.ApplicationHolder
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.NetworkUtils
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CountryListViewModel: ViewModel() {
    var countryLiveData = MutableLiveData<List<CountryCodeEntity>>()
    var countryList: List<CountryCodeEntity> = mutableListOf()


    /**
     * Returns an empty list both when the "countryCode" key is absent and when its JSON fails to
     * parse, so callers only need an emptiness check.
     */
    private fun loadCachedCountries(): List<CountryCodeEntity> {
        val json = MmkvStore.getMmkv().getString("countryCode", null)
        if (json != null) {
            try {
                val list: List<CountryCodeEntity> =
                    Gson().fromJson(json, object : TypeToken<List<CountryCodeEntity>>() {}.type)
                return list
            } catch (_: Exception) {

            }
        }
        return mutableListOf()
    }

    private fun saveCachedCountries(json: String) {
        MmkvStore.getMmkv().putString("countryCode", json)
    }

    fun requestData(){
        viewModelScope.launch {
            if (!NetworkUtils.isAnyNetworkConnected(ApplicationHolder.currentApplication())){
                if (countryList.isEmpty()) {
                    countryList = loadCachedCountries()
                }
                // The check is true when no value was posted yet or the posted list is empty, so
                // an offline call never replaces a list already on screen.
                if (countryLiveData.value?.isEmpty() != false) {
                    countryLiveData.postValue(countryList)
                }
                return@launch
            }
            val request = CountryCodeRequest("dsm.account.service.VenderAccountConfigFacade.getConfig", "1.0", false)
            request.setConverter(null)
            if (CountryCodeResp::class.java == String::class.java) {
                request.setConverter(StringToBeanConverter())
            }
            // Suspends until the request callback delivers the response
            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<CountryCodeResp>> { continuation ->
                    ApiManager.post(continuation, request) {
                        // A cancelled coroutine must not be resumed, so a callback arriving after
                        // viewModelScope is cleared is dropped.
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            if (response.success()) {
                try {
                    // A parse failure leaves countryList as it was before this call.
                    countryList = Gson().fromJson(response.data?.configInfo ?: "", object : TypeToken<List<CountryCodeEntity>>() {}.type)
                } catch (_: Exception) {

                }
            }
            // The null check is needed despite the declared type, because Gson parses a blank
            // configInfo string to null.
            if (countryList.isNullOrEmpty()) {
                countryList = loadCachedCountries()
            } else {
                // Codes are cached without the plus sign, for example "+86" becomes "86", so later
                // reads from the cache get the same form.
                countryList.forEach { it.areaCode = it.areaCode.replace("+", "") }
                saveCachedCountries(Gson().toJson(countryList))
            }
            countryLiveData.postValue(countryList)
        }
    }

    /**
     * Matching is a case-sensitive substring test on areaName over the full list, so an empty text
     * republishes every country.
     */
    fun filterCountries(text: String) {
        countryLiveData.postValue(
             countryList.filter { it.areaName.contains(text) }.toMutableList()
        )
    }


    private class CountryCodeRequest: ApiRequest<CountryCodeResp> {
        private val apiName: String
        private val versionName: String
        private val needLoginFlag: Boolean

        constructor(apiName: String, versionName: String, needLoginFlag: Boolean) {
            this.apiName = apiName
            this.versionName = versionName
            this.needLoginFlag = needLoginFlag
        }

        override fun getApi(): String {
            return apiName
        }

        override fun getVersion(): String {
            return versionName
        }

        override fun needLogin(): Boolean {
            return needLoginFlag
        }

        /**
         * Produces {"param":{"configKey":...,"operatorDto":{"operator":...}}} as the request body
         * string.
         */
        override fun getBody(): String {
            val body = JSONObject()
            val param = JSONObject()
            param["configKey"] = "PHONE_AREA_CODE_ENUM"
            val operatorDto = JSONObject()
            operatorDto["operator"] = "ios"
            param["operatorDto"] = operatorDto
            body["param"] = param
            val string = body.toString()

            return string
        }

        private class ApiResponseCountryCodeTypeToken: TypeToken<ApiResponse<CountryCodeResp>>()

        /**
         * The TypeToken subclass keeps the generic arguments at runtime, so the response is
         * deserialized as ApiResponse<CountryCodeResp> rather than a raw map.
         */
        override fun getType(): Type {
            return ApiResponseCountryCodeTypeToken().type
        }
    }
    private class StringToBeanConverter: com.meltatix.net.dsm.http.BeanConverter {
        override fun covert2Bean(result: String): CountryCodeResp {
            return result as CountryCodeResp
        }
    }

}
