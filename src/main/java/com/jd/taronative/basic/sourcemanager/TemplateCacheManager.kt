/*
 * Turns each TNLoadInfo into a TemplateConfig2 request and hands it to StrategyDispatcher checkers
 * and syncers. Status, backup and bundle queries ask LocalTemplateManager, ApkInnerTemplateManager
 * and PreDownloadManager directly for disk copies, copies bundled in assets and pre-downloaded
 * copies. check and fetch share buildRequest, while checkTemplateStatus and getLocalCache read
 * local state without building a request. Deleting removes an unzipped cache directory and reports
 * the outcome as event 104. Unpacking the bundled templates runs on the shared ThreadPools
 * executor, which getWork also returns.
 */
package com.jd.taronative.basic.sourcemanager

import com.jd.taronative.api.TNTemplateStatus
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.predownload.beans.TNPreDownloadMode
import com.jd.taronative.api.interfaces.predownload.isValidTemplate
import com.jd.taronative.api.interfaces.templatefetcher.ITemplateCacheManager
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo
import com.jd.taronative.api.interfaces.templatefetcher.TemplateBundleInfo
import com.jd.taronative.api.interfaces.templatefetcher.TemplateCheckStrategy
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.api.interfaces.templatefetcher.TemplateInfo
import com.jd.taronative.api.interfaces.templatefetcher.TemplateSyncStrategy
import com.jd.taronative.basic.predownload.PreDownloadManager
import com.jd.taronative.basic.sourcemanager.manager.ApkInnerTemplateManager
import com.jd.taronative.basic.sourcemanager.manager.LocalTemplateManager
import com.jd.taronative.basic.sourcemanager.manager.ThreadPools
import com.jd.taronative.basic.sourcemanager.manager.UnzipManager
import com.jd.taronative.utils.sendReport
import com.jd.taronative.utils.TnTemplateRuleCheckHelper

import taro.report.ReportEvent

import template2.TemplateConfig2
import template2.TemplateResult

import app.cache.TemplateCacheHelper

import template.strategy.StrategyDispatcher

import java.io.File
import java.util.HashMap
import java.util.concurrent.ExecutorService

class TemplateCacheManager : ITemplateCacheManager {
    private val managerName = "TnTemplateManagerWrap"
    private fun buildRequest(nativeLoadInfo: TNLoadInfo, showTips: Boolean = true): TemplateConfig2 {
        // Backup support becomes preload, lower-version support becomes useCache, and loading by
        // bundle id becomes forceUpdate.
        return TemplateConfig2.Builder()
            .setModule(nativeLoadInfo.module)
            .setTemplateFullName(nativeLoadInfo.templateId)
            .setZipUrl(nativeLoadInfo.fileUrl)
            .setZipMd5(nativeLoadInfo.fileMd5)
            .setPreload(nativeLoadInfo.supportBackup())
            .setUseCache(nativeLoadInfo.supportLowerVersion())
            .setVersion(nativeLoadInfo.miniCompatibleVersion)
            .setForceUpdate(nativeLoadInfo.isLoadByBundleId)
            .setBundleId(nativeLoadInfo.bundleId)
            .setShowTips(showTips)
            .build()
    }

    override fun check(
        loadInfo: TNLoadInfo,
        checkStrategy: TemplateCheckStrategy?
    ):Boolean {
        var showTips = true
        // Tips are turned off only for this strategy and only for a template-id load that fails
        // isValidTemplate. Bundle-id loads always keep tips on.
        if(checkStrategy === TemplateCheckStrategy.LocalAndInnerCheckStrategy){
            val info=TnTemplateRuleCheckHelper.toTemplateInfo(loadInfo)
            if(!loadInfo.isLoadByBundleId&&!isValidTemplate(loadInfo.templateId,loadInfo.fileUrl,info?.name)){
                showTips=false
            }
        }
        val templateConfig2 = buildRequest(loadInfo, showTips)
        return StrategyDispatcher.checkerFor(checkStrategy).matches(templateConfig2)
    }

