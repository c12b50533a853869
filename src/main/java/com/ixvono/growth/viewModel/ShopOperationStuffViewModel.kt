/*
 * Loads the shop growth dashboard modules and splits them across three LiveData streams for the
 * UI. queryShopOperationData sends a request scoped by the cached user's belong fields and awaits
 * it with ApiManager.suspendRequest on the IO dispatcher. It passes the body through
 * ShopOperationStuffTransformer with a context holding the API name and trace id. It then posts
 * the ware operation module list, the shop growth module and the blue-sea module separately.
 */
package com.ixvono.growth.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.transform.base.TransformerContext
import com.ixvono.growth.entity.ShopOperationStuffResponse
import com.ixvono.growth.entity.VenderGrowthModuleViewBean
import com.ixvono.growth.transform.ShopOperationStuffTransformer
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject

class ShopOperationStuffViewModel(val app: Application) : AndroidViewModel(app) {
    val shopOperationApi = "dsm.grow.shop.dashboard.getVenderGrowthModulesInAppGrowthHeader"

    /**
     * One transformer instance is reused by every query this ViewModel makes.
     */
    private val transformer = ShopOperationStuffTransformer()

    val moduleListLiveData = MutableLiveData<List<VenderGrowthModuleViewBean>>()

    val shopGrowthModuleLiveData = MutableLiveData<VenderGrowthModuleViewBean>()

    val blueSeaModuleLiveData = MutableLiveData<VenderGrowthModuleViewBean>()

    val loadingLiveData = MutableLiveData(false)

    fun queryShopOperationData() {
        val apiRequest = object : ApiRequest<ShopOperationStuffResponse>() {
            override fun getApi(): String {
                return shopOperationApi
            }

            override fun getVersion(): String {
                return "1.0"
            }

            override fun getType(): Type {
                return ShopOperationStuffTypeToken().type
            }

            override fun getBody(): String {
                // Without a cached user the data object stays empty, giving
                // {"request":{"data":{}}}; with one, a null belongType or belongBizId is sent as
                // an empty string rather than left out.
                val login = PinUserCache.getInstance().currentUserInfo
                val data = JSONObject()
                val request = JSONObject()
                val json = JSONObject()
                if (login != null) {
                    data.put("belongType", login.belongType ?: "")
                    data.put("belongBizId", login.belongBizId ?: "")
                }
                request.put("data", data)
                json.put("request", request)
                return json.toString()
            }
        }
        // Runs in viewModelScope on the IO dispatcher; postValue hands each value to the main
        // thread for observers.
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.suspendRequest(apiRequest)
            if (response.success() && response.data != null) {
                response.data?.let { body ->
                    try {
                        val result =
                            transformer.transform(
                                body,
                                TransformerContext(shopOperationApi, response.dsmTraceId)
                            )
                        // A null transform result posts null to all three streams, unlike the
                        // exception path, which posts an empty list for the modules.
                        moduleListLiveData.postValue(result?.wareOperationModules)
                        shopGrowthModuleLiveData.postValue(result?.shopGrowthModule)
                        blueSeaModuleLiveData.postValue(result?.blueSeaModule)
                    } catch (ex: Exception) {
                        // On any transform failure the streams are reset, so observers drop stale
                        // modules instead of keeping the previous result.
                        Logger2.logInfo("ShopOperationStuff transform error: " + ex.message)
                        moduleListLiveData.postValue(emptyList())
                        shopGrowthModuleLiveData.postValue(null)
                        blueSeaModuleLiveData.postValue(null)
                    }
                }
            } else {
                // A failed or empty response only logs its code and message; the three streams
                // keep whatever they last held.
                Logger2.logDebug("api: $shopOperationApi ${response.code} msg: ${response.msg}")
            }
        }
    }

}
