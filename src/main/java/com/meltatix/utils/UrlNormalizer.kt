package com.meltatix.utils

/**
 * URL 补全与格式化工具。
 *
 * 将不完整的 URL 补全为 `https://` 形式。
 * 支持 `//` 开头、无协议、`http://` 等多种格式。
 */
object UrlNormalizer {
    /**
    * 规范化 URL。
    *
    * - 空串返回 ""
    * - `https://...` 保持原样
    * - `http://...` 转换为 `https://...`
    * - `//...` 补全为 `https://...`
    * - 无协议补全为 `https://...`
    */
    fun normalize(url: String?): String {
        val trimmed = url?.trim()
        if (trimmed.isNullOrEmpty()) return ""
        if (trimmed.startsWith("https://", ignoreCase = true)) return trimmed
        if (trimmed.startsWith("http://", ignoreCase = true)) {
            return if (trimmed.length >= 7) "https://${trimmed.substring(7)}" else ""
        }
        if (trimmed.startsWith("//")) return "https:$trimmed"
        // Any other input, including other schemes, gets the prefix added in front.
        return "https://$trimmed"
    }
}
