package com.jd.jm.workbench.folder.mvp

import com.jd.jm.workbench.data.bean.PluginListResp
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf
import com.jd.jm.workbench.floor.model.BizNode
import com.jd.jm.workbench.floor.model.SceneResponse
import com.jd.jm.workbench.floor.repository.BizNodeSortRepository
import com.jd.jm.workbench.floor.repository.SceneRepository
import com.jd.jm.workbench.net.WorkbenchApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The temporary plugin card's model (absent from the tree, written from its presenter's calls),
 * answering in Rx through the built plugin floor's repositories: the plugin list is the floor's
 * scene list (getBizNodeInfoList, kept on disk), its order goes to sortBizNodeList and the kept
 * list, and the red point is cleaned with the plugin list's key as the floor's view model does.
 */
class TempPluginModel : TempPluginContract.IModel {

    private val repository = SceneRepository()
    private val sortRepository = BizNodeSortRepository()

    private fun toResp(scene: SceneResponse) = PluginListResp().apply {
        pluginList = scene.bizNodeList.orEmpty().filterNotNull().map { it.toPlugin() }
        isDisplayRedPoint = scene.showRedPoint == true
    }

    private fun BizNode.toPlugin() = PluginListResp.Plugin().also {
        it.id = id.orEmpty()
        it.name = name.orEmpty()
        it.type = type ?: 0
        it.isDisplay = display ?: false
        it.expireStatus = expireStatus ?: 0
        it.categoryCode = categoryCode.orEmpty()
        it.iconUrl = iconUrl.orEmpty()
        it.pluginLabel = pluginLabel ?: 0
        it.api = api.orEmpty()
        it.param = param.orEmpty()
    }

    /** The kept list, then the server's. */
    override fun loadPluginList(): Observable<PluginListResp> = Observable.concat(kept(), refreshPluginList())

    private fun kept(): Observable<PluginListResp> = Observable.defer {
        val scene = repository.getCachedScene()
        if (scene == null) Observable.empty() else Observable.just(toResp(scene))
    }.subscribeOn(Schedulers.io())

    /** The server's list (kept for the next start); a failed answer is an error. */
    override fun refreshPluginList(): Observable<PluginListResp> = Observable.defer {
        val answer = runBlocking { repository.fetchScene().first() }
        val scene = answer.data
        if (answer.success() && scene != null) Observable.just(toResp(scene))
        else Observable.error(IllegalStateException(answer.msg ?: "code " + answer.code))
    }.subscribeOn(Schedulers.io())

    /** The shown plugins' codes in their order (a folder's plugins in its place) go to the server and the kept list. */
    override fun savePluginOrder(plugins: List<PluginListResp.Plugin>) {
        val codes = plugins.flatMap { if (it.type == 1) it.plugins else listOf(it) }
            .filter { it.type != 4 && !it.id.isNullOrEmpty() }.map { it.id }
        Observable.fromCallable {
            runBlocking { sortRepository.sortBizNodeList(codes) } ?: false
        }.subscribeOn(Schedulers.io()).subscribe({}, {})
        val scene = repository.getCachedScene() ?: return
        val nodes = scene.bizNodeList.orEmpty().filterNotNull()
        val sorted = nodes.sortedBy { node -> codes.indexOf(node.id).let { if (it < 0) Int.MAX_VALUE else it } }
        repository.saveScene(scene.copy(bizNodeList = sorted))
    }

    /** A removed plugin ([oldId], not [add]) is hidden in the kept list; the remaining order is saved. */
    override fun updatePlugins(plugins: List<PluginListResp.Plugin>, add: Boolean, id: String?, oldId: String?, replase: Boolean) {
        val scene = repository.getCachedScene()
        if (!add && scene != null) {
            repository.saveScene(scene.copy(bizNodeList = scene.bizNodeList.orEmpty().filterNotNull()
                .map { if (it.id == oldId) it.copy(display = false) else it }))
        }
        savePluginOrder(plugins)
    }

    override fun clearRedPoint(businessKey: String): Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> =
        WorkbenchApi.cleanFloorRedPoint(businessKey)
}
