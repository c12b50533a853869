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
        // Blank paths and folders that UnzipManager does not count as fully unzipped give null, so
        // callers never get an entry for an unusable template.
        return if (zipPath.isNullOrBlank() || !UnzipManager.isUnzipped(zipPath)) {
            null
        } else {
            TemplateResult(zipPath, extractInfo, isDegrade)
        }
    }
}
