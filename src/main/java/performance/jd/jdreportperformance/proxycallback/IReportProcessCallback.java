package performance.jd.jdreportperformance.proxycallback;

/**
 * 上报过程中方法回调处理类
 */
public interface IReportProcessCallback {
    /**
     * 上报过程中回调处理
     */
    public boolean reportOnlyProcess();
}
