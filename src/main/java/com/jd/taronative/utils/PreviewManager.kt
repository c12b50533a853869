/*
 * Drives a live template preview over a WebSocket. Callers build a TNContainerConfig with
 * buildPreviewConfig, then call loadPreviewWithCallback. That method connects through the injected
 * WebSocketConnector with a TemplateSocketListener and binds the socket to the config so the
 * container can send. The deprecated loadPreview instead loads an existing container and connects
 * a ContainerSocketListener. Incoming JSON messages are dispatched on their command field to set
 * the container's product, data, assets or debug data and refresh it. networkRequest must be set
 * before connecting, or no socket is opened. A per-template key/value store holds preview data for
 * other code to query.
 */
package com.jd.taronative.utils

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.jd.taronative.api.TNContainer
import com.jd.taronative.api.TNContainerConfig
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.ITNWebSocket
import com.jd.taronative.api.interfaces.LoadCallback
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONObject
import taro.report.ErrorCodeTable
import java.lang.ref.WeakReference

object PreviewManager {

    /**
     * Connector used for every socket this object opens; while it is null, both load methods get a
     * null socket and connect nothing.
     */
    var networkRequest: WebSocketConnector? = null

    private const val defaultTemplateId = "001"

    const val previewTag = "Preview"

    private const val previewPage = "PreviewActivity"

    /**
     * Initial product given to the config; TemplateSocketListener replaces it through
     * setDirectJSON whenever a template update arrives.
     */
    private const val defaultProductJson = "[[0,[],[],[],[],[]],{},[],[],[0,0]]"

    const val usePreViewTemplateKey = "isUsePreViewTemplate"
    const val useePreViewDataKey = "isUsePreViewData"
    const val preViewTemplateIdKey = "preViewTemplateId"
    const val preViewTemplateKey = "preViewTemplate"
    const val preViewUrlKey = "preViewUrl"
    const val preViewPageUrlKey = "preViewPageUrl"
    const val preViewMockDataKey = "preViewMockData"

    const val preViewAssetsKey = "preViewAssets"
    const val preViewDebugDataKey = "preViewDebugData"

    const val preViewJSCodeKey = "preViewJSCode"
    const val preViewSourceMapKey = "preViewSourceMap"

    /**
     * Outer key is the template id, inner key the data name; inner maps are created lazily by
     * putPreviewData.
     */
    private val templateDataMap = hashMapOf<String, HashMap<String, Any>>()

    /**
     * Holds only the socket opened by loadPreview, so cancelSocket can reach it;
     * loadPreviewWithCallback never stores its socket here.
     */
    var socket: WebSocket? = null

    fun setPreviewNetworkRequest(previewNetworkRequest: WebSocketConnector) {
        networkRequest = previewNetworkRequest
    }

    /**
     * Does nothing when loadPreview has not stored a socket.
     */
    fun cancelSocket() {
        socket?.cancel()
    }

    /**
     * parse files json and transform to ErrorCodeTable.
     * @param payLoad  files json 。
     * @return ErrorCodeTable
     */
    fun parseFiles(payLoad: JSONObject): ErrorCodeTable {
        // Each top-level key is a file path whose object value supplies content (as message) and
        // mime (as hint); entries are indexed by bare file name.
        val errorCodeTable = ErrorCodeTable()
        val map = hashMapOf<String, ErrorCodeTable.Entry>()
        val it = payLoad.keys()
        while (it.hasNext()) {
            val key = it.next()
            val entry = ErrorCodeTable.Entry()
            // A value that is not an object leaves message and hint null instead of throwing.
            val value = payLoad[key] as? JSONObject
            entry.filePath = key
            entry.message = value?.optString("content")
            entry.hint = value?.optString("mime")

            if (!TextUtils.isEmpty(entry.filePath)) {
                // lastIndexOf gives -1 when there is no slash, so the whole key is kept:
                // a/x/main.js yields main.js, and main.js stays main.js.
                val fileName = entry.filePath.substring(entry.filePath.lastIndexOf("/") + 1)
                entry.fileName = fileName
                // Paths sharing a file name collide, and the key seen later in iteration replaces
                // the earlier entry.
                map[fileName] = entry
            }
        }

        errorCodeTable.entries = map
        return errorCodeTable
    }

