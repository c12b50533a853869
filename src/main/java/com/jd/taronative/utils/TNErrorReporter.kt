/*
 * Gathers render-time error reporting in one place. String constants name error types, messages
 * and stages, numeric constants serve as codes, and several static entry points cover common
 * argument shapes. Every entry point takes the template info and trace id from an optional
 * TNContext and forwards to reportRenderError, which builds an ErrorReport and a tracking bean.
 * Reports from the Preview module are sent as a JSON log command over the context's websocket. All
 * other reports go to the configured exception handler and, when trace logging is enabled, to the
 * debug log.
 */
package com.jd.taronative.utils

import android.text.TextUtils
import com.jd.taronative.api.TaroNative
import com.jd.taronative.base.TNContext
import com.jd.taronative.litho.beans.TNTemplateInfo
import com.jd.taronative.litho.beans.TNTrackingLogBean
import taro.report.ErrorReport
import java.util.HashMap
import org.json.JSONObject

class TNErrorReporter {

    companion object {

        /**
         * 错误类型
         */
        // jsonObject put 异常
        const val putJsonErrorType = "putJsonError"
        // 解析 node节点异常
        const val parseNodeErrorType = "parseNodeError"
        // 组件逻辑错误
        const val componentLogicErrorType = "componentLogicError"
        // mta上报异常
        const val coreMtaReporterErrorType = "coreTNMtaReporterError"

        // 树操作异常
        const val treeOperateErrorType = "treeOperateError"
        // 线程池拒绝执行
        const val threadPoolRejectedType = "threadPoolRejectedExecution"
        //元素任务过多
        const val tooManyElementJobsType = "tooManyElementJobs"
        //自定义组件测量方法异常
        const val measureCustomErrorType = "measureCustomError"
        //span超出上限
        const val spanOverflow1Type = "spanOverflow1"
        const val spanOverflow2Type = "spanOverflow2"


        /**
         * 错误描述
         */
        const val contextDestroyedMsg = "tnContext已销毁"
        const val componentContextNullMsg = "componentContext为空"
        const val childrenNullMsg = "children为空"
        const val customCreatorNullMsg = "自定义组件creator为空"
        const val attrNullMsg = "attr为空"
        const val imageSrcNullMsg = "图片src为空"
        const val typeCheckFailedMsg = "类型校验失败"
        const val lithoLoadFailMsg = "乐高图加载失败，不展示"
        const val imageLoaderErrorMsg = "获取图片加载器异常"
        const val lithoMeasureErrorMsg = "LithoView measure异常"



        const val stageCreate = "create"
        const val stageParseData = "parseData"
        const val stageParseJson = "parseJson"
        const val stageLoad = "load"
        const val stageDraw = "draw"
        const val stageEventCallback = "eventCallback"
        const val stageBoundsDefined = "onBoundsDefined"
        const val stageMount = "onMount"
        const val stageMeasure = "measure"


        /**
         * These are keys of the extras map that reportRenderError attaches to every report. The
         * same map also gets a page_name entry.
         */
        const val sdkVersionKey = "sdkVersion"
        const val versionKey = "version"
        const val currentThreadKey = "currentThread"
        const val currentTimeKey = "currentTime"

        const val errorCode10 = 10
        const val errorCode11 = 11
        const val errorCode12 = 12
        const val errorCode13 = 13
        const val errorCode14 = 14
        const val errorCode15 = 15
        const val errorCode16 = 16
        const val errorCode17 = 17

        const val errorCode100 = 100
        const val errorCode101 = 101
        const val errorCode102 = 102
        const val errorCode103 = 103

        const val errorCode104 = 104

        const val errorCode105 = 105

        // 获取 APP rootView 异常
        const val getRootViewErrorType = "getRootViewError"
        // 获取 APP rootView 超时
        const val getRootViewTimeoutType = "getRootViewTimeout"
        // 绘制异常
        const val drawErrorType = "drawError"
        // context异常
        const val contextErrorType = "contextError"
        // 缺失关键属性
        const val requiredAttributeErrorType = "requiredAttributeError"
        // 属性解析异常
        const val attributeParserErrorType = "attributeParserError"
        // 加载图片异常
        const val imageErrorType = "imageError"
        // 手动兼容 ImageSpan drawable
        const val handImageSpanType = "handImageSpan"
        // 颜色解析异常
        const val parseColorErrorType = "parseColorError"
        const val envSetErrorType = "envSetError"

        // json
        const val tnJsonErrorType = "tnJsonError"


        /**
         * Reports without a throwable or sub-state. subState is passed as an empty string and msg
         * is forwarded unchanged, possibly null.
         */
        @JvmStatic
        fun reportSimpleError(context: TNContext?, code: Int, type: String, msg: String?) {
            reportRenderError(
                templateInfo = context?.templateInfo(),
                context = context,
                code = code,
                subState = "",
                type = type,
                msg = msg,
                throwable = null,
                traceId = context?.traceId
            )
        }

        /**
         * Prefixes the message with its source and no throwable is attached. For example, source
         * "attr" and msg "x" report the message "attr:x".
         */
        @JvmStatic
        fun reportSubStateError(
            context: TNContext?,
            code: Int,
            source: String,
            subState: String,
            type: String,
            msg: String
        ) {
            this.reportRenderError(
                templateInfo = context?.templateInfo(),
                context = context,
                code = code,
                subState = subState,
                type = type,
                msg = source + ":" + msg,
                throwable = null,
                traceId = context?.traceId
            )
        }

        /**
         * Passes every argument through unchanged. Only templateInfo and traceId are taken from
         * the context, and both become null when context is null.
         */
        @JvmStatic
        fun reportThrowableError(
            context: TNContext?,
            code: Int,
            subState: String?,
            type: String,
            msg: String?,
            throwable: Throwable?
        ) {
            this.reportRenderError(
                templateInfo = context?.templateInfo(),
                context = context,
                code = code,
                subState = subState,
                type = type,
                msg = msg,
                throwable = throwable,
                traceId = context?.traceId
            )
        }

        /**
         * Uses the throwable's message as the report message, so a null throwable, or one without
         * a message, gives a null msg.
         */
        @JvmStatic
        fun reportSubStateThrowable(
            context: TNContext?,
            code: Int,
            subState: String,
            type: String,
            throwable: Throwable?
        ) {
            this.reportRenderError(
                templateInfo = context?.templateInfo(),
                context = context,
                code = code,
                subState = subState,
                type = type,
                msg = throwable?.message,
                throwable = throwable,
                traceId = context?.traceId
            )
        }

        /**
         * Same as reportSubStateThrowable, but with an empty subState.
         */
        @JvmStatic
        fun reportTypeThrowable(
            context: TNContext?,
            code: Int,
            type: String,
            throwable: Throwable?
        ) {
            this.reportRenderError(
                templateInfo = context?.templateInfo(),
                context = context,
                code = code,
                subState = "",
                type = type,
                msg = throwable?.message,
                throwable = throwable,
                traceId = context?.traceId
            )
        }

        /**
         * Builds one ErrorReport and one tracking bean from the arguments, then routes them by
         * module. The extras map is created fresh on each call and handed to the builder, which
         * also reads its version entry back. Default arguments let callers omit msg, throwable and
         * traceId.
         */
        @JvmStatic
        fun reportRenderError(
            templateInfo: TNTemplateInfo?,
            context: TNContext?,
            code: Int,
            subState: String?,
            type: String,
            msg: String? = null,
            throwable: Throwable? = null,
            traceId: String? = null
        ) {
            // 业务上报
            with(HashMap<String, String>()) {
                this[sdkVersionKey] = TaroNative.sdkVersion
                // The string template turns a missing templateInfo or version into the text
                // "null", not an empty string.
                this[versionKey] = "${templateInfo?.version}"
                this[currentThreadKey] = Thread.currentThread().name
                this[currentTimeKey] = System.currentTimeMillis().toString()
                // Unlike the version entry, a missing context yields an empty page name here.
                this["page_name"] = context?.pageName ?: ""


                // Encoded as "1" or "0". A null context counts as "0".
                val newArchitecture = if (context != null && context.isNewArchitecture()) "1" else "0"
                val errorReport = ErrorReport.Builder().apply {
                    setModule(templateInfo?.module)
                    setTemplateId(templateInfo?.templateId)
                    setType(type)
                    setCode(code)
                    setErrorMsg(msg)
                    setExtras(this@with)
                    setVersion(this@with[versionKey])
                    setTraceId(traceId)
                    setErrorInfo(throwable)
                    setExtra(newArchitecture)
                }.build().apply {
                    // source and tag are set on the built report rather than through the builder.
                    // tag is "page" only when the context reports a page, and "card" otherwise,
                    // including for a null context.
                    source = context?.pageName
                    tag = if (context?.isPage() == true) "page" else "card"
                }
                // The tracking bean is always built, but it is only used below in the non-Preview
                // branch when trace logging is on. Its subState and message match the report.
                val bean = TNTrackingLogBean.create(templateInfo)
                    .level("error")
                    .state("render")
                    .subState(subState)
                    .message(msg)

                // 预览模块的异常通过 websocket 回传，不走异常处理器
                if (TextUtils.equals(templateInfo?.module, "Preview")) {
                    // The payload wraps the report's text form under detail with type warning, and
                    // the command is Log. With a null context nothing is sent. Exceptions raised
                    // while building or sending are caught and dropped inside this branch.
                    try {
                        TNLogger.log("TNException - intercept Preview")
                        val exceptionJson = JSONObject()
                        val payload = JSONObject()
                        payload.put("type", "warning")
                        payload.put("detail", errorReport.toString())
                        exceptionJson.put("payload", payload)
                        exceptionJson.put("command", "Log")
                        context?.webSocketSend(exceptionJson.toString())
                    } catch (e: Exception) {
                    }
                } else {
                    // Every link in this chain is null-safe, so with no controller, config or
                    // handler the report is dropped without notice.
                    TaroNative.controller?.basicConfig?.exceptionHandler?.handle(errorReport)

                    // 调试日志
                    if (isTraceLogEnabled()) {
                        logNegative(bean, throwable)
                    }
                }
            }
        }
    }



}
