/*
 * Stand-in for the Taro Native engine's entry (com.jd.taronative.api.TaroNative). The engine is a renderer whose
 * core is not in the tree and not served (Litho, the silk view managers, the JNI bridge taro_native_bridge); the
 * project's own TaroNative.kt stays held. This keeps what the host hands it and renders nothing: initialize keeps
 * the host's initializer, which runs on the first getController() as the engine runs it; init keeps the controller
 * that the builder made from the host's implementations and runs the configuration's onInit, which registers the
 * bridge processors; execute hands a template's bridge call ("module.action") to the processor registered under
 * its module, as the engine's dispatcher does. A card that needs the engine is not drawn, as when the engine is
 * absent.
 */
package com.jd.taronative.api

import android.app.Application
import com.jd.taronative.api.interfaces.AsyncTaskExecutor
import com.jd.taronative.api.interfaces.IBasicConfig
import com.jd.taronative.api.interfaces.IMtaReporter
import com.jd.taronative.api.interfaces.ITNEnvironment
import com.jd.taronative.api.interfaces.ITNImageLoaderFactory
import com.jd.taronative.api.interfaces.ITNNormalEnvironment
import com.jd.taronative.api.interfaces.TNUIConfig
import com.jd.taronative.api.interfaces.template.preload.ITemplatePreLoadConfig
import com.jd.taronative.api.interfaces.template.preload.ITemplatePreloadManager

object TaroNative {
    private var initialized: TNController? = null
    private var initializer: ITNInitializer? = null
    private var addTag: Boolean? = null

    val sdkVersion: String = "1.40.0"

    fun initialize(initializer: ITNInitializer) {
        this.initializer = initializer
    }

    fun createBuilder(): TNBuilder = TNBuilder()

    /** The host's initializer, which starts the engine on first use. */
    fun getInitializer(): ITNInitializer? = initializer

    /** The card container factory the host handed the engine (none before the engine starts). */
    fun getTNFactory(): TNContainerFactory? = controller?.tnContainerFactory

    fun init(controller: TNController) {
        if (initialized != null) {
            return
        }
        initialized = controller
        controller.basicConfig?.onInit()
    }

    private val bridges = HashMap<String, com.jd.taronative.api.interfaces.IBridgeProcessor>()

    /** A bridge module that templates call by its name. */
    fun registerBridge(moduleBridgeName: String, bridge: com.jd.taronative.api.interfaces.IBridgeProcessor) {
        if (controller == null) {
            return
        }
        synchronized(bridges) {
            bridges[moduleBridgeName] = bridge
        }
    }

    /**
     * A template's bridge call: type is "module.action"; the processor registered under the module executes the
     * action with the template's arguments. Null when the type names no registered module.
     */
    fun execute(activity: java.lang.ref.WeakReference<android.app.Activity>?, type: String?, vararg args: Any?): Any? {
        val parts = type?.split(".") ?: return null
        if (parts.size < 2) {
            return null
        }
        val processor = synchronized(bridges) { bridges[parts[0]] } ?: return null
        return processor.execute(activity ?: java.lang.ref.WeakReference(null), parts[1], *args)
    }

    val controller: TNController?
        get() {
            if (initialized == null) {
                initializer?.initSdk()
            }
            return initialized
        }

    /** The controller as the engine's Kotlin callers ask for it (the same as [controller]). */
    @JvmName("controllerOrNull")
    fun getController(): TNController? = controller

    fun isInit(): Boolean = initialized != null

    fun isDebug(): Boolean = initialized?.debug ?: false

    /** The engine's debug switch that forces the bundled templates; the stand-in never forces them. */
    fun isForceBackup(): Boolean = false

    /** A card's template updates its data; with no renderer here nothing is drawn again. */
    fun batchUpdate(wrapper: com.jd.silk.api.TNDataWrapper, operations: org.json.JSONArray) {
    }

    /** A custom component's manager, put in the renderer's registry under its code once the engine is set up. */
    fun registerCustomViewManager(manager: com.jd.silk.base.manager.TNCustomViewManager<*, *>) {
        if (controller == null) {
            return
        }
        com.jd.silk.base.manager.TNViewManagerRegistry.getInstance().putCustom(manager)
    }

    /** The renderer's image caches (a nine-patch's bitmap, a loaded drawable) by address; 100 each. */
    val drawableCache: android.util.LruCache<String, android.graphics.drawable.Drawable> =
        object : android.util.LruCache<String, android.graphics.drawable.Drawable>(100) {
            override fun sizeOf(key: String, drawable: android.graphics.drawable.Drawable): Int = 1
        }
    val bitmapCache: android.util.LruCache<String, android.graphics.Bitmap> =
        object : android.util.LruCache<String, android.graphics.Bitmap>(100) {
            override fun sizeOf(key: String, bitmap: android.graphics.Bitmap): Int = 1
        }

    /** The rich texts' spans and their fitted font sizes, by text key; 200 each. */
    private val cacheSpan = android.util.LruCache<String, android.text.SpannableStringBuilder>(200)
    private val cacheSize = android.util.LruCache<String, Float>(200)

