/*
 * Holds the state for the stimulate floor. Each public method launches a coroutine in
 * viewModelScope and reports through LiveData, not return values. getStimulateData posts a
 * StimulateDataRequest by turning ApiManager's callback into a suspend call. It caches a
 * successful non-empty response on disk and in memory, and on failure falls back to the cache.
 * Either way the data is transformed and filtered before reaching stimulateDataLiveData and
 * hasDataLiveData. Closing uses the same bridge and posts a Boolean, execution only reports
 * failures to WorkbenchTracker, and close reasons are read from a JSON array config.
 */
package com.jd.jm.cbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inspire.model.InspireAbilityViewBean
import app.inspire.model.InspireInstanceViewBean
import app.inspire.model.InstanceDetailViewBean
import app.workbench.WorkbenchTracker
import com.jd.jm.cbench.entity.CancelFeedbackItem
import com.jd.jm.cbench.entity.InspireAbilityVO
import com.jd.jm.cbench.entity.InspireEventVO
import com.jd.jm.cbench.floor.transform.InspireAbilityTransformer
import com.jd.jm.helper.AppDispatchers
import com.obdanor.util.DuccUtil
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.transform.base.TransformerContext
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger3
import org.json.JSONArray
import kotlin.coroutines.resume

class StimulateViewModel : ViewModel() {

    /**
     * Turns an InspireAbilityVO into an InspireAbilityViewBean; used by both the network path and
     * the cache fallback, and its result is cast as nullable.
     */
    private val transformer = InspireAbilityTransformer()

    val closeReasonsLiveData = MutableLiveData<List<CancelFeedbackItem>>()
    /**
     * Posted only with a non-empty filtered list; when filtering leaves nothing, this keeps its
     * previous value and only hasDataLiveData changes.
     */
    val stimulateDataLiveData = MutableLiveData<List<InspireInstanceViewBean>>()
    val hasDataLiveData = MutableLiveData<Boolean>()
    val errorMessageLiveData = MutableLiveData<String>()
    /**
     * True only when the close call succeeded and its data is exactly true.
     */
    val closeResultLiveData = MutableLiveData<Boolean>()

    /**
     * Used as the request API, as the cache constructor argument and as the api name in each
     * TransformerContext.
     */
    val findDataApi: String = "dsm.shop.center.inspireReferralFacade.findInspireData"

    /**
     * Written only after a successful fetch with instances, and read only when a fetch fails or
     * returns no data.
     */
    internal val dataCache: InspireAbilityCache = InspireAbilityCache(findDataApi)

    /**
     * 获取配置的激发关闭原因列表
     */
    fun getStimulateCloseReasons() {
        viewModelScope.launch(AppDispatchers.io()) {
            try {

                // Any exception from reading or parsing is swallowed by the catch below, leaving
                // closeReasonsLiveData with no new value.
                val configReasons: JSONArray = DuccUtil.getJsonArrayConfig("stimulateCloseReason")

                // A non-empty array is parsed by Gson into CancelFeedbackItem objects. The
                // TypeToken keeps the List element type so entries are not left as generic maps.
                if (configReasons.length() > 0) {
                    val gson = Gson()
                    val reasonsList =
                        gson.fromJson<List<CancelFeedbackItem>>(
                            configReasons.toString(),
                            object : TypeToken<List<CancelFeedbackItem>>() {}.type
                        )
                    withContext(Dispatchers.Main) {
                        closeReasonsLiveData.postValue(reasonsList)
                    }
                } else {
                    // 配置为空，返回空列表
                    withContext(Dispatchers.Main) {
                        // An empty config posts an empty list, so observers can tell "no reasons"
                        // apart from a failure, which posts nothing.
                        closeReasonsLiveData.postValue(ArrayList())
                    }
                }

            } catch (e: Exception) {
                //ignore
            }
        }
    }


