/*
 * Carries one error report and serializes it to JSON. The Builder collects values through chained
 * setters, and build() copies them into a new ErrorReport. extras, extra, tag and source are
 * stored but not written into the JSON. toString also adds the SDK version, current thread name
 * and current time, all taken when it is called.
 */
package taro.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.taronative.api.TaroNative;

import java.util.Map;

import org.json.JSONObject;

public class ErrorReport {

    public int code;
    public String module;           ///< 模块
    public String page;             ///< 页面路径
    public String templateId;       ///< 页面或模块的 id
    public Map<String, String> extras;    ///< 额外信息
    public String type;             ///< 上报类型
    public Throwable errorInfo;     ///< 原始错误信息
    public String extra;    ///< extra信息
    public String errorMsg; ///< 错误消息
    public String eventName; ///< 上报事件id（对照表key）
    /**
     * Defaults to an empty string, so an unset traceId still appears as a key in the JSON.
     */
    public String traceId = ""; ///< 数据跟踪id
    public String version;     ///< 版本号
    public String tag;
    public String source;


    /**
     * Builds a new JSONObject on each call. put with a null value stores nothing, so an unset
     * string field such as module simply has no key.
     */
    @Override
    @NonNull
    public String toString() {
        try {
            // 错误信息
            JSONObject errorInfo = new JSONObject();
            errorInfo.put("module", module);
            errorInfo.put("templateId", templateId);
            errorInfo.put("sdkVersion", TaroNative.INSTANCE.getSdkVersion());
            errorInfo.put("currentThread", Thread.currentThread().getName());
            errorInfo.put("errorMsg", errorMsg);
            errorInfo.put("page", page);
            // The Throwable is held as an object; when serialized, it is written as its toString
            // text.
            errorInfo.put("errorInfo", this.errorInfo);
            // code is a primitive int, so it is written as 0 when never set.
            errorInfo.put("code", code);
            errorInfo.put("type", type);
            errorInfo.put("eventName", eventName);
            errorInfo.put("traceId", traceId);
            // Read at serialization, so two toString calls on the same report give different
            // times.
            errorInfo.put("currentTime", System.currentTimeMillis());
            // Unlike the other fields, version is skipped when it is an empty string as well as
            // when it is null.
            if (!TextUtils.isEmpty(version)) {
                errorInfo.put("version", version);
            }
            return errorInfo.toString();
        } catch (Exception ignored) {
        }
        // Reached only when building the JSON threw, including a failure inside TaroNative.
        return "";
    }

    /**
     * Each setter returns this for chaining. build may run repeatedly, and each report then shares
     * the same extras map and Throwable references.
     */
    public static class Builder {
        public int code;
        public String module;           ///< 模块
        public String page;             ///< 页面路径
        public String templateId;       ///< 页面或模块的 id
        public Map<String, String> extras;    ///< 额外信息
        public String type;             ///< 上报类型
        public Throwable errorInfo;     ///< 原始错误信息
        public String extra;     ///< extra信息
        public String errorMsg; ///< 错误消息
        public String eventName; ///< 上报事件id（对照表key）

        /**
         * Private, unlike its siblings, so only setTraceId changes it.
         */
        private String traceId = ""; ///< 数据跟踪id
        public String version;     ///< 版本号

        /**
         * tag and source have no builder counterpart and stay null in built reports.
         */
        public ErrorReport build() {
            ErrorReport report = new ErrorReport();
            report.code = code;
            report.extras = extras;
            report.errorInfo = errorInfo;
            report.errorMsg = errorMsg;
            report.templateId = templateId;
            report.module = module;
            report.page = page;
            report.type = type;
            report.eventName = eventName;
            report.traceId = traceId;
            report.version = version;
            report.extra = extra;
            return report;
        }

        /**
         * Sets the single extra string, not the extras map.
         */
        public Builder setExtra(String extras) {
            this.extra = extras;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setErrorInfo(Throwable errorInfo) {
            this.errorInfo = errorInfo;
            return this;
        }

        public Builder setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setExtras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setModule(String module) {
            this.module = module;
            return this;
        }

        public Builder setPage(String page) {
            this.page = page;
            return this;
        }

        public Builder setTemplateId(String templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
