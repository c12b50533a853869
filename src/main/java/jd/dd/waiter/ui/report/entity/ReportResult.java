package jd.dd.waiter.ui.report.entity;

import java.util.List;

/**
 * A submitted report: its trace id, when it was taken, and each reported content's result.
 */
public class ReportResult {
    public String traceId;
    public long reportTime;
    private List<ReportInfo> riskReportDetailList;

    public List<ReportInfo> getRiskReportDetailList() {
        return riskReportDetailList;
    }

    public static class ReportInfo {
        public int code;
        public String msg;
        public String reportContent;
    }
}
