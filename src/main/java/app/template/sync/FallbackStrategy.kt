/*
 * Tries several sources in a fixed order and returns the first non-null template. When showTips is
 * set, it tries the local-or-asset lookup and then the pre-download pool. When useCache is set, it
 * tries the best local template. When the backup switch is on, it tries an asset template at a
 * backup version, flagged as a lower-version downgrade. A download starts only when both showTips
 * lookups miss and downloading is enabled, and its result is not read here. A failed parse or any
 * exception returns null.
 */
package app.template.sync

import com.jd.taronative.api.interfaces.predownload.beans.TNPreDownloadMode
import com.jd.taronative.basic.predownload.PreDownloadManager
import com.jd.taronative.basic.sourcemanager.manager.ApkInnerTemplateManager
import com.jd.taronative.basic.sourcemanager.manager.LocalTemplateManager
import com.jd.taronative.basic.sourcemanager.manager.TemplateDownloader
import com.jd.taronative.basic.utils.SwitchUtils
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import nodefilter.NodeFilterFactory
import template2.TemplateConfig2
import template2.TemplateResult

/**
 * 降级缓存：缓存 > 预下载资源 > 内置包
 */
class FallbackStrategy: NodeFilterFactory {

    override fun resolve(sourceInfo: TemplateConfig2): TemplateResult? {

        try {

            val templateInfo = TnTemplateRuleCheckHelper
                .parseTemplateInfoWithVersion(
                    sourceInfo.templateFullName,
                    sourceInfo.version
                )
                ?: return null

            templateInfo.module = sourceInfo.module

            if (sourceInfo.showTips) {
                LocalTemplateManager.getLocalOrAssetTemplate(templateInfo)?.let {
                    return it
                }

                PreDownloadManager.getPreDownloadTemplate(sourceInfo, templateInfo, TNPreDownloadMode.CACHE_MODE_AUTO)?.let {
                    return it
                }

                if (!SwitchUtils.isDownloadDisabled()) {
                    // The download's return value is ignored, and resolution carries on with the
                    // useCache and backup steps in this same call.
                    TemplateDownloader.download(templateInfo, sourceInfo.zipUrl, sourceInfo.zipMd5)
                }
            }

            // This step runs even when showTips is false, so useCache alone still gets a cached
            // template.
            if (sourceInfo.useCache) {
                LocalTemplateManager.getBestTemplate(templateInfo)?.let {
                    return it
                }
            }

            // 内置包中获取降级版本
            if (SwitchUtils.isBackupVersionEnabled()) {
                val minVersionInfo: String? = ApkInnerTemplateManager.findBackupTemplateSuffix(templateInfo)
                // A null or blank suffix skips the backup step, and the method falls through to
                // return null.
                if (minVersionInfo != null && !minVersionInfo.isBlank()) {
                    // Derives template info that uses the backup suffix as its version, so the
                    // next lookup targets that version instead of the requested one.
                    val copyTemplateInfo =
                        TnTemplateRuleCheckHelper.withNewVersion(templateInfo, minVersionInfo)
                    LocalTemplateManager.getLocalOrAssetTemplate(copyTemplateInfo)?.let {
                        // Marks the result so callers can see it came from a lower version than
                        // the one requested.
                        it.lowerVersionDowngrade = true
                        return it
                    }
                }
            }

            return null

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