    override fun checkTemplateStatus(loadInfo: TNLoadInfo): TNTemplateStatus {
        // An id that does not parse yields NONE without any lookup.
        val templateInfo =
            TnTemplateRuleCheckHelper.toTemplateInfo(loadInfo) ?: return TNTemplateStatus(
                TNTemplateStatus.Status.NONE
            )
        // Order of checks: exact version on disk, exact bundled copy (needs backup), lower version
        // on disk (needs lower-version support), then the closest lower bundled version (needs
        // both). Example: a load with lower-version support but no backup, whose exact version is
        // missing but an older one is in files, gives DISK.
        if (LocalTemplateManager.getLocalTemplate(templateInfo) != null) {
            return TNTemplateStatus(TNTemplateStatus.Status.DISK)
        }
        if (loadInfo.supportBackup() && ApkInnerTemplateManager.cacheTemplate(templateInfo)) {
            return TNTemplateStatus(TNTemplateStatus.Status.INNER)
        }
        if(loadInfo.supportLowerVersion()&&LocalTemplateManager.getLocalTemplateFromFiles(templateInfo) != null){
            return TNTemplateStatus(TNTemplateStatus.Status.DISK)
        }
        if (loadInfo.supportLowerVersion() && loadInfo.supportBackup()) {
            val closestLowerVersion =
                ApkInnerTemplateManager.findClosestLowerVersionInAssets(templateInfo)
            if (closestLowerVersion != null && closestLowerVersion.isNotBlank()) {
                return TNTemplateStatus(TNTemplateStatus.Status.INNER)
            }
        }
        return TNTemplateStatus(TNTemplateStatus.Status.NONE)
    }

    override fun unzipBackUp() {
        // Runs in the background, so the method returns before any template is unpacked.
        ThreadPools.getExecutor().execute {
            // 解压所有内置模版文件，并更新对应的版本和路径
            val zipTemplateNames = ApkInnerTemplateManager.listZipTemplateNames()
            if (zipTemplateNames!= null) {
                for (nativeTemplateName in zipTemplateNames) {
                    val templateInfo =
                        TnTemplateRuleCheckHelper.parseTemplateInfo(nativeTemplateName)
                    if (templateInfo != null) {
                        // Called only for its side effect; the returned template is discarded, and
                        // names that do not parse are skipped.
                        LocalTemplateManager.getLocalOrAssetTemplate(templateInfo)
                    }
                }
            }
        }
    }

    override fun unzipBackup(module: String) {

    }

    override fun delete(templateInfo: TemplateInfo){
        deleteLocalCache(templateInfo.templateId)
    }

    override fun deleteLocalCache(templateId: String?) {
        // Passes an empty module, so reports sent through this path carry an empty module field.
        deleteLocalCache(templateId,"")
    }

    override fun deleteLocalCache(templateId: String?, module: String) {
        if (templateId.isNullOrBlank()) {
            return
        }
        val helper = TnTemplateRuleCheckHelper
        val normalizedTemplateId = helper.normalizeTemplateId(templateId)
        // If the normalized id matches a bundled asset file, nothing is deleted and nothing is
        // reported.
        if(ApkInnerTemplateManager.cacheAssetFile(normalizedTemplateId)){
            return
        }
        val templateInfo =
            helper.parseTemplateInfo(normalizedTemplateId)
        templateInfo?.let {
            // An unparsable id, an invalid version or a blank cache path also end without deleting
            // or reporting.
            if (!helper.isValidVersion(it.version)) {
                return
            }
            val cachePath = TemplateCacheHelper.getTemplatePath(it)
            if(cachePath.isNullOrBlank()){
                return
            }
            val cache = File(cachePath)
            if (cache.exists() && cache.isDirectory) {
                val filesInCache = cache.list()
                // A missing, non-directory or empty cache folder is left alone and sends no
                // report.
                if (!filesInCache.isNullOrEmpty()) {
                    var exception: Throwable? = null
                    // The report carries "1" when deleteUnzipDir returns and "0" with the thrown
                    // error when it throws.
                    var result = "0"
                    try {
                        UnzipManager.deleteUnzipDir(cachePath)
                        result = "1"
                    } catch (e: Throwable) {
                        exception = e
                    }
                    reportResult(it, result, module, exception)
                }
            }
        }
    }

    override fun getLocalCachePath(templateExtractInfo: TemplateExtractInfo): String? {
        return TemplateCacheHelper.getTemplatePath(templateExtractInfo)
    }

    override fun getLocalCache(tnLoadInfo: TNLoadInfo): TemplateInfo? {
        val info = TnTemplateRuleCheckHelper.toTemplateInfo(tnLoadInfo)
        val result: TemplateResult? = if(info!=null) {
            LocalTemplateManager.getLocalTemplate(info)
        }else{
            null
        }
        // Always marked CACHE here, because only the exact local template is looked up.
        return if (result != null) TemplateInfo(
            result.unzipPath,
            result.extractInfo.templateId,
            result.extractInfo.group,
            result.extractInfo.coding,
            result.extractInfo.name,
            result.extractInfo.version,
            TemplateInfo.Source.CACHE
        ) else null
    }

