/*
 * Hosts one page made of several cards that share a single native page bridge and one set of
 * element, render and main-thread queues. The companion factory builds the container, creates the
 * page bridge over those queues and, when load info is present, creates a page-level card and
 * starts loading it with empty data. Further cards come from createCardContainer, which picks the
 * card type and records it in cards, so lifecycle events, refresh and destroy reach every card.
 * Messages leave through the bridge's publish and subscribe calls and return through call, which
 * finds callbacks in subInfoMap. destroy tears down the cards, the bridge and the queues, and
 * should come last.
 */
package com.jd.silk.api

import android.app.Activity
import androidx.annotation.UiThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.jd.silk.utils.LoadReporter
import com.jd.silk.utils.VSyncMonitor
import com.jd.taronative.api.TNContainer
import com.jd.taronative.api.TNContainerConfig
import com.jd.taronative.api.TNValue
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.IBridgeProcessor
import com.jd.taronative.api.interfaces.LoadCallback
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo
import com.jd.taronative.base.TNContext
import com.jd.taronative.bridge.INativeCall
import com.jd.taronative.bridge.TNBridge
import com.jd.taronative.bridge.TNPageBridge
import com.jd.taronative.bridge.TNReporter
import com.jd.taronative.utils.TaroParseUtils
import com.jd.taronative.utils.TemplateReport
import com.jd.taronative.utils.isClearChangeViewAttribute
import com.jd.taronative.utils.isCloseGetRootEnabled
import com.jd.taronative.utils.isLessThreadsLowLevelDevice
import com.jd.taronative.utils.logMessage
import com.jd.taronative.utils.needUpgrade
import com.jd.taronative.utils.DebugLogger
import com.weltetia.sdk.baseinfo.BaseInfo
import org.json.JSONArray
import app.thread.HandlerThreadExecutor
import app.thread.MainLooperExecutor
import app.thread.MainThreadExecutor
import app.thread.PriorityExecutor
import app.container.trackLoadEntry
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The constructor is private: instances come from createPageContainer, which sets pageBridge,
 * pageName and defaultFont only after construction, so those fields are not ready while init runs.
 */
