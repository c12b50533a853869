/*
 * Serves as the process-wide entry point of a template rendering engine. One object holds the
 * single TNController: TNBuilder assembles it and init installs it once. Most public calls first
 * go through ensureInit, which can lazily run the registered ITNInitializer. While no controller
 * exists, these calls do nothing, or return null, false or a NONE status. After init, calls read
 * the controller's factory, dispatcher, creator maps, executor and cache manager. The object also
 * keeps per-Activity environment configs keyed by weak references, several global flags, and LRU
 * caches for drawables, bitmaps, spans and font sizes whose limits count entries.
 */
package com.jd.taronative.api

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.LruCache
import com.facebook.soloader.SoLoader
import com.jd.silk.api.TNDataWrapper
import com.jd.silk.api.TNThreadQueueUtil
import com.jd.silk.base.manager.TNCustomViewManager
import com.jd.silk.base.manager.TNViewManager
import com.jd.silk.base.manager.TNViewManagerRegistry
import com.jd.silk.utils.AsyncTaskUtils
import com.jd.taronative.api.config.TNNormalEnvConfig
import com.jd.taronative.api.interfaces.AsyncTaskExecutor
import com.jd.taronative.api.interfaces.IBasicConfig
import com.jd.taronative.api.interfaces.IBridgeProcessor
import com.jd.taronative.api.interfaces.ICustomComponentCreator
import com.jd.taronative.api.interfaces.ICustomViewCreator
import com.jd.taronative.api.interfaces.IMtaReporter
import com.jd.taronative.api.interfaces.ITNEnvironment
import com.jd.taronative.api.interfaces.ITNImageLoaderFactory
import com.jd.taronative.api.interfaces.ITNNormalEnvironment
import com.jd.taronative.api.interfaces.TNUIConfig
import com.jd.taronative.api.interfaces.basics.ITNStorage
import com.jd.taronative.api.interfaces.template.preload.ITemplatePreLoadConfig
import com.jd.taronative.api.interfaces.template.preload.ITemplatePreloadManager
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo
import com.jd.taronative.api.interfaces.templatefetcher.TemplateStrategyHelper
import com.jd.taronative.base.BridgeDispatcher
import com.jd.taronative.base.DefaultBridgeDispatcher
import com.jd.taronative.bridge.TNBridge
import com.jd.taronative.utils.AbSwitches
import com.jd.taronative.utils.AsyncMtaReporter
import com.jd.taronative.utils.HandlerTaskExecutor
import com.jd.taronative.utils.TNLogger
import com.jd.taronative.utils.applyDataOp
import com.jd.taronative.utils.applyDataWrapperOp
import com.jd.taronative.utils.getTypefaceByType
import com.jd.taronative.utils.sendReport
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import taro.report.ReportEvent
import processor.ProcessorsHolder
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject

object TaroNative {
    /**
     * Set to true only in init, after tnController is assigned, and never reset here. Every guard
     * reads it, because reading the lateinit tnController before assignment throws.
     */
    private val init = AtomicBoolean(false)
    /**
     * One-way flag raised by globalSetReady. From then on addGlobalViewCreator drops new
     * registrations.
     */
    private val globalSet = AtomicBoolean(false)
    /**
     * Assigned only in init. apkInnerUnzip and unzipBackUp read it without ensureInit, so either
     * throws UninitializedPropertyAccessException if it runs before init.
     */
    private lateinit var tnController: TNController

    /**
     * The controller once the engine has started (null before), as the engine's Kotlin callers
     * read it; the same as getController().
     */
    val controller: TNController?
        get() = getController()
    private var iTNStorage: ITNStorage? = null
    var initializer: ITNInitializer? = null
        private set
    /**
     * Guards normalConfigs. defaultNormalConfig is still updated outside this lock when
     * updateEnvConfig gets no live Activity.
     */
    private val lockObj = Object()
    /**
     * Fallback returned by normalConfig. It also absorbs each config stored for a newly seen
     * Activity, so it follows the latest registered Activity.
     */
    private val defaultNormalConfig = TNNormalEnvConfig()
    /**
     * WeakReference does not compare by referent, so every lookup iterates and compares key.get()
     * with the Activity. An entry whose Activity has been collected never matches again.
     */
    private val normalConfigs = HashMap<WeakReference<Activity>, TNNormalEnvConfig>()
    private const val SDK_VERSION = "1.40.0"
    private var isCanPreView = false
    // 是否显示数据源
    private var isAddTag: Boolean? = null
    private var isNewArchitecture = false
    private var isAddForegroundBorder: Boolean? = null
    private var isOpenLog = false
    private var isForceBackup = false

