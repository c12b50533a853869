/*
 * Parses, builds and compares template ids of the form group@coding@name@version, where the
 * version must be exactly three dot-separated integers. Parsing goes through one four-group regex
 * into TemplateExtractInfo, and rebuilding always goes through formatTemplateId, so the id shape
 * is defined in both places. Version work parses strings with parseVersion and orders the parsed
 * lists with compareVersions. getTemplateListWithMaxVersion merges zip names from the backup
 * assets folder with completed download directories, then keeps the highest version per
 * group@coding@name.
 */
package com.jd.taronative.utils

import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import java.io.File

object TnTemplateRuleCheckHelper {

    /**
     * 规范化TemplateId格式
     * 去除 taroNative: 前缀，并且对版本信息中的开发版本标识进行处理
     *
     * 例如：
     *   "taroNative:group@coding@name@1.0.1_fe_xxx" -> "group@coding@name@1.0.1"
     *   "group@coding@name@1.0.1" -> "group@coding@name@1.0.1"
     * @param templateId 原始templateId
     * @return 规范化后的templateId，解析失败时返回空字符串
     */
    fun normalizeTemplateId(templateId: String): String {
        var result = templateId
        // 去除 taroNative: 前缀
        val prefix = "taroNative:"
        if (result.startsWith(prefix, ignoreCase = true)) {
            result = result.substring(prefix.length)
        }

        // The id must split into four non-blank segments, otherwise the whole result is "" rather
        // than the stripped input.
        val templateInfo = parseTemplateInfo(result) ?: return ""
        val version = templateInfo.version
        val underscoreIndex = version.indexOf("_")
        // Only text before the first underscore is kept: "1.0.1_fe_xxx" gives "1.0.1", and the id
        // is rebuilt from group, coding and name.
        if (underscoreIndex != -1) {
            val standardVersion = version.substring(0, underscoreIndex)
            return buildVersionedTemplateId(templateInfo, standardVersion)
        }
        // Without an underscore the stripped input is returned unchanged, even if its version is
        // not three numbers.
        return result
    }


    private const val taroNativePrefix = "taroNative:"


    /**
     * 4位模板路径的分隔符
     */
    private const val TEMPLATE_SEPARATOR = "@"

    /**
     * 检查给定的字符串是否为有效的版本格式
     * 采用主.次.修订的格式，必须是3位数字，不支持1~2位版本以及4位包版本
     * @param version 版本字符串
     * @return true 如果是有效版本格式 such as "1.2.3"
     */
    fun isValidVersion(version: String): Boolean {
        return parseVersion(version) != null
    }

    /**
     * 解析版本号为数字列表
     *
     * @param version 版本字符串
     * @return 版本号数字列表或null（版本号无效）
     */
    private fun parseVersion(version: String): List<Int>? {
        // Each part is read with toIntOrNull, so "1.02.3" parses to [1, 2, 3], and an empty part
        // such as in "1..3" rejects the whole string.
        val versionParts = version.split(".")

        val parsedParts = ArrayList<Int>()
        for (part in versionParts) {
            val number = part.toIntOrNull() ?: return null
            parsedParts.add(number)
        }
        // 不允许解析后的版本号部分为空或小于3位数（避免1.3 和 1.3.3.2 这类错误版本）
        return if (parsedParts.size == 3) parsedParts else null
    }


    /**
     * 比较版本是否大于或等于指定版本
     *
     * @param version 当前模板版本
     * @param atLeast 期望模板版本
     * @return 如果当前版本满足需求版本，返回true
     */
    fun isAtLeastVersion(version: String?, atLeast: String?): Boolean {
        // The checks run in a fixed order: a blank or unparsable current version fails, while a
        // blank or unparsable requirement passes. Comparison is numeric, so ("1.10.0", "1.2.0")
        // gives true.
        if (version.isNullOrBlank()) return false
        if (atLeast.isNullOrBlank()) return true
        val current = parseVersion(version) ?: return false
        val target = parseVersion(atLeast) ?: return true
        return compareVersions(current, target) >= 0
    }

    /**
     * 比较版本是否不小于期望版本
     *
     * @param version 当前模板版本
     * @param atLeast 期望模板版本
     * @return 如果当前版本符合模板规则，返回true
     */
    fun isNotOlderVersion(version: String?, atLeast: String?): Boolean {
        // Same rules and result as isAtLeastVersion: blank or bad current gives false, blank or
        // bad target gives true, otherwise current >= target.
        if (version.isNullOrBlank()) return false
        if (atLeast.isNullOrBlank()) return true
        val current = parseVersion(version) ?: return false
        val target = parseVersion(atLeast) ?: return true
        return compareVersions(current, target) >= 0
    }