class TNPageContainer private constructor(val config: TNPageContainerConfig) : ITNPageContainer,
    INativeCall {

    /**
     * Set only by createPageContainer once the page card is built; while null, getTemplateId and
     * getVersion return null and checkTemplateMatch returns false.
     */
    var tnCtx: TNContext? = null
        private set
    /**
     * Stays "unknown" until createPageContainer copies config.pageName; createCardContainer stamps
     * this value onto every card config.
     */
    private var pageName: String = "unknown"

    /**
     * A copy-on-write list, so the loops in pause, resume, refresh and destroy iterate over a
     * snapshot even if createCardContainer adds a card meanwhile.
     */
    private val cards: CopyOnWriteArrayList<ITNCardContainer> = CopyOnWriteArrayList()
    /**
     * subscribe and unsubscribe key this map by event name, while call looks it up by the string
     * of params[0], so a message reaches a callback only when that string equals the subscribed
     * event name.
     */
    private var subInfoMap = mutableMapOf<String, SubscribeInfo>()

    /**
     * The page-level card from createCard; it is not in cards, so destroy handles it on its own.
     */
    private var pageCardContainer: ITNCardContainer? = null
    private var reporter: TNReporter? = null
    private var defaultFont = ""
    private var pageBridge: TNPageBridge? = null
    /**
     * Assigned on both branches of init; also handed to the page bridge and to every
     * TNCardContainer.
     */
    private lateinit var elementQueue: PriorityExecutor

    private val mainQueue: MainThreadExecutor = MainLooperExecutor("TNMainThread")

    /**
     * Decided once in init; destroy reads it to choose between returning pooled queues and
     * shutting down owned threads.
     */
    private var useLessThread = false

    private lateinit var renderQueue: PriorityExecutor

    private val activity: WeakReference<Activity>

    init {

        VSyncMonitor.init()
        // Example: two pages named "home" get the suffixes "home0" and "home1", so their threads
        // are named "TNElementThread-Page-home0" and "TNElementThread-Page-home1".
        val threadIndex = config.pageName + index.getAndIncrement()
        useLessThread = isLessThreadsLowLevelDevice()
        // On low-level devices the queues come from TNThreadQueueUtil: the element queue is looked
        // up by threadIndex, while getRenderQueue takes no key.
        if (useLessThread) {
            elementQueue = TNThreadQueueUtil.getElementQueue(threadIndex)
            renderQueue = TNThreadQueueUtil.getRenderQueue()
        } else {
            elementQueue = HandlerThreadExecutor("TNElementThread-Page-$threadIndex")
            renderQueue = HandlerThreadExecutor("TNRenderThread-Page-$threadIndex")
        }


        // Maps ON_DESTROY, ON_RESUME and ON_PAUSE onto this page; every other lifecycle event is
        // ignored.
        val observer = LifecycleEventObserver { _, event ->
            if (Lifecycle.Event.ON_DESTROY == event) {
                destroy()
            } else if (Lifecycle.Event.ON_RESUME == event) {
                invokeResume()
            } else if (Lifecycle.Event.ON_PAUSE == event) {
                invokePause()
            }
        }

        val lifecycleOwner: LifecycleOwner? = config.lifecycleOwner
        // An explicit lifecycleOwner wins; failing that, the activity is used if it is a
        // LifecycleOwner. If neither applies, no observer is registered and the caller must call
        // destroy itself.
        if (lifecycleOwner != null) {
            lifecycleOwner.lifecycle.addObserver(observer)
        } else if (config.activityRef.get() != null
            && config.activityRef.get() is LifecycleOwner
        ) {
            (config.activityRef.get() as LifecycleOwner?)!!.lifecycle.addObserver(observer)
        }
        this.activity = config.activityRef

        // Written on every construction through the static TNBridge call, from the
        // isClearChangeViewAttribute flag.
        if (isClearChangeViewAttribute()) {
            TNBridge.setSwitch("attrSwitch", "true")
        } else {
            TNBridge.setSwitch("attrSwitch", "false")
        }
    }

    /**
     * Builds the page-level card: it fills in the builder, creates a context bound to the page
     * handle, and wraps it in a TNCardContainer on this page's queues. It returns null when
     * context creation fails. The card is not added to cards.
     */
    private fun createCard(
        config: TNPageContainerConfig,
        builder: TNContainerConfig,
        pageHandle: Long,
    ): Pair<TNContext, ITNCardContainer>? {
        val start = System.currentTimeMillis()

        builder.setPage(config.pageName)
        val processors = config.processors
        // Dependency loads size the container to the full screen.
        if (config.isDependencyLoad) {
            builder.setContainerWidth(BaseInfo.getScreenWidth())
            builder.setContainerHeight(BaseInfo.getScreenHeight())
        }
        if (processors != null) {
            for ((key, value) in processors) {
                TNContainerConfig.addProcessor(builder, key, value)
            }
        }

        config.pageProcessors?.let {
            if (it.pageProcessors.isNotEmpty()) {
                // Keys and values are cast to String and IBridgeProcessor; an entry of any other
                // type throws ClassCastException here.
                for ((key, value) in it.pageProcessors) {
                    TNContainerConfig.addProcessor(
                        builder, key as String,
                        value as IBridgeProcessor
                    )
                }
            }
        }

        val ctx: TNContext? = TNContext.createContext(
            builder,
            true,
            true,
            pageHandle,
            false,
            start,
            WeakReference(this)
        )
        // Runs before the null check, so a failed context creation is still tracked with its
        // elapsed time.
        trackLoadEntry(
            builder,
            ctx,
            System.currentTimeMillis() - start,
            false,
            true
        )
        if (ctx == null) {
            return null
        }
        val container = TNCardContainer(
            WeakReference(this), builder, ctx, elementQueue, renderQueue,
            mainQueue
        )
        DebugLogger.v(" create container is : ", container)

        val pair: Pair<TNContext, ITNCardContainer> = Pair(ctx, container)
        // Each created context is handed to the controller's template recorder, when one is set,
        // through a weak reference.
        TaroNative.getController()?.basicConfig?.templateRecorder?.recordTemplate(WeakReference(ctx))
        return pair
    }


    private fun invokePause() {
        for (container in cards) {
            container.pause()
        }
    }

    private fun invokeResume() {

        for (container in cards) {
            container.resume()
        }
    }

    /**
     * Packs the varargs into a JSON array in order, e.g. ("onShow", 1, "a") sends [1,"a"]; nothing
     * is sent when there is no page bridge, before the factory or after destroy.
     */
    override fun broadcastJSMethod(methodName: String, vararg params: Any?) {
        if (pageBridge == null) {
            return
        }
        val array = JSONArray()
        for (p in params) {
            array.put(p)
        }
        pageBridge!!.pageBroadcast(methodName, array)
    }

    override fun call(
        module: String,
        method: String,
        vararg params: Any,
    ): Any? {
        // Handles only the "message" module with at least two params; params[1] must be a TNValue
        // or the cast throws. Every call is logged, and the method always returns null.
        if ("message" == module && params.size >= 2) {
            val target = params[0]
            val messageId = target.toString() //messageId
            val data = params[1] as TNValue
            val msg = ITNPageContainer.Message(messageId, TaroParseUtils.toJavaObject(tnCtx, data))
            val info = subInfoMap[messageId]
            info?.callback?.onMessage(msg)
        }
        logMessage(
            tnCtx,
            "bridgeCall: ",
            module,
            method,
            elapsed = 0L,
            checkBuildConfig = true
        )
        return null
    }

    override fun callback(callback: LoadCallback) {

    }

    override fun checkTemplateMatch(templateId: String): Boolean {
        var isMatch = false
        if (tnCtx != null) {
            isMatch = tnCtx!!.checkTemplateMatch(templateId)
        }
        return isMatch
    }

    /**
     * Without a usable bridge, new-architecture cards are reported as load failures and null is
     * returned. Otherwise the page's card processors are added to the incoming config, a context
     * is created on the page handle and the card joins cards.
     */
    override fun createCardContainer(config: TNContainerConfig): ITNCardContainer? {
        config.setPage(pageName)
        config.setDefaultFont(defaultFont)
        if (config.useNewArch) {
            if (pageBridge == null) {
                TemplateReport.reportLoadFailure(config, "envParam", 1001, "页面容器为空，page bridge null", true, false)
                return null
            }
            // A handle of -1 is treated the same as a missing bridge.
            if (-1L == pageBridge!!.pageHandle) {
                TemplateReport.reportLoadFailure(config, "envParam", 1001, "页面容器为空，page bridge null", true, false)
                return null
            }
        }
        // This page handle is passed to every createContext call below.
        val handle = pageBridge!!.pageHandle
        val start = System.currentTimeMillis()
        this.config.pageProcessors?.let {
            if (it.cardProcessors.isNotEmpty()) {
                for ((key, value) in it.cardProcessors) {
                    TNContainerConfig.addProcessor(
                        config, key as String,
                        value as IBridgeProcessor
                    )
                }
            }
        }
        val ctx: TNContext?
        var needForceUpgrade = false
        // The new architecture and forced upgrades both create the context with the second
        // argument true and track it with a final true; the remaining old-architecture path passes
        // false for both.
        if (config.useNewArch) {
            ctx = TNContext.createContext(
                config, true, true, handle, false,
                start, WeakReference(this)
            )
            trackLoadEntry(
                config,
                ctx,
                System.currentTimeMillis() - start,
                false,
                true
            )
        } else {
            // needUpgrade is only consulted when a templateId is set; without one, no upgrade is
            // forced.
            if (config.templateId != null) {
                needForceUpgrade =
                    needUpgrade(config.module, config.templateId)
            }
            if (needForceUpgrade) {
                ctx = TNContext.createContext(
                    config, true, true, handle, false, start,
                    WeakReference(this)
                )
                trackLoadEntry(
                    config,
                    ctx,
                    System.currentTimeMillis() - start,
                    false,
                    true
                )
            } else {
                ctx = TNContext.createContext(
                    config, false, true, handle, false, start,
                    WeakReference(this)
                )
                trackLoadEntry(
                    config, ctx,
                    System.currentTimeMillis() - start, false, false
                )
            }
        }

        if (ctx == null) {
            return null
        }

        val container: ITNCardContainer
        // The older TNContainer is used only when all three hold: old architecture, no forced
        // upgrade and ctx.isNew false. Example: useNewArch=false, no upgrade, isNew=true gives a
        // TNCardContainer.
        if (!config.useNewArch && !needForceUpgrade && !ctx.isNew) {
            container = TNContainer(config, ctx)
        } else {
            container = TNCardContainer(
                WeakReference(this), config, ctx, elementQueue, renderQueue,
                mainQueue
            )
        }
        DebugLogger.v(" create container is : ", container)
        TaroNative.getController()?.basicConfig?.templateRecorder?.recordTemplate(WeakReference(ctx))
        // Registering the card lets the page's pause, resume, refresh and destroy reach it.
        cards.add(container)
        return container
    }

    /**
     * Cards, page processors, the page card and the bridge are torn down before the queues they
     * were given are recycled or shut down. Nulling the fields afterwards turns later broadcast,
     * publish and subscribe calls into no-ops, and makes executeJSMethod report error 1200.
     */
    fun destroy() {
        for (card in cards) {
            card.destroy()
        }
        // Removes the processors registered in the global holder under config.pageName.
        removePageProcessor(config.pageName)
        pageCardContainer?.destroy()
        pageBridge?.pageDestroy()
        cards.clear()
        if (useLessThread) {
            TNThreadQueueUtil.recycleElementQueue(elementQueue)
            TNThreadQueueUtil.recycleRenderQueue(renderQueue)
        } else {
            elementQueue.shutdown()
            renderQueue.shutdown()
        }
        mainQueue.shutdown()


        reporter = null
        pageCardContainer = null
        pageBridge = null
        subInfoMap.clear()
    }

    override fun eraseData(dataHandle: String) {
        pageBridge?.eraseData(dataHandle)
    }

    /**
     * Forwards to the page card on the caller's thread; without a page card, jsCallback gets
     * onError(1200) and nothing runs.
     */
    override fun executeJSMethod(
        methodName: String,
        jsCallback: ITNExecuteJSResult,
        timeout: Int,
        retry: Int,
        vararg params: Any,
    ) {
        if (pageCardContainer == null) {
            jsCallback.onError(
                1200,
                "page card container is null"
            )
            return
        }

        checkJSParams(methodName, params)
        pageCardContainer?.executeJSMethod(methodName, jsCallback, timeout, retry, *params)
    }

    /**
     * Same as executeJSMethod, but the call runs on the controller's executor. The page card is
     * read again inside the runnable, so if destroy runs first, the safe call skips it and
     * jsCallback is not called.
     */
    override fun executeJSUseSingleThread(
        methodName: String,
        jsCallback: ITNExecuteJSResult,
        timeout: Int,
        retry: Int,
        vararg params: Any,
    ) {
        if (pageCardContainer == null) {
            jsCallback.onError(
                1200,
                "page card container is null"
            )
            return
        }

        if (TaroNative.getController()?.executor == null) {
            jsCallback.onError(
                1200,
                "single thread is null"
            )
            return
        }

        TaroNative.getController()?.executor?.postRunnable(Runnable {
            checkJSParams(methodName, params)
            pageCardContainer?.executeJSMethod(methodName, jsCallback, timeout, retry, *params)
        })
    }

    override fun getPageCard(): ITNCardContainer? {
        return pageCardContainer
    }

    override fun getTemplateId(): String? {
        return tnCtx?.templateInfo()?.templateId
    }

    override fun getVersion(): String? {
        return tnCtx?.templateInfo()?.version
    }

    override fun publishMessage(eventName: String, data: Any?) {
        // data is converted to a TNValue with the page context before the bridge publishes it;
        // nothing happens without a bridge.
        pageBridge?.pubMsg(eventName, TaroParseUtils.toTNValue(data, tnCtx))
    }

    override fun refresh() {
        for (card in cards) {
            card.refresh()
        }
    }

    override fun refreshWithoutBuild() {
        for (card in cards) {
            card.refreshWithoutBuild()
        }
    }

    override fun reset() {
        // Runs the interface's own reset first, then resets the native page.
        super.reset()
        pageBridge?.pageReset()
    }

    fun setDefaultFont(font: String) {
        this.defaultFont = font
    }

    /**
     * Returns null without a bridge or when pageSub yields no id. Subscribing again to the same
     * event only replaces the callback and reuses the stored id; pageSub is not called again.
     */
    override fun subscribe(
        eventName: String,
        callback: ITNPageContainer.IMessageCallback,
    ): ITNPageContainer.SubscriptionInfo? {
        if (pageBridge == null) {
            return null
        }
        var info = subInfoMap[eventName]
        if (info != null) {
            info.callback = callback
            return ITNPageContainer.SubscriptionInfo(eventName, info.id)
        }
        val id = pageBridge?.pageSub(eventName) ?: return null
        info = SubscribeInfo(id, callback)
        subInfoMap[eventName] = info
        return ITNPageContainer.SubscriptionInfo(eventName, id)
    }

    override fun triggerLifecycle(event: ITNPageContainer.LifecycleEvent) {
        // Sends the enum ordinal, so reordering LifecycleEvent constants changes the number the
        // bridge receives.
        pageBridge?.triggerLifecycle(event.ordinal, null)
    }

    override fun unsubscribe(info: ITNPageContainer.SubscriptionInfo) {
        // The entry in subInfoMap is removed here, so a later subscribe to this event calls
        // pageSub again.
        pageBridge?.pageUnSub(info.eventName, info.subscriptionId)
        subInfoMap.remove(info.eventName)
    }

    // Hook for validating JS call parameters; performs no checks at present.
    private fun checkJSParams(method: String, params: Array<out Any>) {
    }

    override fun reloadPage(loadInfo: TNLoadInfo, callback: LoadCallback?) {

    }

    companion object {
        /**
         * WeakHashMap keys hold their Activity weakly, so an entry drops out once its activity is
         * garbage collected.
         */
        val elementQueueMap: MutableMap<Activity, PriorityExecutor> = WeakHashMap<Activity, PriorityExecutor>()
        val renderQueueMap: MutableMap<Activity, PriorityExecutor> = WeakHashMap<Activity, PriorityExecutor>()

        /**
         * Shared by every instance; each construction takes the next value for its thread names.
         */
        val index = AtomicInteger(0)
        val lock = Any()

        fun getPageProcessor(pageName: String): TNPageProcessors? {
            return TaroNative.getController()?.getProcessorHolder()?.getProcessor(pageName)
        }

        private fun checkPageConfig(config: TNPageContainerConfig) {
            val pageName = config.pageName
            val module = config.module
            if ("unknown" != pageName) {
                "unknown" == module
            }
        }

        fun checkTemplateStatus(templateId: String): Boolean {
            return TNBridge.checkNewTemplateStatus(templateId)
        }

        /**
         * Builds the container and its bridge. Without loadInfo, it returns a container with no
         * page card and a null tnCtx. If the page card fails, config.loadCallback gets
         * onFail(1200), yet the container is still returned. A dependency load returns right after
         * reportLoadStart, without loading data.
         */
        @UiThread
        fun createPageContainer(config: TNPageContainerConfig): TNPageContainer? {
            checkPageConfig(config)
            val loadInfo = config.loadInfo
            val container = TNPageContainer(config)
            val pageBridge = TNPageBridge.createPageInstance(
                container,
                container.renderQueue,
                container.elementQueue,
                container.mainQueue
            )
            container.pageBridge = pageBridge
            container.pageName = config.pageName
            container.defaultFont = config.defaultFont
            if (loadInfo != null) {
                container.reporter =
                    TNReporter(config.module, loadInfo.templateId)
                val builder = TNContainerConfig.createPureBuilder(
                    config.module,
                    config.activityRef
                )
                    .loadInfo(loadInfo)
                    .useNewArch(true)
                val pair = container.createCard(
                    config,
                    builder.build(),
                    pageBridge.pageHandle
                )
                if (pair?.first == null || pair.second == null) {
                    val callback: LoadCallback? = config.loadCallback
                    callback?.onFail(
                        LoadCallback.ErrorInfo.create(1200, "page card container create error")
                    )
                } else {
                    // The page card is loaded with an empty JSON object as its data.
                    val data = TNDataUtils.generateDataWrapper("{}")
                    container.tnCtx = pair.first
                    container.pageCardContainer = pair.second
                    // Both end reports send elapsed milliseconds as a string; e.g. started at 1000
                    // and finished at 1250 gives "250". They differ only in the success flag.
                    val loadStart = System.currentTimeMillis()
                    LoadReporter.reportLoadStart(
                        container.tnCtx!!,
                        true,
                        true,
                        false,
                    )
                    if (config.isDependencyLoad) {
                        return container
                    }
                    container.pageCardContainer?.loadData(
                        data,
                        object : LoadCallback {
                            override fun onFail(info: LoadCallback.ErrorInfo) {
                                val callback: LoadCallback? = config.loadCallback
                                callback?.onFail(info)

                                LoadReporter.reportLoadEnd(
                                    container.tnCtx!!,
                                    (System.currentTimeMillis() - loadStart).toString(),
                                    "0",
                                    true,
                                    false,
                                    false,
                                )
                            }

                            override fun onSuccess() {
                                val callback: LoadCallback? = config.loadCallback
                                callback?.onSuccess()

                                LoadReporter.reportLoadEnd(
                                    container.tnCtx!!,
                                    (System.currentTimeMillis() - loadStart).toString(),
                                    "0",
                                    true,
                                    true,
                                    false,
                                )
                            }
                        })
                    // Reading rootView here is done only for its side effect on the card, and is
                    // skipped when isCloseGetRootEnabled is set.
                    if (!isCloseGetRootEnabled()) {
                        container.pageCardContainer?.rootView
                    }
                }
            }
            return container
        }


        /**
         * Removes the global processor entry for a page name; destroy calls it with the page's own
         * name.
         */
        fun removePageProcessor(pageName: String) {
            TaroNative.getController()?.getProcessorHolder()?.removeProcessor(pageName)
        }

        /**
         * Registers processors under a page name; getPageProcessor and removePageProcessor use
         * that same name.
         */
        fun setPageProcessor(pageName: String, pageProcessor: TNPageProcessors) {
            TaroNative.getController()?.getProcessorHolder()?.setProcessor(pageName, pageProcessor)
        }

    }
}