    /**
     * 获取激发能力数据
     */
    fun getStimulateData() {
        viewModelScope.launch(AppDispatchers.io()) {
            // Version "1.0" and login required are fixed for this call.
            val request = StimulateDataRequest(findDataApi,"1.0",true)
            request.converter = null
            // The converter is installed only when the response type is String itself, so for
            // InspireAbilityVO it stays null.
            if (InspireAbilityVO::class.java.equals(String::class.java)) {
                request.converter = StimulateDataConverter()
            }

            val response =
                withContext(Dispatchers.IO) {
                    // Suspends until ApiManager's callback delivers the response, which lets the
                    // rest of the method read it sequentially.
                    suspendCancellableCoroutine<ApiResponse<InspireAbilityVO>> { cont ->
                        ApiManager.post(cont,request){
                            // Skips resuming once the waiting coroutine has been cancelled, for
                            // example after the view model is cleared.
                            if(cont.isActive){
                                cont.resume(it)
                            }
                        }
                    }
                }

            // A failed call or a null body both take the cache path; the response's dsmTraceId is
            // still passed to the transformer.
            if (!response.success() || response.data == null) {
                // 请求失败时使用缓存数据
                withContext(Dispatchers.IO) {
                    // A null cache leads to result null, which posts hasData false.
                    val cacheData = dataCache.readCache()
                    val result =
                        if (cacheData != null) {
                            transformer.transform(
                                cacheData,
                                TransformerContext(findDataApi, response.dsmTraceId)
                            ) as InspireAbilityViewBean?
                        } else {
                            null
                        }
                    withContext(Dispatchers.Main) {
                        if (result != null && result.instanceData.isNotEmpty()) {
                            try {
                                val filteredInstances = result.instanceData
                                    .filter { instance -> instance.itemType > 0 && instance.instanceDetail.isNotEmpty() }
                                if (filteredInstances.isNotEmpty()) {
                                    stimulateDataLiveData.postValue(filteredInstances)
                                    hasDataLiveData.postValue(true)
                                } else {
                                    hasDataLiveData.postValue(false)
                                }
                            } catch (e: Exception) {
                                // A failure while filtering is logged and treated as no data.
                                Logger3.logError { e.message.toString() }
                                hasDataLiveData.postValue(false)
                            }
                        } else {
                            hasDataLiveData.postValue(false)
                        }
                    }
                }
            } else {
                // Only a non-empty instance list is cached, so an empty successful response never
                // overwrites the last good cache; it still posts hasData false below.
                if (!response.data?.instanceData.isNullOrEmpty()) {
                    withContext(Dispatchers.IO) {
                        response.data?.apply {
                            // The same object goes to both the disk and memory cache.
                            dataCache.saveDiskCache(this)
                            dataCache.saveMemoryCache(this)
                        }
                    }
                }
                val data = response.data
                val result = if (data != null) {
                    transformer.transform(
                        data,
                        TransformerContext(findDataApi, response.dsmTraceId)
                    ) as InspireAbilityViewBean?
                } else {
                    null
                }
                // Same filter and posting rules as the cache path, so both sources give observers
                // the same kind of result.
                if (result != null && result.instanceData.isNotEmpty()) {
                    val filteredInstances = result.instanceData
                        .filter { instance -> instance.itemType > 0 && instance.instanceDetail.isNotEmpty() }
                    if (filteredInstances.isNotEmpty()) {
                        stimulateDataLiveData.postValue(filteredInstances)
                        hasDataLiveData.postValue(true)
                    } else {
                        hasDataLiveData.postValue(false)
                    }
                } else {
                    hasDataLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * 关闭激发
     */
    fun closeStimulate(inspireId: String?, instanceId: String?, feedBackContent: String?) {
        viewModelScope.launch(AppDispatchers.io()) {
            // Fixed close API name, version "1.0" and login required; the arguments are passed in
            // the order the request constructor expects.
            val request = CloseStimulateRequest("dsm.shop.center.inspireReferralFacade.closeInspire","1.0",true,instanceId,feedBackContent,inspireId)
            request.converter = null
            val response =
                withContext(Dispatchers.IO) {
                    suspendCancellableCoroutine<ApiResponse<Boolean>> { cont ->
                        ApiManager.post(cont,request){
                            if(cont.isActive){
                                cont.resume(it)
                            }
                        }
                    }
                }
            // A failed call, a false result and a null result all post false.
            if (response.success() && response.data == true) {
                closeResultLiveData.postValue(true)
            } else {
                closeResultLiveData.postValue(false)
            }
        }
    }

    /**
     * 执行激发
     */
    fun executeStimulate(data: InstanceDetailViewBean, inspireId: String?, instanceId: String?, executeType : String?) {
        viewModelScope.launch(AppDispatchers.io()) {
            // The detail bean is passed whole; the request reads bizId and bizData from it.
            val request = ExecuteStimulateRequest("dsm.shop.center.inspireReferralFacade.doInspire","1.0",true,instanceId,data,inspireId,executeType)
            request.converter = null
            // The converter is set only when the response type is String itself, so here it stays
            // null.
            if (InspireEventVO::class.java.equals(String::class.java)) {
                request.converter = ExecuteStimulateConverter()
            }
            val response =
                withContext(Dispatchers.IO) {
                    suspendCancellableCoroutine<ApiResponse<InspireEventVO>> { cont ->
                        ApiManager.post(cont,request){
                            if(cont.isActive){
                                cont.resume(it)
                            }
                        }
                    }
                }
            // Failures are only reported to the tracker with the ids and bizId; no LiveData is
            // updated, so the UI gets no result from this call either way.
            if (!response.success() || response.data == null) {
                WorkbenchTracker.reportEvent(
                    "inspire_do_result",
                    "workbench_c",
                    "激发执行错误 instanceId=${instanceId} ;bizId=${data.bizId} ;inspireId=${inspireId} "
                )
            }
        }
    }

    /**
     * 刷新Ducc配置
     */
    fun reGetDUCCConfig() {
        viewModelScope.launch(AppDispatchers.io()) {
            // Runs on the io dispatcher and posts nothing, so its outcome is not seen by any
            // observer of this view model.
            DuccUtil.queryDUCCConfigCon(ApplicationHolder.application)
        }
    }


}
