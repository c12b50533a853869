/*
 * Keeps an in-memory map from template file name to parsed TemplateNode, filled from files in the
 * template directory or from app assets, and fetches the remote template list to download missing
 * files. initXmlCore must run first: it checks a remote switch, sets up the rendering tool,
 * schedules a reload of the file list saved in TemplateFileCache, and sets the flag that
 * onLoginSuccess checks. Downloaded or cached files are read and parsed in parallel on one shared
 * thread pool, and the synchronized buildTemplateMap merges the results into templates. Lookups
 * check the map first and fall back to fetching the list. getTemplatePagelist turns a JSON payload
 * into a flat key/value map for binding.
 */
package com.obdanor.xmlcore

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.valnonex.flexbox.TemplateNode
import com.valnonex.flexbox.litho.LithoBuildTool
import com.jd.log.core.JDLog
import com.jm.performance.PerfConfig
import com.jm.performance.vmp.ErrorReporter
import com.obdanor.app.JmAppProxy
import com.obdanor.xmlcore.cache.TemplateFileCache
import com.obdanor.xmlcore.download.DownloadInfo
import com.obdanor.xmlcore.entity.TemplateData
import com.obdanor.xmlcore.entity.TemplateFileEntity
import com.obdanor.xmlcore.entity.TemplateInfo
import com.obdanor.xmlcore.entity.TemplateRespEntity
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BaseApiRequest
import com.meltatix.net.dsm.http.HttpMethod
import com.meltatix.net.dsm.http.JmApiObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Type
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import com.jd.jmworkstation.common.util.ThreadUtil
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.net.dsm.http.ApiRequest

/**
 * xml 模块对外管理类：模板对象管理类
 *
 */
object JmXmlModelManager {

    /**
     * 执行者
     *
     */
    private val executor: ThreadPoolExecutor = ThreadPoolExecutor(
            0, Int.MAX_VALUE, 10, TimeUnit.SECONDS, SynchronousQueue()
    )

    /**
     * Set true only when initXmlCore's setup block finishes without throwing, and cleared by
     * resetDynamicFlag; onLoginSuccess sends its request only while it is true.
     */
    private var initialized = false // 是否初始化

    /**
     * Assigned on the first buildTemplateMap call, so readers must check isInitialized first, as
     * getTemplateNode and getXmlTemplateNode do. A value is null when that file's text could not
     * be parsed.
     */
    lateinit var templates: HashMap<String, TemplateNode?> // 缓存模板对象

    /**
     * Grows only in debug builds, once per templateID key that flattenJson meets; every third one
     * is swapped, so for counts 1, 2 and 3 only the third value is replaced.
     */
    var templateCounter: Int = 0 // 调试用，每隔三个把templateID替换为mtt_qa_item2.jmxml

    /**
     * 加载模板列表，从mmkv中加载
     *
     */
    private fun loadTemplatesFromMmkv() {
        JDLog.w("zg===xml", "从mmkv加载 模板列表")
        // With no saved entity this returns quietly, and templates stays uninitialized until a
        // later load.
        val g = TemplateFileCache.getInstance().getEntity("MaiTouTiao_QA") ?: return
        JDLog.w("zg===xml", "从mmkv找到模板列表对象 开始生成模板对象 并加载到内存中")
        // Runs on a pool thread, and loadTemplatesFromArgs blocks that thread until every listed
        // file has been read and parsed.
        loadTemplatesFromArgs(*g.fileNameArray!!)
    }


    /**
     * 登录之后 处理一些xml动态化的逻辑
     *
     */
    @JvmStatic
    fun onLoginSuccess() {
        // The request goes out only after a successful initXmlCore; the observer's callbacks are
        // empty, so nothing here uses the response.
        JDLog.w("zg===xml", "登录成功 拉取是否需要拉取模板列表接口")
        // 初始化成功才拉取 如果初始化失败 那么就完全走客户端的逻辑
        if (initialized) {
            //去拉取动态化的模板列表
            fetchXmlConfig("mtt_hot_list")
        } else {
            JDLog.w("zg===xml", "未初始化 不走模板加载流程")
        }

    }