    /**
     * 比较两个版本号大小（已解析为数字列表）
     *
     * @param version 第一个版本号（数字列表）
     * @param target      第二个版本号（数字列表）
     * @return 大于0表示version在前，小于0表示target在前，0表示相等
     */
    private fun compareVersions(version: List<Int>, target: List<Int>): Int {
        // Both lists must have at least three elements, which parseVersion guarantees. Only the
        // first three are read.
        val major1 = version[0]
        val minor1 = version[1]
        val patch1 = version[2]

        val major2 = target[0]
        val minor2 = target[1]
        val patch2 = target[2]

        // 比较主版号
        val majorDiff = major1 - major2
        // The first non-zero difference decides the order, so 2.0.0 vs 1.9.9 returns 1 without
        // looking at minor or patch.
        if (majorDiff != 0) return majorDiff

        // 比较次版号
        val minorDiff = minor1 - minor2
        if (minorDiff != 0) return minorDiff

        // 比较修订号
        return patch1 - patch2
    }

    /**
     * Copies group, coding, name and miniCompatibleVersion, and sets the id to
     * group@coding@name@newVersion.
     */
    fun withNewVersion(oldTemplateExtractInfo: TemplateExtractInfo, newVersion: String): TemplateExtractInfo {
        val result = TemplateExtractInfo(
            buildVersionedTemplateId(oldTemplateExtractInfo, newVersion),
            oldTemplateExtractInfo.group,
            oldTemplateExtractInfo.coding,
            oldTemplateExtractInfo.name,
            newVersion,
            oldTemplateExtractInfo.miniCompatibleVersion
        )
        // module is not a constructor argument here, so it is copied separately after
        // construction.
        result.module = oldTemplateExtractInfo.module
        return result
    }

    /**
     * 从BundleId中提取模板名称（指定结构要求）
     *
     * @param bundleId 模板ID字符串
     * @return 模板名称（name字段），如果解析失败则返回null
     */
    fun getNameFromBundleId(bundleId: String): String? {
        // Greedy matching takes the last two @ as splits, so any earlier @ stays in the first
        // group. "a@b@c" yields "c".
        val regex = Regex("^(.+)@(.+)@(.+)$")
        val matchResult = regex.find(bundleId) ?: return null
        val groups = matchResult.groupValues
        // 第三个捕获组是 name
        val group = groups[1]
        val coding = groups[2]
        val name = groups[3]
        if (group.isBlank() || coding.isBlank() || name.isBlank()) return null
        return name
    }

    /**
     * The templateId is passed through as is, so a "taroNative:" prefix would end up inside the
     * group field.
     */
    fun toTemplateInfo(tnLoadInfo: TNLoadInfo): TemplateExtractInfo? {
        return parseTemplateInfoWithVersion(tnLoadInfo.templateId, tnLoadInfo.miniCompatibleVersion)
    }

    /**
     * 从bundleId解析出 TemplateInfo，使用4位拼接
     *
     * @param templateId 模板ID字符串 (如:"taroNative:group@coding@name@version" 或  "group@coding@name@version")
     * @return TemplateInfo 对象 or null
     */
    fun parseTemplateInfo(templateId: String): TemplateExtractInfo? {
        // An empty miniCompatibleVersion is stored for ids parsed this way.
        return parseTemplateInfoWithVersion(templateId, "")
    }

    /**
     * 从bundleId解析出 TemplateInfo，使用4位拼接
     *
     * @param templateId 模板ID字符串 (如:"taroNative:group@coding@name@version" 或  "group@coding@name@version")
     * @param miniCompatibleVersion 最小兼容版本号
     * @return TemplateInfo 对象 or null
     */
    fun parseTemplateInfoWithVersion(templateId: String, miniCompatibleVersion: String): TemplateExtractInfo? {
        // 格式：group@coding@name@version 四段结构
        val regex = Regex("^(.+)@(.+)@(.+)@(.+)$")
        // The first group is greedy, so "a@b@c@d@e" parses as group "a@b", coding "c", name "d",
        // version "e". Fewer than three @ gives null.
        val matchResult = regex.find(templateId) ?: return null
        val groups = matchResult.groupValues
        // 第三个捕获组是 name
        val group = groups[1]
        val coding = groups[2]
        val name = groups[3]
        val version = groups[4]
        if (group.isBlank() || coding.isBlank() || name.isBlank() || version.isBlank()) return null
        // The full input string, not a rebuilt one, is stored as the templateId.
        return TemplateExtractInfo(templateId, group, coding, name, version, miniCompatibleVersion)
    }

