/*
 * Serves fallback templates that ship as zip files in the app assets, under the controller's
 * backup assets path in a folder per module. findBackupZip looks a zip up by name and records hits
 * in zipFileNames, which loadBackupTemplate and getLocalTemplateFile check first. A found zip is
 * unzipped into the app files directory, in a folder per app version name, system code and biz
 * field, and a sibling .done file marks a finished unzip so later calls reuse the folder.
 * loadBackupTemplate turns that folder into a Template through the configured template manager,
 * while getLocalTemplateFile returns the folder itself.
 */
package com.jd.taronative.basic.template

import android.text.TextUtils
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.template.Template
import com.jd.taronative.basic.utils.ZipUtils
import com.jd.taronative.utils.TNLogger
import java.io.File
import kotlin.jvm.JvmStatic

object LocalTemplateManager {

    private const val TAG = "LocalTemplateManager"
    // 缓存本地zip命名
    var zipFileNames: MutableMap<String, String> = HashMap()

    @JvmStatic
    fun getLocalTempDir(): String {
        return TaroNative.getController()?.getContext()?.applicationContext?.filesDir?.absolutePath + File.separator + "taronative" + File.separator + "localTNTemp"
    }

    /**
     * 本地兜底的总路径规则
     */
    private fun getVersionDirPath(systemCode: String, bizField: String): String {
        // Putting the app version name in the path makes a new app version unzip its bundled zips
        // into a fresh folder instead of reusing one from an earlier version.
        var versionName: String? = null

        val packageManager = TaroNative.getController()?.getContext()?.packageManager
        if (packageManager != null) {
            val packageInfo = packageManager.getPackageInfo(TaroNative.getController()!!.getContext().packageName, 0)
            versionName = packageInfo?.versionName
        }

        return getLocalTempDir() + File.separator + versionName + File.separator + systemCode + File.separator + bizField
    }

    /**
     * The marker sits beside the unzip folder, e.g. .../bizField.done next to .../bizField, so it
     * never counts toward the folder's contents.
     */
    private fun unzipDoneMarker(unzipPath: String): File = File(unzipPath + ".done")

    @JvmStatic
    fun findBackupZip(module: String, templateId: String): Boolean {
        val controller = TaroNative.getController()
        // With no backup assets path configured this returns false without consulting the cache.
        if (!TextUtils.isEmpty(controller?.getBackupAssetsPath())) {
            // Hits skip the asset listing, but misses are not cached, so an absent template is
            // listed again on every call.
            if (zipFileNames.containsKey(templateId)) {
                return true
            }

            var info = ""
            val absolutePath: String =
                TaroNative.getController()?.getBackupAssetsPath() + File.separator + module

            try {
                val names = TaroNative.getController()?.getContext()?.getAssets()?.list(absolutePath)
                if ((names != null) && (names.size > 0)) {
                    for (f in names) {
                        // Only the exact name templateId plus .zip matches, e.g. card.zip for
                        // templateId card; the first match ends the loop.
                        if (f.equals(templateId + ".zip")) {
                            info = f
                            zipFileNames.put(templateId, f)
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                // 读取失败视为未找到
            }
            // info stays empty unless a match was found, including when listing throws.
            return !TextUtils.isEmpty(info)
        }

        return false
    }

    @JvmStatic
    fun loadBackupTemplate(module: String, templateId: String): Template? {
        if (!zipFileNames.containsKey(templateId)) {
            findBackupZip(module, templateId)
        }

        if (zipFileNames.containsKey(templateId)) {
            val fileName = zipFileNames.get(templateId)!!
            if (fileName.endsWith(".zip")) {
                // module and templateId serve as systemCode and bizField, so both the asset path
                // and the unzip folder are built from them.
                val template = loadTemplateFromZip(module, templateId)
                // A null result is returned unflagged.
                template?.isBackup = true
                return template
            }
        }
        return null
    }

    private fun loadTemplateFromZip(systemCode: String, bizField: String): Template? {
        try {
            val controller = TaroNative.getController()
            val path = controller?.getBackupAssetsPath() + File.separator + systemCode + File.separator + bizField + ".zip"
            TNLogger.trace(
                TAG,
                "loadZipLocalFile",
                "bizField is " + bizField + ",path is " + path
            )

            val unzipPath = getVersionDirPath(systemCode, bizField)

            // 检查兜底下载资源
            val unzipFile = File(unzipPath)
            // A directory that is empty or lacks the completion marker is treated as missing, so a
            // partial unzip is retried.
            if (unzipFile.exists() && unzipFile.isDirectory() && !unzipFile.list().isNullOrEmpty() && unzipDoneMarker(unzipPath).exists()) {
                return TaroNative.getController()?.getBasicConfig()?.templateManager?.createFromUnzipPath(unzipPath, systemCode, bizField)
            } else {
                // The marker is created only after unzip returns, so an unzip that throws leaves
                // no marker and the next call unzips again instead of trusting a partial folder.
                ZipUtils.unzip(TaroNative.getController()?.getContext()?.assets?.open(path), unzipPath)
                unzipDoneMarker(unzipPath).createNewFile()
                return TaroNative.getController()?.getBasicConfig()?.templateManager?.createFromUnzipPath(unzipPath, systemCode, bizField)
            }
        } catch (ex: Exception) {
            // 加载失败时返回 null
        }
        // Any exception while unzipping or creating the template ends here as null.
        return null
    }

    /**
     * Same lookup and unzip steps as loadTemplateFromZip, but returns the unzip folder as a File;
     * nothing here catches exceptions from opening or unzipping the asset.
     */
    fun getLocalTemplateFile(systemCode: String, bizField: String): Any? {
        if (!zipFileNames.containsKey(bizField)) {
            findBackupZip(systemCode, bizField)
        }

        if (zipFileNames.containsKey(bizField)) {
            val fileName = zipFileNames.get(bizField)
            if (fileName?.endsWith(".zip") == true) {
                val path = TaroNative.getController()?.getBackupAssetsPath() + File.separator + systemCode + File.separator + bizField + ".zip"

                val unzipPath = getVersionDirPath(systemCode, bizField)
                val unzipFile = File(unzipPath)
                // 如果文件夹出现了，但是内容为空，视为无效文件夹
                if (unzipFile.exists() && unzipFile.isDirectory && !unzipFile.list().isNullOrEmpty() && unzipDoneMarker(unzipPath).exists()) {
                    // A complete earlier unzip is returned without opening the asset.
                    return unzipFile
                }

                // 将 .zip 解压到 unzipPath 目录中
                val inputStream = TaroNative.getController()?.getContext()?.assets?.open(path)
                ZipUtils.unzip(inputStream, unzipPath)
                unzipDoneMarker(unzipPath).createNewFile()

                // 返回解压后的本地兜底目录
                return File(unzipPath)
            }
            return null
        }
        return null
    }
}
