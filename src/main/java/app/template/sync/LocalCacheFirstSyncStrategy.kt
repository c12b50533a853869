/*
 * Returns a template synchronously, looking only at local caches, and may also queue a background
 * task that tries other sources. With showTips set, an exact local hit returns at once and queues
 * nothing. Otherwise the method queues the task and then returns the useCache file lookup's
 * result, or null. The task, a nested Runnable, runs on a shared executor and tries assets, the
 * pre-download pool and the network. Nothing it obtains is passed back to this call.
 */
package app.template.sync

import com.jd.taronative.api.interfaces.predownload.beans.TNPreDownloadMode
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.basic.predownload.PreDownloadManager
import com.jd.taronative.basic.sourcemanager.manager.ApkInnerTemplateManager
import com.jd.taronative.basic.sourcemanager.manager.LocalTemplateManager
import com.jd.taronative.basic.sourcemanager.manager.TemplateDownloader
import com.jd.taronative.basic.sourcemanager.manager.ThreadPools
import com.jd.taronative.basic.utils.SwitchUtils
import com.jd.taronative.utils.TNLogger
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import nodefilter.NodeFilterFactory
import template2.TemplateConfig2
import template2.TemplateResult

/**
 * 优先从本地缓存同步获取模板
 * 没有当前版本的缓存时，开启异步线程从内置包、预下载资源池或网络获取模板
 */
class LocalCacheFirstSyncStrategy: NodeFilterFactory {

    override fun resolve(tnTemplateSourceInfo: TemplateConfig2): TemplateResult? {

        try {
            val templateInfo = TnTemplateRuleCheckHelper
                .parseTemplateInfoWithVersion(
                    tnTemplateSourceInfo.templateFullName,
                    tnTemplateSourceInfo.version
                )
                ?: return null

            templateInfo.module = tnTemplateSourceInfo.module

            if (tnTemplateSourceInfo.showTips) {
                TNLogger.verbose("LocalCacheFirstSyncStrategy: 本地缓存中获取缓存信息")
                LocalTemplateManager.getLocalTemplate(templateInfo)?.let {
                    TNLogger.verbose("LocalCacheFirstSyncStrategy: 本地缓存中获取缓存信息 成功")
                    return it
                }
                TNLogger.verbose("LocalCacheFirstSyncStrategy: 本地缓存中获取缓存信息 失败")
            }

            // Stays null unless useCache is set and the files lookup finds a template. It is
            // returned only after the background task has been queued.
            var bestTemplate: TemplateResult? = null
            if (tnTemplateSourceInfo.useCache) {
                TNLogger.verbose("LocalCacheFirstSyncStrategy: 本地缓存中获取降级缓存信息")
                LocalTemplateManager.getLocalTemplateFromFiles(templateInfo)?.let {
                    bestTemplate = it
                }
            }

            // 缓存没有，使用内置包解压 or 预下载解压 or 网络下载
            TNLogger.verbose("LocalCacheFirstSyncStrategy: 没有当前版本的缓存，开启异步线程从内置包解压 or 预下载解压 or 网络下载")
            // Queued even when bestTemplate was found, so the caller gets the file result now
            // while the background sources are still being tried.
            runAsyncFallback(tnTemplateSourceInfo, templateInfo)

            return bestTemplate

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Hands the task to the shared executor and returns at once, so resolve never waits for
     * assets, pre-download or network work.
     */
    private fun runAsyncFallback(tnTemplateSourceInfo: TemplateConfig2, templateInfo: TemplateExtractInfo) {
        ThreadPools.getExecutor().execute(AsyncFallbackTask(tnTemplateSourceInfo, templateInfo))
    }

    /**
     * Tries assets first, then the pre-download pool, and stops at the first non-null result. Only
     * when both miss does it start a download and, with useCache, unzip the closest lower asset
     * version. Its results are not returned to anyone.
     */
    class AsyncFallbackTask(
        private val sourceInfo: TemplateConfig2,
        private val templateInfo: TemplateExtractInfo
    ) : Runnable {
        override fun run() {
            // 1. 从内置包解压
            TNLogger.verbose("LocalCacheFirstSyncStrategy: 异步线程-从内置包中查找当前版本的托底模板zip文件，进行解压，获取解压后模板信息")
            var result = ApkInnerTemplateManager.getOrUnzipTemplateFromAssets(templateInfo)
            if (result == null) {
                // 2. 预下载资源池解压
                TNLogger.verbose("LocalCacheFirstSyncStrategy: 异步线程-从内置包中获取失败，从预下载资源池中获取资源")
                result = PreDownloadManager.getPreDownloadTemplate(sourceInfo, templateInfo, TNPreDownloadMode.CACHE_MODE_AUTO)
            }
            if (result == null) {
                TNLogger.verbose("LocalCacheFirstSyncStrategy: 异步线程-缓存、内置、预下载资源池中获取资源失败，开启下载")
                // 3. 网络下载
                if (!SwitchUtils.isDownloadDisabled()) {
                    // Reached only when neither assets nor pre-download produced a template, and
                    // skipped entirely when downloads are disabled.
                    TemplateDownloader.download(templateInfo, sourceInfo.zipUrl, sourceInfo.zipMd5)
                }

                // 4. 尝试从内置包里找旧版本
                if (sourceInfo.useCache) {
                    // The return value is discarded. This runs after the download call whether or
                    // not a download was attempted.
                    ApkInnerTemplateManager.getOrUnzipClosestLowerVersionFromAssets(templateInfo)
                }
            }
        }
    }

}
