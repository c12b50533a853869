/*
 * Loads a shop's naming rule and submits shop-name changes, and exposes the results to observers
 * as LiveData. Each call builds a request object from a default CallerParam, then runs it through
 * ApiManager in viewModelScope on the IO dispatcher, and posts the outcome back to a LiveData
 * field. The two nested ApiRequest subclasses turn their parameters into a JSON body with a
 * "callerParam" object. They also name the remote API and its version, and give a Gson TypeToken
 * so the response can be parsed into ApiResponse. After a successful update, the new name is also
 * stored in PinUserCache as the current role name.
 */
package com.melredor.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.melredor.MyEventReporter
import com.melredor.entity.CallerParam
import com.melredor.entity.ShopNameDetailDto
import com.melredor.entity.ShopNamedRuleDto
import com.melredor.entity.ShopNamedRuleQueryParam
import com.melredor.entity.ShopNamedUpdateParam
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ShopNameModifyModel : ViewModel() {

    // 店铺名称
    private val shopNameLive = MutableLiveData<String>()

    // 店铺名称集合
    private val shopNameList = MutableLiveData<List<String>>()

    /**
     * Set only by sendUpdateShopName: it holds true with a fixed success message, or false with
     * the server's message.
     */
    private val modifyResult = MutableLiveData<ModifyResult>()

    // 店铺名称修改规则
    private val shopNamedRule = MutableLiveData<ShopNamedRuleDto>()

    fun getShopNameLive(): MutableLiveData<String> {
        return shopNameLive;
    }

    fun getModifyResult(): MutableLiveData<ModifyResult> {
        return modifyResult;
    }


    fun loadShopNamedRule() {
        val param = ShopNamedRuleQueryParam()
        val callerParam = CallerParam()
        val request = ShopNamedRuleRequest(param, callerParam)
        // The request runs off the main thread, so every result below goes through postValue, not
        // setValue.
        viewModelScope.launch(AppDispatchers.io()) {
            val resp = ApiManager.execute(request)
            // All three branches post resp.data, so observers of shopNamedRule get null when the
            // call fails or the server returns no data, and they must handle that.
            if (resp.success()) {
                if (resp.data != null) {
                    shopNamedRule.postValue(resp.data)
                } else {
                    shopNamedRule.postValue(resp.data)

                    // Only a successful response with no data is reported; the message is resp.msg
                    // with a fixed suffix joined directly to it.
                    MyEventReporter.reportEvent(
                        "getShopNamedRule",
                        resp.code.toString(),
                        resp.msg + "resp.data is null"
                    )
                }
            } else {
                shopNamedRule.postValue(resp.data)
            }
        }
    }

    fun getShopNamedRule(): MutableLiveData<ShopNamedRuleDto> {
        return shopNamedRule
    }

    fun getShopNameList(): MutableLiveData<List<String>> {
        return shopNameList;
    }


    /**
     * 修改店铺名称
     */
    fun updateShopName(name: String, shopNameDetailDtos: List<ShopNameDetailDto>) {
        // Public entry point that only forwards to the private sender.
        sendUpdateShopName(name, shopNameDetailDtos)
    }

    private fun sendUpdateShopName(shopName: String, shopNameDetailDtos: List<ShopNameDetailDto>) {
        val body = ShopNamedUpdateParam(shopName, shopNameDetailDtos)
        val callerParam = CallerParam()
        val request = UpdateShopNameRequest(body, callerParam)
        viewModelScope.launch(AppDispatchers.io()) {
            val resp = ApiManager.execute(request)
            if (resp.success()) {
                modifyResult.postValue(ModifyResult(true, "修改成功"))
                // The cached role name changes only after the server accepts the update, so a
                // failed update leaves the old name in place.
                PinUserCache.getInstance().setCurrentRoleName(shopName)
            } else {
                modifyResult.postValue(ModifyResult(false, resp.msg.toString()))
            }
        }
    }


    class UpdateShopNameRequest(
        private val updateParam: ShopNamedUpdateParam,
        private val callerParam: CallerParam
    ) : ApiRequest<String>() {
        override fun getBody(): String {
            val body = JSONObject()
            val jsonArray = JSONArray()
            val shopNamedUpdateParam = JSONObject()
            val callerParamObj = JSONObject()
            try {
                // takeIf turns an empty list into null, so forEach is skipped, but the array is
                // still added below, giving "shopNameDetailParams": [].
                updateParam.shopNameDetailDtos.takeIf { it.isNotEmpty() }?.forEach {
                    val jsonObject = JSONObject()
                    jsonObject.put("name", it.name)
                    jsonObject.put("value", it.value)
                    jsonArray.put(jsonObject)
                }
                shopNamedUpdateParam.put("shopNameDetailParams", jsonArray)
                shopNamedUpdateParam.put("venderId", updateParam.venderId)
                shopNamedUpdateParam.put("shopName", updateParam.shopName)
                body.put("shopNamedUpdateParam", shopNamedUpdateParam)
                callerParamObj.put("buid", callerParam.buid)
                callerParamObj.put("tenantId", callerParam.tenantId)
                callerParamObj.put("appName", callerParam.appName)
                body.put("callerParam", callerParamObj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return body.toString()
        }

        override fun getType(): Type {
            // Subclassing TypeToken keeps the generic ApiResponse<String?> type available at
            // runtime for Gson parsing.
            return UpdateShopNameTypeToken().type
        }

        override fun getApi(): String {
            return "dsm.shop.shopbasic.ShopNamedWriteViewFacade.updateShopName"
        }

        override fun getVersion(): String? {
            return "1.0"
        }

        class UpdateShopNameTypeToken : TypeToken<ApiResponse<String?>>() {}
    }

    /**
     * Emitted through modifyResult: result says whether the server accepted the name, and msg is
     * the text to show.
     */
    data class ModifyResult(val result: Boolean, val msg: String) {
    }


    /**
     * 获取店铺名称信息
     */
    class ShopNamedRuleRequest(
        private val queryParam: ShopNamedRuleQueryParam,
        private val callerParam: CallerParam,
    ) : ApiRequest<ShopNamedRuleDto>() {
        override fun getBody(): String {
            val body = JSONObject()
            val shopNamedRuleQueryParam = JSONObject()
            val callerParamObj = JSONObject()
            try {
                // The venderId comes from the default-constructed query parameter that
                // loadShopNamedRule builds, not from the caller.
                shopNamedRuleQueryParam.put("venderId", queryParam.venderId)
                body.put("shopNamedRuleQueryParam", shopNamedRuleQueryParam)
                callerParamObj.put("buid", callerParam.buid)
                callerParamObj.put("tenantId", callerParam.tenantId)
                callerParamObj.put("appName", callerParam.appName)
                body.put("callerParam", callerParamObj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return body.toString()
        }

        override fun getType(): Type {
            return ShopNamedRuleTypeToken().type
        }

        override fun getApi(): String {
            return "dsm.seller.shop.view.ShopNamedQueryViewFacade.getShopNamedRule"
        }

        override fun getVersion(): String? {
            return "1.0"
        }

        /**
         * Gives the response type ApiResponse<ShopNamedRuleDto>, so resp.data in loadShopNamedRule
         * comes back typed.
         */
        class ShopNamedRuleTypeToken : TypeToken<ApiResponse<ShopNamedRuleDto>>() {}
    }
}
