package app.cache

import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.basic.sourcemanager.manager.UnzipManager
import template2.TemplateResult

object TemplateCache {

    fun createEntry(
        zipPath: String?,
        extractInfo: TemplateExtractInfo,
        isDegrade: Boolean
    ): TemplateResult? {
        // Blank paths and archives that UnzipManager rejects give null, so callers never get an
        // entry for an unusable zip.
        return if (zipPath.isNullOrBlank() || !UnzipManager.isValidZip(zipPath)) {
            null
        } else {
            TemplateResult(zipPath, extractInfo, isDegrade)
        }
    }
}
