/*
 * Accepts a template config only when the controller's template cache manager returns bundle info
 * for its bundleId and version; a null anywhere in that chain, or any exception, gives false.
 */
package check.strategy

import com.jd.taronative.api.TaroNative
import nodefilter.NodeFilter
import template2.TemplateConfig2

class BundleCheckStrategy : NodeFilter {
    override fun matches(tnTemplateSourceInfo: TemplateConfig2): Boolean {
        try {
            val bundleInfo =
                TaroNative.getController()?.basicConfig?.templateCacheManager?.getBundleInfo(
                    tnTemplateSourceInfo.bundleId,
                    tnTemplateSourceInfo.version
                )
            if (bundleInfo != null) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