    /**
     * 从内置模板列表中找出最大版本号（兜底策略）
     *
     * @param versions 版本号列表
     * @return 最大版本号字符串，如果列表为空或解析失败则返回null
     */
    fun findBackupMaxVersion(versions: List<String>?): String? {
        if (versions == null || versions.isEmpty()) {
            return null
        }

        try {
            // 解析版本号为数字列表，并过滤掉解析失败的版本
            val parsedVersions = versions
                .mapNotNull { version -> parseVersion(version) }

            // Every entry failed to parse, for example ["1.2", "dev"], so there is no maximum to
            // return.
            if (parsedVersions.isEmpty()) {
                return null
            }

            // 按版本号从低到高排序
            val validVersions = parsedVersions.sortedWith { version1, version2 -> compareVersions(version1, version2) }

            // 返回最大版本号
            val maxVersion = validVersions.last()
            // The result is rebuilt from the parsed numbers, so ["1.02.3", "1.0.9"] returns
            // "1.2.3", not the original spelling.
            return maxVersion.joinToString(separator = ".") { it.toString() }
        } catch (e: Exception) {
            // Any exception thrown while parsing, sorting or joining is printed, and the method
            // falls through to return null.
            e.printStackTrace()
        }
        // 解析异常时返回null
        return null
    }

