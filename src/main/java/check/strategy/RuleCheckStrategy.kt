/*
 * Matches a template config when its full name and version parse into extract info and, once the
 * module is copied in, findBackupClosestVersion returns a non-blank string; a parse failure, a
 * null or blank result, or any exception gives false.
 */
package check.strategy

import com.jd.taronative.basic.sourcemanager.manager.ApkInnerTemplateManager
import com.jd.taronative.utils.DebugLogger
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import nodefilter.NodeFilter
import template2.TemplateConfig2

class RuleCheckStrategy : NodeFilter {
    override fun matches(tnTemplateSourceInfo: TemplateConfig2): Boolean {
        try {
            DebugLogger.verbose("check: ${tnTemplateSourceInfo.templateFullName}")
            val info = TnTemplateRuleCheckHelper.parseTemplateInfoWithVersion(
                tnTemplateSourceInfo.templateFullName,
                tnTemplateSourceInfo.version
            ) ?: return false

            info.module = tnTemplateSourceInfo.module

            val best = ApkInnerTemplateManager.findBackupClosestVersion(info)
            if (!best.isNullOrBlank()) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
