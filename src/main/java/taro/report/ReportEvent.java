/*
 * Carries one report event identified by a numeric type, with business id, event name, module,
 * page and a public extras map. The constructors are private, so instances come only from the two
 * factories. of(type) leaves bizId and eventName empty, while ofBiz always uses REPORT_TYPE_50.
 * toString gives JSON detail only when TaroNative is in debug mode.
 */
package taro.report;

import androidx.annotation.NonNull;

import com.jd.taronative.api.TaroNative;

import java.util.HashMap;

import org.json.JSONObject;

public class ReportEvent {

    /**
     * Start empty, so getModule and getPage return "" rather than null until a setter changes
     * them.
     */
    private String module = "";
    private String page = "";
    /**
     * Of these codes, only REPORT_TYPE_50 is used in this class, by ofBiz.
     */
    public static final int REPORT_TYPE_1 = 1;
    public static final int REPORT_TYPE_2 = 2;
    public static final int REPORT_TYPE_3 = 3;
    public static final int REPORT_TYPE_4 = 4;
    public static final int REPORT_TYPE_5 = 5;
    public static final int REPORT_TYPE_6 = 6;
    public static final int REPORT_TYPE_7 = 7;
    public static final int REPORT_TYPE_10 = 10;
    public static final int REPORT_TYPE_11 = 11;
    public static final int REPORT_TYPE_20 = 20;
    public static final int REPORT_TYPE_21 = 21;
    public static final int REPORT_TYPE_22 = 22;
    public static final int REPORT_TYPE_23 = 23;
    public static final int REPORT_TYPE_30 = 30;
    public static final int REPORT_TYPE_31 = 31;
    public static final int REPORT_TYPE_35 = 35;
    public static final int REPORT_TYPE_36 = 36;
    public static final int REPORT_TYPE_40 = 40;
    public static final int REPORT_TYPE_50 = 50;
    public static final int REPORT_TYPE_101 = 101;
    public static final int REPORT_TYPE_102 = 102;
    public static final int REPORT_TYPE_103 = 103;
    public static final int REPORT_TYPE_104 = 104;

    /**
     * Not referenced within this class.
     */
    public static final String ORIGIN_THREAD_NAME_KEY = "originThreadName";

    /**
     * Entries become top-level JSON keys in toString, and the fixed fields written after them
     * overwrite entries with the same name.
     */
    public HashMap<String, String> extras;
    private int reportType;
    private final String bizId;
    private final String eventName;

    /**
     * Delegates with empty bizId and eventName.
     */
    private ReportEvent(int type) {
        this(type, "", "");
    }

    public String getBizId() {
        return bizId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getModule() {
        return module;
    }

    public String getPage() {
        return page;
    }

    public int getReportType() {
        return reportType;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    @NonNull
    public String toString() {
        //只有SDK的Debug版打印详细信息
        if (TaroNative.INSTANCE.isDebug()) {
            try {
                // The fixed fields are put after the extras copy, so a "page" entry in extras is
                // replaced by the page field.
                JSONObject errorInfo = new JSONObject(extras);
                errorInfo.put("reportType", reportType);
                errorInfo.put("bizId", bizId);
                errorInfo.put("eventName", eventName);
                errorInfo.put("module", module);
                errorInfo.put("page", page);
                return errorInfo.toString();
            } catch (Exception ignored) {
            }
        }
        // Outside debug mode, or when building the JSON throws, returns Object's default
        // class-name@hash form.
        return super.toString();
    }

    private ReportEvent(int type, String bizId, String eventName) {
        this.reportType = type;
        this.bizId = bizId;
        this.eventName = eventName;
    }

    public static ReportEvent of(int reportType) {
        return new ReportEvent(reportType);
    }

    /**
     * Every business event gets type REPORT_TYPE_50, whatever the caller intends.
     */
    public static ReportEvent ofBiz(String bizId, String eventName) {
        return new ReportEvent(REPORT_TYPE_50, bizId, eventName);
    }
}
