/*
 * Resolves a template only from the app's bundled assets. It parses the config's full name and
 * version, copies the module onto the parsed info, and asks the asset manager to return the
 * unpacked template, unzipping it if needed.
 */
package app.template.sync

import com.jd.taronative.basic.sourcemanager.manager.ApkInnerTemplateManager
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import nodefilter.NodeFilterFactory
import template2.TemplateConfig2
import template2.TemplateResult

/**
 * 内置包解压获取源码
 * 从 templateConfig2 中获取模板的完整版本名，在内置包中获取模板压缩包 zip，获取解压后模板信息 templateResult
 */
class BuiltinSourceStrategy: NodeFilterFactory {

    override fun resolve(tnTemplateSourceInfo: TemplateConfig2): TemplateResult? {

        try {
            // A null parse result ends the lookup with null before any asset access, and any
            // exception below is printed and also turns into null.
            val templateInfo = TnTemplateRuleCheckHelper
                .parseTemplateInfoWithVersion(
                    tnTemplateSourceInfo.templateFullName,
                    tnTemplateSourceInfo.version
                )
                ?: return null

            templateInfo.module = tnTemplateSourceInfo.module

            return ApkInnerTemplateManager.getOrUnzipTemplateFromAssets(templateInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }
}
