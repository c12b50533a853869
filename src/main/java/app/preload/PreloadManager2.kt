/*
 * Preloads the templates a config lists for one module and sorts each template id by the status
 * code the template manager returns. It reports the outcome once per module. preLoadTemplate does
 * the checks, lookups and timing, then hands the four id lists to reportPreloadResult, which sends
 * them as JSON in a report event. The per-module flag map is the only state kept between calls.
 */
package app.preload

import com.google.gson.Gson
import com.jd.taronative.api.interfaces.template.preload.ITemplatePreLoadConfig
import com.jd.taronative.api.interfaces.template.preload.ITemplatePreloadManager
import com.jd.taronative.basic.sourcemanager.manager.ApkInnerTemplateManager
import com.jd.taronative.utils.DebugLogger
import com.jd.taronative.utils.sendReport

import taro.report.ReportEvent

class PreloadManager2() : ITemplatePreloadManager {
    private val preloadedModules: MutableMap<String, Boolean> = mutableMapOf()
    override fun preLoadTemplate(moduleName: String, templateConfig: ITemplatePreLoadConfig) {
        if (moduleName.isEmpty()) {
            DebugLogger.verbose("preload template fail,module name is empty")
            return
        }
        // Only a completed run sets this flag; the early returns for an empty name or an empty
        // list leave it unset, so those calls can be retried later.
        if (preloadedModules[moduleName] == true) {
            DebugLogger.verbose("preload template fail,already preload $moduleName")
            return
        }

        val templateList = templateConfig.getPreLoadTemplateList(moduleName)
        if (templateList.isNullOrEmpty()) {
            DebugLogger.verbose("preload template fail,template is empty")
            return
        }

        val startTime = System.currentTimeMillis()
        var isPreloadSuccess = true

        val successTemplates = arrayListOf<String>()
        val failTemplates = arrayListOf<String>()
        val existingList = arrayListOf<String>()
        val missingList = arrayListOf<String>()
        templateList.forEach { templateInfo ->
            val pair = ApkInnerTemplateManager.getTemplateWithErrorInfo(templateInfo)
            // Codes 1, 2 and 4 only add the id to a list, while 3, 5 and any other code also mark
            // the run failed. For codes 1, 4 and 3 on ids a, b and c, the report has success "0",
            // successfulList ["a"], existingList ["b"] and failTemplates ["c"].
            when (pair.second) {
                1 -> successTemplates += templateInfo.templateId
                2 -> missingList += templateInfo.templateId
                3, 5 -> {
                    failTemplates += templateInfo.templateId
                    isPreloadSuccess = false
                }

                4 -> {
                    existingList += templateInfo.templateId
                }

                else -> {
                    failTemplates += templateInfo.templateId
                    isPreloadSuccess = false
                }
            }
        }

        val endTime = System.currentTimeMillis()
        reportPreloadResult(
            coastTotalTime = endTime - startTime,
            isSuccess = isPreloadSuccess,
            successTemplates = successTemplates,
            failTemplates = failTemplates,
            existingList = existingList,
            missingList = missingList
        )

        // Set even when some templates failed, so this instance never preloads that module again.
        preloadedModules[moduleName] = true
    }

    private fun reportPreloadResult(
        coastTotalTime: Long,
        isSuccess: Boolean,
        successTemplates: List<String>,
        failTemplates: List<String>,
        existingList: List<String>,
        missingList: List<String>
    ) {
        val reportEvent = ReportEvent.of(40)
        val extras = hashMapOf<String, String>()
        extras["success"] = if (isSuccess) "1" else "0"
        extras["missingList"] = Gson().toJson(missingList)
        extras["existingList"] = Gson().toJson(existingList)
        extras["successfulList"] = Gson().toJson(successTemplates)
        extras["failTemplates"] = Gson().toJson(failTemplates)
        // Wall-clock milliseconds from just before the first lookup to just after the last.
        extras["coastTotalTime"] = coastTotalTime.toString()
        reportEvent.extras = extras
        DebugLogger.verbose("preload template result: ${Gson().toJson(extras)}")
        sendReport(reportEvent)
    }
}
