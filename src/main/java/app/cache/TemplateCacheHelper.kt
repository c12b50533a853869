/*
 * Builds on-disk paths for templates under the app's filesDir, and checks files against expected
 * MD5 strings. Every path builder reads the context from TaroNative.controller and returns null
 * when there is no controller or context, so callers must handle null before using a path.
 * Template folders nest as taronative/localTNTemp/group/coding/name. getTemplateFilePath then adds
 * the version as a last segment through joinVersionPath.
 */
package app.cache

import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.utils.Md5Utils2
import java.io.File

object TemplateCacheHelper {
    /**
     * A blank expected digest always fails, and a null digest from Md5Utils2 also counts as a
     * mismatch.
     */
    fun isMd5Match(file: File, md5String: String): Boolean {
        if (md5String.isBlank()) {
            return false
        }
        val fileMd5 = Md5Utils2.md5OfFile(file)
        return fileMd5 != null && fileMd5 == md5String
    }

    fun getTemplatePath(templateExtractInfo: TemplateExtractInfo): String? {
        return getTemplateFilePath(templateExtractInfo)
    }

    /**
     * 模板下载目录：filesDir/taronative/download/$group
     */
    fun getDownloadDir(group: String): String? {
        val application = TaroNative.controller?.context
        return application?.let {
            it.filesDir.absolutePath + File.separator + "taronative" + File.separator + File.separator + "download" + File.separator + group
        }
    }

    /**
     * 本地模版路径
     */
    fun getLocalTempDir(group: String): String? {
        val application = TaroNative.controller?.context
        return application?.let {
            it.filesDir.absolutePath + File.separator + "taronative" + File.separator + "localTNTemp" + File.separator + group
        }
    }

    fun getTemplateFilePath(templateExtractInfo: TemplateExtractInfo): String? {
        val templateFile = getTemplateGroupDir(templateExtractInfo)
        return templateFile?.let { joinVersionPath(it, templateExtractInfo.version) }
    }

    /**
     * Plain string joining with no check that the folder exists; for example, a group path ending
     * in /name with version 1.2 gives /name/1.2.
     */
    fun joinVersionPath(groupPath: String, version: String): String? = groupPath + File.separator + version

    /**
     * 模板目录（不含版本）
     */
    fun getTemplateGroupDir(templateExtractInfo: TemplateExtractInfo): String? {
        val application = TaroNative.controller?.context
        return application?.let {
            it.filesDir.absolutePath + File.separator + "taronative" + File.separator + "localTNTemp" + File.separator + templateExtractInfo.group + File.separator + templateExtractInfo.coding + File.separator + templateExtractInfo.name
        }
    }
}
