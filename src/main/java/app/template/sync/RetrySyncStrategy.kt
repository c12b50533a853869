/*
 * Resolves a template from the local cache or assets, but only when the config's showTips flag is
 * set. If the flag is unset, the parse fails or an exception is thrown, it returns null.
 */
package app.template.sync

import com.jd.taronative.basic.sourcemanager.manager.LocalTemplateManager
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import nodefilter.NodeFilterFactory
import template2.TemplateConfig2
import template2.TemplateResult

/**
 * 获取模板信息缓存中获取模板缓存信息
 */
class RetrySyncStrategy: NodeFilterFactory {

    override fun resolve(tnTemplateSourceInfo: TemplateConfig2): TemplateResult? {

        try {

            val templateInfo = TnTemplateRuleCheckHelper
                .parseTemplateInfoWithVersion(
                    tnTemplateSourceInfo.templateFullName,
                    tnTemplateSourceInfo.version
                )
                ?: return null

            // The flag is checked after parsing, so a false flag still costs one parse but never
            // touches the cache or sets the module.
            if (!tnTemplateSourceInfo.showTips) {
                return null
            }

            templateInfo.module = tnTemplateSourceInfo.module
            return LocalTemplateManager.getLocalOrAssetTemplate(templateInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