    /**
     * 获取当前sdk版本号
     */
    val sdkVersion: String
        get() = SDK_VERSION

    /**
     * sizeOf returns 1, so the limit of 100 counts entries, not bytes. Putting a 101st key evicts
     * the least recently used drawable.
     */
    val drawableCache: LruCache<String, Drawable> = object : LruCache<String, Drawable>(100) {
        override fun sizeOf(key: String, drawable: Drawable): Int {
            return 1
        }
    }
    /**
     * Same entry-counted policy as drawableCache. Both caches are exposed directly, without the
     * extra lock used by the span and font-size caches.
     */
    val bitmapCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(100) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            return 1
        }
    }
    /**
     * Holds up to 200 spans. It is reached only through getCacheSpan and putCacheSpan, which hold
     * cacheSpanLock.
     */
    private val sCacheSpan: LruCache<String, SpannableStringBuilder> = object : LruCache<String, SpannableStringBuilder>(200) {
        override fun sizeOf(key: String, span: SpannableStringBuilder): Int {
            return 1
        }
    }

    fun getCacheSpan(key: String): SpannableStringBuilder? {
        synchronized(cacheSpanLock) {
            return sCacheSpan[key]
        }
    }

    private val cacheSpanLock = Object()
    fun putCacheSpan(key: String, value: SpannableStringBuilder) {
        synchronized(cacheSpanLock) { sCacheSpan.put(key, value) }
    }


    /**
     * Font sizes keyed by string, limited to 200 entries, read and written only under
     * cacheSizeLock.
     */
    private val sCacheDeFontSize: LruCache<String, Float> = object : LruCache<String, Float>(200) {
        override fun sizeOf(key: String, value: Float): Int {
            return 1
        }
    }

    private val cacheSizeLock = Object()
    fun getCacheSize(key: String): Float? {
        synchronized(cacheSizeLock) { return sCacheDeFontSize[key] }
    }

    fun putCacheSize(key: String, deSize: Float) {
        synchronized(cacheSizeLock) { sCacheDeFontSize.put(key, deSize) }
    }

    private fun apkInnerUnzip() {
        // Reads an AB value that must be a JSON object with an sdkInit array of module names. For
        // example {"sdkInit":["a","b"]} leads to preLoadTemplate("a") and then
        // preLoadTemplate("b").
        val apkUnzip =  tnController.basicConfig?.abConfig?.getAbValue(
            "templatePreload",
            "apkInnerTemplatePreUnzip", "0")
        if (apkUnzip == null || apkUnzip.isEmpty()) {
            TNLogger.verbose("apkInnerUnzip 降级开关值为空")
            return
        }
        // A value that is not a JSON object, or one without sdkInit, throws JSONException here.
        // init runs this method inside a try/catch that logs the exception.
        val jsonObj = JSONObject(apkUnzip)
        val initModules = jsonObj.getJSONArray("sdkInit")
        if (initModules.length() == 0) {
            TNLogger.verbose("apkInnerUnzip 对应sdkinit时机加载模板为空")
            return
        }
        for (i in 0 until initModules.length()) {
            // toString turns non-string entries into module names as well. Each preLoadTemplate
            // call posts its own runnable to the controller executor.
            val module = initModules.get(i).toString()
            TNLogger.verbose("apkInnerUnzip 加载$module 模块对应的模板")
            preLoadTemplate(module)
        }
    }
    private fun ensureInit(): Boolean? {
        // Only while uninitialized: loads the native bridge and gives the registered initializer a
        // chance to set the engine up. The second check then sees whatever initSdk achieved.
        if (!init.get()) {
            TNBridge.load()
            initializer?.initSdk()
        }
        // The result is null while uninitialized and true otherwise, never false. Callers
        // therefore compare it with null.
        if (!init.get()) {
            return null
        }
        return true
    }

    @Deprecated("will remove")
    fun hasCache(module: String, templateId: String, routerId: String? = null): Boolean {
        // The key is a plain concatenation with no separator. routerId is appended only when it is
        // non-null.
        return if (routerId != null) {
            TNBridge.checkTemplateStatus(module + templateId + routerId)
        } else {
            TNBridge.checkTemplateStatus(module + templateId)
        }
    }

    /**
     * 更新全局自定义配置
     * @param config [TNNormalEnvConfig]
     * @param reference 需要一个新的config
     */
    fun updateEnvConfig(config: TNNormalEnvConfig, reference: WeakReference<Activity>? = null) {
        val activity = reference?.get()
        // With no reference, or with a collected Activity, the config is merged into the shared
        // default through update().
        if (reference == null || activity == null) {
            defaultNormalConfig.update(config)
        } else {
            synchronized(lockObj) {
                // The Activity must be found by comparing referents, because a new WeakReference
                // to the same Activity is a different key.
                var foundConfig: TNNormalEnvConfig? = null
                normalConfigs.forEach {
                    val curActivity = it.key.get()
                    if (curActivity == activity) {
                        foundConfig = it.value
                    }
                }
                // A known Activity has its stored config merged with the new values. The default
                // is left alone in that case.
                if (foundConfig != null) {
                    foundConfig?.update(config)
                } else {
                    // For a new Activity the passed object itself becomes the stored config, and
                    // its values are also merged into the default.
                    normalConfigs[reference] = config
                    defaultNormalConfig.update(config)
                }
            }
        }
    }

    /**
     * 获取当前的全局自定义配置
     * 如果不传activity，获取到的是默认的通用config，其中的部分配置依赖于上一个activity的config
     * @param reference 指定当前的Activity
     * @return [TNNormalEnvConfig]
     */
    fun normalConfig(reference: WeakReference<Activity>? = null): TNNormalEnvConfig {
        // Returns the default when the reference is null, when its Activity is collected, or when
        // no stored entry matches.
        if (reference != null) {
            synchronized(lockObj) {
                val activity = reference.get()
                if (activity != null) {
                    var foundConfig: TNNormalEnvConfig? = null
                    normalConfigs.forEach {
                        if (it.key.get() == activity) {
                            foundConfig = it.value
                        }
                    }
                    return foundConfig ?: defaultNormalConfig
                }
            }
        }
        return defaultNormalConfig
    }

    /**
     * 移除上一个Activity对应的config
     * @param reference 对应的Activity引用
     */
    fun removeNormalEvnConfig(reference: WeakReference<Activity>) {
        // The Activity is read before locking. If it has already been collected, nothing matches
        // and the entry stays in the map.
        val activity = reference.get()
        synchronized(lockObj) {
            var keyToRemove: WeakReference<Activity>? = null
            if (activity != null) {
                normalConfigs.forEach {
                    if (it.key.get() == activity) {
                        keyToRemove = it.key
                    }
                }
            }
            keyToRemove?.let { normalConfigs.remove(it) }
        }
    }

    /**
     * 检测模块是否缓存
     * @param module 模块名
     * @param loadInfo 模块唯一id
     * @return ture表示有可用缓存
     */
    fun isTNAvailable(module: String, loadInfo: TNLoadInfo): Boolean {
        // ensureInit is checked here and again inside the three-argument overload, which is called
        // with isNew set to false.
        if (ensureInit() == null) {
            return false
        }
        return isTNAvailable(module, loadInfo, false)
    }

    /**
     * 检测模块是否缓存
     * @param module 模块名
     * @param loadInfo 模块唯一id
     * @return TNTemplateStatus
     */
    fun checkStatus(module: String, loadInfo: TNLoadInfo): TNTemplateStatus {
        // Delegates with isNew set to false. That overload returns a NONE status before init.
        return checkStatus(module, loadInfo, false)
    }

    /**
     * 预加载模块
     * @param module 模块唯一id
     * @param infos 模板信息列表
     */
    fun preload(module: String, infos: List<TNLoadInfo>) {

    }

    fun createBuilder(): TNBuilder {
        return TNBuilder()
    }

    /**
     * 获取Controller对象，需要Controller内数据的地方调用
     * @return [TNController]
     */
    @JvmName("controllerOrNull")
    fun getController(): TNController? {
        // May trigger lazy initialization through the registered initializer. Returns null only if
        // the engine is still uninitialized afterwards.
        if (ensureInit() == null) {
            return null
        }
        return tnController
    }

    /**
     * 异步执行线程
     */
    fun executeAsyncTask(runnable: Runnable) {
        if (ensureInit() == null) {
            return
        }
        // Runs on AsyncTaskUtils, not on the controller's executor.
        AsyncTaskUtils.execute(runnable)
    }

    /**
     * 预加载模块
     * @param moduleName 模块唯一id
     */
    fun preLoadTemplate(moduleName: String) {
        if (ensureInit() == null) {
            return
        }
        // Runs on the controller executor. Each run initializes the preload config with the
        // application context and then hands it to the preload manager. If either the config or
        // the manager is null, nothing is preloaded.
        val runnable = Runnable {
            tnController.templatePreLoadConfig?.init(tnController.context)
            tnController.templatePreLoadConfig?.let {
                tnController.templatePreloadManager?.preLoadTemplate(moduleName, it)
            }
        }
        tnController.executor.postRunnable(runnable)
    }

    /**
     * 执行同步更新/局部刷新
     * @param dataWrapper 数据源结构体，内部的数据会被更新
     * @param changeList 更新描述，操作列表，每个操作的结构由操作流程决定
     */
    fun batchUpdate(dataWrapper: TNDataWrapper, changeList: JSONArray) {
        // An empty list returns at once, so the wrapper is untouched and no relayout happens.
        if (changeList.length() == 0) {
            return
        }
        var needCheckLayout = false
        val len = changeList.length()
        for (i in 0 until len) {
            // Entries that are not JSON arrays are skipped.
            val operate = changeList.optJSONArray(i) ?: continue
            // Once an operation reports a size change, later operations are still applied but
            // their results are ignored. For results false, true, false the flag becomes true on
            // the second operation, and updateStr runs once after the loop.
            if (!needCheckLayout) {
                needCheckLayout = applyDataWrapperOp(dataWrapper, operate)
            } else {
                applyDataWrapperOp(dataWrapper, operate)
            }
        }
        if (needCheckLayout) {
            // 更新过程中，宽高变化，做重布局
            dataWrapper.updateStr()
        }
    }

    /**
     * 执行局部刷新
     * @param origin 数据源，数据会被修改
     * @param changeList 更新描述，操作列表，每个操作的结构由操作流程决定
     */
    fun batchUpdate(origin: JSONObject, changeList: JSONArray): JSONObject {
        // origin is changed in place and the same instance is returned. An empty list returns it
        // untouched.
        if (changeList.length() == 0) {
            return origin
        }
        val len = changeList.length()
        for (i in 0 until len) {
            val operate = changeList.optJSONArray(i) ?: continue
            applyDataOp(origin, operate)
        }
        return origin
    }

    /**
     * 查看本地模块当前可以用的版本
     * @param group 模板存储策略
     * @param coding 模板存储库id
     * @return 返回所有可用的模板版本列表，拿第一个就可以用
     */
    fun findAvailableTemplates(group: String, coding: String): List<String>? {
        // TextUtils.isEmpty treats null as empty, so a null or empty group or coding returns null
        // without consulting the helper.
        if (!TextUtils.isEmpty(group) && !TextUtils.isEmpty(coding)) {
            return TnTemplateRuleCheckHelper.getTemplateListWithMaxVersion(group, coding)
        }
        return null
    }

    /**
     * SDK准备完成
     */
    fun globalSetReady() {
        // One-way. Nothing here resets the flag, and from now on addGlobalViewCreator ignores
        // calls.
        globalSet.set(true)
    }

    /**
     * 获取模板工厂
     * @return [TNContainerFactory]
     */
    fun getTNFactory(): TNContainerFactory? {
        if (ensureInit() == null) {
            return null
        }
        // The factory is a lateinit on the controller. build always assigns it.
        return tnController.tnContainerFactory
    }

    /**
     * 是否开启预览功能
     */
    fun isCanPreView(): Boolean {
        return isCanPreView
    }

    /**
     * 设置开启预览功能
     */
    fun setCanPreView(isCanPreView: Boolean) {
        this.isCanPreView = isCanPreView
    }

    fun getTNStorage(): ITNStorage? {
        // Goes through getController, so it can trigger lazy init. Returns null when there is
        // still no controller or no basicConfig.
        return getController()?.basicConfig?.getTNStorage()
    }

    /**
     * 初始化处理器
     * @param initializer [ITNInitializer]
     */
    fun initialize(initializer: ITNInitializer) {
        // Only stores the initializer, replacing any earlier one. ensureInit invokes it on each
        // guarded call made while the engine is uninitialized.
        this.initializer = initializer
    }

    fun preInitAsync() {
        // Has no init guard and needs no controller. Class.forName loads and initializes the
        // listed classes, and the typeface calls warm the font lookup before the first render.
        TNThreadQueueUtil.initQueue()
        // 提前加载SDK View相关类
        Class.forName("com.jd.silk.view.image.e")
        Class.forName("com.jd.silk.view.text.a")
        Class.forName("com.jd.silk.view.textinput.d")
        Class.forName("com.jd.silk.view.viewgroup.a")
        Class.forName("com.jd.silk.view.rich.a")
        // 提前全局初始化字体配置
        getTypefaceByType("JDBold")
        getTypefaceByType("JDNormal")
        getTypefaceByType("JDLight")
        getTypefaceByType("JDHeavy")
        getTypefaceByType("JD-ZH1Bold")
        getTypefaceByType("JD-ZH1Normal")
        getTypefaceByType("JD-ZH1Light")
    }

    fun isDebug(): Boolean {
        // This guard keeps the method from touching the unassigned tnController before init.
        if (!init.get()) {
            return false
        }
        return tnController.debug
    }

    fun isInit(): Boolean {
        return init.get()
    }

    fun isForceBackup(): Boolean {
        // True only when the engine is initialized in debug mode and the flag was set.
        return isDebug() && isForceBackup
    }

    fun setLogStatus(isOpenLog: Boolean) {
        this.isOpenLog = isOpenLog
        // The flag is kept here and also forwarded to the native bridge, so both sides log alike.
        TNBridge.setLogStatus(isOpenLog)
    }

    fun getLogStatus(): Boolean {
        return isOpenLog
    }

    /**
     * 设置是否添加前景边框
     * @param isAddForegroundBorder 是否添加前景边框
     */
    fun setAddForegroundBorder(isAddForegroundBorder: Boolean?) {
        // null means unset, which is kept distinct from false.
        this.isAddForegroundBorder = isAddForegroundBorder
    }

    fun isAddForegroundBorder(): Boolean? {
        return isAddForegroundBorder
    }

    /**
     * 设置是否添加数据源
     * @param isAddTag 是否添加数据源
     */
    fun setAddTag(isAddTag: Boolean?) {
        this.isAddTag = isAddTag
    }

    fun isAddTag(): Boolean? {
        return isAddTag
    }
    /**
     * 从备份路径解压文件
     */
    fun unzipBackUp() {
        // Reads tnController directly, so it throws if called before init. It does nothing when
        // there is no basicConfig or no cache manager.
        tnController.basicConfig?.templateCacheManager?.unzipBackUp()
    }

    /**
     * 设置是否是新架构
     * @param isNewArchitecture 是否是新架构
     */
    fun setNewArchitecture(isNewArchitecture: Boolean) {
        this.isNewArchitecture = isNewArchitecture
    }

    fun isNewArchitecture(): Boolean {
        return isNewArchitecture
    }

    fun setForceBackup(isForceBackup: Boolean) {
        // Ignored unless debug. Because isDebug is false before init, any call made earlier is
        // dropped.
        if (isDebug()) {
            this.isForceBackup = isForceBackup
        }
    }

    /**
     * 获取控制器, 包含功能和数据
     */
    class TNController(
        val appType: String,
        /**
         * 外部传入的应用上下文
         *
         */
        val context: Application,

        /**
         * 图片库加载器，必须传入
         */
        val imageLoaderFactory: ITNImageLoaderFactory,
    ) {
        var uiConfig: TNUIConfig? = null

        /**
         * 环境类型
         */
        lateinit var env: ITNEnvironment

        /**
         * 设备配置环境
         */
        lateinit var normalEnv: ITNNormalEnvironment

        /**
         * 统一的view创建工厂入口
         */
        lateinit var tnContainerFactory: TNContainerFactory

        /**
         * Defaults to 3. build overwrites it with the builder's scale, which also defaults to 3.
         */
        var scale: Float = 3f


        private val lock = Any()
        /**
         * Creators are keyed by name. Registering an existing name replaces the earlier creator,
         * and every read and write holds lock.
         */
        private val viewCreators: HashMap<String, ICustomViewCreator<*>> = HashMap()
        private val componentCreators: HashMap<String, ICustomComponentCreator<*>> = HashMap()
        fun getCreator(name: String): ICustomViewCreator<*>? {
            synchronized(lock) {
                return viewCreators[name]
            }
        }

        fun getComponentCreator(name: String): ICustomComponentCreator<*>? {
            synchronized(lock) {
                return componentCreators[name]
            }
        }

        fun registerCreator(name: String, creator: ICustomViewCreator<*>) {
            synchronized(lock) {
                viewCreators[name] = creator
            }
        }

        fun registerComponentCreator(name: String, creator: ICustomComponentCreator<*>) {
            synchronized(lock) {
                componentCreators[name] = creator
            }
        }

        /**
         * 是否为dbg模式
         */
        var debug: Boolean = false

        /**
         * Each controller owns its own dispatcher. registerBridge adds processors to it.
         */
        val dispatcher: BridgeDispatcher = DefaultBridgeDispatcher()


        val processorsHolder = ProcessorsHolder()

        /**
         * lateinit. build always assigns it, falling back to HandlerTaskExecutor.
         */
        lateinit var executor: AsyncTaskExecutor

        fun getProcessorHolder(): ProcessorsHolder {
            return processorsHolder
        }

        var templatePreloadManager: ITemplatePreloadManager? = null
        var templatePreLoadConfig: ITemplatePreLoadConfig? = null
        var mtaReporter: IMtaReporter? = null
        var backupAssetsPath: String? = null
        var basicConfig: IBasicConfig? = null
    }

    /**
     * Callback that ensureInit invokes on every guarded call made while the engine is
     * uninitialized, so it can run more than once until init succeeds.
     */
    interface ITNInitializer {
        fun initSdk()
    }

    /**
     * Collects controller settings through chained setters, each returning the same builder. build
     * copies them into a new TNController. appType, application, imageLoaderFactory, env,
     * normalEnv and tnContainerFactory are lateinit and must be set before build, or build throws
     * UninitializedPropertyAccessException. The remaining settings may stay null or keep their
     * defaults.
     */
    class TNBuilder {
        /**
         * 业务应用类型
         */
        private lateinit var appType: String

        /**
         * 外部传入的APP上下文
         * 必传
         */
        private lateinit var application: Application

        /**
         * 图片库加载器，必须传入
         * 必传
         */
        private lateinit var imageLoaderFactory: ITNImageLoaderFactory

        /**
         * 环境类型
         */
        private lateinit var env: ITNEnvironment

        /**
         * 设备信息
         */
        private lateinit var normalEnv: ITNNormalEnvironment

        /**
         * UI配置
         */
        private var uiConfig: TNUIConfig? = null

        /**
         * 模板创建配置
         */
        private lateinit var tnContainerFactory: TNContainerFactory

        /**
         * 适配缩放比例
         */
        private var scale: Float = 3f

        private var templatePreloadManager: ITemplatePreloadManager? = null

        private var templatePreLoadConfig: ITemplatePreLoadConfig? = null

        /**
         * null here makes build substitute a HandlerTaskExecutor.
         */
        private var executor: AsyncTaskExecutor? = null
        private var mtaReporter: IMtaReporter? = null
        private var basicConfig: IBasicConfig? = null
        private var backupAssetsPath: String? = null

        /**
         * debug模式
         */
        private var debug: Boolean = false

        fun appType(appType: String): TNBuilder {
            this.appType = appType
            return this
        }

        fun env(env: ITNEnvironment): TNBuilder {
            this.env = env
            return this
        }

        fun uiConfig(uiConfig: TNUIConfig): TNBuilder {
            this.uiConfig = uiConfig
            return this
        }

        fun application(context: Application): TNBuilder {
            this.application = context
            return this
        }

        fun normalEnv(normalEnv: ITNNormalEnvironment): TNBuilder {
            this.normalEnv = normalEnv
            return this
        }

        fun tnContainerFactory(tnContainerFactory: TNContainerFactory): TNBuilder {
            this.tnContainerFactory = tnContainerFactory
            return this
        }

        fun scale(scale: Float): TNBuilder {
            this.scale = scale
            return this
        }

        fun debug(debug: Boolean): TNBuilder {
            this.debug = debug
            return this
        }

        fun imageLoaderFactory(imageLoaderFactory: ITNImageLoaderFactory): TNBuilder {
            this.imageLoaderFactory = imageLoaderFactory
            return this
        }

        fun templatePreloadManager(preloadManager: ITemplatePreloadManager): TNBuilder {
            this.templatePreloadManager = preloadManager
            return this
        }

        fun templatePreloadConfig(preLoadConfig: ITemplatePreLoadConfig): TNBuilder {
            this.templatePreLoadConfig = preLoadConfig
            return this
        }

        fun taskExecutor(executor: AsyncTaskExecutor?): TNBuilder{
            // A null argument is ignored, so an executor set earlier is kept.
            if (executor != null) {
                this.executor = executor
            }
            return this
        }

        fun mtaReporter(mtaReporter: IMtaReporter): TNBuilder{
            this.mtaReporter = mtaReporter
            return this
        }

        fun backupAssetsPath(backupAssetsPath: String): TNBuilder {
            this.backupAssetsPath = backupAssetsPath
            return this
        }

        fun basicConfig(basicConfig: IBasicConfig?): TNBuilder {
            this.basicConfig = basicConfig
            return this
        }

        fun build(): TNController {
            // Reads the lateinit fields, so any required value that was never set makes build
            // throw here.
            val controller = TNController(
                this.appType,
                this.application,
                this.imageLoaderFactory
            )
            controller.tnContainerFactory = tnContainerFactory
            controller.debug = debug
            controller.env = env
            controller.normalEnv = normalEnv
            controller.scale = scale
            controller.mtaReporter = mtaReporter
            controller.uiConfig = uiConfig
            controller.basicConfig = basicConfig
            controller.backupAssetsPath = backupAssetsPath
            controller.executor = executor ?: HandlerTaskExecutor()
            controller.templatePreloadManager = templatePreloadManager
            controller.templatePreLoadConfig = templatePreLoadConfig
            return controller
        }
    }

    /**
     * 全局唯一初始化
     * @param controller 全局controller
     */
    fun init(controller: TNController) {
        TNBridge.load()
        // A repeated call returns here and keeps the first controller. The bridge load above still
        // runs on every call.
        if (init.get()) {
            return
        }
        // The controller is assigned before the flag is set. A thread that reads init as true
        // through the AtomicBoolean therefore also sees this assignment.
        tnController = controller
        init.set(true)
        controller.basicConfig?.onInit()
        // When the switch is on and a reporter exists, the reporter is wrapped so that reports are
        // sent through the controller's executor.
        if (AbSwitches.isTaskThreadReportEnabled()
            && controller.mtaReporter != null
        ) {
            controller.mtaReporter = controller.mtaReporter?.let {
                AsyncMtaReporter(
                    it, controller.executor
                )
            }
        }
        // 初始化默认的全局NormalConfig
        val config = TNNormalEnvConfig.createBuilder()
            .screenWidth(controller.normalEnv.screenWidth)
            .screenHeight(controller.normalEnv.screenHeight)
            .startBarHeight(controller.normalEnv.startBarHeight)
            .orientation(controller.normalEnv.orientation)
            .build()
        // With no reference this merges the screen metrics taken from normalEnv into the shared
        // default config.
        updateEnvConfig(config)

        /**
         * 处理apk里的包
         */
        controller.executor.postRunnable {
            // Runs on the executor after init has returned. Any exception, including a malformed
            // AB value, is logged rather than thrown.
            try {
                apkInnerUnzip()
            } catch (e: Exception) {
                TNLogger.trace(e)
            }
        }
    }

    /**
     * Warms the view renderer's element and render queues off the first render. Errors, including
     * linkage errors, are logged instead of propagating to the executor thread.
     */
    private object SoLoadRunnable : Runnable {
        override fun run() {
            try {
                TNThreadQueueUtil.initQueue()
            } catch (e1: Throwable) {
                TNLogger.trace(e1)
            }
        }
    }

    private fun reportPreInitPerformanceData(startTime: Long) {
        // Sends event type 1 whose duration extra is the elapsed milliseconds that preInit
        // computes and passes in.
        val data = ReportEvent.of(1)
        val params = HashMap<String, String>()
        params["duration"] = startTime.toString()
        data.extras = params
        sendReport(data)
    }

    fun preInit() {
        // Does nothing once the engine is initialized.
        if (init.get()) {
            return
        }
        val start = System.currentTimeMillis()
        // May run the registered initializer and so complete init before the native libraries
        // load.
        ensureInit()
        try {
            // Failures while loading either library are swallowed, and preInit continues.
            System.loadLibrary("taro_native_bridge")
            SoLoader.loadLibrary("yoga")
        } catch (e: Throwable) {
        }
        // The queue warm-up is posted only when a controller exists, because the executor belongs
        // to it.
        if (init.get()) {
            tnController.executor.postRunnable(SoLoadRunnable)
        }
        // Elapsed time covers the init attempt, the library loading and the posting.
        reportPreInitPerformanceData(System.currentTimeMillis() - start)
    }

    /**
     * 注册自定义的view【自定义view】
     * @param name 需要注册的view的名字
     * @param creator 自定义的view的创建工厂
     */
    @Deprecated(
        message = "This method is deprecated.Use addComponentCreator(String, ICustomComponentCreator) instead.",
        replaceWith = ReplaceWith("addGlobalComponentCreator(name, creator)")
    )
    fun addGlobalViewCreator(name: String, creator: ICustomViewCreator<*>) {
        if (ensureInit() == null) {
            return
        }
        // After globalSetReady, view creators are dropped silently. Component creators have no
        // such gate.
        if (globalSet.get()) {
            return
        }

        tnController.registerCreator(name, creator)
    }

    /**
     * 注册自定义组件【自定义组件】
     * @param name 自定义的module名字
     * @param creator 自定义组件创建工厂
     */
    fun addGlobalComponentCreator(name: String, creator: ICustomComponentCreator<*>) {
        if (ensureInit() == null) {
            return
        }
        // A name that is already registered gets its creator replaced.
        tnController.registerComponentCreator(name, creator)
    }

    /**
     * 注册bridge【自定义bridge】
     * @param moduleBridgeName 桥module name
     * @param bridge processor
     */
    fun registerBridge(moduleBridgeName: String, bridge: IBridgeProcessor) {
        if (ensureInit() == null) {
            return
        }
        // Processors are registered on the current controller's dispatcher, keyed by module bridge
        // name.
        tnController.dispatcher.registerProcessor(moduleBridgeName, bridge)
    }

    /**
     * 注册Pod扩展的ViewManager
     * @param viewManager ViewManager
     */
    fun registerViewManager(viewManager: TNViewManager<*, *>) {
        if (ensureInit() == null) {
            return
        }
        // View managers go into the registry singleton, not into the controller.
        TNViewManagerRegistry.getInstance().put(viewManager)
    }

    /**
     * 注册Pod扩展的CustomViewManager
     * @param viewManager CustomViewManager
     */
    fun registerCustomViewManager(viewManager: TNCustomViewManager<*, *>) {
        if (ensureInit() == null) {
            return
        }
        TNViewManagerRegistry.getInstance().putCustom(viewManager)
    }


    fun checkStatus(
        module: String,
        loadInfo: TNLoadInfo,
        isNew: Boolean
    ): TNTemplateStatus {
        if (ensureInit() == null) {
            // Before init the status is NONE.
            return TNTemplateStatus(TNTemplateStatus.Status.NONE)
        }
        // 当前内存有直接返回
        if (if (isNew) TNBridge.checkNewTemplateStatus(loadInfo.templateId) else TNBridge.checkTemplateStatus(
                loadInfo.templateId
            )
        ) {
            // Reached when the bridge already holds loadInfo.templateId. isNew chooses between
            // checkNewTemplateStatus and checkTemplateStatus, and the module argument plays no
            // part in this lookup.
            return TNTemplateStatus(TNTemplateStatus.Status.MEMORY)
        }
        // 从模板管理器中查看
        val manager = tnController.basicConfig?.templateCacheManager
        if (manager != null) {
            val checkResult = manager.checkTemplateStatus(loadInfo)
            if (checkResult != null) {
                return checkResult
            }
        }
        return TNTemplateStatus(TNTemplateStatus.Status.NONE)
    }

    fun isTNAvailable(module: String, loadInfo: TNLoadInfo, isNew: Boolean): Boolean {
        if (ensureInit() == null) {
            return false
        }
        // Writes module into the caller's loadInfo before the checks, so the cache manager's check
        // sees it.
        loadInfo.module(module)
        // 当前内存有直接返回
        if (if (isNew) TNBridge.checkNewTemplateStatus(loadInfo.templateId) else TNBridge.checkTemplateStatus(
                loadInfo.templateId
            )
        ) {
            return true
        }
        // 从模板管理器中查看
        val manager = tnController.basicConfig?.templateCacheManager
        if (manager != null) {
            // The manager's answer is final here, using a strategy derived from loadInfo. Without
            // a manager the method returns false.
            return manager.check(loadInfo, TemplateStrategyHelper.getCheckStrategy(loadInfo))
        }
        return false
    }
}