    /**
     * 保存模板列表到mmkv
     *
     * @param fileNameArray 模板文件名数组
     */
    private fun saveTemplateListToMmkv(fileNameArray: Array<String>) {
        // Reusing the stored entity keeps its other fields and changes only the name list; a new
        // entity is created with "1" as its second argument.
        val g = TemplateFileCache.getInstance().getEntity("MaiTouTiao_QA")
        if (g == null) {
            JDLog.w("zg===xml", "更新mmkv模板列表，传一个新的")
            TemplateFileCache.getInstance()
                    .putEntity("MaiTouTiao_QA", TemplateFileEntity(fileNameArray, "1"))
        } else {
            g.fileNameArray = fileNameArray
            JDLog.w("zg===xml", "更新mmkv模板列表，更新列表")
            TemplateFileCache.getInstance().putEntity("MaiTouTiao_QA", g)
        }
    }

    /**
     * 检测文件是否存在
     *
     * @param fileName 文件名
     * @return boolean true 存在 false 不存在
     */
    private fun fileExists(fileName: String): Boolean {
        // A null from templateFile, for a name outside the directory or a path that cannot be
        // resolved, counts as a missing file.
        return templateFile(fileName)?.exists() == true
    }

    /**
     * 获取模板目录下的文件，文件不在模板目录内时返回null
     *
     * @param fileName 文件名
     * @return File?
     */
    private fun templateFile(fileName: String): File? {
        val dirPath = StorageConfig.templateDirPath()
        return try {
            // Canonical paths resolve ".." segments and links, so a name such as "../x" resolves
            // outside the base and is rejected below.
            val base = File(dirPath, "").canonicalFile
            val file = File(dirPath, fileName).canonicalFile
            // The trailing separator keeps a sibling such as ".../templates2" from passing a
            // prefix check against ".../templates".
            val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
            if (file.path.startsWith(prefix)) file else null
        } catch (e: IOException) {
            // A resolution failure is treated like an out-of-directory name, so callers read or
            // write nothing.
            null
        }
    }

    /**
     * 重置动态化标记位为false
     *
     */
    @JvmStatic
    fun resetDynamicFlag() {
        JDLog.w("zg===xml", "动态化标记位设为false")
        // Only the flag is cleared; templates already in the map stay there.
        initialized = false
    }

    /**
     * 将json对象扁平化
     *
     * @param jsonObject  json对象
     * @param dataMap     存放<key,value>
     * @param lastKeyPath 上级路径
     */
    private fun flattenJson(
            jsonObject: JSONObject?,
            dataMap: HashMap<String, Any>,
            lastKeyPath: String
    ) {
        // A null object adds nothing, so dataMap keeps whatever it held before.
        jsonObject ?: return
        //Flatten root object
        jsonObject.keys.forEach { key ->
            val value = jsonObject[key] ?: return@forEach

            // Nested objects recurse with an empty prefix, so their keys land at the top level of
            // dataMap beside the parent's keys.
            if (value is JSONObject) {
                flattenJson(value, dataMap, "")
            } else if (value is JSONArray) {
                // Only object elements are flattened, with a "key[index]." prefix; for
                // {"list":[{"b":1}]} the entry is "list[0].b" -> 1. Primitive elements are
                // skipped.
                value.forEachIndexed { index, arrayElement ->
                    if (arrayElement is JSONObject) {
                        flattenJson(arrayElement, dataMap, "$key[$index].")
                    }
                }
            } else {
                // templateID is stored under the bare key whatever the prefix, so when several
                // appear the last one visited wins.
                if ("templateID" == key) {
                    value.run {
                        if (StorageConfig.isDebug()) {
                            if (++templateCounter % 3 == 0) {
                                dataMap[key] = "mtt_qa_item2.jmxml"
                            } else {
                                dataMap[key] = value
                            }
                        } else {
                            dataMap[key] = value
                        }
                    }
                } else if (value is String) {
                    // 去掉换行符并替换颜色值
                    val replaceRN = value.replace("\n", "")
                    // After the newlines are removed, each occurrence of the literal "FFFA435" is
                    // replaced; for "a\nb" the stored value is "ab".
                    val replaceColor = replaceRN.replace("FFFA435", "fa4350")
                    dataMap[lastKeyPath + key] = replaceColor

                } else {
                    // Numbers, booleans and other non-string values are stored as they are, under
                    // the prefixed key.
                    dataMap[lastKeyPath + key] = value
                }
            }
        }
    }

