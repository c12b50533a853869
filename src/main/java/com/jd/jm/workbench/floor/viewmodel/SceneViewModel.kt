/*
 * Holds the scene list for a workbench floor as LiveData, loading it first from a disk cache and
 * then from the network through SceneRepository. Both red-point dismissals call a remote endpoint
 * and wait for it to finish, whether it succeeds or fails. They then rewrite the cached scene with
 * showRedPoint set to false, and the plugin-list one also posts a refresh event on RxBus2. All
 * work runs in viewModelScope, so leaving the screen cancels it and disposes any pending request.
 */
package com.jd.jm.workbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jd.jm.workbench.floor.model.SceneBean
import com.jd.jm.workbench.floor.model.SceneResponse
import com.jd.jm.workbench.floor.repository.SceneRepository
import com.jd.jm.workbench.floor.transform.toFloorServiceItem
import com.jd.jm.workbench.net.WorkbenchApi
import com.meltatix.net.dsm.ApiManager
import com.meltatix.rxbus.RxBus2
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SceneViewModel: ViewModel() {

    private val repository = SceneRepository()

    /**
     * Starts with an empty list and no red point rather than null, so the copy calls below have a
     * value to copy from.
     */
    val sceneData: MutableLiveData<SceneBean> = MutableLiveData(SceneBean(emptyList(), false))

    /**
     * 消除插件列表红点
     */
    private suspend fun dismissPluginListRedDot() {
        // 接口成功或失败都继续往下走
        suspendCancellableCoroutine<Unit> { cont ->
            val d = WorkbenchApi.cleanFloorRedPoint("3").subscribe({
                cont.resume(Unit)
            }, {
                cont.resume(Unit)
            })
            cont.invokeOnCancellation {
                d.dispose()
            }
        }
        // 更新缓存及状态
        val scene = repository.getCachedScene() ?: SceneResponse(emptyList(), false)
        repository.writeToDisk(scene.copy(showRedPoint = false))
        RxBus2.getInstance().post("refresh plugin", "RXBUG_TAG_REFRESHPLUGIN")
    }

    /**
     * 插件列表有红点时才消除
     */
    fun dismissPluginListRedDotIfNeeded(sceneBean: SceneBean?) {
        // Null and false both return early; only an explicit true triggers the network call.
        if(sceneBean?.showRedPoint != true) {
            return
        }
        viewModelScope.launch {
            dismissPluginListRedDot()
        }
    }

    /**
     * 消除角标提示
     * 1. 调远端接口消除红点
     * 2. 本地缓存修改成 false
     */
    fun dismissWorkAppAddButtonRedDot() {
        viewModelScope.launch {
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    val d = ApiManager.request(DismissRedPointRequest()).subscribe({
                        cont.resume(Unit)
                    }, {
                        cont.resume(Unit)
                    })
                    cont.invokeOnCancellation {
                        d.dispose()
                    }
                }
            } catch (e : Exception) {
                // 接口异常时仍修改本地缓存
            }
            val scene = repository.getCachedScene() ?: SceneResponse(emptyList(), false)
            repository.writeToDisk(scene.copy(showRedPoint = false))
        }
    }

    /**
     * 请求数据
     */
    fun requestSceneData() {
        viewModelScope.launch {
            // The cache is read only while no items are shown, so a repeat call skips it and goes
            // straight to the network.
            if(sceneData.value?.bizNodeList.isNullOrEmpty()) {
                repository.getDiskFlow().collect { scene ->
                    if(scene != null) {
                        sceneData.value = sceneData.value?.copy(
                            bizNodeList = scene.bizNodeList?.filterNotNull()?.map {
                                it.toFloorServiceItem()
                            } ?: emptyList(),
                            showRedPoint = scene.showRedPoint == true)
                    }
                }
            }
            // This starts only after the disk flow has finished collecting, so network data, when
            // it arrives, replaces the cached data.
            repository.fetchScene().collect {
                if (it.success()) {
                    val scene = it.data
                    if (scene != null) {
                        sceneData.value = sceneData.value?.copy(
                            bizNodeList = scene.bizNodeList?.filterNotNull()?.map { node ->
                                node.toFloorServiceItem()
                            } ?: emptyList(),
                            showRedPoint = scene.showRedPoint == true)
                    }
                } else if(sceneData.value == null) {
                    sceneData.value = sceneData.value?.copy(bizNodeList = emptyList(), showRedPoint = false)
                }
            }
        }
    }
}
