package com.jd.jm.cbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 融合楼层：按 Tab 收集数据条目的共享状态。
 */
class FusionDataEntryViewModel : ViewModel() {

    data class Entry(
        /** Tab 显示名 */
        val tabTitle: String,
        /** 显示文字 */
        val text: String,
        /** 该条数据对应的 API 名称 */
        val api: String,
        /** 该条数据对应的请求参数 */
        val param: String
    )

    /** Key: tabTitle (LinkedHashMap)，同名 Tab 后到覆盖先到 */
    val entries = MutableLiveData<Map<String, Entry>>(linkedMapOf())

    fun addEntry(entry: Entry) {
        /**
         * Copies into a new map so LiveData gets a fresh instance and observers see a change;
         * toMutableMap keeps insertion order, so a replaced tab keeps its first position.
         */
        val map = entries.value.orEmpty().toMutableMap()
        map[entry.tabTitle] = entry
        /**
         * Setting value requires the main thread.
         */
        entries.value = map
    }
}
