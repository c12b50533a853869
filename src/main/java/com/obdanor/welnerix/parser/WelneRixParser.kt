/*
 * Extracts a JSON array from the first analysis_data block in model output and parses it with Gson
 * into InspirePreDataResponse groups. Only groups whose title contains the focus marker are used.
 * Inside those groups, only entries whose dataType is "motivate" become focus view beans, and
 * their ids are added to a flat list. Any parse failure is reported and leaves the default result,
 * which hides the block and has empty lists.
 */
package com.obdanor.welnerix.parser

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdanor.MonitorReporter
import com.obdanor.welnerix.viewbean.WelneRixFocusViewBean

/**
 * 诊断分析 JSON 解析：从 &lt;analysis_data&gt;…&lt;/analysis_data&gt; 内取出 JSON 数组，
 * 按 title 与 AdviceListEntity 结构填充诊断页「需重点关注」相关数据。
 */
object WelneRixParser {

    /**
     * A top-level title must contain this substring for its group to feed the focus list.
     */
    private const val FOCUS_TITLE_MARKER = "\u9700\u91cd\u70b9\u5173\u6ce8\u95ee\u9898\u4e0e\u5efa\u8bae"

    private const val MOTIVATE_TYPE = "motivate"

    /** 日志 Tag */
    private const val LOG_TAG = "WelneRixFloor"

    /**
     * 单次解析结果：诊断页展示用「需重点关注」列表、动机点 ID、以及该模块是否应展示。
     */
    data class AnalysisParseResult(
        val showFocusBlock: Boolean,
        val focusItems: List<WelneRixFocusViewBean>?,
        val inspireIds: List<String>
    )

    /**
     * [\s\S] lets the captured JSON span line breaks, and the lazy match ends at the first closing
     * tag.
     */
    private val ANALYSIS_REGEX =
        Regex("<analysis_data>([\\s\\S]*?)</analysis_data>", RegexOption.IGNORE_CASE)

    private val GSON = Gson()

    /**
     * 从大模型「诊断分析」纯文本里抽出 analysis_data 标签内的字符串并解析为结构。
     */
    fun parseAnalysis(analysisText: String?): AnalysisParseResult {
        /**
         * This default is what callers get for null input, a missing tag, a blank body, a null or
         * empty array, or a parse exception.
         */
        var result = AnalysisParseResult(
            showFocusBlock = false,
            focusItems = emptyList(),
            inspireIds = emptyList(),
        )

        if (analysisText.isNullOrEmpty()) return result
        
        val json = ANALYSIS_REGEX.find(analysisText)?.groupValues?.getOrNull(1)?.trim().orEmpty()
        if (json.isEmpty()) return result
        
        try {
            // The TypeToken subclass keeps the generic element type, which erasure would otherwise
            // lose.
            val responses: List<InspirePreDataResponse>? =
                GSON.fromJson(json, InspireListTypeToken().type)
            if (!responses.isNullOrEmpty()) {
                result = collectFocusBlocks(responses)
            }
        } catch (e: Exception) {
            // 上报失败时忽略
            try {
                // The report call has its own guard, so a failure while reporting cannot escape
                // parseAnalysis.
                MonitorReporter.reportMessageEvent(
                    "ai_diagnose_parse_fail",
                    LOG_TAG,
                    e.message,
                )
            } catch (ignored: Throwable) {
            }
        }
        return result
    }

    /**
     * showFocusBlock turns true for any matching title, even if that group adds no items.
     */
    private fun collectFocusBlocks(responses: List<InspirePreDataResponse>): AnalysisParseResult {
        val show = ArrayList<WelneRixFocusViewBean>()
        val ids = ArrayList<String>()
        var showFocusBlock = false

        for (wrapper in responses) {
            // Gson can place null elements in the list, so wrapper is accessed null-safely.
            val title = wrapper?.title
            if (!title.isNullOrBlank() && title.contains(FOCUS_TITLE_MARKER)) {
                appendAdviceItems(wrapper, show, ids)
                showFocusBlock = true
            }
        }

        return AnalysisParseResult(
            showFocusBlock = showFocusBlock,
            focusItems = show,
            inspireIds = ids,
        )
    }

    private fun appendAdviceItems(
        wrapper: InspirePreDataResponse,
        show: MutableList<WelneRixFocusViewBean>,
        ids: MutableList<String>,
    ) {
        val list = wrapper.dataList ?: return
        for (entity in list) {
            val title = entity?.title
            if (title.isNullOrBlank()) continue
            // The comparison is exact and case-sensitive.
            if (entity.dataType != MOTIVATE_TYPE) continue

            // Only the first contentList item supplies the question and message; later items are
            // ignored.
            val spush = entity.contentList?.getOrNull(0)
            // Null and empty ids are dropped, and the remaining ids keep their order.
            val id = entity.data.orEmpty()
                .mapNotNull { content ->
                    val idVal = content?.id
                    idVal?.ifEmpty { null }
                }
            var question = spush?.keyword ?: ""

            val message = spush?.content ?: ""

            // An entry is skipped only when its question, message and ids are all empty.
            if (question.isEmpty() && message.isEmpty() && id.isEmpty()) continue

            // Ids from every kept entry are appended in order, and duplicates are not removed.
            ids.addAll(id)
            // The arguments are the question, the message and this entry's ids, with null as the
            // fourth argument.
            show.add(
                WelneRixFocusViewBean(
                    question,
                    message,
                    id,
                    null
                )
            )
        }
    }

    private class InspireListTypeToken : TypeToken<List<InspirePreDataResponse>>()
}
