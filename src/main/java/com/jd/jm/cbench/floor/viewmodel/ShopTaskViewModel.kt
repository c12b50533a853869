/*
 * Fetches the open-shop task modules in one request and turns the response into LiveData for the
 * UI: the module list, the module names, the flagged module's index, whether a module with id "04"
 * is present, and a success flag. getData is the only entry point, and on success loadSuccess is
 * posted after the other values.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.OpenShopModuleInfo
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.CommonUtils
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Type

class ShopTaskViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Holds the non-null modules in response order and is replaced on each load that returns data.
     */
    val moduleList = MutableLiveData<List<OpenShopModuleInfo>>()

    val loadSuccess = MutableLiveData<Boolean>()

    /**
     * True when any module's moduleId equals "04"; it stays false until a load with data
     * completes.
     */
    val has04Module = MutableLiveData(false)

    /**
     * Position of the module whose moduleFlag is true, counted over the raw list including null
     * entries; if none is flagged it keeps its previous value, starting at 0.
     */
    val highlightIndex = MutableLiveData(0)

    val moduleNames = MutableLiveData(arrayListOf<String>())

    fun getData() {
        // Runs on the IO dispatcher, which is why every result is delivered with postValue rather
        // than setValue.
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.suspendRequest(object :
                ApiRequest<List<OpenShopModuleInfo?>?>() {
                override fun getApi(): String {
                    return "dsm.jm.user.service.OpenShopProvider.openShopTask"
                }

                override fun getBody(): String {
                    // The body sent is {"openShopTaskReq": {"cmdVersion": "1.4",
                    // "platformVersion": <app version name>}}.
                    val body = JSONObject()
                    body.put("cmdVersion", "1.4")
                    body.put("platformVersion", CommonUtils.getVersionName())
                    val request = JSONObject()
                    request.put("openShopTaskReq", body)
                    return request.toString()
                }

                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<List<OpenShopModuleInfo?>?>>() {}.type
                }
            })
            if (response.success()) {
                // The name list is built afresh and posted once the modules have been read.
                val names = arrayListOf<String>()
                response.data?.run {
                    var has04 = false
                    forEachIndexed { index, info ->
                        if (info?.moduleFlag == true) {
                            highlightIndex.postValue(index)
                        }
                        info?.moduleId.run {
                            if ("04" == this) {
                                has04 = true
                            }
                            // Null entries and null names are skipped, so moduleNames lines up
                            // with moduleList only when no entry or name is null.
                            info?.moduleName?.let {
                                names.add(it)
                            }
                        }
                    }
                    has04Module.postValue(has04)
                    moduleNames.postValue(names)
                    response.data?.run {
                        moduleList.postValue(this.filterNotNull().toMutableList())
                    } ?: moduleList.postValue(arrayListOf())
                    loadSuccess.postValue(true)
                } ?: loadSuccess.postValue(false)
            } else {
                // A failed response, or one with null data, only reports failure; the earlier
                // module values stay as they were.
                loadSuccess.postValue(false)
            }
        }
    }
}