    fun getCacheSpan(key: String): android.text.SpannableStringBuilder? = synchronized(cacheSpan) { cacheSpan[key] }

    fun putCacheSpan(key: String, value: android.text.SpannableStringBuilder) {
        synchronized(cacheSpan) { cacheSpan.put(key, value) }
    }

    fun getCacheSize(key: String): Float? = synchronized(cacheSize) { cacheSize[key] }

    fun putCacheSize(key: String, deSize: Float) {
        synchronized(cacheSize) { cacheSize.put(key, deSize) }
    }

    /** Background work on the host's executor (a thread of its own without one); nothing before init. */
    fun executeAsyncTask(runnable: Runnable) {
        val controller = controller ?: return
        val executor = controller.executor
        if (executor != null) {
            executor.postRunnable(runnable)
        } else {
            Thread(runnable, "TaroNativeAsync").start()
        }
    }

    fun setAddTag(isAddTag: Boolean?) {
        addTag = isAddTag
    }

    fun isAddTag(): Boolean? = addTag

    fun interface ITNInitializer {
        fun initSdk()
    }

    class TNController(
        val appType: String,
        val context: Application,
        val scale: Float,
        val debug: Boolean,
        val imageLoaderFactory: ITNImageLoaderFactory?,
        val tnContainerFactory: TNContainerFactory?,
        @JvmField val env: ITNEnvironment?,
        val normalEnv: ITNNormalEnvironment?,
        val uiConfig: TNUIConfig?,
        val mtaReporter: IMtaReporter?,
        val backupAssetsPath: String,
        val executor: AsyncTaskExecutor?,
        val preloadManager: ITemplatePreloadManager?,
        val preLoadConfig: ITemplatePreLoadConfig?,
        val basicConfig: IBasicConfig?,
    ) {
        /** The engine's bridge dispatcher: its handler thread runs the script's delayed view events. */
        val dispatcher = TNDispatcher()

        private val processorsHolder = processor.ProcessorsHolder()

        /** The page containers' processors, kept by page name. */
        fun getProcessorHolder(): processor.ProcessorsHolder = processorsHolder
    }

    class TNDispatcher {
        private var handler: android.os.Handler? = null

        /** The dispatcher's handler (the engine's code names it b()), on a thread of its own made on first use. */
        @Synchronized
        fun b(): android.os.Handler {
            return handler ?: android.os.HandlerThread("TNBridgeDispatcher").let {
                it.start()
                android.os.Handler(it.looper)
            }.also { handler = it }
        }
    }

    class TNBuilder {
        private var appType = ""
        private var context: Application? = null
        private var scale = 1f
        private var debug = false
        private var imageLoaderFactory: ITNImageLoaderFactory? = null
        private var tnContainerFactory: TNContainerFactory? = null
        private var env: ITNEnvironment? = null
        private var normalEnv: ITNNormalEnvironment? = null
        private var uiConfig: TNUIConfig? = null
        private var mtaReporter: IMtaReporter? = null
        private var backupAssetsPath = ""
        private var executor: AsyncTaskExecutor? = null
        private var preloadManager: ITemplatePreloadManager? = null
        private var preLoadConfig: ITemplatePreLoadConfig? = null
        private var basicConfig: IBasicConfig? = null

        fun appType(appType: String) = apply { this.appType = appType }
        fun application(context: Application) = apply { this.context = context }
        fun scale(scale: Float) = apply { this.scale = scale }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun imageLoaderFactory(factory: ITNImageLoaderFactory) = apply { imageLoaderFactory = factory }
        fun tnContainerFactory(factory: TNContainerFactory) = apply { tnContainerFactory = factory }
        fun env(env: ITNEnvironment) = apply { this.env = env }
        fun normalEnv(normalEnv: ITNNormalEnvironment) = apply { this.normalEnv = normalEnv }
        fun uiConfig(uiConfig: TNUIConfig) = apply { this.uiConfig = uiConfig }
        fun mtaReporter(mtaReporter: IMtaReporter) = apply { this.mtaReporter = mtaReporter }
        fun backupAssetsPath(path: String) = apply { backupAssetsPath = path }
        fun taskExecutor(executor: AsyncTaskExecutor?) = apply { this.executor = executor }
        fun templatePreloadManager(manager: ITemplatePreloadManager) = apply { preloadManager = manager }
        fun templatePreloadConfig(config: ITemplatePreLoadConfig) = apply { preLoadConfig = config }
        fun basicConfig(basicConfig: IBasicConfig?) = apply { this.basicConfig = basicConfig }

        fun build(): TNController = TNController(
            appType, context ?: throw IllegalStateException("application is required"), scale, debug,
            imageLoaderFactory, tnContainerFactory, env, normalEnv, uiConfig, mtaReporter, backupAssetsPath,
            executor, preloadManager, preLoadConfig, basicConfig,
        )
    }
}
