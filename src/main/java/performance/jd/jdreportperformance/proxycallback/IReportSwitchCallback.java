package performance.jd.jdreportperformance.proxycallback;

public interface IReportSwitchCallback {
    boolean isCloseReporting();
}
