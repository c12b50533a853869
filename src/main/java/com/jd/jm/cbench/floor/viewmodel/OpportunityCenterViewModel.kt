/*
 * Loads homepage opportunity data and then a list of theme words, one after the other inside a
 * single IO coroutine, and spreads the results over several LiveData fields. The page response
 * decides which sku and opportunity lists are posted and which display type the view should use,
 * and a failed page response posts to errorLiveData. The theme request runs whatever the page
 * request returned, and its outcome goes to themeList and finishedLiveData.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.AppWareOperationSku
import com.jd.jm.cbench.entity.OpportunityCenterBean
import com.jd.jm.cbench.entity.OpportunityCenterPageEntity
import com.jd.jm.helper.AppDispatchers
import com.obdanor.entity.BlueSeaWordThemeEntity
import com.obdanor.repository.GrowthThemeCardRepository
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.SingleLiveData
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import app.inspire.model.toBeanList
import org.json.JSONObject

class OpportunityCenterViewModel(val app: Application) : AndroidViewModel(app) {
    val apiName = "dsm.grow.shop.api.adviceAppService.getJmHomePageAdvice"
    val beanList: SingleLiveData<List<OpportunityCenterBean>> = SingleLiveData()
    val skuList: SingleLiveData<List<AppWareOperationSku>> = SingleLiveData()
    val pageLiveData: SingleLiveData<OpportunityCenterPageEntity> = SingleLiveData()
    val errorLiveData: SingleLiveData<Boolean> = SingleLiveData()
    val displayTypeLiveData: SingleLiveData<Int> = SingleLiveData()
    /**
     * This starts as false. Unlike the SingleLiveData fields it is a plain MutableLiveData, so it
     * keeps its latest value for observers that subscribe later.
     */
    val finishedLiveData = MutableLiveData(false)
    val themeList:MutableLiveData<List<BlueSeaWordThemeEntity>> = MutableLiveData()

    fun getData() {
        viewModelScope.launch(AppDispatchers.io()) {
            // pageRequest is a property set during construction, so it already exists whenever
            // getData runs.
            val response = ApiManager.suspendRequest(pageRequest)
            if (response.success()) {
                val pageEntity = response.data
                if (pageEntity != null) {
                    // A null list from the response is treated as empty, so the branches below
                    // only need to check for emptiness.
                    val proList = pageEntity.opportunityStyleList?.filterNotNull() ?: emptyList()
                    val skuList = pageEntity.appWareOperationSkuList?.filterNotNull() ?: emptyList()
                    pageLiveData.postValue(pageEntity)
                    // display type: 3 = skus and opportunities, 1 = skus only, 2 = opportunities only
                    if (skuList.isNotEmpty() && proList.isNotEmpty()) {
                        // With both lists present, each is cut to its first element: 3 skus and 2
                        // beans post 1 sku and 1 bean. The bean count comes from toBeanList, not
                        // from proList.
                        this@OpportunityCenterViewModel.skuList.postValue(if (skuList.size > 1) skuList.subList(0, 1) else skuList)
                        val beanList = toBeanList(pageEntity)
                        this@OpportunityCenterViewModel.beanList.postValue(if (beanList.size > 1) beanList.subList(0, 1) else beanList)
                        displayTypeLiveData.postValue(3)
                    }
                    // The three conditions cannot overlap. If both lists are empty, none of them
                    // matches: only pageLiveData is posted and no display type is set.
                    if (skuList.isNotEmpty() && proList.isEmpty()) {
                        this@OpportunityCenterViewModel.skuList.postValue(skuList)
                        displayTypeLiveData.postValue(1)
                    }
                    if (skuList.isEmpty() && proList.isNotEmpty()) {
                        this@OpportunityCenterViewModel.beanList.postValue(toBeanList(pageEntity))
                        displayTypeLiveData.postValue(2)
                    }
                } else {
                    // Null data with a successful response posts display type 0.
                    displayTypeLiveData.postValue(0)
                }
            } else {
                // On failure no display type and no page entity are posted.
                errorLiveData.postValue(true)
            }
            // This runs after the page request finishes, whether or not it succeeded.
            val bellResponse = GrowthThemeCardRepository.reqBlueSeaWordTheme("app_jm_home_page")
            val data = bellResponse.data
            // Only a successful, non-empty theme list posts true. The posted list has its nulls
            // removed.
            if (bellResponse.success() && data.isNullOrEmpty().not()) {
                themeList.postValue(data?.filterNotNull())
                finishedLiveData.postValue(true)
            } else {
                finishedLiveData.postValue(false)
            }
        }
    }

    /**
     * The body is {"request":{"data":{}}}. Inside run, this@run refers to the inner object that
     * holds "data", and it is nested under "request".
     */
    val pageRequest: ApiRequest<OpportunityCenterPageEntity> = object : ApiRequest<OpportunityCenterPageEntity>() {
        override fun getApi(): String {
            return apiName
        }

        override fun getBody(): String {
            return JSONObject().apply {
                put("data", JSONObject())
            }.run {
                JSONObject().apply {
                    put("request", this@run)
                }
            }.toString()
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<OpportunityCenterPageEntity>>() {}.type
        }
    }
}
