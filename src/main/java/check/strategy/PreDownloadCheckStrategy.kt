/*
 * Decides whether a template config can be served from a local source, and may queue a background
 * fetch when a template is missing. matches parses the full name and version into extract info,
 * copies in the module, then tries these in order: the local template and the asset cache (both
 * only with showTips, the asset cache also needing preload), the pre-download cache, the files
 * cache (with useCache), and the closest lower asset version (with useCache and preload).
 * PreDownloadTask runs on the ThreadPools executor and never reports back to matches.
 */
package check.strategy

import com.jd.taronative.api.interfaces.predownload.beans.TNPreDownloadMode
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.basic.predownload.PreDownloadManager
import com.jd.taronative.basic.sourcemanager.manager.ApkInnerTemplateManager
import com.jd.taronative.basic.sourcemanager.manager.LocalTemplateManager
import com.jd.taronative.basic.sourcemanager.manager.TemplateDownloader
import com.jd.taronative.basic.sourcemanager.manager.ThreadPools
import com.jd.taronative.basic.utils.SwitchUtils
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import nodefilter.NodeFilter
import template2.TemplateConfig2

class PreDownloadCheckStrategy : NodeFilter {

    private val name = "CheckStrategy"

    /**
     * Runnable queued by submitTask; each step runs only when the step before it found no unzipped
     * path, and nothing is handed back to the caller.
     */
    class PreDownloadTask(
        private val sourceInfo: TemplateConfig2,
        private val extractInfo: TemplateExtractInfo
    ) : Runnable {
        private val taskName = "MyTaskCheckStrategy"
        override fun run() {
            // 1. asset是否命中
            var unzippedPath = ApkInnerTemplateManager.getOrUnzipTemplateFromAssets(extractInfo)
            if (unzippedPath == null) {
                unzippedPath = PreDownloadManager.getPreDownloadTemplate(
                    sourceInfo, extractInfo,
                    TNPreDownloadMode.CACHE_MODE_AUTO
                )
                if (unzippedPath == null) {
                    // 2. 下载
                    if (!SwitchUtils.isDownloadDisabled()) {
                        TemplateDownloader.download(
                            extractInfo, sourceInfo.zipUrl,
                            sourceInfo.zipMd5
                        )
                    }

                    // 3. 找本地缓存
                    if (sourceInfo.useCache) {
                        LocalTemplateManager.getBestTemplate(extractInfo)
                    }
                }
            }
        }
    }

    /**
     * Hands the task to the executor, so matches returns without waiting for the task to finish.
     */
    private fun submitTask(sourceInfo: TemplateConfig2, info: TemplateExtractInfo) {
        ThreadPools.getExecutor().execute(PreDownloadTask(sourceInfo, info))
    }

    override fun matches(tnTemplateSourceInfo: TemplateConfig2): Boolean {
        try {
            // Returns false at once when the name and version cannot be parsed into extract info.
            val info = TnTemplateRuleCheckHelper.parseTemplateInfoWithVersion(
                tnTemplateSourceInfo.templateFullName,
                tnTemplateSourceInfo.version
            ) ?: return false

            // The module is set before any lookup, because every later lookup and the queued task
            // receive this same info object.
            info.module = tnTemplateSourceInfo.module

            // 1. 占位图
            if (tnTemplateSourceInfo.showTips) {
                if (LocalTemplateManager.getLocalTemplate(info) != null) {
                    return true
                } else {
                    // Queued only when showTips is set and no local template exists; submitTask
                    // itself does no duplicate check, so repeated calls queue repeated tasks.
                    submitTask(
                        tnTemplateSourceInfo,
                        info
                    )
                    // 2. preload
                    if (tnTemplateSourceInfo.preload) {
                        val unzippedPath = ApkInnerTemplateManager.cacheTemplate(info)
                        // A false result does not end the check; it falls through to the
                        // pre-download lookup below.
                        if (unzippedPath) {
                            return true
                        }
                    }
                }
            }

            // 3. 预热下载
            val cache = PreDownloadManager.isPreDownloaded(
                tnTemplateSourceInfo,
                info
            )
            // Reached for every parsed template whatever showTips is, so a pre-downloaded copy
            // alone is enough to match.
            if (cache) {
                return true
            }

            // 4. 本地缓存
            if (tnTemplateSourceInfo.useCache) {
                val unzipedPath = LocalTemplateManager.getLocalTemplateFromFiles(info)
                if (unzipedPath != null) {
                    return true
                } else {
                    // 5. 打包资源文件
                    if (tnTemplateSourceInfo.preload) {
                        // Here a blank path also counts as a miss, unlike the plain null check on
                        // the files cache above.
                        val unzippedPath2 =
                            ApkInnerTemplateManager.findClosestLowerVersionInAssets(info)
                        if (!unzippedPath2.isNullOrBlank()) {
                            return true
                        }
                    }

                }
            }
        } catch (e: Exception) {
            // Any exception thrown by parsing or by a manager is printed and turns into a false
            // result.
            e.printStackTrace()
        }
        return false
    }
}
