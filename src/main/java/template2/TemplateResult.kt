/*
 * Carries the outcome of a template update: the unzip path, the extract info, and flags for a
 * lower-version downgrade and an SOA source.
 */
package template2

import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo

/**
 * 包含模板更新结果信息的JavaBean。
 */
data class TemplateResult(
    val unzipPath: String,
    val extractInfo: TemplateExtractInfo,
    var lowerVersionDowngrade: Boolean, // 是否切回低版本模板
    var fromSoa: Boolean = false,
) {
    override fun toString(): String {
        return "TNTemplateResult(unzipPath=$unzipPath, extractInfo=$extractInfo, isLowerVersionDowngrade=$lowerVersionDowngrade, isFromSOA=$fromSoa)"
    }
}