    /**
     * build TNContainer
     */
    fun createPreviewContainer(
        activity: Activity,
        owner: LifecycleOwner?,
        viewGroup: ViewGroup
    ): TNContainer? {
        // Null when TaroNative has no factory or the factory returns no container.
        val config = buildPreviewConfig(activity, owner, viewGroup)
        return createContainer(config)
    }

    fun buildPreviewConfig(
        activity: Activity,
        owner: LifecycleOwner?,
        viewGroup: ViewGroup
    ): TNContainerConfig {
        // Starts the SDK on demand; with a null initializer the config is still built without
        // initialization.
        if (!TaroNative.isInit()) {
            DebugLogger.verbose("createPreviewContainer fail, not init")
            TaroNative.initializer?.initSdk()
        }
        // The activity is held through a WeakReference so the config does not keep it alive; live
        // reload is switched on for preview.
        val tnContainerConfig = TNContainerConfig.createBuilder(
            previewTag,
            defaultTemplateId,
            viewGroup,
            WeakReference(activity)
        )
            .directJSON(defaultProductJson)
            .page(previewPage)
            .lifecycleOwner(owner)
            .liveReload(true)
            .extra(JSONObject("{\"secretKey\": \"YOUR_SECRET_KEY\"}"))
            .build()
        return tnContainerConfig

    }

    /**
     * TemplateSocketListener also calls this for every template update, each time with the same
     * config.
     */
    fun createContainer(config: TNContainerConfig): TNContainer? {
        return TaroNative.getTNFactory()?.createContainer(config)
    }

    /**
     * Loads the container with empty data before connecting, so live messages act on an already
     * loaded container. Returns null for a null container or blank url, and stores the socket for
     * cancelSocket.
     */
    @Deprecated(message = "remove")
    fun loadPreview(container: TNContainer?, url: String?): WebSocket? {
        DebugLogger.verbose("loadPreview start")
        if (container == null) {
            DebugLogger.verbose("loadPreview fail, container null")
            return null
        }
        if (url.isNullOrBlank()) {
            DebugLogger.verbose("loadPreview fail, url null or blank")
            return null
        }
        try {
            val data = JSONObject("{}")
            container.setData(data)
            container.load()

            // If this throws, the socket field keeps its previous value, and that value is
            // returned.
            socket = networkRequest?.webSocketConnect(url, ContainerSocketListener(container))
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLogger.verbose("loadPreview e:$e")
        }
        return socket
    }


    /**
     * Wraps the socket so the config can send through it; with a null socket every send returns
     * false.
     */
    fun bindSocket(config: TNContainerConfig, socket: WebSocket?) {
        config.setSocket(WebSocketSender(socket))
    }

    /**
     * Unlike loadPreview, no container exists yet. The listener builds one when a
     * TemplateInfosUpdate message arrives and hands it to iCreateContainer.
     */
    fun loadPreviewWithCallback(
        config: TNContainerConfig,
        url: String?,
        iCreateContainer: ContainerCallback,
    ): WebSocket? {
        DebugLogger.verbose("loadPreview2 start")
        if (url.isNullOrBlank()) {
            DebugLogger.verbose("loadPreview fail, url null or blank")
            return null
        }
        var webSocket: WebSocket? = null
        try {
            webSocket = networkRequest?.webSocketConnect(
                url,
                TemplateSocketListener(config, iCreateContainer)
            )
            // Runs even when the connect returned null, binding a sender whose sends all return
            // false.
            bindSocket(config, webSocket)
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLogger.verbose("loadPreview e:$e")
        }
        // This socket is not kept in the socket field, so cancelSocket does not affect it.
        return webSocket
    }

    /**
     * put 预览相关数据
     */
    fun putPreviewData(templateId: String, key: String, value: Any?) {
        // A null value removes the key; the template's map is created on first put and kept even
        // after it empties.
        val storeMap: HashMap<String, Any> = templateDataMap[templateId] ?: hashMapOf<String, Any>()
        if (value == null) {
            storeMap.remove(key)
        } else {
            storeMap[key] = value
        }
        templateDataMap[templateId] = storeMap


    }

