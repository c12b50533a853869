/*
 * Backs a floor settings screen: it loads the settable workbench floors, lets the UI hide or show
 * each one, and saves the choices to the server. loadFloors wraps each settable repository item in
 * a FloorItem whose hidden flag is the inverse of serverShow, and publishes the new list on the
 * main dispatcher. After loading, it sends a request that clears the settings reminder. showFloor
 * and hideFloor change items in the current list, and saveSettings later sends the visibility of
 * every floor.
 */
package com.jd.jm.cbench.activity

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.PageModuleCustomConfigItem
import com.jd.jm.cbench.entity.PageModuleParam
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.floor.model.PageConfigRepository
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger3
import workbench.WorkbenchNotifier

class FloorSettingViewModel(app: Application) : AndroidViewModel(app) {
    private val updateApi = "dsm.jmapp.service.pageConfigJsfService.updatePageModuleDisplay"
    private val remindGoneApi = "dsm.jmapp.service.pageConfigJsfService.updateRedPoint"

    val app = app

    /**
     * loadFloors replaces the whole list by emitting a new one; showFloor and hideFloor only
     * change items inside it, so the flow itself does not emit again.
     */
    private val floorItems = MutableStateFlow(mutableStateListOf<FloorItem>())

    val floorItemsFlow: StateFlow<SnapshotStateList<FloorItem>>
        get() = floorItems

    /**
     * Set to true by any toggle and never set back to false in this class; postValue lets it be
     * called from any thread.
     */
    val hasChanges = MutableLiveData(false)

    /**
     * 显示楼层
     */
    fun showFloor(index: Int) {
        hasChanges.postValue(true)
        // index must be within the current list, or this throws; before the first load the list is
        // empty.
        floorItems.value[index].isHide = false
    }

    suspend fun loadFloors() = withContext(AppDispatchers.io() + AppDispatchers.coroutineContext()) {
        val temp = mutableStateListOf<FloorItem>()
        // If the repository has no items, nothing is added and an empty list is emitted.
        PageConfigRepository.getInstance().items?.filter {
            it.settable()
        }?.forEach {
            val item = FloorItem(it)
            // For example, serverShow true gives isHide false, so the floor starts visible.
            item.isHide = !it.serverShow
            temp.add(item)
        }
        // Emitting on main keeps the list switch on the UI thread, which reads the list.
        withContext(AppDispatchers.main()) {
            floorItems.emit(temp)
        }
    }.also {
        // Runs once the loading block returns, on every load, even when the list is empty.
        requestRemindGone()
    }

    fun hideFloor(index: Int) {
        hasChanges.postValue(true)
        floorItems.value[index].isHide = true
    }

    /**
     * 保存设置
     */
    fun saveSettings(onResult: (success: Boolean, message: String) -> Unit) {
        val userInfo = PinUserCache.getInstance().currentUserInfo
        // With no current user nothing is sent and onResult is never called.
        if (userInfo != null) {
            val models = mutableListOf<PageModuleCustomConfigItem>()
            // Every floor is sent in list order, not only the ones that changed.
            for (it in floorItems.value) {
                // 参数为是否显示，所以取反
                models.add(PageModuleCustomConfigItem(!it.isHide, it.iPageFloor.code()))
            }
            val params = PageModuleParam(userInfo.belongType, userInfo.belongBizId, models)
            val api = object : ApiRequest<Boolean>() {
                override fun getType(): Type {
                    val token = object : TypeToken<ApiResponse<Boolean>>() {}
                    return token.type
                }

                override fun getApi(): String {
                    return updateApi
                }

                override fun getBody(): String {
                    val paramRoot = JSONObject()
                    // The body takes the form {"param": {...}}, with the params object converted
                    // to JSON by fastjson.
                    val param = JSON.toJSON(params) as JSONObject
                    paramRoot["param"] = param
                    return paramRoot.toString()
                }
            }
            viewModelScope.launch(AppDispatchers.io() + AppDispatchers.coroutineContext()) {
                val resp = ApiManager.suspendRequest(api)
                withContext(AppDispatchers.main()) {
                    // Both the response success flag and data equal to true are needed; data that
                    // is null or false counts as failure.
                    if (resp.success() && resp.data == true) {
                        WorkbenchNotifier.getInstance().notifyTabRefresh()
                        onResult(true, "保存成功")
                    } else {
                        onResult(false, resp.msg ?: "保存失败,请稍后重试")
                    }
                }
            }
        }
    }

    /**
     * Sent without waiting for a result: success tells the workbench to refresh its reminder, and
     * failure is only logged.
     */
    private fun requestRemindGone() {
        val userInfo = PinUserCache.getInstance().currentUserInfo
        if (userInfo != null) {
            val api = object : ApiRequest<Boolean>() {
                override fun getType(): Type {
                    val token = object : TypeToken<ApiResponse<Boolean>>() {}
                    return token.type
                }

                override fun getApi(): String {
                    return remindGoneApi
                }

                override fun getBody(): String {
                    val params = JSONObject()
                    val data = JSONObject()
                    // The body takes the form {"param": {"belongBizId": ..., "belongType": ...}},
                    // taken from the user read when the request was built.
                    data["belongBizId"] = userInfo.belongBizId
                    data["belongType"] = userInfo.belongType
                    params["param"] = data
                    return params.toString()
                }
            }

            viewModelScope.launch(AppDispatchers.io() + AppDispatchers.coroutineContext()) {
                val resp = ApiManager.suspendRequest(api)
                withContext(AppDispatchers.main()) {
                    if (resp.success()) {
                        WorkbenchNotifier.getInstance().notifyRemind()
                    } else {
                        Logger3.warn {
                            "${resp.msg}"
                        }
                    }
                }
            }
        }
    }
}