    override fun fetch(
        loadInfo: TNLoadInfo,
        syncStrategy: TemplateSyncStrategy?,
        showTips: Boolean
    ): TemplateInfo? {
        val templateConfig2 = buildRequest(loadInfo, showTips)
        val result: TemplateResult? =
            StrategyDispatcher.syncerFor(syncStrategy).resolve(templateConfig2)
        // The source is DOWNGRADE_CACHE when the syncer's result has lowerVersionDowngrade set,
        // otherwise CACHE.
        return if (result != null) TemplateInfo(
            result.unzipPath,
            result.extractInfo.templateId,
            result.extractInfo.group,
            result.extractInfo.coding,
            result.extractInfo.name,
            result.extractInfo.version,
            if (result.lowerVersionDowngrade) TemplateInfo.Source.DOWNGRADE_CACHE else TemplateInfo.Source.CACHE
        ) else null
    }

    override fun getWork(): ExecutorService {
        return ThreadPools.getExecutor()
    }

    private fun reportResult(
        extractInfo: TemplateExtractInfo,
        result: String,
        module: String,
        e: Throwable?
    ) {
        val reportEvent = ReportEvent.of(104)
        val map = HashMap<String, String?>()
        map["resourceId"] = extractInfo.templateId
        map["tnVersion"] = TaroNative.sdkVersion
        map["module"] = module
        map["version"] = extractInfo.version
        map["templateId"] =
            TnTemplateRuleCheckHelper.buildTemplateId(extractInfo, false)
        map["result"] = result
        // An empty error string means no exception. e.message itself may be null.
        map["error"] = if (e != null) e.message else ""
        reportEvent.extras = map
        sendReport(reportEvent)
    }

    override fun getBackupTemplateId(templateId: String): String? {
        val templateInfo = TnTemplateRuleCheckHelper.parseTemplateInfo(templateId) ?: return null
        val templateVersion = ApkInnerTemplateManager.findBackupClosestVersion(templateInfo) ?: return null
        // Returns null if the id does not parse or no bundled backup version is found; otherwise
        // the closest version is appended to the base id.
        return TnTemplateRuleCheckHelper.buildTemplateId(templateInfo) + templateVersion
    }
    override fun getBackupTemplateIdOfClosestLower(templateId: String): String? {
        val templateInfo =
            TnTemplateRuleCheckHelper.parseTemplateInfo(templateId) ?: return null
        var closestLowerVersion = ApkInnerTemplateManager.findClosestLowerVersionInAssets(templateInfo)
        // A null or blank closest lower version gives null; otherwise the versioned id comes from
        // buildVersionedTemplateId.
        if (!closestLowerVersion.isNullOrBlank()) return TnTemplateRuleCheckHelper.buildVersionedTemplateId(templateInfo,closestLowerVersion)
        return null
    }

    override fun getBundleInfo(bundleId: String, miniCompatibleVersion: String): TemplateBundleInfo? {
        val helper = TnTemplateRuleCheckHelper
        val name = helper.getNameFromBundleId(bundleId) ?: return null
        // Pre-downloaded bundle info, looked up by the name taken from the bundle id, takes
        // precedence over local templates.
        val bundleInfo = PreDownloadManager.findBundleInfo(name,TNPreDownloadMode.CACHE_MODE_AUTO,miniCompatibleVersion)
        if(bundleInfo!=null){
            return bundleInfo
        }
        // A fixed version suffix is added to the bundle id before parsing it together with
        // miniCompatibleVersion; if parsing fails, the method returns null.
        val str = "$bundleId@987654321.0.0"
        val templateInfo =
            helper.parseTemplateInfoWithVersion(str,miniCompatibleVersion)
                ?: return null
        val bestTemplate = LocalTemplateManager.getBestTemplate(templateInfo)
        if(bestTemplate!=null){
            val templateExtractInfo = bestTemplate.extractInfo
            // Filled only from the best template's extract info; the second and third arguments
            // are empty strings.
            return TemplateBundleInfo(
                templateExtractInfo.templateId,
                "",
                "",
                templateExtractInfo.group,
                templateExtractInfo.coding,
                templateExtractInfo.name,
                templateExtractInfo.version
            )
        }
        // No pre-downloaded bundle and no local template matched.
        return null
    }

}
