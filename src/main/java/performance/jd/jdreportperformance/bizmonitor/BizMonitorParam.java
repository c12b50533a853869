/*
 * Holds business-monitoring fields for one report, each defaulting to an empty string, and stamps
 * occurTime once at construction.
 */
package performance.jd.jdreportperformance.bizmonitor;

import com.weltetia.wireless.libs.jdperformancesdk.time.TimeUtils;

/**
 * 业务监控所需参数
 */
public class BizMonitorParam {
    public String bizId = ""; //业务监控bizID
    public String eventName = "";//业务监控埋点eventName
    public String page = "";//当前页面
    private String occurTime = TimeUtils.getCurrentTime();

    public String getOccurTime() {
        return occurTime;
    }
}