    /**
     * 获取文件下载大小
     *
     * @param mClient OkHttpClient
     * @param downloadUrl 下载地址
     * @return Long 大小 字节，获取失败为-1
     */
    private fun fetchContentLength(mClient: OkHttpClient, downloadUrl: String): Long {
        // This is a full GET rather than a HEAD request, and only the body's declared length is
        // read.
        val request: Request = Request.Builder().url(downloadUrl).build()
        try {
            val response = mClient.newCall(request).execute()
            if (response.isSuccessful) {
                // A null body makes checkNotNull throw IllegalStateException, which the
                // IOException handler does not catch, so it reaches the caller.
                val contentLength = checkNotNull(response.body).contentLength()
                response.close()
                // A zero length is reported as -1, the same as a failed request, so callers cannot
                // tell an empty file from an unknown size.
                return if (contentLength == 0L) -1L else contentLength
            }
            response.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 解析路由参数到HashMap
     *
     * @param dataJSONObject json对象
     * @return HashMap<String, Object>
     */
    private fun parseRouterParams(dataJSONObject: JSONObject?): HashMap<String, Any> {
        // An empty map is returned for null input, so callers always get a map.
        val valueMap: HashMap<String, Any> = HashMap()
        dataJSONObject?.let {
            val routerArray = it.getJSONArray("router")
            if (routerArray != null && !routerArray.isEmpty()) {
                // Only the first router entry is read; a non-object element makes this cast throw
                // ClassCastException.
                val routerObject = routerArray[0] as JSONObject
                val api = routerObject.getString("api")
                if (api != null) {
                    valueMap["api"] = api
                }
                val param = routerObject.getString("param")
                if (param != null) {
                    valueMap["param"] = param
                }
            }

            // The data object is flattened into the same map after api and param, so a data key
            // with either name overwrites the router value.
            flattenJson(it.getJSONObject("data"), valueMap, "")
        }
        return valueMap
    }

    /**
     * 创建模板请求
     *
     * @param busModuleCode 模块id，用与区别
     */
    private fun createRequest(busModuleCode: String): BaseApiRequest<TemplateRespEntity> {
        // Each call builds a new anonymous request: an unauthenticated GET with an empty body and
        // encrypted query, whose target is set by the appendix.
        return object : BaseApiRequest<TemplateRespEntity>() {
            override fun getExpandParams(): Map<String, String>? {
                val map = HashMap<String, String>()
                // The module code is inserted into the path, so "mtt_hot_list" selects that
                // module's profile.
                map["appendix"] = "/namespace/jm_dynamic_config/config/v1.0.0/profiles/$busModuleCode?longPolling=10000"
                return map
            }

            override fun getHttpMethod(): HttpMethod {
                return HttpMethod.GET
            }

            override fun getType(): Type {
                // The anonymous TypeToken subclass keeps the generic type
                // ApiResponse<TemplateRespEntity>, which erasure would otherwise drop, so the
                // parser can build the nested entity.
                return object : TypeToken<ApiResponse<TemplateRespEntity>>() {}.type
            }

            override fun getApi(): String {
                return "dsm.base.service.ducc.query"
            }

            override fun getBody(): String {
                return ""
            }

            override fun getVersion(): String {
                return "1.0"
            }

            override fun needLogin(): Boolean {
                return false
            }

            override fun queryEncrypt(): Boolean {
                return true
            }
        }
    }

    /**
     * 获取service调度配置接口
     */
    private fun fetchXmlConfig(busModuleCode: String) {
        // A new request is built for every call; with empty callbacks, the subscription only sends
        // it.
        val request = createRequest(busModuleCode)
        ApiManager.request(request)
                .H5(io.reactivex.w0.b_2.d())
                .Z3(io.reactivex.w0.b_2.d())
                .subscribe(
                        JmApiObserver(
                                request,
                                { },
                                { }
                        )
                )
    }

    /**
     * 初始化
     *
     */
    @JvmStatic
    fun initXmlCore() {
        // The switch defaults to false, so the engine stays off when no remote value is present.
        val dynamic = PerfConfig.getBoolean("xmlCoreInit", "xmlCoreInit", false)
        if (dynamic) {
            JDLog.w("zg===xml", "远程动态化引擎开关打开")
            try {
                // If this step or preloadTemplates throws, the catch reports the error and leaves
                // the flag false.
                LithoBuildTool.j(JmAppProxy.getInstance().application)
                preloadTemplates()
                // preloadTemplates only queues the work, so the flag can be true before any
                // template is in memory, and later load failures do not reset it.
                initialized = true
                JDLog.w("zg===xml", "动态化引擎初始化成功")
            } catch (e: Throwable) {
                ErrorReporter.report(JmAppProxy.getInstance().application, "xmlinit" + e.toString())
                initialized = false
                JDLog.w("zg===xml", "动态化引擎初始化失败")
            }
        } else {
            JDLog.w("zg===xml", "远程动态化引擎开关关闭")
        }
    }

    /**
     * Lets Java callers read the flag through a static call.
     */
    @JvmStatic
    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * 预加载模板文件
     *
     */
    fun preloadTemplates() {
        // Returns at once; the load runs on the pool, so templates may still be uninitialized when
        // initXmlCore returns.
        executor.execute { loadTemplatesFromMmkv() }
    }

    fun updateTemplateFile(versionCode: String){
         // Each call starts a new IO scope that is not tied to any lifecycle, and the result is
         // discarded; versionCode is passed on as the module code.
         CoroutineScope(Dispatchers.IO).launch {
             getTemplateListAndDownload(versionCode)
        }
    }

    /**
     * 清空指定目录下所有文件
     *
     */
    fun clearDirectory(dirPath: String) {
        val dir = File(dirPath)
        // Only direct children are deleted and each delete result is ignored; File.delete does not
        // remove a non-empty subdirectory.
        dir.listFiles()?.takeIf { it.isNotEmpty() }?.iterator()?.forEach {
            it.delete()
        }
    }

    /**
     * 从指定目录加载模板文件到内存
     *
     * @param args 模板文件名
     */
    fun loadTemplatesFromArgs(vararg args: String) {
        JDLog.w("zg===xml", "下载文件中加载模板对象到内存")
        // Each name gets its own pool task; a missing file or a name outside the directory yields
        // null text, which buildTemplateMap drops.
        val futures = args.map {
            it to executor.submit(Callable<String?> {
                val file = templateFile(it)
                if (file != null && file.exists()) {
                    file.readText()
                } else {
                    JDLog.w("zg===xml", "文件不存在")
                    null
                }
            })
        }
        // Blocks the caller until every read and parse has finished.
        buildTemplateMap(futures)
    }

    /**
     * 根据字符串生成模板对象
     *
     */
    @Synchronized
    fun buildTemplateMap(sourcesJ: List<Pair<String, Future<String?>>>) {
        JDLog.w("zg===xml", "根据模板字符串生成模板对象存到全局map中")
        // Read futures are awaited one at a time in list order, and a parse task starts as soon as
        // its text arrives; an exception inside a read task comes back from get wrapped in
        // ExecutionException.
        val futuresSplit = sourcesJ.mapNotNull {
            val futureFile = it.second.get()
            if (!TextUtils.isEmpty(futureFile)) {
                it.first to executor.submit(Callable<TemplateNode?> {
                    try {
                        JDLog.w("zg===xml", "解析字符串为模板")
                        // Any Throwable during parsing becomes a null node, which is still stored
                        // under that file name.
                        d.h.a.b.d_2.c.b(futureFile!!) as TemplateNode
                    } catch (e: Throwable) {
                        JDLog.w("zg===xml", "解析模板异常")
                        null
                    }
                })
            } else {
                JDLog.w("zg===xml", "从文件获取字符串为null")
                null
            }
        }

        // The first call builds the map; later calls merge, so entries are added or replaced but
        // never removed. The map is a plain HashMap; writers are serialized by this method's lock.
        if (!this::templates.isInitialized) {
            // On the first call the pairs, null nodes included, become a new HashMap.
            this.templates =
                    futuresSplit.map { it.first to it.second.get() }.toMap(HashMap())
        } else {
            // 将新模板合并到已有模板中
            futuresSplit.map { it.first to it.second.get() }.toMap().forEach {
                if (it.key != null) {
                    templates[it.key] = it.value
                }
            }
        }
    }

    /**
     * 生成模板下载信息
     *
     */
    fun downloadTemplate(mClient: OkHttpClient, templateInfo: TemplateInfo): DownloadInfo {
        // The size comes from a separate GET, so each call issues a request; totalSize is -1 when
        // the size is unknown.
        return DownloadInfo(templateInfo.templateUrl)
                .apply {
                    totalSize = fetchContentLength(mClient, templateInfo.templateUrl)
                    fileName = templateInfo.templateID
                }
    }

    /**
     * 下载 模板通过url
     *
     * @param mClient
     * @param templateInfo
     */
    internal suspend fun downloadByUrl(mClient: OkHttpClient, templateInfo: TemplateInfo): Boolean = withContext(Dispatchers.IO) {
        try {
            // A template ID that resolves outside the directory returns false before any request
            // is made.
            val target = templateFile(templateInfo.templateID) ?: return@withContext false
            val request: Request = Request.Builder().url(templateInfo.templateUrl).build()
            val response = mClient.newCall(request).execute()
            val body = response.body
            if (!response.isSuccessful || body == null) {
                response.close()
                return@withContext false
            }
            // The whole body is held in memory and then overwrites any existing file of that name.
            target.writeBytes(body.bytes())
            response.close()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 下载 模板文件
     *
     * @param downloadList
     * @return TRUE 成功  FALSE 失败
     */
    internal suspend fun downloadTemplateFiles(downloadList: Array<TemplateInfo>): Boolean = withContext(Dispatchers.IO) {
        // Files are downloaded one after another with a new client for each batch. A failure does
        // not stop the loop, so every file is tried; the result is true only if all succeed, and
        // an empty list gives true.
        val client = OkHttpClient()
        var success = true
        downloadList.forEach {
            if (!downloadByUrl(client, it)) {
                success = false
            }
        }
        success
    }

    /**
     * 获取 mtt 模板列表并下载
     *
     * @param moduleCode 哪个模块
     */
    suspend fun getTemplateListAndDownload(moduleCode: String): TempleListResult = withContext(Dispatchers.IO) {
        val request = createRequest(moduleCode)
        // The coroutine waits until the observer calls one of its two callbacks; an error resumes
        // with null, which is handled like an empty list.
        val respEntity = suspendCancellableCoroutine<TemplateRespEntity?> { continuation ->
            ApiManager.request(request).subscribe(
                    JmApiObserver(
                            request,
                            { continuation.resume(it) },
                            { continuation.resume(null) }
                    )
            )
        }
        // A null response and an empty list both give the "模板列表为空" failure.
        val templateList = respEntity?.templateList
        if (templateList.isNullOrEmpty()) {
            return@withContext TempleListResult(false, "模板列表为空")
        }
        // Only files not already present are downloaded, so an existing file is kept as it is; for
        // a list [a, b] where a exists, only b is fetched.
        val downloadList = templateList.filter { !fileExists(it.templateID) }.toTypedArray()
        // Any failed download returns before the names are saved or loaded, so the stored list and
        // the map stay as they were.
        if (downloadList.isNotEmpty() && !downloadTemplateFiles(downloadList)) {
            return@withContext TempleListResult(false, "模板下载失败")
        }
        // All names in the list are saved and loaded, not only the newly downloaded ones.
        val fileNames = templateList.map { it.templateID }.toTypedArray()
        saveTemplateListToMmkv(fileNames)
        loadTemplatesFromArgs(*fileNames)
        TempleListResult(true)
    }


    /**
     * 根据模板id获取具体的模板
     *
     * @param templateID 模板id
     * @param moduleCode 模块标记
     * @return TemplateNode
     */
    suspend fun getTemplateNode(
            templateID: String?,
            moduleCode: String,
    ): TemplateNode? = withContext(Dispatchers.IO) {
        // A null or empty ID returns null without touching the map or the network.
        if (templateID.isNullOrEmpty()) {
            return@withContext null
        }
        if (this@JmXmlModelManager::templates.isInitialized) {
            // A null value in the map counts as a miss and falls through to the file checks.
            templates[templateID]?.let { return@withContext it }
        }
        if (!fileExists(templateID)) {
            // The fetch result is ignored; the second file check below decides the outcome.
            getTemplateListAndDownload(moduleCode)
        }
        if (fileExists(templateID)) {
            // Only this one file is parsed and merged before the map is read again.
            loadTemplatesFromArgs(templateID)
            return@withContext templates[templateID]
        }
        return@withContext null
    }

    /**
     * 根据模板id获动态化模板数据
     *
     * @param dataString 数据
     * @return TemplateData
     */
    suspend fun getTemplatePagelist(dataString: String?): TemplateData? = withContext(Dispatchers.IO) {
        if (dataString.isNullOrEmpty()) {
            return@withContext null
        }
        // parseObject throws on malformed JSON, and that exception reaches the caller.
        val dataMap = parseRouterParams(JSONObject.parseObject(dataString))
        // The ID is null when the payload has no templateID or its value is not a string.
        return@withContext TemplateData(dataMap["templateID"] as? String, dataMap)
    }

    /**
     * 从安装包中加载模板对象到内存
     *
     * @param args 模板文件名
     */
    fun loadTemplatesFromAssets(vararg args: String) {
        // The names are asset paths and are also the keys in templates; a missing asset makes the
        // read task throw, which surfaces through buildTemplateMap.
        JDLog.w("zg===xml", "从安装包中加载模板对象到内存")
        val futures = args.map {
            it to executor.submit(Callable<String?> {
                JmAppProxy.getInstance().application.assets.open(it).bufferedReader().use { reader ->
                    reader.readText()
                }
            })
        }
        buildTemplateMap(futures)
    }




    /**
     * 获取模板列表 并且缓存模板文件
     */
    suspend fun fetchTemplateListAndDownload(moduleCode: String): TempleListResult {
        // The outer IO context gives the launch below a scope, and the call returns only when one
        // of the callbacks resumes the continuation.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->

                com.jd.util.log.Logger.w("zg===xml", "全局map中无此模板对象 开始拉取模板列表")
                // Unlike the other fetch paths, the request comes from ApiManager.buildRequest.
                val mRequest = createListRequest(
                    moduleCode
                )
                ApiManager.request(mRequest).subscribe(ApiObserver(mRequest, { it ->
                    if (it != null) {
                        com.jd.util.log.Logger.w("zg===xml", "模板列表接口返回成功 是否在主线:" + ThreadUtil.isMainThread())
                        if (it.templateInfoList.isNullOrEmpty()) {
                            // The isActive checks keep the code from resuming a continuation that
                            // was cancelled or already resumed, since a second resume throws
                            // IllegalStateException.
                            if (continuation.isActive) {
                                continuation.resumeWith(
                                    Result.success(
                                        TempleListResult(
                                            false,
                                            "接口失败"
                                        )
                                    )
                                )
                            }
                        } else {
                            //先清除本地的文件
                            com.jd.util.log.Logger.w("zg===xml", "清除本地模板文件")
                            // The template directory is cleared only after a non-empty list has
                            // arrived, so a failed request keeps the local files.
                            clearDirectory(StorageConfig.templateDirPath())
                            // Files are grouped by whether they exist; groupBy creates no key for
                            // a side that has no members.
                            val templateArray = it.templateInfoList.toTypedArray()
                            val mGroupMap = templateArray.groupBy {
                                fileExists(it.templateID)
                            }
                            val mLackTemplateInfoList = mGroupMap[false]
                            // The IDs are copied in list order and saved before any download
                            // starts.
                            var mTemplateIDList: Array<String> = Array(templateArray.size) { "" }

                            for (i in 0 until templateArray.size) {
                                mTemplateIDList[i] = templateArray[i].templateID
                            }

                            saveTemplateListToMmkv(mTemplateIDList)

                            // A null false group means every listed file was present, which is
                            // handled in the else branch below.
                            if (mLackTemplateInfoList != null) {
                                if (mLackTemplateInfoList.isEmpty()) {
                                    //不缺模板 直接解析本地模板到内存中
                                    loadTemplatesFromArgs(*mTemplateIDList)
                                    if (continuation.isActive) {
                                        continuation.resumeWith(Result.success(TempleListResult(true)))
                                    }
                                } else {
                                    com.jd.util.log.Logger.w("zg===xml", "文件缺失 准备下载")
                                    //文件下载
                                    launch {
                                        val isSuccess = downloadTemplateFiles(templateArray)
                                        if (isSuccess) {
                                            com.jd.util.log.Logger.w("zg===xml", "下载完成 开始解析生成模板对象")
                                            loadTemplatesFromArgs(*mTemplateIDList)
                                            if (continuation.isActive) {
                                                continuation.resumeWith(Result.success(TempleListResult(true)))
                                            }
                                        } else {
                                            if (continuation.isActive) {
                                                continuation.resumeWith(
                                                    Result.success(
                                                        TempleListResult(
                                                            false,
                                                            "下载模板失败"
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            } else {
                                com.jd.util.log.Logger.w("zg===xml", "本地存在模板文件 直接解析本地模板到内存中")
                                loadTemplatesFromArgs(*mTemplateIDList)
                                if (continuation.isActive) {
                                    continuation.resumeWith(Result.success(TempleListResult(true)))
                                }
                            }
                        }
                    } else {
                        // A null response body is reported with the same "接口失败" failure as an
                        // empty list.
                        com.jd.util.log.Logger.w("zg===xml", "本地有文件模板缓存 直接开始解析生成模板对象")
                        if (continuation.isActive) {
                            continuation.resumeWith(
                                Result.success(
                                    TempleListResult(
                                        false,
                                        "接口失败"
                                    )
                                )
                            )
                        }
                    }
                }, TemplateListErrorCallback(continuation)))
            }
        }
    }

    /**
     * Returns the request that ApiManager.buildRequest makes for the module code.
     */
    private fun createListRequest(moduleCode: String): ApiRequest<TemplateRespEntity?> {
        return ApiManager.buildRequest(moduleCode)
    }

    /**
     * 获取唯一标识 templateID 映射的 templatetype 模板 并返回模板节点
     * @param templateID String
     * @return TemplateNode
     */
    suspend fun getXmlTemplateNode(
        templateID: String,
        moduleCode: String
    ): xml.template.node.TemplateNode {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val templateNode = if (this@JmXmlModelManager::templates.isInitialized) templates[templateID] else null

                if (templateNode == null) {//未走刷新接口获取

                    // The fetch runs in the withContext scope while this continuation waits for
                    // its result.
                    launch {
                        //获取所有的模板对象
                        val result = fetchTemplateListAndDownload(moduleCode)

                        if (result.success) { //走进去 说明所有模板文件下载成功
                            //再次查找全局map
                            val debug = templates[templateID]
                            // A fetch can succeed and the ID still be absent or mapped to null; in
                            // that case the wait is ended through cancel with an explanatory
                            // Throwable.
                            if (debug != null) {
                                if (continuation.isActive) {
                                    continuation.resumeWith(Result.success(debug))
                                }
                            } else {
                                if (continuation.isActive) {
                                    continuation.cancel(Throwable("模板列表接口完成后 获取模板对象失败"))
                                }
                            }
                        } else {
                            if (continuation.isActive) {
                                // A failed fetch passes its message to cancel, so the cause text
                                // is either "接口失败" or "下载模板失败".
                                continuation.cancel(Throwable(result.msg))
                            }
                        }
                    }
                } else {
                    com.jd.util.log.Logger.w("zg===xml", "获取模板对象成功")
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(templateNode))
                    }
                }
            }
        }
    }

    /**
     * Returned by both list fetch paths; msg stays null on success and holds a short reason on
     * failure.
     */
    data class TempleListResult(
            var success: Boolean = false,
            var msg: String? = null,
    ) : Serializable

}
