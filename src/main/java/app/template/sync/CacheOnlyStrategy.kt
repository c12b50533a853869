/*
 * Resolves a template through one local-or-asset lookup, with no download and no background step.
 * A failed parse or any exception yields null.
 */
package app.template.sync

import com.jd.taronative.basic.sourcemanager.manager.LocalTemplateManager
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import nodefilter.NodeFilterFactory
import template2.TemplateConfig2
import template2.TemplateResult

/**
 * 缓存
 */
class CacheOnlyStrategy: NodeFilterFactory {

    override fun resolve(tnTemplateSourceInfo: TemplateConfig2): TemplateResult? {

        try {

            val templateInfo = TnTemplateRuleCheckHelper
                .parseTemplateInfoWithVersion(
                    tnTemplateSourceInfo.templateFullName,
                    tnTemplateSourceInfo.version
                )
                ?: return null

            // Copies the config's module onto the parsed info, so the lookup receives both the
            // name/version and the module.
            templateInfo.module = tnTemplateSourceInfo.module
            return LocalTemplateManager.getLocalOrAssetTemplate(templateInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
