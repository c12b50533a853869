/*
 * Finds template zip packages bundled in the app's assets, unpacks them and builds TemplateCache
 * entries from them. A template ID becomes an asset file name by listing the assets directory and
 * keeping matching "<id>.zip" names in zipNameCache; loadTemplate then unzips with UnzipManager,
 * creates the entry and pairs it with a numeric code. A separate JSON index in assets is parsed
 * once, lazily, into backupInfos, which maps each module to a list of template names and supplies
 * backup version suffixes. The version lookups list the zip names that start with a template's
 * prefix and let TnTemplateRuleCheckHelper pick a version.
 */
package com.jd.taronative.basic.sourcemanager.manager

import android.util.JsonReader
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.utils.DebugLogger
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import org.json.JSONArray
import org.json.JSONObject
import app.cache.TemplateCache
import app.cache.TemplateCacheHelper
import template2.TemplateResult
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

object ApkInnerTemplateManager {

    private const val TAG = "ApkInnerTnTemplateManager"

    // 从 assets 下指定的 Json 文件中读取 Backup 模板信息
    private const val BACKUP_INFOS_FILE_NAME = "tn_backup_infos.json"
    /**
     * Only the value under this top-level key of the index file is parsed; every other top-level
     * key is skipped.
     */
    private const val FVC_TEMPLATES_KEY = "fvctemplates"

    // 解析后的 Json Object 对象
    @Volatile
    private var backupInfos: JSONObject? = null

    /**
     * Read from the controller on every access; with no controller it is empty, so built paths
     * start with the separator.
     */
    private val ASSETS_DIR: String
        get() = TaroNative.controller?.backupAssetsPath ?: ""

    /**
     * Maps a template ID to its asset file name; cacheAssetFile only adds names equal to
     * "<id>.zip", and no shown code removes entries.
     */
    private val zipNameCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * 如果是 zip 包, 则解压我们需要的包, 返回模板结果及错误码
     */
    private fun loadTemplate(templateExtractInfo: TemplateExtractInfo, isLowerVersion: Boolean): Pair<TemplateResult?, Int> {
        val templateName: String = templateExtractInfo.templateId
        //cache内存中如果没有查到templateName,先试着再初始化一次
        if (!zipNameCache.containsKey(templateName)) {
            // A miss triggers one scan of the assets directory; the containsKey check below
            // decides whether the scan found the zip.
            cacheTemplate(templateExtractInfo)
        }
        //只有cache内存中有templateName,并且是.zip结尾的包,才可以解压缩与加载本地文件
        return if (zipNameCache.containsKey(templateName)) {
            val fileName: String = zipNameCache[templateName] ?: ""
            if (fileName.endsWith(".zip")) {
                val zipFilePath = ASSETS_DIR + File.separator + fileName
                val templateSuffix = TemplateCacheHelper.getTemplatePath(templateExtractInfo)
                if (templateSuffix.isNullOrBlank()) {
                    // Code 6 is returned before anything is unzipped when no cache path can be
                    // built for this info.
                    return Pair(null, 6)
                }
                // Read before unzipFromAssets runs, so it reflects the state before this call;
                // true gives code 4 and false gives code 1.
                val isSufVersionDowngrade = UnzipManager.isUnzipped(templateSuffix)
                UnzipManager.unzipFromAssets(templateExtractInfo, zipFilePath, templateSuffix)
                // isLowerVersion is passed straight through to the cache entry.
                val result = TemplateCache.createEntry(templateSuffix, templateExtractInfo, isLowerVersion)
                val errorCode = when {
                    isSufVersionDowngrade -> 4
                    else -> 1
                }
                Pair(result, errorCode)
            } else {
                DebugLogger.verbose("$TAG ${templateExtractInfo} is not end with .zip")
                Pair(null, 3)
            }
        } else {
            DebugLogger.verbose("$TAG apk do not container this template $templateExtractInfo")
            // Code 2 means no "<id>.zip" exists in the assets directory.
            Pair(null, 2)
        }
    }

    /**
     * The volatile field is read without locking; only a null value enters the synchronized
     * loader.
     */
    private fun getBackupInfos(): JSONObject {
        return backupInfos ?: loadBackupInfos()
    }

