/*
 * Stand-in for the Taro Native engine's template identity bean (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): a template id "group@coding@name@version" split into its parts, with the
 * module that asked for it. The project's template rules (TnTemplateRuleCheckHelper) make and read it.
 */
package com.jd.taronative.api.interfaces.templatefetcher

class TemplateExtractInfo(
    val templateId: String,
    var group: String,
    val coding: String,
    val name: String,
    val version: String,
    val miniCompatibleVersion: String,
) {
    var module: String = ""

    /** The trace of the load that asked for the template, when the host gave one. */
    var traceId: String? = null

    /** Where the package comes from (0 the network; 1, as the downloader reads it, another source). */
    var source: Int = 0

    /** A batch load's download settings: its timeouts (-1: the default) and strategy. */
    var soaTimeout: Long = -1L
    var cdnTimeout: Long = -1L
    var strategy: String? = null

    /** Whether a batch load takes a template already in the cache. */
    var useCache: Boolean = false

    override fun toString(): String = "TemplateExtractInfo(templateId=$templateId, module=$module)"
}
