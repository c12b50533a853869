/*
 * Wraps a TNContext as a card container and registers itself with that context when constructed.
 * Load calls record the most recent JSON string or JSONObject so that refresh can replay it later.
 * A load from a background thread runs on the main thread once a LithoView exists; otherwise it is
 * held until getRootView. Live asset payloads and live messages are ignored unless
 * containerConfig.liveReload is set.
 */
package com.jd.taronative.api

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.UiThread
import com.jd.silk.api.ITNCardContainer
import com.jd.silk.api.TNDataWrapper
import com.jd.taronative.api.interfaces.LoadCallback
import com.jd.taronative.api.interfaces.view.TNExternalApi
import com.jd.taronative.base.TNContext
import com.jd.taronative.utils.isMainThread
import com.jd.taronative.utils.runOnMainThread
import taro.report.ErrorCodeTable
import org.json.JSONException
import org.json.JSONObject

/**
 * 卡片容器类，实现 ITNCardContainer。
 */
class TNContainer(
    val containerConfig: TNContainerConfig,
    private val tnCtx: TNContext
): ITNCardContainer {

    /**
     * Holds at most one pending load. A later background load made before any view exists replaces
     * an earlier one, and getRootView runs and clears it.
     */
    var runnable: Runnable? = null
    var dataStr: String? = null
        private set

    init {
        // Done during construction so the context has its container before any load or refresh
        // call.
        tnCtx.tnContainer = this
    }

    override fun findViewByRefId(id: Any): View? {
        return getRefObj(id)
    }
    override fun checkTemplateMatch(templateId: String): Boolean {
        return tnCtx.checkTemplateMatch(templateId)
    }

    override fun setDebugData(debugData: JSONObject?) {
        debugData?.run {
            tnCtx.updateDebugData(this)
        }
    }

    @Throws(JSONException::class)
    override fun setLiveAssetsContent(payLoad: JSONObject) {
        if (!containerConfig.liveReload) {
            return
        }

        // Values that are not JSONObjects give an entry with null message and hint, and keys that
        // are empty are skipped.
        val liveAssets = ErrorCodeTable()

        val assets = HashMap<String, ErrorCodeTable.Entry>()
        payLoad.keys().forEach { key ->
            val entry = ErrorCodeTable.Entry().apply {
                filePath = key
                val value = payLoad[key]
                val json = if (value is JSONObject) value else null
                message = json?.optString("content")
                hint = json?.optString("mime")
            }
            if (!TextUtils.isEmpty(entry.filePath)) {
                // 以路径最后一段作为文件名
                entry.fileName = entry.filePath.substring(entry.filePath.lastIndexOf("/") + 1)
                // Entries are keyed by file name alone. "dist/pages/index.js" becomes "index.js",
                // and a key with no slash gives lastIndexOf -1 + 1 = 0, so the whole key is used.
                // Two paths ending in the same name keep only the later one in the map.
                assets[entry.fileName] = entry
            }
        }
        liveAssets.entries = assets
        tnCtx.setLiveAssets(liveAssets)
    }

    override fun setContainerHeight(f: Float) {
    }

    override fun setContainerWidth(f: Float) {
    }

    override fun setBaseSize(f: Float) {
        containerConfig.baseSize = f
    }

    override fun setPopupWindow(window: PopupWindow?) {
        tnCtx.popupWindow = window
    }

    override fun setMutableConfig(config: TNMutableConfig?) {
        tnCtx.mutableConfig = config
    }

    override fun getTNExternalApi(): TNExternalApi? {
        return tnCtx
    }

    override fun destroy() {
        tnCtx.destroy()
    }

    override fun refresh() {
        refresh(false)
    }

    /**
     * 刷新
     */
    fun refresh(flush: Boolean) {
        // The string source takes priority over the JSONObject source. A JSONObject load clears
        // dataStr, so refresh reloads whichever source was loaded last.
        if (!TextUtils.isEmpty(dataStr)) {
            tnCtx.loadWithCallback(dataStr!!, null, flush)
        } else if (data != null) {
            tnCtx.load(data!!, flush)
        }
    }

    /**
     * 不进行布局的刷新
     */
    override fun refreshWithoutBuild() {
        // Skipped until at least one string or JSONObject load has been recorded.
        if (!TextUtils.isEmpty(dataStr) || data != null) {
            tnCtx.refreshWithoutBuild()
        }
    }

    @JvmOverloads
    fun load(json: JSONObject, callback: LoadCallback, flush: Boolean = false) {
        data = json
        dataStr = null
        tnCtx.loadWithCallback(json, callback, flush)
    }

    @JvmOverloads
    fun loadUseStr(jsonStr: String, callback: LoadCallback, flush: Boolean = false) {
        // Unlike load, this leaves data unchanged, so an older JSONObject remains as the source
        // refresh falls back to if dataStr becomes empty.
        dataStr = jsonStr
        tnCtx.loadWithCallback(jsonStr, callback, flush)
    }

    /**
     * Assigned only by the JSONObject-based load methods and setData.
     */
    var data: JSONObject? = null
        private set

    @Deprecated("remove")
    fun setData(json: JSONObject) {
        data = json
        dataStr = null
    }

    @Deprecated("remove")
    fun load() {
        // Reloads only the stored JSONObject, without a callback or flush.
        data?.run {
            tnCtx.load(this)
        }
    }

    @Deprecated("remove")
    fun loadAsync(callback: ILoadCallback) {
        data?.run {
            tnCtx.loadAsync(this, callback)
        }
    }

    @JvmOverloads
    fun loadWithTrackInfo(data: JSONObject, trackingInfo: JSONObject, callback: LoadCallback, flush: Boolean = false) {
        this.data = data
        this.dataStr = null
        tnCtx.loadWithTrackInfo(data, trackingInfo, callback, flush)
    }

    @JvmOverloads
    fun loadWithTrackInfoStr(data: String, trackingInfo: JSONObject, callback: LoadCallback, flush: Boolean = false) {
        this.dataStr = data
        tnCtx.loadWithTrackInfoStr(data, trackingInfo, callback, flush)
    }

    override fun loadData(data: TNDataWrapper, callback: LoadCallback?) {
        loadData(data.stringData, callback)
    }

    override fun loadData(s: String?) {
        loadData(s, null)
    }

    override fun loadData(s: String?, callback: LoadCallback?) {
        val runnable = Runnable {
            // Recorded only when the runnable actually runs, so a queued load does not change
            // dataStr early. A null s loads "{}" but sets dataStr to null, and refresh then falls
            // back to data.
            this.dataStr = s
            tnCtx.loadWithCallback(s ?: "{}", callback, false)
        }
        if (isMainThread()) {
            runnable.run()
        } else {
            // A LithoView means the view is already built, so the load is posted to the main
            // thread.
            if (tnCtx.getLithoView() != null) {
                runOnMainThread(runnable)
            } else {
                // 视图尚未创建，待 getRootView 时执行
                this.runnable = runnable
            }
        }
    }

    @UiThread
    override fun getRootView(): View {
        // Runs the queued load first so the returned view shows the latest data, then clears it so
        // it is not replayed.
        runnable?.run()
        runnable = null
        tnCtx.viewGroup?.run {
            val rootView = tnCtx.getLithoView()
            if (rootView != null) {
                // Detached from the context's view group so the caller can attach it to another
                // parent. If there is no view group or no LithoView, a new empty View is returned.
                removeView(rootView)
                return rootView
            }
        }
        return View(tnCtx.getContext())
    }

    fun getRefObj(id: Any): View? {
        return tnCtx.getRefObj(id)
    }

    fun liveMessage(what: Int, msg: Any?) {
        if (!containerConfig.liveReload) {
            return
        }

        // Only codes 100 to 103 are handled, and 102 and 103 ignore any msg that is not a String.
        when (what) {
            100 -> {
                tnCtx.connect()
            }
            101 -> {
                tnCtx.disconnect()
            }
            102 -> {
                if (msg is String) {
                    tnCtx.sendMessage(msg as String)
                }
            }
            103 -> {
                if (msg is String) {
                    tnCtx.sendErrMsg(msg as String)
                }
            }
        }
    }
}
