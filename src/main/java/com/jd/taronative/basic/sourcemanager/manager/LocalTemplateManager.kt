/*
 * Picks a template result either from templates already extracted to disk or from zips bundled in
 * assets. The simple lookups try the exact cache path first and only then fall back to
 * ApkInnerTemplateManager. getBestTemplate finds the newest compatible extracted version and the
 * closest lower asset version, then keeps one based on isNotOlderVersion.
 */
package com.jd.taronative.basic.sourcemanager.manager

import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import app.cache.TemplateCache
import app.cache.TemplateCacheHelper
import template2.TemplateResult
import java.io.File

object LocalTemplateManager {

    private const val TAG = "LocalTemplateManager"

    fun getLocalOrAssetTemplate(templateExtractInfo: TemplateExtractInfo): TemplateResult? {
        // The assets are tried only when createEntry returns null for the exact path.
        var templateResult = getLocalTemplate(templateExtractInfo)
        if (templateResult == null) {
            templateResult = ApkInnerTemplateManager.getOrUnzipTemplateFromAssets(templateExtractInfo)
        }
        return templateResult
    }

    fun getLocalTemplate(templateExtractInfo: TemplateExtractInfo): TemplateResult? {
        val templateName = TemplateCacheHelper.getTemplatePath(templateExtractInfo)
        return TemplateCache.createEntry(templateName, templateExtractInfo, false)
    }

    fun getBestTemplate(templateExtractInfo: TemplateExtractInfo): TemplateResult? {
        return try {
            // 查找已经解压的模板版本
            val localTemplateResult = getLocalTemplateFromFiles(templateExtractInfo)
            // 查找Assets中最接近的低版本模板
            val backupTemplateResult = ApkInnerTemplateManager.getOrUnzipClosestLowerVersionFromAssets(templateExtractInfo)
            val localVersion = localTemplateResult?.extractInfo?.version
            val backupVersion = backupTemplateResult?.extractInfo?.version
            // The local result is kept when isNotOlderVersion(local, backup) holds; otherwise the
            // asset result is used, and any exception yields null.
            return if (TnTemplateRuleCheckHelper.isNotOlderVersion(localVersion, backupVersion)) {
                localTemplateResult
            } else {
                backupTemplateResult
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 在已解压的模板目录中查找最接近的版本, 且该版本需满足 miniCompatibleVersion 的兼容要求
     */
    fun getLocalTemplateFromFiles(templateExtractInfo: TemplateExtractInfo): TemplateResult? {
        val moduleTemplateDir = TemplateCacheHelper.getTemplateGroupDir(templateExtractInfo)
        if (moduleTemplateDir != null) {
            val moduleDir = File(moduleTemplateDir)
            val clientVersion = templateExtractInfo.version
            // Subdirectory names are treated as versions; a missing directory gives a null list.
            val allVersions = moduleDir.list()?.asList()
            val targetVersion = TnTemplateRuleCheckHelper.findMaxVersion(clientVersion, allVersions)
            if (targetVersion != null && TnTemplateRuleCheckHelper.isAtLeastVersion(targetVersion, templateExtractInfo.miniCompatibleVersion)) {
                val templateDir = TemplateCacheHelper.joinVersionPath(moduleTemplateDir, targetVersion)
                val newTemplateExtractInfo = TnTemplateRuleCheckHelper.withNewVersion(templateExtractInfo, targetVersion)
                // The entry uses the version that was found, with the lower-version flag set to
                // true.
                return TemplateCache.createEntry(templateDir, newTemplateExtractInfo, true)
            }
        }
        return null
    }
}
