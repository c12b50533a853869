package com.jd.taronative.api.interfaces.templatefetcher

/** A template the cache manager found: its unzipped folder, its id and parts, and where it came from. */
class TemplateInfo(
    val path: String,
    val templateId: String,
    val group: String,
    val coding: String,
    val name: String,
    val version: String,
    val source: Source
) {
    enum class Source {
        CACHE,
        DOWNGRADE_CACHE
    }
}