    /**
     * 从列表中找出比目标版本小的最大版本号
     *
     * @param targetVersion 目标版本号（例如 1.0.18）
     * @param versions 版本号列表
     * @return 符合条件的最大版本号，如果没有找到则返回null
     */
    fun findMaxVersion(targetVersion: String, versions: List<String>?): String? {
        // Null or empty input returns null before the target is parsed.
        if (versions == null || versions.isEmpty()) {
            return null
        }

        try {

            // 解析目标版本号
            val parsedTarget: List<Int> = parseVersion(targetVersion) ?: return null

            // 解析所有版本号，过滤掉解析失败的版本
            val parsedVersions = versions
                .map { versionStr ->
                    parseVersion(versionStr)
                }
                .filterNotNull()

            // 过滤出比目标版本号小的版本
            val filteredVersions = parsedVersions.filter { version1 ->
                compareVersions(version1, parsedTarget) < 0
            }

            // 如果没有找到符合条件的版本，可以返回null
            if (filteredVersions.isEmpty()) {
                return null
            }

            // 返回比目标版本小的最大版本号
            val validVersions = filteredVersions.sortedWith { version1, version2 -> compareVersions(version1, version2) }

            // 返回最大版本号
            val maxVersion = validVersions.last()
            return maxVersion.joinToString(separator = ".") { it.toString() }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 构造模板路径名
     * group@coding@name@version
     */
    fun buildVersionedTemplateId(info: TemplateExtractInfo, newVersion: String): String {
        return buildTemplateId(info) + newVersion
    }

    /**
     * 构造模板基础路径名（不包含版本号）
     * group@coding@name@（默认包含后缀分隔符）
     */
    fun buildTemplateId(info: TemplateExtractInfo, withSeparator: Boolean = true): String {
        return formatTemplateId(
            info.group,
            info.coding,
            info.name,
            withSeparator
        )
    }

    /**
     * Fields are joined as given, with no check for an @ inside them. Passing withSeparator false
     * drops the trailing @.
     */
    fun formatTemplateId(group: String, coding: String, name: String, withSeparator: Boolean = true): String {
        val baseId = "${group}${TEMPLATE_SEPARATOR}${coding}${TEMPLATE_SEPARATOR}${name}"
        return if (withSeparator) {
            "${baseId}${TEMPLATE_SEPARATOR}"
        } else {
            baseId
        }
    }

    /**
     * 从本地备份assets及已下载模板中获取指定模板列表，每个模板只保留最大版本
     * format: ${group}@${coding}@${name}@${version}
     */
    fun getTemplateListWithMaxVersion(group: String, coding: String): List<String>? {
        val tempTemplateList = arrayListOf<String>()
        val assetTNTList = listZipTemplatesInAssets(group, coding)

        // Asset entries are added before downloaded ones. On a version tie, maxWithOrNull keeps
        // the first entry it meets, so the asset string wins.
        if (assetTNTList != null) {
            tempTemplateList.addAll(assetTNTList)
        }
        // 遍历下载模版路径 localTNTemp/group/coding
        val downloadedList = listDownloadedTemplates(group, coding)
        if (downloadedList != null) {
            tempTemplateList.addAll(downloadedList)
        }
        if (tempTemplateList.isEmpty()) {
            return null
        }
        // 根据name段分组
        // 提取name段并分组
        val groupedMap = tempTemplateList.groupBy { version ->
            version.substringBeforeLast("@")
        }
        val maxVersionList = mutableListOf<String>()
        // 对每组按版本号排序并获取最高版本
        groupedMap.forEach { (_, versions) ->
            val maxVersion = versions.maxWithOrNull { t1, t2 ->
                val version1 = t1.substringAfterLast("@")
                val version2 = t2.substringAfterLast("@")
                // 无法解析的版本按 0.0.0 处理
                val parsedV1 = parseVersion(version1) ?: listOf(0, 0, 0)
                val parsedV2 = parseVersion(version2) ?: listOf(0, 0, 0)
                compareVersions(parsedV1, parsedV2)
            }
            // Every group from groupBy has at least one entry, so a maximum is found for each. The
            // original string is kept, not a normalized version.
            maxVersion?.let {
                maxVersionList.add(it)
            }
        }
        return if (maxVersionList.isNotEmpty()) {
            maxVersionList
        } else {
            null
        }
    }

    // 遍历备份 assets 目录下存放的 TNTemplate zip 指定的模板包
    // 格式: ${group}@${coding}@${name}@${version}.zip
    private fun listZipTemplatesInAssets(group: String, coding: String): List<String>? {
        val backupDir = getBackupAssetsDir()
        // The result is null if no controller, context or listing is available. An empty backup
        // path is passed to the asset listing unchanged.
        return TaroNative.controller?.context?.assets?.list(backupDir)
            ?.filter { it.endsWith(".zip") }
            ?.filter { it.startsWith("$group$TEMPLATE_SEPARATOR$coding$TEMPLATE_SEPARATOR") }
            ?.map { it.substringBefore(".zip") }
    }

    private fun getBackupAssetsDir(): String {
        return TaroNative.controller?.backupAssetsPath ?: ""
    }


    /** 构建 TNTemplate 本地模版路径
     *
     * @param group 模板group
     * @param coding 模板coding
     * @return 模板本地存放路径
     */
    private fun buildLocalTempPath(group: String, coding: String): String? {
        // The path is built as filesDir/taronative/localTNTemp/group/coding. It is null when no
        // context is available, which makes listDownloadedTemplates return null.
        return TaroNative.controller?.context?.let {
            "${it.filesDir.absolutePath}${File.separator}taronative${File.separator}localTNTemp${File.separator}${group}${File.separator}${coding}"
        }
    }

    // 遍历本地下载文件路径
    private fun listDownloadedTemplates(group: String, coding: String): List<String>? {
        val localTempPath = buildLocalTempPath(group, coding) ?: return null
        val baseDir = File(localTempPath)
        if (!baseDir.exists() || !baseDir.isDirectory) {
            return null
        }

        val tempTemplateList = mutableListOf<String>()
        // 获取 localTNTemp/$group/$coding 下的第一层目录（假设是 $name）：
        val nameDirs = baseDir.listFiles()?.filter { it.isDirectory } ?: emptyList()
        nameDirs.forEach { nameDir ->
            nameDir.listFiles()?.filter { it.isDirectory }?.filter { versionDir ->
                File(versionDir.absolutePath, "tnDone").exists()
            }?.forEach { versionDir ->
                val templateId = "${group}${TEMPLATE_SEPARATOR}${coding}${TEMPLATE_SEPARATOR}${nameDir.name}${TEMPLATE_SEPARATOR}${versionDir.name}"
                tempTemplateList.add(templateId)
            }
        }
        // An empty result is returned as null, matching the asset listing, so the caller only
        // checks for null.
        return if (tempTemplateList.isNotEmpty()) {
            tempTemplateList
        } else {
            null
        }
    }
}