    /**
     * 获取 预览相关数据
     */
    fun getPreviewData(templateId: String, key: String): Any? {
        val storeMap: HashMap<String, Any>? = templateDataMap[templateId]
        return storeMap?.get(key)
    }

    /**
     *  是否存在 预览相关数据
     */
    fun hasPreviewData(templateId: String, key: String): Boolean {
        // An empty template id always yields false, even though getPreviewData would still look it
        // up.
        var result = false;
        if (!TextUtils.isEmpty(templateId)) {
            result = templateDataMap[templateId]?.get(key) != null
        }
        return result;
    }

    /**
     * private实现,把预览功能相关的回调通过container返回给调用方
     */
    private class ContainerSocketListener(private val container: TNContainer) :
        PreviewSocketListener {
        /**
         * Dispatches on command and ignores unknown ones. The raw message is then passed to
         * liveMessage with code 102, even when parsing threw.
         */
        override fun onMessage(message: String?) {
            try {
                val json = JSONObject(message)
                val command = json.optString("command")
                DebugLogger.trace(previewTag, "command:$command")
                when {
                    TextUtils.equals(command, "DataUpdate") -> {
                        // The payload field carries JSON text, so it is read with optString and
                        // parsed again.
                        val payload = JSONObject(json.optString("payload"))
                        container.setData(payload)
                        container.refresh()
                    }

                    "MockDataUpdate" == command -> {
                        val payload = JSONObject(json.optString("payload"))
                        // Mock data is looked up by the system language only; a missing entry
                        // skips the update, with no zh_CN fallback here, unlike
                        // TemplateSocketListener.
                        val key = TaroNative.getController()?.env?.systemLanguage
                        var data = payload.optString(key)
                        if (!data.isNullOrEmpty()) {
                            container.setData(JSONObject(data))
                            container.refresh()
                        }
                    }

                    TextUtils.equals(command, "AssetsUpdate") -> {
                        val payload = JSONObject(json.optString("payload"))
                        container.setLiveAssetsContent(payload)
                    }

                    // A DebugUpdate without a payload matches no branch, so only the liveMessage
                    // call runs.
                    TextUtils.equals(command, "DebugUpdate") && json.has("payload") -> {
                        val payload = JSONObject(json.optString("payload"))
                        container.setDebugData(payload)
                        container.refresh()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                DebugLogger.verbose("loadPreview onMessage e:$e")
            }
            container.liveMessage(102, message)
        }

        /**
         * Failures are only logged; the container receives no liveMessage for them.
         */
        override fun onFailure(t: Throwable?) {
            DebugLogger.verbose("loadPreview onMessage e:$t")
        }

        override fun onBytesMessage(bytes: ByteString?) {}
        /**
         * Close and open reach the container as liveMessage codes 101 and 100.
         */
        override fun onClosed() {
            container.liveMessage(101, null)
        }

        override fun onOpen() {
            container.liveMessage(100, null)
        }

    }

    /**
     * private实现,多tplId信息更新，把预览功能相关的回调通过container返回给调用方
     */
    private class TemplateSocketListener(
        private val config: TNContainerConfig,
        private val iCreateContainer: ContainerCallback
    ) :
        PreviewSocketListener {
        /**
         * Null until the first TemplateInfosUpdate and replaced on each one; data, asset and debug
         * commands before that are dropped by the safe calls.
         */
        var container: TNContainer? = null
        override fun onMessage(message: String?) {
            try {
                val json = JSONObject(message)
                DebugLogger.verbose(previewTag, "loadPreview onMessage: $json")

                val command = json.optString("command")
                if (TextUtils.equals(command, "TemplateInfosUpdate")) {
                    // A missing payload or detail, or an empty product, ends the update without
                    // rebuilding anything.
                    val payload = json.optJSONObject("payload") ?: return
                    val templateId = payload.optString("page")
                    val details = payload.optJSONObject("detail") ?: return
                    val product = details.optString("product") ?: return
                    if (product == "") {
                        return
                    }
                    val mockData = details.optJSONObject("mockData") ?: JSONObject("{}")
                    var data = ""
                    // Mock data falls back from the system language to zh_CN, then to an empty
                    // object. For example, with language en_US and only zh_CN present, the zh_CN
                    // text is used.
                    val key = TaroNative.getController()?.env?.systemLanguage ?: "zh_CN"
                    data = mockData.optString(key)
                    if (TextUtils.isEmpty(data)) {
                        data = mockData.optString("zh_CN") // 默认走中文
                    }
                    if (TextUtils.isEmpty(data)) {
                        data = "{}"
                    }
                    // Mock and debug JSON are parsed before the main-thread hop, so malformed text
                    // throws here and the current container is left untouched.
                    val mockDataJson = JSONObject(data)
                    val assets = details.optJSONObject("assets")
                    val debugJson = details.optString("debugJson")
                    val debugData = if (TextUtils.isEmpty(debugJson)) null else JSONObject(debugJson)
                    // The rebuild touches views, so it is posted to the main thread.
                    runOnMainThread i@{
                        if (container != null) {
                            //已存在容器时先清空viewGroup
                            config.getViewGroup()?.removeAllViews()
                        }
                        // The shared config keeps this product, so later rebuilds start from it.
                        config.setDirectJSON(product)
                        container = createContainer(config)
                        // Assets and debug data are set on the new container before load is
                        // called.
                        if (assets != null) {
                            container?.setLiveAssetsContent(assets)
                        }
                        if (debugData != null) {
                            container?.setDebugData(debugData)
                        }


                        // If no container was created, the callback is not told, and any container
                        // it was handed earlier stays bound.
                        if (container == null) {
                            DebugLogger.verbose("loadPreview  createPreviewContainer fail, container null")
                            return@i
                        }
                        iCreateContainer.bindContainer(container!!)
                        // Loads with the selected mock data; load outcomes only reach the log
                        // through TemplateLoadCallback.
                        container!!.load(mockDataJson, TemplateLoadCallback())
                    }
                } else if (TextUtils.equals(command, "DataUpdate")) {
                    val payload = JSONObject(json.optString("payload"))
                    container?.setData(payload)
                    container?.refresh()
                } else if ("MockDataUpdate" == command) {
                    val payload = JSONObject(json.optString("payload"))
                    val key = TaroNative.getController()?.env?.systemLanguage ?: "zh_CN"
                    var data = payload.optString(key)
                    if (TextUtils.isEmpty(data)) {
                        data = payload.optString("zh_CN") // 默认走中文
                    }
                    if (!data.isNullOrEmpty()) {

                        container?.setData(JSONObject(data))
                        container?.refresh()
                    }
                } else if (TextUtils.equals(command, "AssetsUpdate")) {
                    val payload = JSONObject(json.optString("payload"))
                    container?.setLiveAssetsContent(payload)
                    // Unlike ContainerSocketListener, an assets update here is followed by a
                    // refresh.
                    container?.refresh()
                } else if (TextUtils.equals(command, "DebugUpdate")) {
                    if (!json.has("payload")) {
                        return
                    }
                    val payload = JSONObject(json.optString("payload"))
                    container?.setDebugData(payload)
                    container?.refresh()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLogger.verbose("loadPreview onMessage e:$e")
            }
        }

        override fun onFailure(t: Throwable?) {
            DebugLogger.verbose("loadPreview onMessage e:$t")
        }

        override fun onBytesMessage(bytes: ByteString?) {}
        /**
         * Forwarded only when a container exists, so an open event that arrives before the first
         * template is not delivered.
         */
        override fun onClosed() {
            container?.liveMessage(101, null)
        }

        override fun onOpen() {
            container?.liveMessage(100, null)
        }

        class TemplateLoadCallback : LoadCallback {
            override fun onSuccess() {
                DebugLogger.verbose(previewTag, "onSuccess")
            }

            override fun onFail(info: LoadCallback.ErrorInfo) {
                DebugLogger.trace(previewTag, "ErrorInfo: $info")
            }
        }
    }

    private class WebSocketSender(val socket: WebSocket?) : ITNWebSocket {
        /**
         * Returns false for a null command or missing socket; otherwise it returns the socket's
         * own send result.
         */
        override fun send(command: String?): Boolean {
            if (command == null) {
                return false
            }
            return socket?.send(command) ?: false
        }
    }
}
