/*
 * Builds a display bean from the first tool of a possibly null entity; a null entity, null list or
 * empty list yields null.
 */
package com.ixvono.growth.entity

/**
 * 把 [GrowToolsAuthEntity] 的工具书"首条"映射为用于 UI 展示的 [GrowToolsBean]。
 *
 * 1. 取 toolList 第一项作为展示对象；
 * 2. 图片与跳转链接字段非空且不含 http:// 或 https:// 时统一补 https://；
 * 3. 其余字段为空时兜底默认值。
 */
fun GrowToolsAuthEntity?.toToolsBean(): GrowToolsBean? {
    val first = this?.toolList?.firstOrNull() ?: return null
    // Null becomes empty, and empty stays empty instead of becoming a bare scheme.
    fun String?.httpsPrefixed(): String {
        val value = this ?: ""
        return if (value.isEmpty() || value.startsWith("http://") || value.contains("https://")) value else "https://${value}"
    }
    // Missing colors fall back to fixed hex strings, and missing text falls back to empty.
    return GrowToolsBean(
        contentBaseColor = first.contentBaseColor ?: "#FFFFF2E6",
        contentPicUrl = first.contentPicUrl.httpsPrefixed(),
        operateUrl = first.operateUrl.httpsPrefixed(),
        name = first.name ?: "",
        operateName = first.operateName ?: "",
        toolPicUrl = first.toolPicUrl.httpsPrefixed(),
        contentColor = first.contentColor ?: "#FF3768FA",
        content = first.content ?: "",
        desc = first.desc ?: "",
        operateColor = first.operateColor ?: "#FF3768FA",
        operateBaseColor = first.operateBaseColor ?: "#1A3768FA"
    )
}
