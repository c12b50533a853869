/*
 * Fetches shop data through ShopDataRepository and flattens every module's info items into one
 * list ordered by sort_, which is published to observers for a reorder screen. Results come back
 * through LiveData fields: workDataList and loadFailed for loading, and sortSuccess and message
 * for submitting. saveSortOrder passes a reordered list to the repository's merge step. submitSort
 * sends the chosen service codes to the server.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo
import com.jd.jm.workbench.model.SzMobileShopDataResponse
import com.jd.jm.workbench.repository.toCacheInfo
import com.jd.jm.workbench.repository.ShopDataRepository
import kotlinx.coroutines.launch

class WorkDataSortViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = ShopDataRepository.getInstance()
    val workDataList = MutableLiveData<List<ShopDataCacheInfo.ModulesBean.InfosBean>?>()
    val sortSuccess = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
    val loadFailed = MutableLiveData<Boolean>()

    /**
     * Orders items by ascending sort_; for example, values 3, 1 and 2 come out as 1, 2, 3.
     * compareValues places a null before any value.
     */
    private class InfoSortComparator : Comparator<ShopDataCacheInfo.ModulesBean.InfosBean> {
        override fun compare(
            o1: ShopDataCacheInfo.ModulesBean.InfosBean,
            o2: ShopDataCacheInfo.ModulesBean.InfosBean
        ): Int {
            return compareValues(o1.sort_, o2.sort_)
        }
    }

    private fun buildSortedInfos(
        response: SzMobileShopDataResponse
    ): List<ShopDataCacheInfo.ModulesBean.InfosBean> {
        val shopDataCacheInfo = response.toCacheInfo()
        val workDataList = mutableListOf<ShopDataCacheInfo.ModulesBean.InfosBean>()
        // Modules whose infos_ is null are skipped, and items keep their module order until
        // sorted.
        shopDataCacheInfo.modules_?.forEach { bean ->
            bean.infos_?.forEach { workDataList.add(it) }
        }
        // sortWith is stable, so items with equal sort_ keep their flattened order.
        if (workDataList.size > 1) {
            workDataList.sortWith(InfoSortComparator())
        }
        return workDataList
    }

    fun saveSortOrder(workDatas: List<ShopDataCacheInfo.ModulesBean.InfosBean>) {
        // Runs directly on the caller's thread, not inside a coroutine.
        repository.mergeWorkData(workDatas)
    }

    fun loadShopData() {
        viewModelScope.launch(AppDispatchers.main()) {
            // Every emission of the flow is handled, so a later success replaces the list and
            // resets loadFailed to false.
            repository.getNetFlow(repository.getSourceDataParams()).collect { apiResponse ->
                if (apiResponse.success() && apiResponse.data != null) {
                    workDataList.postValue(buildSortedInfos(apiResponse.data!!))
                    loadFailed.postValue(false)
                } else {
                    loadFailed.postValue(true)
                }
            }
        }
    }

    fun submitSort(serviceCodes: List<String>) {
        viewModelScope.launch(AppDispatchers.main()) {
            val response = repository.sort(serviceCodes.toTypedArray())
            // Only a data value of exactly true counts as success. Otherwise the server message is
            // posted, or "sort fail" if it is null, and sortSuccess is left unchanged.
            if (response.success() && response.data == true) {
                sortSuccess.postValue(true)
            } else {
                message.postValue(response.msg ?: "sort fail")
            }
        }
    }
}
