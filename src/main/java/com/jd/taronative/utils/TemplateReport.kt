/*
 * Sends template-load and data-load failures as report events, each carrying a flat string map of
 * extras. reportLoadFailure derives the template id and version from the config's loadInfo, then
 * delegates to reportTemplateFailure, which fills the extras from the config and the flags.
 * reportLoadData reports from a TNReportBean instead. The companion constants name keys, error
 * codes and messages for callers.
 */
package com.jd.taronative.utils

import android.text.TextUtils
import com.jd.taronative.api.TNContainerConfig
import com.jd.taronative.litho.beans.TNReportBean
import taro.report.ReportEvent
import java.util.HashMap

class TemplateReport {

    companion object {

        const val envParamKey = "envParam"
        const val templateKey = "template"
        const val nativeKey = "native"
        const val loadDataKey = "loadData"

        /**
         * 上报的错误码
         */
        const val errorCode1001 = 1001
        const val errorCode1007 = 1007
        const val errorCode1008 = 1008
        const val errorCode1009 = 1009

        const val errorCode1002 = 1002
        const val errorCode1003 = 1003
        const val errorCode1004 = 1004
        const val errorCode1005 = 1005
        const val errorCode1006 = 1006
        const val errorCode1010 = 1010


        /**
         * 需要上报的错误消息
         */
        const val activityNullMsg = "Activity容器为null"
        const val templateKeyEmptyMsg = "template key isEmpty"
        const val bridgeCreateFailMsg = "createBridgeUseCache fail"
        const val templateInfoNullMsg = "找不到目标模版,templateInfo null"
        const val templateFileNullMsg = "template file read null"
        const val bundleInfoFailMsg = "get bundle info fail"
        const val configParseFailMsg = "parse template config error"
        const val containerCreateFailMsg = "创建容器失败，bridge null"
        const val pageBridgeNullMsg = "页面容器为空，page bridge null"
        const val loadInfoNullMsg = "load info null"


        /**
         * 从 loadInfo 解析模板 id 和版本后上报
         */
        @JvmStatic
        fun reportLoadFailure(
            config: TNContainerConfig,
            type: String,
            errorCode: Int,
            errorMsg: String,
            supportLightningRetry: Boolean,
            isContainer: Boolean = true
        ) {
            // Both stay empty when loadInfo is null, so the report then carries an empty id and
            // version.
            var templateId = ""
            var version = ""
            config.loadInfo?.apply {
                with(TnTemplateRuleCheckHelper) {
                    val templateInfo = toTemplateInfo(this@apply)
                    // Prefers the id built from the converted template info, and falls back to
                    // loadInfo's own templateId when conversion yields null. version is only
                    // overwritten when the converted info has one.
                    templateId = templateInfo?.let { buildTemplateId(it, false) } ?: this@apply.templateId
                    templateInfo?.version?.let {
                        version = it
                    }
                }
            }

            // Load failures always report isMultiModule as false, so newArchitecture is "0" for
            // these events.
            reportTemplateFailure(
                config = config,
                templateIdWithOutVersion = templateId,
                templateVersion = version,
                type = type,
                errorCode = errorCode,
                errorMsg = errorMsg,
                supportLightningRetry = supportLightningRetry,
                isMultiModule = false,
                isContainer
            )
        }

        /**
         * 上报模板加载错误
         */
        @JvmStatic
        fun reportTemplateFailure(
            config: TNContainerConfig,
            templateIdWithOutVersion: String,
            templateVersion: String,
            type: String,
            errorCode: Int,
            errorMsg: String,
            supportLightningRetry: Boolean = false,
            isMultiModule: Boolean = false,
            isContainer: Boolean = true
        ) {
            // Each call builds a fresh event and map, sets the map as the event's extras and sends
            // it.
            with(ReportEvent.of(10)) {
                val map = HashMap<String, String?>()
                map["module"] = config.module
                map["templateId"] = templateIdWithOutVersion
                map["version"] = templateVersion
                map["type"] = type
                map["errorCode"] = errorCode.toString()
                map["errorMsg"] = errorMsg
                // Booleans are flattened to strings: retry and newArchitecture become "1" or "0",
                // and container_type is "card" for containers and "page" otherwise.
                map["retry"] = if (supportLightningRetry) "1" else "0"
                map["newArchitecture"] = if (isMultiModule) "1" else "0"
                map["page_name"] = config.page
                map["container_type"] = if (isContainer) "card" else "page"
                this.extras = map
                sendReport(this)
            }
        }

        @JvmStatic
        fun reportLoadData(tnReportBean: TNReportBean?, errorCode: Int, errorMsg: String?) {
            // A null bean ends the call without reporting.
            val loadDataBean = tnReportBean ?: return
            with(ReportEvent.of(11)) {
                val map: HashMap<String, String?>? = HashMap<String, String?>()
                map!!["module"] = loadDataBean.module
                map["templateId"] = loadDataBean.templateId
                map["version"] = loadDataBean.version
                map["type"] = "loadData"
                map["errorCode"] = errorCode.toString()
                // errorMsg carries the code as a prefix. Code 1003 with msg "timeout" becomes
                // "1003:timeout", and a null msg gives "1003:null".
                map["errorMsg"] = "$errorCode:$errorMsg"
                errorCode.toString()
                map["traceId"] = tnReportBean.traceId
                val extParamsStr = tnReportBean.extParamsStr
                // TextUtils.isEmpty treats null and empty alike, so extra is left out of the map
                // unless extension params are present.
                if (!TextUtils.isEmpty(extParamsStr)) {
                    map["extra"] = extParamsStr
                }

                this.extras = map
                sendReport(this)
            }
        }
    }

}
