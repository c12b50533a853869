package com.jd.taronative.basic.predownload

import app.cache.TemplateCache
import app.cache.TemplateCacheHelper
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.predownload.beans.TNPreDownloadMode
import com.jd.taronative.api.interfaces.templatefetcher.TemplateBundleInfo
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.basic.sourcemanager.manager.UnzipManager
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import template2.TemplateConfig2
import template2.TemplateResult
import java.io.File

/**
 * The pre-download pool: template packages fetched ahead of their first load lie as
 * "group@coding@name@version.zip" in filesDir/taronative/predownload. A template taken from the pool is unzipped
 * into the template cache like a downloaded one.
 */
object PreDownloadManager {

    private fun poolDir(): File? = TaroNative.controller?.context?.filesDir?.let {
        File(it, "taronative" + File.separator + "predownload")
    }

    /** The template's package in the pool, when it lies there and matches the md5 the load asks for. */
    private fun pooledZip(sourceInfo: TemplateConfig2, info: TemplateExtractInfo): File? {
        val zip = poolDir()?.let { File(it, info.templateId + ".zip") } ?: return null
        if (!zip.isFile) {
            return null
        }
        if (sourceInfo.zipMd5.isNotBlank() && !TemplateCacheHelper.isMd5Match(zip, sourceInfo.zipMd5)) {
            return null
        }
        return zip
    }

    fun isPreDownloaded(sourceInfo: TemplateConfig2, info: TemplateExtractInfo): Boolean =
        pooledZip(sourceInfo, info) != null

    fun getPreDownloadTemplate(
        sourceInfo: TemplateConfig2,
        info: TemplateExtractInfo,
        mode: TNPreDownloadMode
    ): TemplateResult? {
        val zip = pooledZip(sourceInfo, info) ?: return null
        val unzipPath = TemplateCacheHelper.getTemplatePath(info) ?: return null
        UnzipManager.unzipPreDownloaded(info, zip.absolutePath, unzipPath)
        return TemplateCache.createEntry(unzipPath, info, false)
    }

    /** The highest pooled version of the template named [name] that is at least [miniCompatibleVersion]. */
    fun findBundleInfo(name: String, mode: TNPreDownloadMode, miniCompatibleVersion: String): TemplateBundleInfo? {
        val pooled = poolDir()?.list()?.filter { it.endsWith(".zip") }?.mapNotNull {
            TnTemplateRuleCheckHelper.parseTemplateInfo(it.substringBeforeLast(".zip"))
        }?.filter { it.name == name } ?: return null
        val version = TnTemplateRuleCheckHelper.findBackupMaxVersion(pooled.map { it.version }) ?: return null
        if (!TnTemplateRuleCheckHelper.isAtLeastVersion(version, miniCompatibleVersion)) {
            return null
        }
        val info = pooled.first { it.version == version }
        return TemplateBundleInfo(info.templateId, "", "", info.group, info.coding, info.name, info.version)
    }
}