    /**
     * The reader must sit on an object whose values are arrays of strings; any other shape throws,
     * and loadBackupInfos catches it.
     */
    private fun parseBackupInfos(reader: JsonReader): JSONObject {
        val backupInfos = JSONObject()
        reader.beginObject()
        while (reader.hasNext()) {
            var module = reader.nextName()
            val list: JSONArray = JSONArray()
            reader.beginArray()
            while (reader.hasNext()) {
                list.put(reader.nextString())
            }
            reader.endArray()
            // JSONObject.put replaces an existing key, so if a module name repeats, its last list
            // wins.
            backupInfos.put(module, list)
        }
        reader.endObject()
        return backupInfos
    }

    /**
     * Synchronized, with the null check below, so only one thread reads the index file and later
     * callers reuse its result.
     */
    @Synchronized
    private fun loadBackupInfos(): JSONObject {
        var reader: JsonReader? = null
        if (this.backupInfos == null) {
            try {
                val backupInfosFileName = ASSETS_DIR + File.separator + BACKUP_INFOS_FILE_NAME
                val controller = TaroNative.controller
                val assetManager = controller?.context?.assets
                // Without a controller, context or asset manager the stream is null; building the
                // reader on it throws, the catch handles it, and the index ends up empty.
                val inputStream = if (controller != null && controller.context != null && assetManager != null) assetManager.open(backupInfosFileName) else null
                // 请注意: 及时关闭 InputStream
                reader = JsonReader(InputStreamReader(inputStream))
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (FVC_TEMPLATES_KEY == name) {
                        // Parsing stops after the wanted key, so the rest of the file is never
                        // read.
                        this.backupInfos = parseBackupInfos(reader)
                        break
                    } else {
                        reader.skipValue()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closing the JsonReader also closes the wrapped asset stream.
                reader?.close()
            }
            if (this.backupInfos == null) {
                // After a failure or a missing key an empty object is stored, so the file is not
                // read again.
                this.backupInfos = JSONObject()
            }
        }
        // 读取最终结果
        return this.backupInfos!!
    }

    /**
     * 查找 Backup 的模板的版本
     */
    fun findBackupTemplateSuffix(info: TemplateExtractInfo): String? {
        // Returns the rest of the first name in the module's list that begins with the built
        // prefix; for example, prefix "A_" and name "A_2" give "2".
        return try {
            val prefix = TnTemplateRuleCheckHelper.buildTemplateId(info)
            // 直接根据 backupInfos 中记录的模板名进行过滤
            val backups = getBackupInfos()?.getJSONArray(info.module)
            backups?.let {
                for (index in 0 until it.length()) {
                    val templateName = it.getString(index)
                    if (templateName.startsWith(prefix)) {
                        val suffix = templateName.substringAfter(prefix)
                        return suffix
                    }
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Lists the asset zips without their extension, for example "AAA_TEST.zip" becomes "AAA_TEST";
     * returns null when there is no controller or context.
     */
    fun listZipTemplateNames(): MutableList<String>? {
        val zipTemplateNames = ASSETS_DIR.let {
            TaroNative.controller?.context?.assets?.list(it)
        }?.filter { fullTemplateName ->
            fullTemplateName.endsWith(".zip")
        }?.map { fullTemplateName ->
            fullTemplateName.substringBefore(".zip")
        }?.toMutableList()
        return zipTemplateNames
    }

    /**
     * 查找APK中预置的模板,并且将压缩包解压
     */
    fun getOrUnzipTemplateFromAssets(templateExtractInfo: TemplateExtractInfo): TemplateResult? {
        DebugLogger.verbose("$TAG getOrUnzipTemplateDirectoryFromAssets")
        // The code from loadTemplate is dropped; getTemplateWithErrorInfo keeps it.
        val result = loadTemplate(templateExtractInfo, false)
        return result.first
    }

    /**
     * 查找APK中预置的模板,并且将压缩包解压，并返回错误码
     */
    fun getTemplateWithErrorInfo(templateExtractInfo: TemplateExtractInfo): Pair<TemplateResult?, Int> {
        DebugLogger.verbose("$TAG getTemplateResultAndErrorInfo")
        return loadTemplate(templateExtractInfo, false)
    }

    /**
     * 查找APK中比当前版本低的最高版本
     */
    fun getOrUnzipClosestLowerVersionFromAssets(templateExtractInfo: TemplateExtractInfo): TemplateResult? {
        DebugLogger.verbose("$TAG getOrUnzipTemplateOfClosestLowerVersionFromAssets")
        val targetVersion = findClosestLowerVersionInAssets(templateExtractInfo)
        var targetExtractInfo = if (targetVersion != null) {
            // The copy carries the version found in assets and is loaded with isLowerVersion set
            // to true.
            TnTemplateRuleCheckHelper.withNewVersion(templateExtractInfo, targetVersion)
        } else {
            null
        }
        val result = if (targetExtractInfo != null) {
            loadTemplate(targetExtractInfo, true).first
        } else {
            null
        }
        return result
    }

    /**
     * Asset names that start with the prefix and end in ".zip" are stripped to their middle part,
     * so prefix "P" and "P1.0.zip" give "1.0"; findMaxVersion chooses one of these based on the
     * client version.
     */
    fun findClosestLowerVersionInAssets(templateExtractInfo: TemplateExtractInfo): String? {
        val assets = ASSETS_DIR // find backup closest version templates from assets
        val prefix = templateExtractInfo.let {
            TnTemplateRuleCheckHelper.buildTemplateId(it)
        }
        val versions = TaroNative.controller?.context?.assets?.list(assets)?.filter { fullTemplateName ->
            fullTemplateName.startsWith(prefix)
        }?.filter { fullTemplateName ->
            fullTemplateName.endsWith(".zip")
        }?.map { fullTemplateName ->
            fullTemplateName.substringAfter(prefix)
        }?.map { fullTemplateName ->
            fullTemplateName.substringBefore(".zip")
        }?.toMutableList()

        val backupVersion = TnTemplateRuleCheckHelper.findMaxVersion(templateExtractInfo.version, versions)

        // A chosen version below miniCompatibleVersion is rejected, and the result is null.
        var version = if (TnTemplateRuleCheckHelper.isAtLeastVersion(backupVersion, templateExtractInfo.miniCompatibleVersion)) {
            backupVersion
        } else {
            null
        }
        return version
    }

    /**
     * Same listing as above, but the version comes from findBackupMaxVersion, which is given
     * neither the client version nor the minimum.
     */
    fun findBackupClosestVersion(templateExtractInfo: TemplateExtractInfo): String? {
        val assets = ASSETS_DIR // find backup closest version templates from assets
        val prefix = templateExtractInfo.let {
            TnTemplateRuleCheckHelper.buildTemplateId(it)
        }
        val versions = TaroNative.controller?.context?.assets?.list(assets)?.filter { fullTemplateName ->
            fullTemplateName.startsWith(prefix)
        }?.filter { fullTemplateName ->
            fullTemplateName.endsWith(".zip")
        }?.map { fullTemplateName ->
            fullTemplateName.substringAfter(prefix)
        }?.map { fullTemplateName ->
            fullTemplateName.substringBefore(".zip")
        }?.toMutableList()


        return TnTemplateRuleCheckHelper.findBackupMaxVersion(versions)
    }

    /**
     * The template ID is used directly as the asset base name.
     */
    fun cacheTemplate(templateExtractInfo: TemplateExtractInfo): Boolean {
        val fileName = templateExtractInfo.templateId
        return cacheAssetFile(fileName)
    }

    /**
     * Only hits are cached; a miss rescans the directory on every call.
     */
    fun cacheAssetFile(assetFileName: String): Boolean {
        if (zipNameCache.containsKey(assetFileName)) {
            return true
        }

        val assetsPath = ASSETS_DIR
        try {
            val allFileName = TaroNative.controller?.context?.assets?.list(assetsPath)
            // 判断 assets 目录下是否存在内置的原子包
            if (allFileName == null || allFileName.isEmpty()) {
                return false
            }
            // 遍历所有名称
            for (fname: String in allFileName) {
                // 如: AAA_TEST.zip
                if (fname == "$assetFileName.zip") {
                    // filter -> fileName.zip
                    zipNameCache[assetFileName] = fname
                    // The loop stops at the first exact match.
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
