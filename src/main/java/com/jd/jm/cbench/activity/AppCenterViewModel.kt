/*
 * Turns a SceneBean into two LiveData views for an app-center screen. One is a flat featured list
 * of displayed nodes. The other is category sections built from type-1 nodes, with each section
 * ordered by chained stable sorts and the sections ordered by categoryIndex. submitSort is
 * separate: it sends a new node order through the repository and reports the outcome through
 * submitResult.
 */
package com.jd.jm.cbench.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.inspire.model.PluginCateType
import app.inspire.model.PluginCategory
import com.jd.jm.workbench.floor.model.BizNodeBean
import com.jd.jm.workbench.floor.model.SceneBean
import com.jd.jm.workbench.floor.repository.BizNodeSortRepository
import com.meltatix.utils.CoroutineManager

class AppCenterViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Booleans compare false before true, so nodes with pluginLabel 1 sort after all others; the
     * other flag comparators follow the same pattern.
     */
    class FlagOneComparator : Comparator<BizNodeBean> {
        override fun compare(a: BizNodeBean, b: BizNodeBean): Int {
            return compareValues(a.pluginLabel == 1, b.pluginLabel == 1)
        }
    }

    class FlagTwoComparator : Comparator<BizNodeBean> {
        override fun compare(a: BizNodeBean, b: BizNodeBean): Int {
            return compareValues(a.pluginLabel == 2, b.pluginLabel == 2)
        }
    }

    class FlagThreeComparator : Comparator<BizNodeBean> {
        override fun compare(a: BizNodeBean, b: BizNodeBean): Int {
            return compareValues(a.pluginLabel == 3, b.pluginLabel == 3)
        }
    }

    class TypeOneComparator : Comparator<BizNodeBean> {
        override fun compare(a: BizNodeBean, b: BizNodeBean): Int {
            return compareValues(a.expireStatus == 1, b.expireStatus == 1)
        }
    }

    /**
     * Sorts by ascending categoryIndex, so a section with index 0 comes before one with index 3.
     */
    class SectionOrderComparator : Comparator<PluginCategory> {
        override fun compare(a: PluginCategory, b: PluginCategory): Int {
            return compareValues(a.categoryIndex, b.categoryIndex)
        }
    }

    val app = app

    val floorItems = MutableLiveData<ArrayList<PluginCateType>>(arrayListOf())

    val featuredCount = MutableLiveData<Int>(0)

    val sections = MutableLiveData<ArrayList<PluginCategory>>(arrayListOf())

    val loading = MutableLiveData<Boolean>(false)

    // 提交排序的结果：有返回结果时为true，否则为false
    val submitResult = MutableLiveData<Boolean>()

    val repository = BizNodeSortRepository()

    // 处理原始数据
    fun loadSections(
        reLoadSections: Boolean = false, t: SceneBean
    ) {
        val tmp = arrayListOf<PluginCategory>()
        val floorTmp = arrayListOf<PluginCateType>()
        // 组装Floors数据
        val floors = t.bizNodeList.filter { it.display }
        floors.forEach {
            floorTmp.add(PluginCateType(0, it))
        }
        floorItems.postValue(floorTmp)
        featuredCount.postValue(floors.size)
        // 组装分区业务场景数据
        val bizNodeScenes = t.bizNodeList.filter { it.type == 1 }
        // Only type == 1 nodes form sections; displayed nodes still appear here, tagged type 2
        // instead of 1.
        val bizNodeGroupByCode = bizNodeScenes.groupBy {
            it.categoryCode
        }
        // Each group is non-empty because groupBy only creates keys from existing elements, so
        // value[0] below always exists and supplies the section's name and index.
        for (bizNodeGroup in bizNodeGroupByCode) {
            val list = arrayListOf<PluginCateType>()
            // sortedWith is stable, so the last sort is the primary key: expired nodes
            // (expireStatus 1) go last, then among the rest label 2 last, then label 3, then label
            // 1. For example, labels [1, 2, 0] end up as [0, 1, 2].
            bizNodeGroup.value.sortedWith(FlagOneComparator())
                .sortedWith(FlagThreeComparator())
                .sortedWith(FlagTwoComparator())
                .sortedWith(TypeOneComparator()).forEach {
                    if (it.display)
                        list.add(PluginCateType(2, it))
                    else
                        list.add(PluginCateType(1, it))
                }

            tmp.add(
                PluginCategory(
                    bizNodeGroup.key,
                    bizNodeGroup.value[0].categoryName,
                    bizNodeGroup.value[0].categoryIndex,
                    list
                )
            )
        }

        val sorted = tmp.sortedWith(SectionOrderComparator())
        // The existing list is mutated in place, so observers hear of the change only when
        // reLoadSections is true and the same list is posted again; otherwise its contents change
        // silently.
        sections.value?.clear()
        sections.value?.addAll(sorted)

        if (reLoadSections) sections.postValue(sections.value)
    }

    // 提交排序
    fun submitSort(sceneIds: List<String>) {
        val manager = CoroutineManager()
        manager.executeWithParam(sceneIds, { t ->
            repository.sortBizNodeList(t)
        }, object : CoroutineManager.ResultCallback<Boolean?> {
            // Any non-null result, including false, posts true; only a null result posts false.
            override fun onResult(result: Boolean?) {
                if (result != null) {
                    submitResult.postValue(true)
                } else {
                    submitResult.postValue(false)
                }
            }
        }, true)
    }
}
