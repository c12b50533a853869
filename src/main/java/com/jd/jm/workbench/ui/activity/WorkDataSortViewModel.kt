/*
 * Builds and maintains the ordered list of shop data items that the sort screen shows. Repository
 * data flows through initObserver into convertToSortData, which fills shopDataSort. fetchData asks
 * the repository to load its source data, and only initObserver's collection turns that data into
 * screen items. swapData reorders the published list in place. sortRequest passes an indicator
 * order to the repository.
 */
package com.jd.jm.workbench.ui.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jd.jm.workbench.data.bean.SortBean
import com.jd.jm.workbench.model.SzMobileShopDataResponse
import com.jd.jm.workbench.model.SzShopDataInfoBean
import com.jd.jm.workbench.repository.ShopDataRepository
import com.meltatix.net.dsm.http.ApiResponse
import java.util.Collections
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import logging.Logger3

class WorkDataSortViewModel : ViewModel() {

    /**
     * Set by initObserver's collection and by swapData, which edits the current list instance
     * directly.
     */
    val shopDataSort = MutableLiveData<ArrayList<SortBean>>()

    fun convertToSortData(res: SzMobileShopDataResponse): ArrayList<SortBean> {
        val sortBeans = arrayListOf<SortBean>()
        val originalList = arrayListOf<SzShopDataInfoBean>()
        // Every module's infos are walked in order, and null modules, null infos and infos whose
        // display is false are dropped.
        res.modules?.map { module ->
            module?.infos?.map { info ->
                if (info != null) {
                    // display 为空时视为显示
                    val display = info.display ?: true
                    Logger3.loge {
                        "sort  info: before${info.sort}  ${info.name}  display: $display"
                    }
                    if (display) {
                        originalList.add(info)
                    }
                }
            }
        }
        if (originalList.size > 1) {
            // sortBy is stable, so infos with equal sort values keep their module order.
            originalList.sortBy { it.sort }
        }
        // The index after sorting is passed as the last argument, so the first visible item gets
        // 0, the next 1, and so on.
        originalList.forEachIndexed { index, szShopDataInfoBean ->
            sortBeans.add(
                SortBean.newSortBean(
                    szShopDataInfoBean.indicator ?: "",
                    "",
                    szShopDataInfoBean.name ?: "",
                    SortBean.TYPE_ITEM,
                    index
                )
            )
        }
        return sortBeans

    }


    fun fetchData() {
        viewModelScope.launch {
            ShopDataRepository.getInstance().ensureSourceData()
        }
    }

    fun initObserver() {
        viewModelScope.launch {
            // Each emission rebuilds the whole list, and a null emission publishes an empty list.
            ShopDataRepository.getInstance().sourceData.collect {
                if (it != null) {
                    shopDataSort.value = convertToSortData(it)
                } else {
                    shopDataSort.value = arrayListOf()
                }
            }
        }
    }


    suspend fun sortRequest(orderIndicators: Array<String>): ApiResponse<Boolean> {
        return ShopDataRepository.getInstance().sort(orderIndicators)
    }


    /**
     * 交换两个位置的数据及其 originalPos，并按 originalPos 重新排序
     */
    fun swapData(lastPos: Int, position: Int) {
        if (lastPos == position) {
            return
        }

        val localData = shopDataSort.value ?: return
        if (lastPos !in localData.indices || position !in localData.indices) {
            return
        }


        localData.forEach {
            Logger3.loge {
                "swapOriginalData: shopDataSort before ${it.originalPos}  ${it.name}  ${it.id}"
            }
        }
        // Example: [A(0),B(1),C(2)] with a swap of 0 and 2 gives [C(2),B(1),A(0)]. Swapping
        // originalPos then gives [C(0),B(1),A(2)], so each slot keeps its originalPos.
        Collections.swap(localData, lastPos, position)
        val temp = localData[lastPos].originalPos
        localData[lastPos].originalPos = localData[position].originalPos
        localData[position].originalPos = temp

        if (localData.size > 1) {
            localData.sortBy { it.originalPos }
        }
        localData.forEach {
            Logger3.loge {
                "swapOriginalData: shopDataSort ${it.originalPos}  ${it.name}  ${it.id}"
            }
        }
        // This assigns the same mutated list so that observers are notified.
        shopDataSort.value = localData
    }
}
